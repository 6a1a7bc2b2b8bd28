/*
 * Runs when the complete button's click animation ends and submits the recording. It builds an
 * increase request from the current resource and the logged-in member, then passes that request
 * and the recorded file to the presenter.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.support.animation.DynamicAnimation;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;

class CompleteAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    final CompleteClickListener clickListener;

    CompleteAnimationEndListener(CompleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // The file and the resource must both be set, or nothing is sent; the canceled flag is
        // ignored, so a canceled animation still submits.
        if (clickListener.fragment.mRecordFile != null && clickListener.fragment.mResourceBean != null) {
            SoundIncreaseOnPack onPack = new SoundIncreaseOnPack();
            onPack.setResourceID(clickListener.fragment.mResourceBean.getResourceID());
            onPack.setMemberID(UserManager.getMemberID());
            ((SoundRecordPresenter) clickListener.fragment.mPresenter).commitSound(onPack, clickListener.fragment.mRecordFile);
        }
    }
}
