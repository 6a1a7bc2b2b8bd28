/*
 * Handles a throttled tap on like. It locks the three control buttons, plays the click animation,
 * and passes the current playback position to the visible SoundItemFragment's like animation.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.listener.ThrottledClickListener;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class LikeClickListener extends ThrottledClickListener {

    final SoundBrowseFragment fragment;

    LikeClickListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        long soundPosition = fragment.mPlayerManager.getCurrentPosition();
        // 锁定三个按钮操作
        fragment.mIvDiskControl.setEnabled(false);
        fragment.mIvSoundDislike.setEnabled(false);
        fragment.mIvSoundLike.setEnabled(false);

        // With child clipping off, the item's views can be drawn outside their parent's bounds
        // while they animate.
        fragment.mContentSoundBrowse.setClipChildren(false);

        ClickAnimations.playClickAnimation(fragment.mIvSoundLike);
        fragment.getItem(fragment.mIndex).onSoundLike(soundPosition);
    }
}
