/*
 * Shows the user agreement and privacy dialog on the wrapped activity. The agree button is wired
 * to UserDealAgreeClickListener, and the disagree button is given no listener.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 首次进入登录页时的用户协议和隐私政策对话框：同意后记录并广播 ACTION_USER_DEAL_CHANGED
 */
public class UserDealHelper {

    private final Activity mActivity;

    private UserDealHelper(Activity activity) {
        mActivity = activity;
    }

    public static UserDealHelper create(Activity activity) {
        return new UserDealHelper(activity);
    }

    public void show() {
        // Nothing is shown for a null or finishing activity, whose window can no longer host a
        // dialog.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new CommonDialog(mActivity)
                .builder()
                .setTitle(mActivity.getString(R.string.kc_user_deal_dialog_title))
                .setMessage(mActivity.getString(R.string.kc_user_deal_dialog_message))
                .setNegativeButton(R.string.kc_user_deal_disagree, null)
                .setPositiveButton(R.string.kc_user_deal_agree, new UserDealAgreeClickListener(mActivity))
                .setCancelable(false)
                .show();
    }
}
