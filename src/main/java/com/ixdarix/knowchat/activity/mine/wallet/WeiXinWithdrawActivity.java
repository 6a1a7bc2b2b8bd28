package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixdarix.knowchat.R;

/**
 * <p> 微信提现入口 (我的 → 钱包) </p>
 */
public class WeiXinWithdrawActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_withdraw);
        findViewById(R.id.tv_withdraw_record).setOnClickListener(new WithdrawRecordClickListener(this));
    }
}
