/*
 * Shows one of two long text documents, chosen by the "type" extra, under the title the caller
 * passes. initData reads both extras from baseBundle, loads the matching title and body string
 * resources, rewrites two fixed name phrases in the body to "本", and fills the two text views. The
 * rest wraps the Tencent X5 QbSdk file reader. getFileType pulls an extension from a path,
 * copyAssetAndWrite copies an asset into the cache directory, and openFileReader opens a local
 * file with a coloured top bar. The activity acts as both reader and value callback, and onDestroy
 * clears the X5 WebView cache.
 */
package com.jallerio.yongche.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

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

public class CompanyYszcActivity extends BaseActivity implements ValueCallback<String>, TbsReaderView.ReaderCallback {

    private TextView tvContentTitle;
    private TextView tvContent;


    /**
     * Selects the document: 0 loads the yszc strings, 1 the fwxy/fuxy strings, and any other value
     * leaves title and body empty.
     */
    private int type; //0 隐私政策

    /**
     * The "type" and "title" extras put here are read back in initData via baseBundle.
     */
    public static void startCompanyYszcActivity(Activity activity, int type, String title) {
        Intent intent = new Intent(activity, CompanyYszcActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_yszc_layout);
    }

    @Override
    protected void initView() {
        tvContentTitle = findViewById(R.id.tv_content_title);
        tvContent = findViewById(R.id.tv_content);

    }

    @Override
    protected void initData() {
        // Without a bundle nothing is set here: no title, and both text views keep their layout
        // text.
        if (baseBundle != null) {
            type = baseBundle.getInt("type");
            initTitle(baseBundle.getString("title"));

            String title = "";
            String content  = "";
            if (type == 0){
                title = getString(R.string.yszc_title);
                content = getString(R.string.yszc_content);
            }else if (type == 1){
                title = getString(R.string.fwxy_title);
                content = getString(R.string.fuxy_content);
            }
            //文本替换
            content = content.replaceAll("示例省示例企业名称","本");
            content = content.replaceAll("示例企业名称","本");
            tvContentTitle.setText(title);
            tvContent.setText(content);
        }
    }

    //腾讯浏览器 -打开文档-start----------------------

    /**
     * 根据文件路径得到文件类型
     *
     * @param path 文件路径
     * @return 返回文件类型（最后一个"."之后的部分）
     */
    private String getFileType(String path) {
        String str = "";

        if (TextUtils.isEmpty(path)) {
            return str;
        }
        // lastIndexOf picks the final dot. "docs/guide.v2.pdf" gives "pdf", a path with no dot
        // gives "", and a path ending in a dot also gives "".
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object arg1, Object arg2) {

    }

    private void openFile(String filePath) {
    }

    /**
     * @param activity activity
     * @param filePath 文件路径
     */
    public void openFileReader(Context activity, String filePath) {
        // Reader options: "local" is set to "true", "menuData" carries the app package name as
        // JSON, and the top bar colour is fixed. Results come back through this activity's
        // onReceiveValue.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("local", "true");

        JSONObject object = new JSONObject();
        try {
            object.put("pkgName", activity.getApplicationContext().getPackageName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("menuData", object.toString());
        params.put("topBarBgColor", "#0092ff");
        QbSdk.getMiniQBVersion(activity);
        QbSdk.openFileReader(activity, filePath, params, this);
    }

    /**
     * 拷贝assets下文件，并写入缓存目录
     */
    private boolean copyAssetAndWrite(String fileName) {
        try {
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Any earlier copy is deleted so the cache holds a fresh copy of the asset. The copy
            // streams in 1 KB chunks, and any IOException makes the method return false.
            File outFile = new File(cacheDir, fileName);
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();
            InputStream is = getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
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

    @Override
    public void onReceiveValue(String value) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QbSdk.clearAllWebViewCache(this, true);
    }
}
