/*
 * Runs on a background thread, asks CacheUtils for the video cache directory, then posts onLoaded
 * to the main thread when it is non-null.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

/**
 * 后台准备视频缓存目录，再回到主线程通知
 */
class PreloadTask implements Runnable {

    final Context context;
    final Runnable onLoaded;

    PreloadTask(Context context, Runnable onLoaded) {
        this.context = context;
        this.onLoaded = onLoaded;
    }

    @Override
    public void run() {
        CacheUtils.getVideoCacheDir(context);
        if (onLoaded != null) {
            BackgroundExecutor.postToMain(onLoaded);
        }
    }
}
