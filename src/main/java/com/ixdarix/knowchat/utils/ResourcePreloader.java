/*
 * Singleton entry point that starts the background resource preparation performed by PreloadTask.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

/**
 * 进入主页后在后台预先准备资源（视频缓存目录），完成后在主线程回调（可为 null）
 */
public class ResourcePreloader {

    private static final ResourcePreloader INSTANCE = new ResourcePreloader();

    public static ResourcePreloader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, Runnable onLoaded) {
        // Only the application context is handed to the background task, so it holds no reference
        // to the calling activity.
        BackgroundExecutor.execute(new PreloadTask(context.getApplicationContext(), onLoaded));
    }
}
