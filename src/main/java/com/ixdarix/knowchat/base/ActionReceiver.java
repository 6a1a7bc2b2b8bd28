/*
 * Forwards every broadcast it receives to the owning BasicFragment; BasicFragment.onCreate
 * registers it with the filter built in initAction, and onDestroy unregisters it.
 */
package com.ixdarix.knowchat.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 把广播转给 BasicFragment.onReceiverAction
 */
class ActionReceiver extends BroadcastReceiver {

    private final BasicFragment fragment;

    ActionReceiver(BasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onReceiverAction(context, intent);
    }
}
