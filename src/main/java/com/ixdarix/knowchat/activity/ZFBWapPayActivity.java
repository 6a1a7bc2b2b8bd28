/*
 * Screen that loads a payment URL into a WebView with JavaScript on. launch puts the URL into the
 * intent, and onCreate reads it back under the same key.
 */
package com.ixdarix.knowchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdarix.knowchat.R;

/**
 * 支付宝网页支付: 在页内打开下单返回的支付地址.
 */
public class ZFBWapPayActivity extends AppCompatActivity {

    private static final String EXTRA_PAY_URL = "payUrl";

    /**
     * No new-task flag is added, so the context passed here should be an activity.
     */
    public static void launch(Context context, String payUrl) {
        Intent intent = new Intent(context, ZFBWapPayActivity.class);
        intent.putExtra(EXTRA_PAY_URL, payUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_wap_pay);
        WebView webView = (WebView) findViewById(R.id.wv_zfb_wap_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        // 支付页内的跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        // A missing extra yields null here.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_PAY_URL));
    }
}
