/*
 * Single click handler for every button of the login start screen, dispatched on view id. It opens
 * the password or SMS-code pages, starts WeChat authorization through the activity's auth helper,
 * toggles the stored agreement flag, or opens the agreement and privacy pages in the in-app
 * browser. Every click, including unknown ids, is then reported to the analytics auto-track
 * helper.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.SmsExtraKeys;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;
import com.ixdarix.knowchat.group.phone.input.InputPhoneActivity;

/**
 * 登录入口的点击
 */
class MainLoginClickListener implements View.OnClickListener {

    final MainLoginActivity activity;

    MainLoginClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_password:
                // 手机号密码登录
                activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
                break;
            case R.id.tv_login_sms_code:
                // 验证码登录，未注册的手机号走注册
                Intent intent = new Intent(activity, InputPhoneActivity.class);
                intent.putExtra(SmsExtraKeys.SMS_CODE_TYPE, SmsExtraKeys.SOURCE_CODE_LOGIN);
                activity.startActivity(intent);
                break;
            case R.id.tv_login_wechat:
                activity.mAuthHelper.authorize();
                break;
            case R.id.iv_user_deal_agree:
                // Flips the stored flag. initUserDeal then redraws the checkbox and shows the
                // agreement dialog again if the new value is unchecked.
                UserManager.setUserDealChecked(!UserManager.isUserDealChecked());
                activity.initUserDeal();
                break;
            case R.id.tv_user_deal_hint:
                BaseBrowserH5Activity.start(activity, ServerAddress.USER_AGREEMENT);
                break;
            case R.id.tv_privacy_hint:
                BaseBrowserH5Activity.start(activity, ServerAddress.PRIVACY_POLICY);
                break;
            default:
                break;
        }
        // Placed after the switch, so it runs for every id, including the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
