/*
 * Plays the disk control's click animation on a throttled tap and toggles the shared player
 * through togglePlay.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.listener.ThrottledClickListener;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class PlayPauseClickListener extends ThrottledClickListener {

    final SoundBrowseFragment fragment;

    PlayPauseClickListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        // Disk Control start/pause
        ClickAnimations.playClickAnimation(fragment.mIvDiskControl);
        fragment.mPlayerManager.togglePlay();
    }
}
