/*
 * Runnable that hides the calling fragment's recharge prompt image with GONE, freeing its layout
 * space; it can be posted with a delay.
 */
package com.zalravan.common;

import android.view.View;

class RechargePromptHideTask implements Runnable {
    private final NimVideoCallingFragment fragment;

    RechargePromptHideTask(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ivCallRechargePrompt.setVisibility(View.GONE);
    }
}
