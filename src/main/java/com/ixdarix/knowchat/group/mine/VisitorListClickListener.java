/*
 * Click handler for the visitor list. It zeroes the fragment's visitor count, hides its dot and
 * calls onShowMinePoint, then opens MineVisitorListActivity.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.MineVisitorListActivity;

class VisitorListClickListener implements View.OnClickListener {
    final MineFragment fragment;

    VisitorListClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mWhoSeeCount = 0;
        fragment.mWhoSeePoint.setVisibility(View.INVISIBLE);
        // mWhoSeeCount is zeroed before this call, so the fragment sees the cleared count.
        fragment.onShowMinePoint();
        fragment.startActivity(new Intent(fragment.getActivity(), MineVisitorListActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
