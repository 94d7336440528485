package com.jallerio.yongche.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Map helpers.
 */
public class MapCommonUtil {

    /**
     * Copies the custom map style file of that name from the assets into the app file folder and
     * returns its absolute path, for MapCustomStyleOptions.localCustomStylePath. An earlier copy
     * is replaced. Returns null when the asset can't be copied.
     */
    public static String getCustomStyleFilePath(Context context, String customStyleFileName) {
        File outFile = new File(context.getFilesDir(), customStyleFileName);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(customStyleFileName);
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
