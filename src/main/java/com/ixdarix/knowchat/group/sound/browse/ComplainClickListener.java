/*
 * Opens the complaint screen for the sound the fragment is showing. It reads the sound's member ID
 * and sound ID from mCurrentResourceBean, packs them with the logged-in member's ID into a
 * NormalComplainBean, and launches ComplainActivity with the sound complaint type.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainType;
import com.ixdarix.knowchat.utils.StringUtils;

class ComplainClickListener implements View.OnClickListener {

    final SoundBrowseFragment fragment;

    ComplainClickListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path calls trackViewOnClick, these early returns included, so the click
        // reaches the analytics SDK even when no complaint screen opens.
        if (fragment.mCurrentResourceBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 举报事件，被举报人ID
        String beInformer = fragment.mCurrentResourceBean.getSoundMemberID();
        // A blank reported-member ID or sound ID leaves nothing to complain about, so the click is
        // dropped without feedback.
        if (StringUtils.isBlank(beInformer)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 举报事件，被举报单ID
        String reportId = fragment.mCurrentResourceBean.getSoundID();
        if (StringUtils.isBlank(reportId)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NormalComplainBean normalComplainBean = new NormalComplainBean();
        normalComplainBean.setMemberId(UserManager.getMemberId());
        normalComplainBean.setBeInformer(beInformer);
        normalComplainBean.setReportId(reportId);
        ComplainActivity.launch(fragment.getActivity(), "type_sound_complain", ComplainType.SOUND_MEET, normalComplainBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
