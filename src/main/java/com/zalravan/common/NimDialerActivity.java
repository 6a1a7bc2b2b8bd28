package com.zalravan.common;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.DateUtils2;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.nim.NimManager;
import com.zalravan.beauty.BeautyParams;
import com.zalravan.xyq.XyqAnimationManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拨号页：向服务器发起通话（ChatCallIncrease），放入通话画面，每秒推送通话时长和按对方单价（知币/分钟）算的花费，
 * 余额不够下一分钟时提示充值；挂断时通知服务器结算（ChatCallCharge）后关闭
 */
public abstract class NimDialerActivity extends BaseFragmentActivity implements NimCallingFragmentInterface {

    public static final String EXTRA_CALL_INFO = "call_info";

    protected abstract boolean isAudio();

    ProvideCallInfo mCallInfo;
    CallingParameter mParameter;
    int mSeconds;
    int mPrice;
    int mBalance;
    boolean mPrompted;
    boolean mHanging;
    NimVideoCallingFragment mVideoFragment;
    NimAudioCallingFragment mAudioFragment;
    final Handler mHandler = new Handler();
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
        send("ChatCallIncrease", "<ChatType>" + (isAudio() ? "PA" : "PV") + "</ChatType>", new CallStartListener(this));
    }

    void send(String port, String xml, Response.Listener<String> listener) {
        SessionConfigRequest request = new SessionConfigRequest(1, ServerAddress.baseUrl + ServerAddress.portPath
                + "PortCall?Unid=" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=" + port,
                listener, new CallErrorListener(this), null);
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?><" + port + "OnPack><CallID>"
                + (mParameter == null ? "" : mParameter.callId) + "</CallID><Dialer>" + UserManager.getMemberId()
                + "</Dialer><Picker>" + mCallInfo.pickerId + "</Picker>" + xml + "</" + port + "OnPack>");
        RequestManager.getInstance().addRequest(request);
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** 通话已建立：放入通话画面，开始计时 */
    void onCallStarted(String xml) {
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
        mParameter.luckRedPacketTime = Integer.parseInt("0" + tag(xml, "LuckRedPacketTime"));
        mPrice = Integer.parseInt("0" + tag(xml, "Price"));
        mBalance = Integer.parseInt("0" + tag(xml, "AccountBalanceTotal"));
        if (isAudio()) {
            mAudioFragment = NimAudioCallingFragment.getInstance(mParameter);
        } else {
            mVideoFragment = NimVideoCallingFragment.getInstance(mParameter, true);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.calls_dialer_container,
                isAudio() ? mAudioFragment : mVideoFragment).commitAllowingStateLoss();
        mHandler.postDelayed(new CallTickTask(this), 1000);
    }

    /** 每秒：推送时长和花费（不足一分钟按一分钟），余额不够下一分钟时提示一次充值 */
    void tick() {
        mSeconds++;
        int coin = (mSeconds + 59) / 60 * mPrice;
        if (mVideoFragment != null) {
            mVideoFragment.updateCallTime(mSeconds);
            mVideoFragment.setCallingCoin(String.valueOf(coin));
        } else {
            mAudioFragment.setCallingTime(DateUtils2.formatDuration(mSeconds));
            mAudioFragment.setCallingCoin(String.valueOf(coin));
        }
        if (!mPrompted && mBalance - coin < mPrice) {
            mPrompted = true;
            if (mVideoFragment != null) mVideoFragment.showRechargePrompt();
            else mAudioFragment.showRechargePrompt();
        }
    }

    @Override
    public BeautyParams onShowBeauty() {
        return mBeautyParams;
    }

    @Override
    public void onShowTips() {
    }

    @Override
    public void onToggleSpeaker(boolean speakerOn) {
    }

    @Override
    public void onToggleMicro(boolean mute) {
    }

    @Override
    public void onHangUp() {
        if (mHanging) return;
        mHanging = true;
        mHandler.removeCallbacksAndMessages(null);
        send("ChatCallCharge", "<ChargeTime>" + mSeconds + "</ChargeTime>", new CallHangListener(this));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
