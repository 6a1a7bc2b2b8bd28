/*
 * Hides the send button once its hide animation ends; the other animation callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;
import android.view.animation.Animation;

/**
 * 发送按钮隐藏动画结束：隐藏发送按钮
 */
class SendButtonDismissListener implements Animation.AnimationListener {

    /**
     * Gives access to the fragment's tvSend through the watcher's fragment field.
     */
    final SendButtonTextWatcher watcher;

    SendButtonDismissListener(SendButtonTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the button from layout only after the animation has played, not when it
        // starts.
        watcher.fragment.tvSend.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
