/*
 * Sends the trimmed input as a call-notice body through the fragment's send manager. It then posts
 * a NoticeMessageEvent with 2 and a Notice from the current member to the fragment's person,
 * marked "success", and clears the input.
 */
package com.zalravan.common;

import android.view.View;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送输入的文字，空文字不发
 */
class NoticeSendClickListener implements View.OnClickListener {
    private final NoticeInVideoCallFragment fragment;

    NoticeSendClickListener(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.mEtVideoCallNotice.getText().toString().trim();
        // Whitespace-only input trims to empty, so "   " shows a toast, sends nothing and leaves
        // the field as typed.
        if (text.length() == 0) {
            ToastUtils.show(fragment.getActivity(), com.ixdarix.knowchat.R.string.calls_notice_empty);
            return;
        }
        NoticeBodyPersonNoticeCall body = new NoticeBodyPersonNoticeCall(text);
        fragment.mNoticeSendManager.send(body);
        // The event is posted right after send returns, and its status string is the fixed
        // "success" in every case.
        EventBus.getDefault().post(new NoticeMessageEvent(2, NoticeDetail.from(
                new Notice(UserManager.getMemberId(), fragment.mPersonID, body), "success")));
        // The field is cleared only after both the send and the event, so the text read above is
        // not lost before use.
        fragment.mEtVideoCallNotice.setText("");
    }
}
