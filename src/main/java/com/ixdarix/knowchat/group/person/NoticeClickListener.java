/*
 * Hands a click on the notice button to the fragment's onEnterNotice, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*
通知点击回调
 */
class NoticeClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    NoticeClickListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.onEnterNotice();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
