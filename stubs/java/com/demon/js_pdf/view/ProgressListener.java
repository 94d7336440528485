// Stand-in for js_pdf (not the vendor's code): receives the loading progress of a PDF.
package com.demon.js_pdf.view;

public interface ProgressListener {
    void LoadProgress(int progress);
}
