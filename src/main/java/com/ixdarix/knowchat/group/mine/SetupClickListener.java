/*
 * Click handler that opens the settings screen through SetupActivity.start with the fragment's
 * activity, then records the click.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;

class SetupClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SetupClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, and that value is passed
        // straight to start.
        SetupActivity.start(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
