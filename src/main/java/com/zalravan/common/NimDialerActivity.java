/*
 * Starts a call by posting ChatCallIncrease. CallStartListener passes the reply to onCallStarted,
 * which fills mParameter, mPrice, mBalance and a ChatCallRecord, then adds the audio or video call
 * fragment. A CallTickTask then runs tick once a second on mHandler, pushing time and cost to the
 * fragment and polling the call state on every fifth tick. Either our hang-up (onHangUp, then
 * hangVerify) or a peer hang-up seen by a query clears mHandler and posts the record. The verify
 * reply opens CallEvaluateDialog, and the evaluate reply finishes the page. Every reply comes
 * through CallStepListener into onStep, keyed by STEP codes, and any failed request finishes the
 * page.
 */
package com.zalravan.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.CallEvaluate;
import com.ixdarix.knowchat.entity.CallInitiativeHang;
import com.ixdarix.knowchat.entity.CallOperationNote;
import com.ixdarix.knowchat.entity.CallQuery;
import com.ixdarix.knowchat.entity.CallReport;
import com.ixdarix.knowchat.entity.CallVerify;
import com.ixdarix.knowchat.entity.ChatCallRecord;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.nim.NimManager;
import com.zalravan.beauty.BeautyParams;
import com.zalravan.xyq.XyqAnimationManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拨号页：向服务器发起通话（ChatCallIncrease），放入通话画面，每秒推送通话时长和按对方单价（知币/分钟）算的花费，
 * 余额不够下一分钟时提示充值，定时查询通话状态；挂断时交通话记录由服务器结算（CAChatCallHangVerify），评价后关闭
 */
public abstract class NimDialerActivity extends BaseFragmentActivity implements NimCallingFragmentInterface {

    /**
     * Key for the serializable ProvideCallInfo read in onCreate; send dereferences mCallInfo, so
     * the launching intent must carry it.
     */
    public static final String EXTRA_CALL_INFO = "call_info";
    /**
     * Pattern for every timestamp written into the call record.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Codes passed to CallStepListener and dispatched in onStep; STEP_REPORT, like any value not
     * matched earlier, lands in the last branch, which only shows ReturnText.
     */
    static final int STEP_QUERY = 1;
    static final int STEP_HANG = 2;
    static final int STEP_VERIFY = 3;
    static final int STEP_EVALUATE = 4;
    static final int STEP_REPORT = 5;

    /**
     * Chooses audio or video: the "PA" or "PV" chat type, which fragment is created, and which
     * hang-up button onBackPressed looks for.
     */
    protected abstract boolean isAudio();

