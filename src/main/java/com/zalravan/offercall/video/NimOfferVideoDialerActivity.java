package com.zalravan.offercall.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ixdarix.knowchat.entity.ProvideCallInfo;

/**
 * 视频通话拨号页（入口：调用方用到的启动方法；通话画面由通话部分补全）
 */
public class NimOfferVideoDialerActivity extends FragmentActivity {

    public static final String EXTRA_CALL_INFO = "call_info";
    public static final String EXTRA_SOURCE = "source";

    public static void launch(Context context, ProvideCallInfo callInfo, String source) {
        Intent intent = new Intent(context, NimOfferVideoDialerActivity.class);
        intent.putExtra(EXTRA_CALL_INFO, callInfo);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, ProvideCallInfo callInfo, String source) {
        launch(context, callInfo, source);
    }

    public static void launchActivity(Context context, ProvideCallInfo callInfo) {
        launch(context, callInfo, null);
    }
}
