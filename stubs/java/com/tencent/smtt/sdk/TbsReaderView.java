// Stand-in for the Tencent X5 (TBS) SDK (not the vendor's code): a plain view that keeps the file it is asked to open and shows its name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> DOCUMENT_TYPES =
            Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object arg1, Object arg2);
    }

    private final ReaderCallback callback;
    private final TextView fileNameView;
    private String filePath;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        fileNameView = new TextView(context);
        fileNameView.setGravity(Gravity.CENTER);
        addView(fileNameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True for the document types the reader shows (doc, docx, xls, xlsx, ppt, pptx, pdf, txt). */
    public boolean preOpen(String fileType, boolean isLocal) {
        return fileType != null && DOCUMENT_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Opens the file named by the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        filePath = bundle.getString("filePath");
        fileNameView.setText(filePath == null ? "" : new File(filePath).getName());
    }

    public void onStop() {
    }
}
