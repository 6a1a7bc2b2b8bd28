/*
 * Reuses the whole InviteWithdrawActivity flow, including its invite earnings query. It changes
 * only the title, hides the withdraw record entry and switches the request to the exchange port.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AmountRequest;

/**
 * 邀请收益兑换页面：输入金额，把邀请收益换成聊币
 */
public class InviteExchangeActivity extends InviteWithdrawActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_invite_exchange);
        findViewById(R.id.tv_withdraw_record).setVisibility(View.GONE);
    }

    @Override
    protected AmountRequest buildRequest(String amount) {
        // Uses the same invitation type as the withdraw page; only the port differs.
        return new AmountRequest(AmountRequest.PORT_EXCHANGE, UserManager.getMemberId(), amount, AmountRequest.TYPE_INVITATION);
    }
}
