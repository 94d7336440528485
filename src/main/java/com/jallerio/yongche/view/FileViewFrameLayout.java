/*
 * Hosts a TbsReaderView that fills this layout and shows local documents in it. displayFile checks
 * the file, prepares a temp directory under the app's files directory, passes both paths in a
 * Bundle, and opens the file only if preOpen accepts the type found by
 * FileUtils.getFileType_common. onStopDisplay stops and drops the reader, and the next displayFile
 * builds and adds a fresh one.
 */
package com.jallerio.yongche.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jallerio.yongche.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileViewFrameLayout extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView mTbsReaderView;
    private Context context;

    public FileViewFrameLayout(Context context) {
        this(context, null, 0);
    }

    public FileViewFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FileViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTbsReaderView = new TbsReaderView(context, this);
        this.addView(mTbsReaderView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.context = context;
    }

    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    /**
     * 显示文件
     */
    public void displayFile(File mFile) {
        // Null, missing or empty files are ignored without any feedback.
        if (mFile == null || !mFile.exists() || mFile.length() <= 0) {
            return;
        }

        String bsReaderTemp = context.getFilesDir() + "/TbsReaderTemp/";
        File bsReaderTempFile = new File(bsReaderTemp);
        if (!bsReaderTempFile.exists()) {
            // mkdir creates only the last level, whose parent is the app's files directory.
            bsReaderTempFile.mkdir();
        }
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", mFile.getAbsolutePath());
        localBundle.putString("tempPath", bsReaderTemp);

        if (mTbsReaderView == null) {
            // Removes the stopped reader still attached as a child, so only one reader view is
            // shown.
            this.removeAllViews();
            mTbsReaderView = getTbsReaderView(context);
            this.addView(mTbsReaderView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        boolean result = mTbsReaderView.preOpen(FileUtils.getFileType_common(mFile.getAbsolutePath()), false);
        if (result) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView = null;
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

}
