/*
 * Sorts notices on the looper it was given. Code 502 carries a gift body and plays its animation.
 * Any other code carries a NoticeDetail that is routed by body type: received small wishes go to
 * the parent calling fragment, own gifts (501) only re-post as 502, person texts are dropped, and
 * everything else is appended to the fragment's list, with gifts followed by a 502. The handler
 * writes directly into the fragment's list, adapter, recycler and dialog fields, so it has to run
 * on the UI looper that owns those views.
 */
package com.zalravan.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeBodySmallHope;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.zalravan.xyq.XyqBean;

/**
 * 500 收到、501 发出：通话中的文字和收到的礼物加进列表（礼物行写“收到”，自己送出的礼物只播放动画）；
 * 礼物播放动画（502）；收到的小心愿交给视频通话页；通话外的私信文字不进列表
 */
class NoticeInVideoCallHandler extends Handler {
    private final NoticeInVideoCallFragment fragment;

    NoticeInVideoCallHandler(NoticeInVideoCallFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The 502 payload is the gift body itself, not a NoticeDetail, so it must be handled
        // before the cast below; the dialog is created lazily once and reused for later gifts.
        if (msg.what == 502) {
            if (fragment.getActivity() == null) return;
            if (fragment.giftAnimDialog == null) fragment.giftAnimDialog = new GiftAnimDialog(fragment.getActivity());
            fragment.giftAnimDialog.play(((NoticeBodyGiftNotice) msg.obj).giftID);
            return;
        }
        NoticeDetail detail = (NoticeDetail) msg.obj;
        if (detail.noticeBody instanceof NoticeBodySmallHope) {
            // 收到的小心愿不进列表，由视频通话页排队播放
            NoticeBodySmallHope hope = (NoticeBodySmallHope) detail.noticeBody;
            // Wishes sent by this member (501), or wishes arriving when the parent is not the
            // calling fragment, are discarded without being listed.
            if (msg.what == 500 && fragment.getParentFragment() instanceof NimVideoCallingFragment) {
                ((NimVideoCallingFragment) fragment.getParentFragment()).receiveXyq(new XyqBean(hope.code, hope.text));
            }
            return;
        }
        // A gift this member sent is not listed; re-posting it as 502 puts the animation behind
        // messages already queued on the looper instead of playing it inside this call.
        if (detail.noticeBody instanceof NoticeBodyGiftNotice && msg.what == 501) {
            sendMessage(obtainMessage(502, detail.noticeBody));
            return;
        }
        if (detail.noticeBody instanceof NoticeBodyPersonText) {
            return;
        }
        fragment.mNoticeList.add(detail);
        // Without an adapter the detail is still stored in the list; with one, scrolling to size
        // minus one shows the newest row, e.g. a fourth notice scrolls to index 3.
        if (fragment.mAdapter != null) {
            fragment.mAdapter.notifyDataSetChanged();
            fragment.mRvVideoCallNotice.setVisibility(android.view.View.VISIBLE);
            fragment.mRvVideoCallNotice.scrollToPosition(fragment.mNoticeList.size() - 1);
        }
        // Received gifts are listed first and then animated through the same 502 path.
        if (detail.noticeBody instanceof NoticeBodyGiftNotice) {
            sendMessage(obtainMessage(502, detail.noticeBody));
        }
    }
}
