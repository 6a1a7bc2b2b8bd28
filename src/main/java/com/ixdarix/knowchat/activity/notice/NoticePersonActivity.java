package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

/**
 * 私信聊天页：extras "source" 来源页、"memberId"、"nickname"、"iconImage" 聊天对象
 */
public class NoticePersonActivity extends BaseActivity {

    public static void start(Context context, String source, String memberId, String nickname, String iconImage) {
        Intent intent = new Intent(context, NoticePersonActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("memberId", memberId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("iconImage", iconImage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
