/*
 * When the notice button's animation ends, opens the person notice screen for the current member
 * with the nickname and icon from the loaded person info, then tracks the pack's private story
 * value.
 */
package com.ixdarix.knowchat.group.person;

import android.support.animation.DynamicAnimation;

import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.manager.StatisticsManager;

/*
通知动画结束回调
 */
class NoticeAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {

    final PersonHomeFragment fragment;

    NoticeAnimationEndListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocityPerSecond) {
        // Returns early if the fragment is detached or the person info has not been loaded,
        // because both are needed to open the screen.
        if(fragment.getActivity() == null)return;
        if(fragment.mPeronInfoPack == null)return;
        NoticePersonActivity.start(fragment.getActivity(), "个人主页",
                fragment.mCurrentMemberId,  fragment.mPeronInfoPack.getNickname(),
                fragment.mPeronInfoPack.getIconImage3());
        StatisticsManager.track( fragment.mPeronInfoPack.getPrivateStorys());
    }
}
