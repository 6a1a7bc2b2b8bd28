package com.ixdarix.knowchat.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

/**
 * 收到的礼物列表：extras title（标题）、MEMBERID（会员）、PortType / PortTypeID（礼物来源过滤，All 为全部）
 */
public class MineReceivedGiftListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
