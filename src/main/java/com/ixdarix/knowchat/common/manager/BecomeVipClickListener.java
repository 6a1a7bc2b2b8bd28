/*
 * Opens the VIP page with source code 3, which marks the charge-settings entry.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;

import com.ixdarix.knowchat.activity.mine.MineVIPActivity;

/**
 * 去开通VIP
 */
class BecomeVipClickListener implements View.OnClickListener {

    /** 从收费设置打开VIP页面 */
    private static final int SOURCE_CHARGE_SETTING = 3;

    final Context context;

    BecomeVipClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the stored context is used.
        MineVIPActivity.start(context, SOURCE_CHARGE_SETTING);
    }
}
