package com.zalravan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftManager;
import com.ixdarix.knowchat.activity.notice.NoticeInCallFragment;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBody;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeBodySmallHope;
import com.ixdarix.knowchat.testing.TestSession;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nim.msg.CustomAttachment;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The dialers on the NIM/AVChat stand-in: 小红 (10002) takes video at 40 and voice at 20 知币 a minute. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * Server row of member 10001; start sets it, and the tests read the balance back from it after
     * a call or a gift.
     */
    private Row me;
    /**
     * Every dialer started in a test, kept so endCalls can tear each one down even when an
     * assertion failed.
     */
    private final List<ActivityController<? extends NimDialerActivity>> started = new ArrayList<>();

    @After
    public void endCalls() {
        for (ActivityController<? extends NimDialerActivity> c : started) {
            c.pause().stop().destroy();
        }
    }

    /**
     * The balance is written to the server before the dialer is built, because the server checks
     * it when the call is set up. The wait ends on the call parameters, or on the activity
     * finishing when the call is refused.
     */
    private NimDialerActivity start(Class<? extends NimDialerActivity> cls, int balance) {
        TestSession.login();
        me = StandInServer.get().member("10001");
        me.set("AccountBalanceTotal", balance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra(NimDialerActivity.EXTRA_CALL_INFO, new ProvideCallInfo("10001", "10002", "小红", ""));
        ActivityController<? extends NimDialerActivity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        NimDialerActivity a = c.get();
        waitFor(() -> a.mParameter != null || a.isFinishing());
        return a;
    }

    private static void waitFor(BooleanSupplier done) {
        // Real-time deadline of ten seconds; each pass runs the main looper and then sleeps, so
        // work on other threads can post its result back.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checked once more after the loop, so a missed deadline fails with timed out instead of
        // the test going on.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            // Moves the looper clock one second and runs what falls due. After a short sleep it
            // idles again to run anything other threads posted meanwhile, so page timers see n
            // whole seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** 对方发来一条通知（云信替身把发给本人的消息送回本进程） */
    private static void peerSends(NoticeBody body) {
        // The notice goes from 10002 to 10001, and noticeBody is filled in as XML before the
        // notice is turned into the attachment text.
        Notice notice = new Notice("10002", "10001", body);
        notice.noticeBody = notice.getNoticeBodyXml();
        NIMSDK.getMsgService().sendMessage(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P,
                new CustomAttachment(notice.toString())), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J1: 按对方单价计费，红包领取，挂断确认后服务器结算、写下通话记录，评价后关闭 */
    @Test
    public void videoCallIsChargedAtThePeersPrice() {
        NimDialerActivity a = start(NimVideoDialerActivity.class, 100);
        View root = a.mVideoFragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivVideoCallingTitleLevel).getVisibility());
        // 30 seconds in, a lucky red packet of 5 知币 is toasted. At 65 seconds the fee shows 80,
        // which is two started minutes at 40.
        seconds(30);
        waitFor(() -> "领取幸运红包5知币".equals(ShadowToast.getTextOfLatestToast()));
        seconds(35);
        assertEquals("80", ((TextView) root.findViewById(R.id.tvVideoCallingCoin)).getText().toString());
        click(root, R.id.ivVideoCallingHangUp);
        // Hanging up asks for confirmation; the positive button ends the call, and the evaluation
        // dialog follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_pos).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallEvaluateDialog);
        assertEquals("通话结束，花费80知币", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.calls_evaluate_submit).performClick();
        waitFor(a::isFinishing);
        Row c = StandInServer.get().table("Call").find("CallID", a.mParameter.callId);
        assertEquals("Finish", c.get("CallState"));
        // The server charges for the seconds the dialer counted, and the balance ends at 100 − 80
        // + 5 = 25 after the red packet.
        assertEquals(String.valueOf(a.mSeconds), c.get("ChargeTime"));
        assertEquals(25, me.getInt("AccountBalanceTotal", 0));
        // Submitting without changing the rating stores a mark of 5.
        assertEquals("5", StandInServer.get().table("CallEvaluate").find("CallID", c.get("CallID")).get("Mark"));
    }

    /** 余额不够对方一分钟：服务器拒绝，拨号页关闭；够一分钟但不够下一分钟：提示充值 */
    @Test
    public void lowBalanceRefusesOrPromptsRecharge() {
        // 30 is less than one minute at 40, so the server refuses and the dialer closes. 50 covers
        // the first minute but not the 80 of the second, so the recharge prompt shows after one
        // second.
        NimDialerActivity refused = start(NimVideoDialerActivity.class, 30);
        assertTrue(refused.isFinishing());
        assertEquals("知币不足，请先充值", ShadowToast.getTextOfLatestToast());
        NimDialerActivity a = start(NimVideoDialerActivity.class, 50);
        seconds(1);
        assertEquals(View.VISIBLE, a.mVideoFragment.getView().findViewById(R.id.ivCallRechargePrompt).getVisibility());
    }

    /** J2: 语音通话的时长、花费、扬声器与静音，送礼物（服务器扣知币） */
    @Test
    public void voiceCallTogglesAndSendsAGift() {
        NimDialerActivity a = start(NimOfferAudioDialerActivity.class, 100);
        View root = a.mAudioFragment.getView();
        click(root, R.id.ivAudioCallingSpeaker);
        click(root, R.id.ivAudioCallingMic);
        // Each click toggles the AVChat state once, turning the speaker on and muting the local
        // audio.
        assertTrue(AVChatManager.getInstance().speakerEnabled() && AVChatManager.getInstance().isLocalAudioMuted());
        seconds(3);
        assertEquals("00:03", ((TextView) root.findViewById(R.id.tvAudioCallingCallTime)).getText().toString());
        // Three seconds is within the first minute, so the fee is one minute at 20.
        assertEquals("20", ((TextView) root.findViewById(R.id.tvAudioCallingCoin)).getText().toString());
        click(root, R.id.ivAudioCallingSendGifts);
        giveFirstGift(a);
        // 90 from 100 is the gift's price alone, because the call fee is settled on the server at
        // hang-up.
        assertEquals(90, me.getInt("AccountBalanceTotal", 0));
    }

    /**
     * Waits for the shop dialog to show at least one gift, clicks the first one, and waits until
     * the shop is removed.
     */
    private static void giveFirstGift(NimDialerActivity a) {
        BooleanSupplier shown = () -> shop(a) != null && shop(a).getView() != null
                && ((ViewGroup) shop(a).getView()).getChildCount() > 0;
        waitFor(shown);
        DialogFragment shop = shop(a);
        ((ViewGroup) shop.getView()).getChildAt(0).performClick();
        waitFor(() -> !shop.isAdded());
    }

    private static DialogFragment shop(NimDialerActivity a) {
        // Searches the call fragment's child fragments and one level below them, returning the
        // first DialogFragment found, or null.
        android.support.v4.app.Fragment call = a.mVideoFragment != null ? a.mVideoFragment : a.mAudioFragment;
        for (android.support.v4.app.Fragment f : call.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
            for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof DialogFragment) return (DialogFragment) g;
            }
        }
        return null;
    }

    /** The gift shop closed before its list came back: the call goes on */
    @Test
    public void giftShopClosedBeforeItsListArrives() {
        // An empty gift map makes the shop fetch its list from the server, which leaves time to
        // close the shop before the list arrives.
        GiftManager.getInstance().getGiftMap().clear();
        NimDialerActivity a = start(NimOfferAudioDialerActivity.class, 100);
        a.mAudioFragment.getView().findViewById(R.id.ivAudioCallingSendGifts).performClick();
        android.support.v4.app.FragmentManager notice = null;
        for (android.support.v4.app.Fragment f : a.mAudioFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof NoticeInCallFragment) notice = f.getChildFragmentManager();
        }
        // The first run adds the shop so it can be dismissed; the second run carries out the
        // dismissal before the list comes back.
        notice.executePendingTransactions();
        shop(a).dismiss();
        notice.executePendingTransactions();
        waitFor(() -> !GiftManager.getInstance().getGiftMap().isEmpty());
        // Once the list has arrived, one more second shows the call timer still running, at 00:01.
        seconds(1);
        assertEquals("00:01", ((TextView) a.mAudioFragment.getView().findViewById(R.id.tvAudioCallingCallTime)).getText().toString());
    }

    /** J3: 视频通话中聊天：空的不发，发出与收到的进列表；礼物商店送的礼物不列作收到，收到的礼物列出 */
    @Test
    public void chatAndGiftsInAVideoCall() {
        NimDialerActivity a = start(NimVideoDialerActivity.class, 100);
        View root = click(a.mVideoFragment.getView(), R.id.iv_video_call_notice);
        NoticeInVideoCallFragment f = (NoticeInVideoCallFragment) a.mVideoFragment.getChildFragmentManager()
                .findFragmentById(R.id.fl_notice_module);
        click(root, R.id.tv_video_call_notice_send);
        // Sending with an empty field adds nothing to the list.
        assertEquals(0, f.mNoticeList.size());
        ((EditText) root.findViewById(R.id.et_video_call_notice)).setText("你好");
        click(root, R.id.tv_video_call_notice_send);
        peerSends(new NoticeBodyPersonNoticeCall("你也好"));
        // The own message comes first and the peer's second, told apart by fromPersonID.
        assertEquals(2, f.mNoticeList.size());
        assertEquals("10002", f.mNoticeList.get(1).fromPersonID);
        click(root, R.id.ivVideoCallingSendGift);
        giveFirstGift(a);
        assertEquals(90, me.getInt("AccountBalanceTotal", 0));
        // 自己送出的礼物只播放动画，不作“收到”列出；对方送的礼物列出
        waitFor(() -> f.giftAnimDialog != null);
        // After the gift animation starts the list still holds 2, because a gift sent from the
        // shop is not added; a gift from the peer is added.
        assertEquals(2, f.mNoticeList.size());
        peerSends(new NoticeBodyGiftNotice("1", "玫瑰"));
        assertEquals(3, f.mNoticeList.size());
        assertEquals("10002", f.mNoticeList.get(2).fromPersonID);
    }

    /** J4: 小心愿：选取、换一个、发给对方；收到的小心愿播放出来 */
    @Test
    public void smallWishIsSentAndReceived() {
        NimDialerActivity a = start(NimVideoDialerActivity.class, 100);
        View root = click(a.mVideoFragment.getView(), R.id.iv_video_call_xyq);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_video_call_xyq).getVisibility());
        click(root, R.id.iv_video_call_xyq_change);
        // Change gives another wish text; sending hides the panel and toasts success.
        assertTrue(((TextView) root.findViewById(R.id.tv_video_call_xyq_text)).getText().length() > 0);
        click(root, R.id.tv_video_call_xyq_send);
        assertEquals(View.GONE, root.findViewById(R.id.ll_video_call_xyq).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kc_send_success), ShadowToast.getTextOfLatestToast());
        peerSends(new NoticeBodySmallHope("2", "给我比个心"));
        // A received small wish makes its display view visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_video_call_xyq_show).getVisibility());
    }

    /** J5: 美颜弹窗打开贴纸，点小窗换成自己的大画面后，人脸替身找不到人脸，显示“没有人脸”的提示 */
    @Test
    public void beautyStickerShowsTheNoFaceHint() {
        NimDialerActivity a = start(NimVideoDialerActivity.class, 100);
        View root = click(a.mVideoFragment.getView(), R.id.ivVideoCallingBeauty);
        ShadowDialog.getLatestDialog().findViewById(R.id.calls_beauty_sticker).performClick();
        View small = root.findViewById(R.id.flVideoCallingSmall);
        // Down and up at the same point, 50 ms apart, make a tap on the small window, which swaps
        // the pictures so the own camera is large.
        small.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        small.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(false, a.mVideoFragment.isMineSmall);
        seconds(1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNoFaceInterface).getVisibility());
    }

    /** J6: 举报；查询到对方已挂断时交记录结算（不超过余额），取消评价即关闭 */
    @Test
    public void peerHangUpIsFoundByTheStateQuery() {
        NimDialerActivity a = start(NimVideoDialerActivity.class, 50);
        a.onReport();
        // The report is done once a CallReport row for this call exists on the server.
        waitFor(() -> StandInServer.get().table("CallReport").find("CallID", a.mParameter.callId) != null);
        // The balance is cut to 15 and the server row is marked Hang. The periodic state query
        // finds this within five seconds, the charge is capped at the 15 left, and the balance
        // goes to 0.
        me.set("AccountBalanceTotal", 15);
        StandInServer.get().table("Call").find("CallID", a.mParameter.callId).set("CallState", "Hang");
        seconds(5);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallEvaluateDialog);
        assertEquals("通话结束，花费15知币", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.getInt("AccountBalanceTotal", 0));
        // Cancelling the evaluation dialog is enough to close the dialer.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(a::isFinishing);
    }
}
