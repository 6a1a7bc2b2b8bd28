/*
 * Shows the person home "more" options through the fragment's onShowHomeMore when the more button
 * is clicked, then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*
更多回调
 */
class MoreClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    MoreClickListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.onShowHomeMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
