/*
 * One-to-one chat screen with the member named by the intent extras. On open it prints the stored
 * history, then appends a line for each text, voice clip or location the user sends, and for each
 * NoticeMessageEvent from that member. Text goes through PersonNoticeSender, which writes its own
 * history row. Voice (from the embedded RecordFragment's callback) and location (from
 * MapLocationPickActivity's result) go through send(), which sends a NIM message and records the
 * history row here. Every line builds up in a single TextView.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 私信聊天页：extras "source" 来源页、"memberId"、"nickname"、"iconImage" 聊天对象。
 * 输入文字发私信（NoticeBodyPersonText，PersonNoticeSender），空的不发；按住说话发语音（RecordFragment），
 * “位置”选点后发位置（MapLocationPickActivity）。与TA的私信（通知历史）和收到的逐行列出，已发的语音、位置也列出。
 */
public class NoticePersonActivity extends BaseActivity implements RecordFragment.OnRecordListener {

    // 选位置的请求码
    static final int REQUEST_LOCATION = 1;

    /**
     * A single TextView holding the whole conversation, one line per message.
     */
    TextView tvSent;
    EditText etText;
    String mMemberId;

    /**
     * The extra keys set here must match the ones read in onCreate, onClick, onRecordComplete,
     * onActivityResult and send.
     */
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
        // The activity handles clicks for back, location and send itself, in onClick.
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tv_notice_location).setOnClickListener(this);
        tvSent = findViewById(R.id.tv_notice_sent);
        etText = findViewById(R.id.et_notice_text);
        findViewById(R.id.tv_notice_send).setOnClickListener(this);
        mMemberId = getIntent().getStringExtra("memberId");
        // Stored rows are printed first. A row whose is_sent is "1" is labelled with the fixed
        // "me" prefix and any other row with the partner's nickname; for example, is_sent "0",
        // nickname "A" and content "hi" give "A：hi".
        for (ContentValues row : BlackListDao.getInstance(this).queryNoticeHistory(UserManager.getMemberId(), mMemberId)) {
            showLine(("1".equals(row.getAsString("is_sent")) ? "我" : row.getAsString("nickname")) + "：" + row.getAsString("content"));
        }
        // Registration comes after the history is printed, so live events always appear below the
        // stored lines.
        EventBus.getDefault().register(this);
        // After recreation the fragment manager restores RecordFragment itself, and adding it
        // again would stack a second recorder.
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
        } else if (v.getId() == R.id.tv_notice_send) {
            // Text is trimmed first, so input made only of spaces is rejected as empty.
            String text = etText.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.show(this, R.string.calls_notice_empty);
                return;
            }
            // A new sender is made for each message. It writes the history row itself, so only the
            // screen line is added here.
            new PersonNoticeSender(mMemberId, getIntent().getStringExtra("nickname"), getIntent().getStringExtra("iconImage"))
                    .send(new NoticeBodyPersonText(text, false));
            showLine("我：" + text);
            etText.setText("");
        }
    }

    /**
     * 收到TA的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        // Only type 1 events from the current partner are shown; events from other members or of
        // other types are ignored on this screen.
        if (event.type == 1 && mMemberId.equals(event.notice.fromPersonID)) {
            showLine(event.notice.fromNickName + "：" + event.notice.getText());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the page while it is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRecordComplete(String path, int seconds) {
        // The SDK takes the duration in milliseconds, so 5 seconds becomes 5000 ms, and the page
        // line reads "[语音] 5\"".
        send(MessageBuilder.createAudioMessage(getIntent().getStringExtra("memberId"), SessionTypeEnum.P2P,
                new File(path), seconds * 1000L), "[语音] " + seconds + "\"");
    }

    @Override
    public void onRecordCancelled() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, sends nothing. Missing coordinates fall back to
        // 0.
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            // The message carries the address, while the chat line shows the picked place's name.
            send(MessageBuilder.createLocationMessage(getIntent().getStringExtra("memberId"), SessionTypeEnum.P2P,
                    data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0),
                    data.getStringExtra("address")), "[位置] " + data.getStringExtra("name"));
        }
    }

    /**
     * 发出消息（附上我的昵称），记进通知历史，并在页面上列出
     */
    private void send(IMMessage message, String line) {
        // The push payload carries my nickname so the receiver's notification can name the sender.
        message.setPushPayload(CustomAttachment.buildPushPayload4ios(UserManager.getNickName()));
        NIMSDK.getMsgService().sendMessage(message, false);
        // The history row keeps the partner's nickname and icon so the lobby can show this
        // conversation; true marks it as sent by me.
        BlackListDao.getInstance(this).addNoticeHistory(UserManager.getMemberId(), mMemberId,
                getIntent().getStringExtra("nickname"), getIntent().getStringExtra("iconImage"), line, true);
        showLine(line);
    }

    private void showLine(String line) {
        // A newline is added only between lines, never before the first one.
        tvSent.append(tvSent.length() == 0 ? line : "\n" + line);
    }
}
