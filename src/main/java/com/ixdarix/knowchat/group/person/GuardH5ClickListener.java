/*
 * Opens the guard web page in the in-app browser, building its address by formatting
 * ServerAddress.GUARD_URL with two member ids taken from the person guard fragment.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.StringUtils;

/*
守护H5回调
 */
class GuardH5ClickListener implements View.OnClickListener {

    final PersonGuardFragment fragment;

    GuardH5ClickListener(PersonGuardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both ids pass through StringUtils.toDisplayText before formatting; the first placeholder
        // gets fragment.mUserMemberId and the second gets fragment.mCurrentMemberId, whatever the
        // local variable names suggest.
        String mCurrentMemberId = StringUtils.toDisplayText(fragment.mUserMemberId);
        String mUserMemberId = StringUtils.toDisplayText(fragment.mCurrentMemberId);
        BaseBrowserH5Activity.start(fragment.getActivity(), String.format(ServerAddress.GUARD_URL, mCurrentMemberId, mUserMemberId),false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
