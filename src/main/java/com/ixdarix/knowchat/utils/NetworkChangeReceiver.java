/*
 * Broadcast receiver that posts a new NetworkChangeEvent on the default EventBus for every
 * broadcast it receives, without reading the intent.
 */
package com.ixdarix.knowchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化时发出 NetworkChangeEvent
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkChangeEvent());
    }
}
