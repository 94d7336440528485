package com.jallerio.yongche.utils;

import android.text.TextUtils;

import com.jallerio.yongche.http.file.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Writes the stream to fileName in the app file folder (FilePathUtil.getAppFilePath()),
     * replacing any earlier content, and closes the stream. A failure is only printed.
     */
    public static void fileWrite(InputStream is, String fileName) {
        File dir = new File(FilePathUtil.getAppFilePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件后缀名 (text after the last '.', as written), used as the extension of uploaded files.
     * "" when the path has none.
     */
    public static String getFormatName(String path) {
        return getFileType_common(path);
    }

    /**
     * 文件类型: the text after the last '.' of the name or path, as written (e.g. "docx"); ""
     * when there is none.
     */
    public static String getFileType_common(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int i = name.lastIndexOf('.');
        if (i <= -1) {
            return "";
        }
        return name.substring(i + 1);
    }
}
