/*
 * Click handler that opens SetupActivity with a plain Intent and then tracks the click.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;

class SetupActivityClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SetupActivityClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // SetupClickListener reaches the same screen through SetupActivity.start instead of
        // building the Intent here.
        fragment.startActivity(new Intent(fragment.getActivity(), SetupActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
