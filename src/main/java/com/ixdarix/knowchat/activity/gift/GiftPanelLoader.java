/*
 * Eager singleton that keeps the application context after preload; isPreloaded is true once
 * preload has run.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.Context;

/**
 * 礼物面板预加载（仅主界面用到的部分）：记住应用 Context，礼物面板首次打开时不必再取
 */
public class GiftPanelLoader {
    private static final GiftPanelLoader INSTANCE = new GiftPanelLoader();

    private Context mAppContext;

    public static GiftPanelLoader getInstance() {
        return INSTANCE;
    }

    public void preload(Context context) {
        // Keeps the application context rather than the caller's Activity.
        mAppContext = context.getApplicationContext();
    }

    public boolean isPreloaded() {
        return mAppContext != null;
    }
}
