/*
 * Subclass of WeiXinWithdrawActivity that keeps its screen and flow but overrides two hooks.
 * queryEarnings asks InvitationPageInfoQuery for invite earnings, and buildRequest sends
 * withdrawals with the invitation type. InviteExchangeActivity extends this class and replaces
 * only buildRequest.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AmountRequest;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;

/**
 * 邀请收益提现页面：和钱包的提现一样，收益为邀请收益
 */
public class InviteWithdrawActivity extends WeiXinWithdrawActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteWithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_invite_withdraw);
    }

    /**
     * 查询邀请收益
     */
    @Override
    protected void queryEarnings() {
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(UserManager.getMemberId());
        // The listener implements both Volley interfaces and shows the result through
        // showEarnings.
        send(ServiceUrls.getUrl("InvitationPageInfoQuery"), onPack.getXml(), new InviteEarningsListener(this));
    }

    @Override
    protected AmountRequest buildRequest(String amount) {
        // Pairs the withdraw port with the invitation type for the entered amount.
        return new AmountRequest(AmountRequest.PORT_WITHDRAW, UserManager.getMemberId(), amount, AmountRequest.TYPE_INVITATION);
    }
}
