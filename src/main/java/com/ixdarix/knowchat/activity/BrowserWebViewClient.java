/*
 * WebView client that loads every link the page follows in the same WebView.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接仍在本页面打开
 */
class BrowserWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that this method has handled the load.
        return true;
    }
}
