/*
 * A tap asks the hosting activity to open its reset-password flow, and then the click is recorded
 * for analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final PasswordLoginFragment fragment ;

    BackClickListener(PasswordLoginFragment fragment){
        this.fragment =fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // If the fragment is detached or sits in another activity type, the tap only gets tracked
        // and nothing else happens.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof PasswordLoginActivity) {
            ((PasswordLoginActivity) fragment.getActivity()).goToResetPassword();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
