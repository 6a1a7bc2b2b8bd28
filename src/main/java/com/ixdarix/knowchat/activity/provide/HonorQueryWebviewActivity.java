/*
 * Hosts the honor web page and gives it a JavaScript bridge. Bridge calls arrive off the main
 * thread and are posted to it as runnables. Those runnables either reload the page or show the
 * identity-verification dialog. The activity keeps the loaded URL, so both a refresh and a
 * successful verification result, caught in onActivityResult, reload the same page.
 */
package com.ixdarix.knowchat.activity.provide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 荣誉查询/申请网页：extra H5_TITLE 为标题，H5_URL 为地址（没有时打开女神申请页）。
 * 网页通过 HonorBridge 刷新本页，或要求先实名认证；认证成功后刷新
 */
public class HonorQueryWebviewActivity extends Activity {

    /**
     * The request code onActivityResult expects back from the verification screen.
     */
    public static final int REQUEST_CODE_IDENTITY = 4098;

    WebView mWebView;
    /**
     * Kept so refresh reloads the address first loaded, including the fallback.
     */
    private String mUrl;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_query_webview);
        String title = getIntent().getStringExtra("H5_TITLE");
        ((TextView) findViewById(R.id.tv_honor_title)).setText(title == null ? getString(R.string.home_honor_title) : title);
        mUrl = getIntent().getStringExtra("H5_URL");
        // With no "H5_URL" extra, the goddess-apply page is opened instead.
        if (mUrl == null) {
            mUrl = ServerAddress.HONOR_MS_APPLY_URL;
        }
        mWebView = (WebView) findViewById(R.id.wv_honor);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        // Scripts reach the bridge under the global name "HonorBridge".
        mWebView.addJavascriptInterface(new HonorQueryWebviewBridge(this), "HonorBridge");
        mWebView.loadUrl(mUrl);
    }

    /** 重新加载网页 */
    final void refresh() {
        mWebView.loadUrl(mUrl);
    }

    /** 提示先实名认证 */
    final void showIdentityDialog(HonorQueryWebviewBridge bridge) {
        CommonDialog dialog = new CommonDialog(this).builder();
        dialog.setMessage(getString(R.string.home_honor_identity_tips));
        // Each dialog button gets the bridge so its handler can reach this activity.
        dialog.setPositiveButton(getString(R.string.home_honor_identity_go), new IdentityAuthenClickListener(bridge));
        dialog.setNegativeButton(getString(R.string.common_dialog_cancel), new HonorViewClickListener(bridge));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this request code and RESULT_OK reloads the page; a cancelled
        // verification leaves it as is.
        if (requestCode == REQUEST_CODE_IDENTITY && resultCode == RESULT_OK) {
            refresh();
        }
    }

    /**
     * 网页调用的接口（JS 线程上调用，界面操作转到主线程）
     */
    public static class HonorQueryWebviewBridge {
        final HonorQueryWebviewActivity activity;

        HonorQueryWebviewBridge(HonorQueryWebviewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void refreshHonor() {
            // JavaScript interface methods run on a WebView background thread, so view work is
            // posted to the UI thread.
            activity.runOnUiThread(new HonorRefreshRunnable(this));
        }

        @JavascriptInterface
        public void requireIdentity() {
            // Showing a dialog touches views, so it is also posted to the UI thread.
            activity.runOnUiThread(new IdentityDialogRunnable(this));
        }
    }
}
