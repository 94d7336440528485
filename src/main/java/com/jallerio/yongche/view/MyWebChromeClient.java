package com.jallerio.yongche.view;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient of the in-app web screens (WebActivity, TxtWebActivity); the platform's
 * default handling.
 */
public class MyWebChromeClient extends WebChromeClient {
}
