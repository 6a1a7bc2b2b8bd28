package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

/**
 * 邀请收益兑换页面
 */
public class InviteExchangeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_invite_exchange);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
