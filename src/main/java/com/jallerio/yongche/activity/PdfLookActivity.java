/*
 * Previews a PDF whose address comes from the "url" extra, using a DWebView. A loading tip covers
 * the screen until the view reports progress 100, and then the tip and the web view swap
 * visibility.
 */
package com.jallerio.yongche.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demon.js_pdf.view.DWebView;
import com.demon.js_pdf.view.ProgressListener;
import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class PdfLookActivity extends BaseActivity {

    DWebView jsWebView;
    String url="";
    AVLoadingIndicatorView tipAvi;
    TextView tipText;
    RelativeLayout tip;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_lookpdf);
    }

    @Override
    protected void initView() {
        initTitle("文件预览");
        jsWebView=(DWebView)findViewById(R.id.jsWebView);
        tipAvi=(AVLoadingIndicatorView)findViewById(R.id.tip_avi);
        tipText=(TextView)findViewById(R.id.tip_text);
        tip=(RelativeLayout) findViewById(R.id.tip);
    }

    @Override
    protected void initData() {
        url=getIntent().getStringExtra("url");
        // Shows the tip and hides the web view so a half-loaded page is not seen.
        tip.setVisibility(View.VISIBLE);
        jsWebView.setVisibility(View.GONE);


        jsWebView.LoadPDF(url);

        jsWebView.setListener(new ProgressListener() {
            @Override
            public void LoadProgress(int progress) {

                // Only a full 100 swaps the views; lower progress values leave the tip showing.
                if(progress == 100)
                {
                    tip.setVisibility(View.GONE);
                    jsWebView.setVisibility(View.VISIBLE);

                }


            }
        });


    }


}
