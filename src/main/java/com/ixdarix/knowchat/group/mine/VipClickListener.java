/*
 * Click handler that opens MineVIPActivity through its start helper with the argument 1, then
 * tracks the click.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;

class VipClickListener implements View.OnClickListener {
    final MineFragment fragment;

    VipClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // getActivity() may be null if the fragment is detached, and it is passed to start as is.
        MineVIPActivity.start(fragment.getActivity(), 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
