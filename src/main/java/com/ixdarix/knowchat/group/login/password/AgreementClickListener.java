/*
 * Opens the user agreement page in the in-app H5 browser when its view is tapped, using the owning
 * fragment's context, and then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 用户协议
 */

class AgreementClickListener  implements View.OnClickListener{

    final PasswordLoginFragment fragment ;

    AgreementClickListener(PasswordLoginFragment fragment){
        this.fragment =fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // mContext is read at click time, so the fragment has to have set it before any tap.
        BaseBrowserH5Activity.start(fragment.mContext, ServerAddress.USER_AGREEMENT);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
