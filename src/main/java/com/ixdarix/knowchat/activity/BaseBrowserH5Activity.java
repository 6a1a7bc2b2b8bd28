/*
 * Web page screen driven by intent extras. start packs the URL and the title flag into an intent.
 * onCreate shows or hides the title bar, enables JavaScript and DOM storage, and loads the URL.
 * Helper classes in this package set the title from the page and keep links inside the WebView.
 * They also route the title bar's back button through onBackPressed, so it steps back through web
 * history before closing.
 */
package com.ixdarix.knowchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 网页页面：在 WebView 中打开 extra "webUrl" 的地址，标题取网页标题。
 * extra "isShowTitle" 为 false 时不显示标题栏（网页自带标题）。
 */
public class BaseBrowserH5Activity extends AppCompatActivity {

    public static final String EXTRA_WEB_URL = "webUrl";
    public static final String EXTRA_SHOW_TITLE = "isShowTitle";

    AppTitleView mTitleView;
    WebView mWebView;

    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean isShowTitle) {
        Intent intent = new Intent(context, BaseBrowserH5Activity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, isShowTitle);
        // Starting an activity from a context that is not an activity needs the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kc_browser_h5_activity);
        mTitleView = (AppTitleView) findViewById(R.id.kc_title_bar);
        mWebView = (WebView) findViewById(R.id.wv_browser);

        // The title is shown when the extra is missing.
        boolean isShowTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true);
        mTitleView.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        mTitleView.setLeftClick(new BrowserBackClickListener(this));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient(this));

        String url = getIntent().getStringExtra(EXTRA_WEB_URL);
        // With no URL the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Called by BrowserChromeClient each time the page reports a title.
     */
    void setPageTitle(String title) {
        mTitleView.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Step back through the page history first, and close the screen only when there is none
        // left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Frees the WebView's native resources before the activity goes away.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
