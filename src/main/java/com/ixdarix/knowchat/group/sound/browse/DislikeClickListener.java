/*
 * Handles a throttled tap on dislike. It plays the click animation and records the dislike
 * statistic at the current playback position. Online, it reports the dislike and switches to the
 * next sound; offline, it runs the fragment's no-network switch.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.common.listener.ThrottledClickListener;
import com.ixdarix.knowchat.common.manager.ClickAnimations;
import com.ixdarix.knowchat.utils.NetworkUtils;

class DislikeClickListener extends ThrottledClickListener {

    final SoundBrowseFragment fragment;

    DislikeClickListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        long soundPosition = fragment.mPlayerManager.getCurrentPosition();
        ClickAnimations.playClickAnimation(fragment.mIvSoundDislike);
        // Statistics are recorded on both paths, before the switch changes the current sound.
        fragment.onStatisticsLikeOrUnLike(soundPosition, false);
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.onSoundFeelIncrease(0);
            fragment.onSwitchNextSound();
        } else {
            fragment.onNotNetworkSwitch(false);
        }
    }
}
