/*
 * Carries the STEP code of the request it answers, so onStep can tell query, hang, verify,
 * evaluate and report replies apart; replies that arrive after the activity is destroyed are
 * dropped.
 */
package com.zalravan.common;

import com.android.volley.Response;

/** 拨号页发出的通话控制请求的应答 */
class CallStepListener implements Response.Listener<String> {
    private final NimDialerActivity activity;
    private final int step;

    CallStepListener(NimDialerActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onResponse(String response) {
        if (!activity.isDestroyedCompatible()) activity.onStep(step, response);
    }
}
