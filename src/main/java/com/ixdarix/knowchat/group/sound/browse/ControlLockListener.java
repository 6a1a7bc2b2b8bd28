/*
 * Disables the disk control, like and dislike buttons while the attached animation runs, and
 * enables all three again when it ends, so no new action starts mid-animation.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ControlLockListener extends AnimatorListenerAdapter {

    final SoundBrowseFragment fragment;

    ControlLockListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        fragment.mIvDiskControl.setEnabled(false);
        // 关闭三个按钮操作
        fragment.mIvSoundDislike.setEnabled(false);
        fragment.mIvSoundLike.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android also calls onAnimationEnd after a cancel, so the buttons come back even if the
        // animation is cut short.
        fragment.mIvDiskControl.setEnabled(true);
        // 动画结束后重新赋能三个按钮
        fragment.mIvSoundDislike.setEnabled(true);
        fragment.mIvSoundLike.setEnabled(true);
    }
}
