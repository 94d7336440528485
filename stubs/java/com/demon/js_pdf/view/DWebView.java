// Stand-in for js_pdf (not the vendor's code): a plain view that keeps the PDF URL and reports the loading progress
// to its listener, as the library's page does while it loads; it draws nothing.
package com.demon.js_pdf.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
        // Reported later, on the main thread, so a listener set after this call hears it too.
        Handler main = new Handler(Looper.getMainLooper());
        for (int progress = 50; progress <= 100; progress += 50) {
            final int reported = progress;
            main.post(() -> {
                if (listener != null) {
                    listener.LoadProgress(reported);
                }
            });
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
