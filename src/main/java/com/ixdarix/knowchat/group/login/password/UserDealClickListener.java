/*
 * Toggles the global user agreement flag when the agreement icon is tapped, then lets the fragment
 * redraw the icon and, if the flag is now off, show the agreement prompt again, before reporting
 * the click to the analytics SDK.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.UserManager;

class UserDealClickListener implements View.OnClickListener {

    final PasswordLoginFragment fragment;

    UserDealClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        UserManager.setUserDealChecked(!UserManager.isUserDealChecked());

        fragment.initUserDeal();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