    ProvideCallInfo mCallInfo;
    CallingParameter mParameter;
    /**
     * Ticks counted since the call started, one per second.
     */
    int mSeconds;
    /**
     * Price per started minute from the Price tag; mBalance comes from AccountBalanceTotal. Both
     * are 0 when their tag is missing.
     */
    int mPrice;
    int mBalance;
    /**
     * Makes sure the recharge prompt is shown at most once per call.
     */
    boolean mPrompted;
    /**
     * Set by onHangUp and by the peer hang-up branch, and checked by both, so hangVerify is not
     * started twice.
     */
    boolean mHanging;
    /**
     * After onCallStarted exactly one of these two is non-null; tick relies on this when it uses
     * the audio fragment whenever the video one is null.
     */
    NimVideoCallingFragment mVideoFragment;
    NimAudioCallingFragment mAudioFragment;
    /**
     * State fed back into stickerFaceDetection on each tick; it starts at -1.
     */
    int mHasFace = -1;
    ChatCallRecord mRecord;
    /**
     * Runs CallTickTask; removeCallbacksAndMessages(null) in hangVerify, onHangUp and onDestroy is
     * what stops the ticking.
     */
    final Handler mHandler = new Handler();
    /**
     * One shared instance: onShowBeauty returns it for the dialog to edit, and tick passes it to
     * the video fragment.
     */
    private final BeautyParams mBeautyParams = new BeautyParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.calls_dialer_container);
        setContentView(container);
        mCallInfo = (ProvideCallInfo) getIntent().getSerializableExtra(EXTRA_CALL_INFO);
        XyqAnimationManager.getInstance().loadPack();
        NimManager.login();
        // The CallID element is empty in this first request, because mParameter is still null.
        send("ChatCallIncrease", "<ChatType>" + (isAudio() ? "PA" : "PV") + "</ChatType>", new CallStartListener(this));
    }

    /**
     * Wraps xml in a root element named port plus "OnPack", holding CallID, Dialer and Picker
     * before the extra elements; Unid is a random UUID as 32 uppercase hex characters without
     * hyphens. For example, port ChatCallIncrease gives the root ChatCallIncreaseOnPack and a URL
     * ending in &Port=ChatCallIncrease.
     */
    void send(String port, String xml, Response.Listener<String> listener) {
        post(ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid="
                + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=" + port,
                "<?xml version=\"1.0\" encoding=\"utf-8\" ?><" + port + "OnPack><CallID>"
                + (mParameter == null ? "" : mParameter.callId) + "</CallID><Dialer>" + UserManager.getMemberId()
                + "</Dialer><Picker>" + mCallInfo.pickerId + "</Picker>" + xml + "</" + port + "OnPack>", listener);
    }

    void post(String url, String xml, Response.Listener<String> listener) {
        SessionConfigRequest request = new SessionConfigRequest(1, url, listener, new CallErrorListener(this), null);
        request.setBody(xml);
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Returns the text of the first, shortest match of the element, or "" when it is missing; for
     * example, tag("<Price>3</Price>", "Price") gives "3". Because . stops at line breaks, content
     * that spans lines is not matched.
     */
    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** 通话已建立：放入通话画面，开始计时 */
    void onCallStarted(String xml) {
        // Any ReturnFlag not starting with #SUCCESS# shows ReturnText and closes the page before
        // any ticking begins.
        if (!tag(xml, "ReturnFlag").startsWith("#SUCCESS#")) {
            ToastUtils.show(this, tag(xml, "ReturnText"));
            finish();
            return;
        }
        mParameter = new CallingParameter();
        mParameter.remoteUserId = mCallInfo.pickerId;
        mParameter.remoteNickName = mCallInfo.pickerNickname;
        mParameter.remoteIcon = mCallInfo.pickerIconUrl;
        mParameter.callId = tag(xml, "CallID");
        mParameter.callType = 1;
        mParameter.titleLevel = tag(xml, "TitleLevel");
        // The "0" prefix makes an empty or missing tag parse as 0 rather than throwing; "12"
        // becomes "012", which is 12.
        mParameter.luckRedPacketTime = Integer.parseInt("0" + tag(xml, "LuckRedPacketTime"));
        mPrice = Integer.parseInt("0" + tag(xml, "Price"));
        mBalance = Integer.parseInt("0" + tag(xml, "AccountBalanceTotal"));
        mRecord = new ChatCallRecord();
        mRecord.role = "Dialer";
        mRecord.callId = mParameter.callId;
        mRecord.dialer = UserManager.getMemberId();
        mRecord.picker = mCallInfo.pickerId;
        mRecord.callInitTime = DateUtils.formatNow(TIME);
        // Billing starts at the same moment as the call, and the record's first note is "Touch".
        mRecord.chargeInitTime = mRecord.callInitTime;
        mRecord.notes.add(new CallOperationNote(mRecord.callInitTime, "Touch"));
        if (isAudio()) {
            mAudioFragment = NimAudioCallingFragment.getInstance(mParameter);
        } else {
            mVideoFragment = NimVideoCallingFragment.getInstance(mParameter, true);
        }
        // commitAllowingStateLoss lets the fragment be added even if the reply arrives after the
        // activity's state was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(R.id.calls_dialer_container,
                isAudio() ? mAudioFragment : mVideoFragment).commitAllowingStateLoss();
        // The first tick runs one second after the call is set up.
        mHandler.postDelayed(new CallTickTask(this), 1000);
    }

    /** 每秒：推送时长和花费（不足一分钟按一分钟），余额不够下一分钟时提示一次充值；每 5 秒查询对方是否已挂断 */
    void tick() {
        mSeconds++;
        // Each started minute is billed in full: at price 3, second 60 costs (60+59)/60*3 = 3, and
        // second 61 costs (61+59)/60*3 = 6.
        int coin = (mSeconds + 59) / 60 * mPrice;
        if (mVideoFragment != null) {
            mVideoFragment.updateCallTime(mSeconds);
            mVideoFragment.setCallingCoin(String.valueOf(coin));
            // 视频帧回调：贴纸打开时检查是否跟踪到人脸
            mHasFace = mVideoFragment.stickerFaceDetection(mBeautyParams, mHasFace);
        } else {
            mAudioFragment.setCallingTime(DateUtils.formatDuration(mSeconds));
            mAudioFragment.setCallingCoin(String.valueOf(coin));
        }
        // Prompts once when the balance left after the current cost is less than one more minute:
        // with balance 10 and price 3, second 61 leaves 4, which is fine, while second 121 leaves
        // 1 and triggers the prompt.
        if (!mPrompted && mBalance - coin < mPrice) {
            mPrompted = true;
            if (mVideoFragment != null) mVideoFragment.showRechargePrompt();
            else mAudioFragment.showRechargePrompt();
        }
        // On every fifth tick a CallQuery is posted, and its reply reaches onStep as STEP_QUERY.
        if (mSeconds % 5 == 0) {
            CallQuery query = new CallQuery(mParameter.callId);
            post(query.buildRequestUrl(), query.buildRequestXml(), new CallStepListener(this, STEP_QUERY));
        }
    }

    /** 服务器的应答：通话状态、主动挂断、挂断校验（结算）、评价、举报 */
    void onStep(int step, String xml) {
        if (step == STEP_QUERY) {
            CallQuery query = CallQuery.parseXml(xml);
            // Any state other than "Calling" counts as a peer hang-up; the mHanging check stops a
            // later query reply, or one arriving after our own hang-up, from verifying again.
            if (query != null && !mHanging && query.callState != null && !"Calling".equals(query.callState)) {
                mHanging = true;
                ToastUtils.show(this, getString(R.string.calls_peer_hang));
                hangVerify("PeerHang");
            }
        } else if (step == STEP_HANG) {
            // The hang reply's content is not read; the verify request always follows it.
            hangVerify("Hang");
        } else if (step == STEP_VERIFY) {
            // The verify reply's text is shown and the rating dialog opened, whatever its return
            // flag says.
            ToastUtils.show(this, tag(xml, "ReturnText"));
            new CallEvaluateDialog(this).show();
        } else if (step == STEP_EVALUATE) {
            finish();
        } else {
            ToastUtils.show(this, tag(xml, "ReturnText"));
        }
    }

    /** 把这次通话的记录交给服务器，由服务器按对方单价结算 */
    void hangVerify(String operType) {
        // Stops ticking first, so mSeconds is fixed. chargeMoney uses the same formula as tick, so
        // the billed amount matches the last cost shown: 61 seconds at price 3 gives 6.
        mHandler.removeCallbacksAndMessages(null);
        mRecord.callTermTime = DateUtils.formatNow(TIME);
        mRecord.chargeTermTime = mRecord.callTermTime;
        mRecord.chargeTime = String.valueOf(mSeconds);
        mRecord.chargeMoney = String.valueOf((mSeconds + 59) / 60 * mPrice);
        mRecord.callState = "Finish";
        mRecord.notes.add(new CallOperationNote(mRecord.callTermTime, operType));
        CallVerify verify = new CallVerify();
        post(verify.buildHangUrl(), verify.buildHangXml(mRecord), new CallStepListener(this, STEP_VERIFY));
    }

    /** 通话后评价对方（1-5 分） */
    void evaluate(int mark) {
        // mark arrives from CallEvaluateDialog, already clamped to 1..5.
        CallEvaluate evaluate = new CallEvaluate(mParameter.callId, mRecord.dialer, mRecord.picker, "", String.valueOf(mark));
        post(evaluate.buildConsumeUrl(), evaluate.buildConsumeXml(), new CallStepListener(this, STEP_EVALUATE));
    }

    @Override
    public void onReport() {
        // Ignored before the call is set up, because there is no call ID yet.
        if (mParameter == null) return;
        CallReport report = new CallReport("Consume", mParameter.callId, UserManager.getMemberId(), mCallInfo.pickerId,
                "", getString(R.string.calls_report_text));
        post(report.buildRequestUrl(), report.buildRequestXml(), new CallStepListener(this, STEP_REPORT));
    }

    @Override
    public BeautyParams onShowBeauty() {
        // Always returns the same non-null object, so the beauty dialog can always be shown.
        return mBeautyParams;
    }

    @Override
    public void onShowTips() {
        // 语音通话页打开时没有另外的提示
    }

    @Override
    public void onToggleSpeaker(boolean speakerOn) {
        AVChatManager.getInstance().setSpeaker(speakerOn);
    }

    @Override
    public void onToggleMicro(boolean mute) {
        AVChatManager.getInstance().muteLocalAudio(mute);
    }

    /** 确认挂断：先告诉服务器是我方挂断，再交通话记录 */
    @Override
    public void onHangUp() {
        // Does nothing before the call is set up or while a hang-up is already running.
        if (mHanging || mParameter == null) return;
        mHanging = true;
        // Stops ticking right away, so no further cost updates or state queries are sent while the
        // hang request is in flight.
        mHandler.removeCallbacksAndMessages(null);
        CallInitiativeHang hang = new CallInitiativeHang(mParameter.callId, mRecord.dialer, mRecord.picker);
        post(hang.buildConsumeUrl(), hang.buildConsumeXml(), new CallStepListener(this, STEP_HANG));
    }

    /** 返回键：通话中同点挂断（先确认），还没接通时直接离开 */
    @Override
    public void onBackPressed() {
        // The hang-up button exists only once a call fragment has been added. When it exists, back
        // goes through its click, or does nothing while a hang-up is running. Without it, back
        // leaves the page.
        View hangUp = findViewById(isAudio() ? R.id.ivAudioCallingHangUp : R.id.ivVideoCallingHangUp);
        if (hangUp != null) {
            if (!mHanging) hangUp.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so that CallTickTask never runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
