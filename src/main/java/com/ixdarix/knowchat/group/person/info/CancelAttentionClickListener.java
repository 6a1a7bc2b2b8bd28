/*
 * Runs when the user confirms the unfollow dialog opened by PersonInfoFragment.onAttentionAction.
 * It builds an unfollow request with the viewed member as the target and the logged-in member as
 * the actor. It sends the request through the fragment's presenter, then records the cancel-follow
 * event with the profile page label.
 */
package com.ixdarix.knowchat.group.person.info;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;

 class CancelAttentionClickListener implements View.OnClickListener {

    final PersonInfoFragment fragment;
    CancelAttentionClickListener(PersonInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        MemberAttentionDecreaseOnPack cancelAttentionPack = new MemberAttentionDecreaseOnPack();
        cancelAttentionPack.setBeMemberID(fragment.mCurrentMemberId);
        cancelAttentionPack.setMemberID(fragment.mUserMemberId);
        fragment.mPresenter.decreaseAttention(cancelAttentionPack);
        StatisticsManager.trackCancelAttention("个人主页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
