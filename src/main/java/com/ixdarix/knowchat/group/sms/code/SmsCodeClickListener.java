/*
 * One click handler shared by the send-code and confirm views of SmsCodeActivity; it picks the
 * action by view id and then reports the click to the Sensors Data SDK.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class SmsCodeClickListener implements View.OnClickListener {

    final SmsCodeActivity activity;

    SmsCodeClickListener(SmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms_code:
                activity.sendSmsCode();
                break;
            case R.id.tv_sms_code_confirm:
                activity.confirm();
                break;
            // Other views trigger nothing but the tracking call.
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
