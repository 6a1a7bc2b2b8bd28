/*
 * Deletes the LocalCache contents and then the application's external cache directory on a
 * background thread, keeping the file work off the main thread. SetupClearCacheClickListener
 * starts it.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.entity.LocalCache;
import com.ixdarix.knowchat.utils.CacheUtils;

class ClearCacheThread extends Thread {
    final SetupClearCacheClickListener listener;

    ClearCacheThread(SetupClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LocalCache.clearCache(listener.activity.getApplicationContext());
        CacheUtils.clear(listener.activity.getApplication().getExternalCacheDir());
    }
}
