/*
 * Handles the back button on the person home page by forwarding it to the host activity's back
 * handling, then records the click for analytics.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*
返回上一级回调
 */
class BackClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    BackClickListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Back is forwarded only when the fragment is hosted by PersonHomeActivity; in any other
        // host, or once the fragment is detached, the click is only tracked.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof PersonHomeActivity) {
            ((PersonHomeActivity)fragment.getActivity()).onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
