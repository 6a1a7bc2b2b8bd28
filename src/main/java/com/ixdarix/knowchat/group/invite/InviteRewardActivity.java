/*
 * Hosts the invite-reward fragment in a titled activity. It sets the title and a bold right-side
 * text button, and that button's click opens the invite rule web page.
 */
package com.ixdarix.knowchat.group.invite;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class InviteRewardActivity extends KcTitleActivity {
    @Override
    protected void initTitle(AppTitleView titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("邀请赚聊币");
        titleBar.setRightText("排行榜");
        // A color state list is used here, so the button text color can follow the button's
        // pressed or enabled state.
        titleBar.getRightBtn().setTextColor(ContextCompat.getColorStateList(this, R.color.selector_font_black));
        titleBar.getRightBtn().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setRightClick(new InviteRuleClickListener(this));
    }

    @Override
    protected Fragment createFragment() {
        return InviteRewardFragment.newInstance();
    }
}
