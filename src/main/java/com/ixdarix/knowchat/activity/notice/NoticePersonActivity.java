package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 私信聊天页：extras "source" 来源页、"memberId"、"nickname"、"iconImage" 聊天对象。
 * 按住说话发语音（RecordFragment），“位置”选点后发位置（MapLocationPickActivity），已发的消息逐行列出。
 */
public class NoticePersonActivity extends BaseActivity implements RecordFragment.OnRecordListener {

    // 选位置的请求码
    static final int REQUEST_LOCATION = 1;

    TextView tvSent;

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
        setContentView(R.layout.notice_person_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tv_notice_location).setOnClickListener(this);
        tvSent = findViewById(R.id.tv_notice_sent);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_notice_record, new RecordFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getId() == R.id.tv_notice_location) {
            MapLocationPickActivity.startForResult(this, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRecordComplete(String path, int seconds) {
        send(MessageBuilder.createAudioMessage(getIntent().getStringExtra("memberId"), SessionTypeEnum.P2P,
                new File(path), seconds * 1000L), "[语音] " + seconds + "\"");
    }

    @Override
    public void onRecordCancelled() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            send(MessageBuilder.createLocationMessage(getIntent().getStringExtra("memberId"), SessionTypeEnum.P2P,
                    data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.getStringExtra("address")), "[位置] " + data.getStringExtra("name"));
        }
    }

    /**
     * 发出消息，并在页面上列出
     */
    private void send(IMMessage message, String line) {
        NIMSDK.getMsgService().sendMessage(message, false);
        tvSent.append(tvSent.length() == 0 ? line : "\n" + line);
    }
}
