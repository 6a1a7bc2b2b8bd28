/*
 * Opens the member-level detail page in the in-app browser when the fragment knows the user's
 * level, and reports every click to tracking.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.utils.StringUtils;

/**会员级别*/
class MemberLevelClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    MemberLevelClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // mTitleLevel stays unset until the recharge config loads, so a tap before that is only
        // tracked.
        if (StringUtils.isNotEmpty(fragment.mTitleLevel)){
            // 会员级别详情
            final String webURL = String.format(ServerAddress.MEMBER_LEVEL_URL,
                    StringUtils.urlEncode(UserManager.getUserId()), fragment.mTitleLevel);

            BaseBrowserH5Activity.start(fragment.getActivity(), webURL, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
