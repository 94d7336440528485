/*
 * Displays a document from the app's assets in a Tencent X5 TbsReaderView. The caller passes an
 * asset name and a title as extras, and initData reads them from baseBundle. It copies that asset
 * into the cache directory under the same name and opens the copy in a reader view added to the
 * layout container. The reader is told of onStop, and onDestroy clears the X5 WebView cache and
 * deletes the copy. openFileReader offers a separate route through QbSdk.openFileReader, with this
 * activity as its value callback.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class X5WebActivity extends BaseActivity implements ValueCallback<String>, TbsReaderView.ReaderCallback {

    /**
     * The asset name, which is also the file name of the copy in the cache directory.
     */
    private String filtPath;
    private File dataFile;
    private FrameLayout redFileContainer;
    private TbsReaderView readerView;

    public static void startX5WebActivity(Activity activity, String filtPath, String title) {
        Intent intent = new Intent(activity, X5WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("file_path", filtPath);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_x5_web_layout);
    }

    @Override
    protected void initView() {
        redFileContainer = findViewById(R.id.redFile);
    }

    @Override
    protected void initData() {
        // Without a bundle nothing is copied or opened, and readerView stays null.
        if (baseBundle != null) {
            filtPath = baseBundle.getString("file_path");
            initTitle(baseBundle.getString("title"));
            copyAssetAndWrite(filtPath);
            // This is the same path copyAssetAndWrite writes to, so the reader opens the copy just
            // made.
            dataFile = new File(getCacheDir(), filtPath);
            openFile(dataFile.getAbsolutePath());
        }
    }

    private void openFile(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", url);
        // tempPath points the reader at a temp folder under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp" + File.separator);
        readerView = new TbsReaderView(this, this);
        // The file is opened only if the reader accepts a pre-open as docx, but the view is added
        // to the container either way.
        if (readerView.preOpen("docx", false)) {
            readerView.openFile(bundle);
        }
        redFileContainer.addView(readerView);

    }


    /**
     * Returns the text after the last dot, for example "docs/a.docx" gives "docx". An empty or
     * null path, or one with no dot such as "readme", gives "".
     */
    private String getFileType(String path) {
        String str = "";

        if ((TextUtils.isEmpty(path))) {
            return str;
        }

        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    /**
     * Opens the file through QbSdk instead of an embedded view. The params mark it as local, pass
     * a menu JSON holding this app's package name and set the top bar colour; a JSONException is
     * only printed, and the menu then goes out as an empty object.
     */
    public void openFileReader(Context context, String filePath) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("local", "true");
        JSONObject json = new JSONObject();
        try {
            json.put("pkgName", context.getApplicationContext().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("menuData", json.toString());
        params.put("topBarBgColor", "#0092ff");
        QbSdk.getMiniQBVersion(context);

        QbSdk.openFileReader(context, filePath, params, this);
    }

    /**
     * Returns true once the whole asset has been written to the cache directory under the same
     * name, or false if any IOException occurs.
     */
    private boolean copyAssetAndWrite(String fileName) {
        try {
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            // Any earlier copy is deleted and recreated, so the result always comes fresh from the
            // asset.
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();
            InputStream is = getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as
            // 1024, 1024 and 452 bytes.
            while ((byteCount = (is.read(buffer))) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Values from QbSdk.openFileReader are received here and ignored.
     */
    @Override
    public void onReceiveValue(String arg) {
    }

    @Override
    public void onCallBackAction(Integer actionType, Object arg1, Object arg2) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the lifecycle stop on to the reader view.
        readerView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the X5 WebView caches, then removes the cached copy so it does not outlive this
        // screen.
        QbSdk.clearAllWebViewCache(this, true);
        if ((dataFile != null) && (dataFile.exists())) {
            dataFile.delete();
        }
    }
}
