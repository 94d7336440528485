/*
 * Shows a file preview by passing the incoming url extra to a fixed server endpoint as a query
 * parameter and loading the result in a WebView. initView binds the web view and a loading overlay
 * made of a container, a spinner and a text. initData builds the request address, and initWebView
 * starts the load, shows the overlay and sets up the settings and callbacks. The WebViewClient
 * hides the page while it loads or after an error, and shows it with the overlay removed once a
 * page finishes.
 */
package com.jallerio.yongche.activity;

import android.content.Intent;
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

public class TxtWebActivity extends BaseActivity {

    WebView web;
    /**
     * Loading overlay views: tip is the container, tipText holds the message and tipAvi is the
     * spinner.
     */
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

        tip = (RelativeLayout) findViewById(R.id.tip);
        tipText = (TextView) findViewById(R.id.tip_text);
        tipAvi = (AVLoadingIndicatorView) findViewById(R.id.tip_avi);

        web = (WebView) findViewById(R.id.web);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        String TargetUrl = intent.getStringExtra("url");

        // The target address is percent-encoded so that its own ?, & and = characters stay inside
        // the url parameter. For example, a b&c becomes a%20b%26c.
        initWebView(BaseConfig.RequestUrl + "?url=" + Uri.encode(TargetUrl));

    }

    private void initWebView(String TargetUrl) {
        web.loadUrl(TargetUrl);
        web.requestFocus();
        web.requestFocusFromTouch();

        // The overlay is made visible right after the load starts and stays up until
        // onPageFinished hides it.
        tip.setVisibility(View.VISIBLE);
        tipAvi.setVisibility(View.VISIBLE);
        tipText.setText("加载中...");

        web.setHorizontalScrollBarEnabled(false);//水平不显示
        web.setVerticalScrollBarEnabled(false); //垂直不显示
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格
        WebSettings settings = web.getSettings();

        //支持javascript
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);

        // 允许JavaScript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        MyWebChromeClient wwc = new MyWebChromeClient();
        web.setWebChromeClient(wwc);

        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        // 设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小

        settings.setUseWideViewPort(true);

        // 定位的支持
        settings.setGeolocationEnabled(true);

        // DOM storage and database access are turned on for pages that use web storage APIs.
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        settings.setAppCacheEnabled(true);
        //控制布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        web.setWebViewClient(new WebViewClient() {
            //在webview中打开新的页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view, so navigation stays inside this screen instead
                // of going to another app.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the page is hidden on error. The tip overlay is not touched here, so it
                // keeps whatever state it had.
                web.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //文件加载过程开始的时候调用
                super.onPageStarted(view, url, favicon);

                // Each new page, including followed links, hides the WebView until it finishes, so
                // partly drawn content is not shown.
                web.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //文件加载完毕的时候调用
                super.onPageFinished(view, url);

                // This is the only place the overlay is hidden and the page revealed.
                tip.setVisibility(View.GONE);
                web.setVisibility(View.VISIBLE);
            }
        });
    }
}
