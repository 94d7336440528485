// Stand-in for js_pdf (not the vendor's code): a plain view that keeps the PDF URL and the progress listener; it loads and draws nothing.
package com.demon.js_pdf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DWebView extends FrameLayout {
    private String url;
    private ProgressListener listener;

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void LoadPDF(String url) {
        this.url = url;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
