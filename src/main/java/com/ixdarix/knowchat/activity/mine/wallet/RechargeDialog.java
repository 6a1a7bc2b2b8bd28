/*
 * Builds an in-call recharge prompt whose whole content is one padded TextView. Tapping it runs
 * RechargeGoClickListener, which dismisses the dialog and opens the recharge page.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.StatisticsManager;

/**
 * 通话中充值提示：点击去充值页面
 */
public class RechargeDialog extends Dialog {

    public RechargeDialog(Activity activity, String title, RechargeTrackInfo info) {
        super(activity);
        TextView tv = new TextView(activity);
        tv.setId(R.id.tv_recharge_dialog_go);
        tv.setText(activity.getString(R.string.calls_recharge_go, title));
        tv.setPadding(40, 40, 40, 40);
        tv.setOnClickListener(new RechargeGoClickListener(this, activity));
        setContentView(tv);
        // This fires when the dialog is built, not when it is shown; info must be non-null.
        StatisticsManager.track(info.page, info.source);
    }
}
