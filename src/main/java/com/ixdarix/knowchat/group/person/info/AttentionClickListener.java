/*
 * Handles taps on the profile header button. On the viewer's own page it opens
 * PersonInfoEditActivity with the loaded profile converted to a PersonInfo. On another member's
 * page it hands the tap to the fragment's follow/unfollow logic.
 */
package com.ixdarix.knowchat.group.person.info;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.entity.PersonInfo;

class AttentionClickListener implements View.OnClickListener {

    final PersonInfoFragment fragment;

    AttentionClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Until initPersonInfo has stored a profile pack, a tap only reports the click and does
        // nothing else; both exit paths end with trackViewOnClick, so ignored taps are recorded
        // too.
        if (fragment.mPeronInfoPack == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (fragment.mIsMinePage) {
            PersonInfo personData = CallPermissionUtil.toPersonInfo(fragment.mPeronInfoPack);
            Intent intent = new Intent(fragment.getActivity(), PersonInfoEditActivity.class);
            intent.putExtra("PersonInfo", personData);
            fragment.startActivity(intent);
        } else {
            fragment.onAttentionAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
