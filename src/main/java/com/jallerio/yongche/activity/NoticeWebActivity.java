/*
 * Loads the notice page whose URL arrives as the notice_url extra in a WebView and keeps link
 * clicks inside that view. A click on the tv_title_right_one view opens AfficheAdministerActivity.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

public class NoticeWebActivity extends BaseActivity {
    private WebView mWebView;

    public static void startWebViewActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, NoticeWebActivity.class);
        intent.putExtra("notice_url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_notice_web);
    }

    @Override
    protected void initView() {
        initTitle("公告");
        showRightFourTitle(0, "更多", 14);
        mWebView = (WebView) findViewById(R.id.wv_notice_web);
    }

    @Override
    protected void initData() {
        // With no bundle nothing is loaded and no link handling is installed.
        if (baseBundle != null) {
            String url = baseBundle.getString("notice_url");
            mWebView.loadUrl(url);
            //重写shouldOverrideUrlLoading方法
            //以至于点击网页中的链接，还是在当前的WebView中跳转，不跳转到浏览器中
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Any other click is handled only by the base class.
        if (id == R.id.tv_title_right_one){
            AfficheAdministerActivity.startAfficheAdministerActivity(this);
        }
    }
}
