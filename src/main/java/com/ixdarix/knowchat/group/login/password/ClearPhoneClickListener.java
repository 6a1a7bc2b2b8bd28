/*
 * Empties the fragment's phone field on tap and puts focus back on it, and then records the click
 * for analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearPhoneClickListener  implements View.OnClickListener{

    final PasswordLoginFragment fragment ;

    ClearPhoneClickListener(PasswordLoginFragment fragment){
        this.fragment =fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // setText notifies any TextWatcher on this field, so empty-text handling runs inside this
        // click.
        fragment.mEtPhone.setText("");
        fragment.mEtPhone.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
