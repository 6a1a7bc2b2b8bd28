/*
 * Click handler that opens PersonHomeActivity for the member id returned by
 * UserManager.getMemberId, then tracks the click.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class PersonHomeClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PersonHomeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The Intent is built inside PersonHomeActivity.start, so this listener sets no extras
        // itself.
        PersonHomeActivity.start(fragment.getActivity(), UserManager.getMemberId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
