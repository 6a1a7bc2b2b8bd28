/*
 * Forwards a retry-button click to its fragment's onActionRetry, with no checks or debounce.
 */
package com.ixdarix.knowchat.group.common;

import android.view.View;

/**
 * 失败页的重试按钮
 */
class FailRetryClickListener implements View.OnClickListener {

    final FailFragment fragment;

    FailRetryClickListener(FailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onActionRetry();
    }
}
