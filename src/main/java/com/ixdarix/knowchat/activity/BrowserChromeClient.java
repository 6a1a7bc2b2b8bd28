/*
 * Chrome client that passes each title the page reports to the browser activity's title bar
 * through setPageTitle.
 */
package com.ixdarix.knowchat.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题显示在标题栏
 */
class BrowserChromeClient extends WebChromeClient {

    private final BaseBrowserH5Activity activity;

    BrowserChromeClient(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
    }
}
