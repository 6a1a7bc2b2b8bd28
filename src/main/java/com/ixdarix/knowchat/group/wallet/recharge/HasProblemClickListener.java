/*
 * Click handler for the recharge-problem text: it calls AlbumUtils.open with the fragment's
 * activity, then reports the click to SensorsData tracking.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AlbumUtils;

class HasProblemClickListener implements View.OnClickListener {
    final RechargeFragment fragment;

    HasProblemClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AlbumUtils.open(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
