/*
 * Opens the audit reason screen for the member shown in the person home fragment, passing type 2,
 * then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.audit.PersonHomeAuditReasonActivity;

/*
审核回调2
 */
class AuditType2ClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    AuditType2ClickListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Type 2 is the only value that sets this listener apart from AuditType1ClickListener,
        // which passes 1 to the same start call.
        PersonHomeAuditReasonActivity.start(fragment.getActivity(),fragment.mCurrentMemberId, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
