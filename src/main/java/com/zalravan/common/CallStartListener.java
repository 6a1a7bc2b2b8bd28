/*
 * Passes the ChatCallIncrease reply to onCallStarted, unless isDestroyedCompatible reports that
 * the activity is already destroyed.
 */
package com.zalravan.common;

import com.android.volley.Response;

class CallStartListener implements Response.Listener<String> {
    private final NimDialerActivity activity;

    CallStartListener(NimDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (!activity.isDestroyedCompatible()) activity.onCallStarted(response);
    }
}
