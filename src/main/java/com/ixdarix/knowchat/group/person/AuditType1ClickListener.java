/*
 * Opens the audit reason screen for the member shown in the person home fragment, passing type 1,
 * then reports the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.audit.PersonHomeAuditReasonActivity;

/*
审核回调1
 */
class AuditType1ClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    AuditType1ClickListener(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // mCurrentMemberId is read at click time, so the screen opens for whichever member the
        // fragment shows when the click happens.
        PersonHomeAuditReasonActivity.start(fragment.getActivity(), fragment.mCurrentMemberId, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
