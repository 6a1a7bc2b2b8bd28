package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

/**
 * 录制小视频（入口页：只有调用方用到的启动方式与返回）
 */
public class SVideoRecordActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SVideoRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_record);
        findViewById(R.id.ivRecordBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivRecordBack) {
            finish();
        }
    }
}
