/*
 * Closes the audio fragment's recharge prompt popup only when it exists and is showing, so running
 * the task before the popup appears, or a second time, does nothing.
 */
package com.zalravan.common;

class DismissPromptTask implements Runnable {
    private final NimAudioCallingFragment fragment;

    DismissPromptTask(NimAudioCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.rechargePromptPopWindow != null && fragment.rechargePromptPopWindow.isShowing()) {
            fragment.rechargePromptPopWindow.dismiss();
        }
    }
}
