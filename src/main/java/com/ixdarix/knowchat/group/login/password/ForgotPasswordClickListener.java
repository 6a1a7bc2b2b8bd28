/*
 * Positive-button handler of the wrong-password dialog: it opens the reset-password flow through
 * PasswordLoginActivity, then reports the click to the analytics SDK.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ForgotPasswordClickListener implements View.OnClickListener {

    final PasswordLoginActivity activity;

    ForgotPasswordClickListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.goToResetPassword();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
