/*
 * Starts the video variant of the shared dialer screen. Every launch overload funnels into launch,
 * which stores the call info under the base class's EXTRA_CALL_INFO key and the source under
 * "source"; isAudio overrides the base class hook with false.
 */
package com.zalravan.offercall.video;

import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.zalravan.common.NimDialerActivity;

/**
 * 视频通话拨号页
 */
public class NimOfferVideoDialerActivity extends NimDialerActivity {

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

    /**
     * The two-argument form stores a null source, so readers of EXTRA_SOURCE must accept null.
     */
    public static void launchActivity(Context context, ProvideCallInfo callInfo) {
        launch(context, callInfo, null);
    }

    @Override
    protected boolean isAudio() {
        return false;
    }
}
