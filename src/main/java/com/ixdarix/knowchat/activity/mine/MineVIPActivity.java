package com.ixdarix.knowchat.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * VIP会员页面，显示当前会员的VIP状态
 */
public class MineVIPActivity extends BaseActivity {

    /** 打开VIP页面的来源：1 我的页面，2 一键隐身 */
    public static final String EXTRA_SOURCE = "vip_source";

    public static void start(Context context, int source) {
        Intent intent = new Intent(context, MineVIPActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_mine_open_vip);
        ((TextView) findViewById(R.id.tv_simple_content)).setText(UserManager.isVip() ? R.string.kc_vip_opened : R.string.kc_vip_not_opened);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
