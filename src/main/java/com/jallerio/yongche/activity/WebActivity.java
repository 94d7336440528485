/*
 * Previews a document in a WebView by loading BaseConfig.RequestUrl with the caller's url extra as
 * a query parameter. A loading tip is shown from the start, and the WebView is hidden whenever a
 * page starts or fails. Only when a page finishes is the tip hidden and the WebView shown. Links
 * followed inside the page load in the same WebView, with JavaScript, zoom, DOM storage and
 * geolocation enabled and the cache bypassed.
 */
package com.jallerio.yongche.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.view.MyWebChromeClient;
import com.wang.avi.AVLoadingIndicatorView;

public class WebActivity extends BaseActivity {

    WebView web;
    RelativeLayout tip;
    TextView tipText;
    AVLoadingIndicatorView tipAvi;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        initTitle("文件预览");
        tip = findViewById(R.id.tip);
        tipText = findViewById(R.id.tip_text);
        tipAvi = findViewById(R.id.tip_avi);
        web = findViewById(R.id.web);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // The extra is appended, URL encoded, as the url query parameter of RequestUrl. A missing
        // extra becomes the text "null".
        initWebView(BaseConfig.RequestUrl + "?url=" + Uri.encode(url));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(String url) {
        web.loadUrl(url);
        web.requestFocus();
        web.requestFocusFromTouch();
        // The tip and spinner cover the screen until onPageFinished hides the tip.
        tip.setVisibility(View.VISIBLE);
        tipAvi.setVisibility(View.VISIBLE);
        tipText.setText("加载中...");
        web.setHorizontalScrollBarEnabled(false);// 左右滚动条不显示
        web.setVerticalScrollBarEnabled(false);// 上下滚动条不显示

        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(mWebChromeClient);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        // Together with setLoadWithOverviewMode, this lays the page out at its wide viewport width
        // and then zooms out to fit the screen.
        settings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setDomStorageEnabled(true);// 开启本地DOM存储
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        web.setWebViewClient(new WebViewClient() {
            // 点击网页里的链接时在当前webView中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each clicked link is loaded into this same WebView rather than being handed to
                // another app.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load hides the WebView but leaves the tip untouched.
                web.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including followed links, blanks the view until that page
                // finishes. The tip is not shown again here, since only initWebView makes it
                // visible.
                web.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding the tip and showing the WebView here is what ends the loading state begun
                // in initWebView.
                tip.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);

            }
        });
    }

}
