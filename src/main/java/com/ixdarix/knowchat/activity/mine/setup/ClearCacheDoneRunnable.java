/*
 * Runs on the UI thread after the cache-clear delay. It resets the size label to a zero-megabyte
 * text and shows the success toast.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ClearCacheDoneRunnable implements Runnable {
    final SetupClearCacheClickListener listener;

    ClearCacheDoneRunnable(SetupClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The label is only updated when the view field is set, while the toast shows either way.
        if (listener.activity.cacheSizeText != null) {
            listener.activity.cacheSizeText.setText(0 + "M" + "B" + "  ");
        }
        ToastUtils.show(listener.activity, listener.activity.getString(R.string.kc_clear_cache_success));
    }
}
