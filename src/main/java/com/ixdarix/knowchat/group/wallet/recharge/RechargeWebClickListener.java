/*
 * Opens the in-app browser on ServerAddress.GAIN_CURRENCY_URL when the gain-currency text is
 * tapped, then reports the click to tracking.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

/**充值---网页*/
class RechargeWebClickListener implements View.OnClickListener {
    final RechargeFragment fragment;

    RechargeWebClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BaseBrowserH5Activity.class);
        // The URL is passed under the "webUrl" extra, whereas MemberLevelClickListener goes
        // through BaseBrowserH5Activity.start.
        intent.putExtra("webUrl", ServerAddress.GAIN_CURRENCY_URL);
        fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
