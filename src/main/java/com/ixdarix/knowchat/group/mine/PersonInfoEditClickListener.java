/*
 * Click handler that opens PersonInfoEditActivity with a plain Intent carrying no extras, then
 * reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;

class PersonInfoEditClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PersonInfoEditClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PersonInfoEditActivity.class));
        // The tracking call comes last, after the activity launch has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
