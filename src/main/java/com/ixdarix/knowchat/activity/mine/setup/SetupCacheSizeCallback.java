/*
 * Receives the formatted cache size as an untyped result and writes it into SetupActivity's size
 * label. The data must be a String, or the cast in onResult throws.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.common.callback.ResultCallback;

class SetupCacheSizeCallback extends ResultCallback {
    final SetupActivity activity;

    SetupCacheSizeCallback(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        setCacheText((String) data);
    }

    public void setCacheText(String cache) {
        activity.cacheSizeText.setText(cache);
    }
}
