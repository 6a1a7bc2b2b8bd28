/*
 * Click handler on the notice page that opens ContactsActivity from the fragment's host Activity
 * and then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.group.notice.contact.ContactsActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 消息页通讯录入口
 */
class ContactListClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    ContactListClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ContactsActivity.start(fragment.getActivity());
        // Tracking runs after the start call, as in the other instrumented listeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
