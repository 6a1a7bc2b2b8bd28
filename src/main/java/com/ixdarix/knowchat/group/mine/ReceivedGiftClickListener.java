/*
 * Click handler for received gifts. It zeroes the fragment's gift count, hides its dot and calls
 * onShowMinePoint. It then opens MineReceivedGiftListActivity with a title, the current member id
 * and two filter extras.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.common.manager.UserManager;

class ReceivedGiftClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ReceivedGiftClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mGiftCount = 0;
        fragment.mGiftPoint.setVisibility(View.INVISIBLE);
        // Called after mGiftCount is zeroed, so the fragment sees no pending gifts.
        fragment.onShowMinePoint();

        Intent intent = new Intent(fragment.getActivity(), MineReceivedGiftListActivity.class);
        intent.putExtra("title", fragment.getString(R.string.kc_received_gift));
        intent.putExtra("MEMBERID", UserManager.getMemberId());
        // The keys are case-sensitive strings. This entry sends PortType "All" together with an
        // empty PortTypeID.
        intent.putExtra("PortType", "All");
        intent.putExtra("PortTypeID", "");
        fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
