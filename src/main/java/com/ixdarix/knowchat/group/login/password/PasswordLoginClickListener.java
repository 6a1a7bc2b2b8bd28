/*
 * Hands a tap on the login button to the fragment's passwordLogin, which runs before the click is
 * recorded by the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PasswordLoginClickListener  implements View.OnClickListener{

    final PasswordLoginFragment fragment ;

    PasswordLoginClickListener(PasswordLoginFragment fragment){
        this.fragment =fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.passwordLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
