/*
 * Keeps only the application context, so holding this object does not keep an Activity alive.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

/**
 * 应用的本地存储（由 AppComponents 创建，持有 Application Context）
 */
public class AppStorageManager {

    private final Context mContext;

    public AppStorageManager(Context context) {
        mContext = context.getApplicationContext();
    }
}
