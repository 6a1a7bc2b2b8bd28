/*
 * Process-wide holder for two flags about the IM channel: whether a context is bound and whether
 * the channel is connected. Every accessor is synchronized on the single eager instance. The flags
 * are independent, so unbind leaves the connected flag unchanged.
 */
package com.ixdarix.knowchat.session;

import android.content.Context;

/**
 * IM 通道状态：绑定主界面后记录通道是否连通；未连通时主界面用配置轮询代替推送
 */
public class ChannelStatusManager {
    private static final ChannelStatusManager INSTANCE = new ChannelStatusManager();

    private Context mBoundContext;
    private boolean mConnected = false;

    public static ChannelStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void bind(Context context) {
        mBoundContext = context;
    }

    public synchronized void unbind() {
        mBoundContext = null;
    }

    public synchronized boolean isBound() {
        return mBoundContext != null;
    }

    public synchronized boolean isConnected() {
        return mConnected;
    }

    public synchronized void setConnected(boolean connected) {
        mConnected = connected;
    }
}
