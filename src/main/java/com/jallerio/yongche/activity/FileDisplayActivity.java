/*
 * Shows one file inside a FileViewFrameLayout, using the title, path and path kind passed in the
 * intent. When name_type is 0 the name is resolved under FilePathUtil.getAppFilePath(); any other
 * value treats it as a full path. A configuration change stops the current display and runs
 * initialisation again, and destruction stops the display and deletes the file named by mFileName.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.view.FileViewFrameLayout;

import java.io.File;

/**
 * 展示文件界面
 */
public class FileDisplayActivity extends BaseActivity {
    //父布局
    private FileViewFrameLayout mFileViewFrameLayout;

    private String mFileName;

    private int nameType;


    /**
     * The url argument is stored as "file_name", and type decides in initData how that value
     * becomes a path.
     */
    public static void startFileDisplayActivity(Activity activity, String url, String name, int type) {
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("file_name", url);
        intent.putExtra("name_type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_file_display);
        // An unspecified orientation lets the screen rotate, which reaches onConfigurationChanged
        // below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * 横竖屏方向发生变化时， 调用这个方法
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏方向发生变化时， 停止显示视图并重新初始化
        if (mFileViewFrameLayout != null) {
            mFileViewFrameLayout.onStopDisplay();
        }
        init();
    }

    @Override
    protected void initView() {
        initTitle(baseBundle.getString("title"));
        mFileViewFrameLayout = (FileViewFrameLayout) findViewById(R.id.file_frame_layout);
    }


    @Override
    protected void initData() {
        mFileName = baseBundle.getString("file_name");
        nameType = baseBundle.getInt("name_type");
        File file = null;
        // For example, with type 0 a name of "a.pdf" opens getAppFilePath()/a.pdf, while type 1
        // opens "a.pdf" exactly as given.
        if (nameType == 0) {
            file = new File(FilePathUtil.getAppFilePath(), mFileName);
        } else {
            file = new File(mFileName);
        }

        mFileViewFrameLayout.displayFile(file);
    }

    @Override
    protected void onDestroy() {
        //在activity处于销毁时, 停止显示视图并删除缓存文件
        mFileViewFrameLayout.onStopDisplay();
        clearFile();
        super.onDestroy();
    }


    private void clearFile() {
        if (TextUtils.isEmpty(mFileName)) {
            return;
        }
        // The path is built from mFileName alone, without the app folder used in initData, and it
        // is deleted only when it names an existing regular file.
        File file = new File(mFileName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
}
