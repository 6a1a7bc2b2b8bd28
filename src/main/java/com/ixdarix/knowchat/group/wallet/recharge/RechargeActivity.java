/*
 * Hosts RechargeFragment as its content and sets up the title bar with the recharge title and a
 * bold record button on the right.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * <p>充值
 */
public class RechargeActivity extends KcTitleActivity {

    @Override
    protected Fragment createFragment() {
        return RechargeFragment.newInstance();
    }

    @Override
    protected void initTitle(AppTitleView titleView) {
        super.initTitle(titleView);
        titleView.setTitle(getString(R.string.kc_recharge));
        titleView.setRightText(getString(R.string.kc_record));
        titleView.getRightBtn().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The record button's click handler is given this activity, not the fragment.
        titleView.setRightClick(new RechargeRecordClickListener(this));
    }
}
