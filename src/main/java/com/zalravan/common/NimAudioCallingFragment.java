/*
 * Runs the audio-call screen for an in-progress call. onAttach requires the host activity to
 * implement NimCallingFragmentInterface, and onCreate then reads the CallingParameter from the
 * arguments; without either one, creation throws. initView wires every button to onClick and
 * embeds a NoticeInCallFragment child that handles the photo and gift buttons. Speaker and mic
 * state are kept here as booleans and passed to the host on each toggle, while the host pushes
 * elapsed time and balance in through setCallingTime and setCallingCoin. onDestroy unregisters
 * from EventBusHelper, closes any open dialog or popup and drops the handler's pending tasks.
 */
package com.zalravan.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.mine.wallet.RechargeDialog;
import com.ixdarix.knowchat.activity.mine.wallet.RechargeTrackInfo;
import com.ixdarix.knowchat.activity.notice.NoticeInCallFragment;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialog;

import java.security.InvalidParameterException;

/**
 * 网易云信 语音通话Fragment
 */
public class NimAudioCallingFragment extends BaseFragment implements View.OnClickListener{

    /** 参数：界面参数对象 */
    private CallingParameter mParameter;

    /** 扬声器开关按钮*/
    private ImageView ivAudioCallingSpeaker;

    /** 麦克风开关按钮*/
    private ImageView ivAudioCallingMic;

    /** 发送照片按钮*/
    private ImageView ivAudioCallingSendPhotos;

    /** 挂断电话按钮*/
    private ImageView ivAudioCallingHangUp;

    /** 充值按钮*/
    private ImageView ivCallRecharge;

    /** 送礼物按钮*/
    private ImageView ivAudioCallingSendGifts;

    /** 头部昵称容器*/
    private LinearLayout llAudioCallingNickName;

    /** 底部菜单根目录*/
    private LinearLayout llAudioMenuRoot;

    /** 通话时间*/
    private TextView tvAudioCallingCallTime;

    /** 余额*/
    public TextView tvAudioCallingCoin;

    /** 昵称*/
    private TextView tvAudioCallingNickName;

    /** 头衔等级*/
    private ImageView ivAudioCallingTitleLevel;

    /**
     * 获取 语音通话Fragment 对象
     * @param parameter 参数
     * @return 语音通话Fragment 对象
     */
    public static NimAudioCallingFragment getInstance(@NonNull CallingParameter parameter) {
        // Passes the parameter as a Parcelable under the key "CallingParameter", which onCreate
        // reads back with the same key.
        NimAudioCallingFragment fragment = new NimAudioCallingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CallingParameter", parameter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onAttach and used from onCreate and onClick, so it is non-null for the fragment's
     * whole attached life.
     */
    NimCallingFragmentInterface mCallingFragmentInterface;

    /**
     * 附加到Activity
     * @param context Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails fast here rather than with a null
        // reference on the first button click.
        if (context instanceof NimCallingFragmentInterface) {
            mCallingFragmentInterface = (NimCallingFragmentInterface) context;
        } else {
            throw new InvalidParameterException("Activity Must Implements NimCallingFragmentInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered first thing in onDestroy, so the subscription spans
        // exactly the create–destroy lifetime.
        EventBusHelper.getInstance().register(this);

        // This relies on onAttach having already run, which the fragment lifecycle guarantees
        // before onCreate.
        mCallingFragmentInterface.onShowTips();

        //获取界面参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            mParameter = arguments.getParcelable("CallingParameter");
        }
        // Missing arguments and a missing parcel end the same way, because mParameter stays null
        // in both cases.
        if (mParameter == null) throw new InvalidParameterException("NimAudioCallingFragment Must Set CallingParameter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_calling_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Created lazily on the first recharge tap and reused; it is cleared only when
     * showRechargeDialog(false) dismisses it while showing.
     */
    private RechargeDialog rechargeDialog;
    /**
     * A new dialog is built on every hangUp call; this field holds only the latest one so
     * onDestroy can dismiss it.
     */
    private CommonDialog hangUpConfirmDialog;

    private NoticeInCallFragment noticeInCallFragment;

    private void initView(View rootView) {
        llAudioCallingNickName = rootView.findViewById(R.id.llAudioCallingNickName);
        llAudioMenuRoot = rootView.findViewById(R.id.llAudioMenuRoot);

        tvAudioCallingNickName = rootView.findViewById(R.id.tvAudioCallingNickName);
        ivAudioCallingTitleLevel = rootView.findViewById(R.id.ivAudioCallingTitleLevel);

        tvAudioCallingCallTime = rootView.findViewById(R.id.tvAudioCallingCallTime);
        // From Lollipop on, the nickname bar is pushed down by the status bar height. The params
        // are changed in place before the view is returned, so the first layout already uses the
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llAudioCallingNickName.getLayoutParams();
            int statusHeight = StatusBarUtil.getStatusBarHeight(getActivity());
            layoutParams.setMargins(0, statusHeight, 0, 0);
        }

        tvAudioCallingCoin = rootView.findViewById(R.id.tvAudioCallingCoin);

        ivAudioCallingSpeaker = rootView.findViewById(R.id.ivAudioCallingSpeaker);
        ivAudioCallingMic = rootView.findViewById(R.id.ivAudioCallingMic);
        ivAudioCallingSendPhotos = rootView.findViewById(R.id.ivAudioCallingSendPhotos);
        ivAudioCallingHangUp = rootView.findViewById(R.id.ivAudioCallingHangUp);
        ivAudioCallingSendGifts = rootView.findViewById(R.id.ivAudioCallingSendGifts);
        ivCallRecharge = rootView.findViewById(R.id.ivCallRecharge);
        ivCallRecharge.setOnClickListener(this);

        ivAudioCallingSpeaker.setOnClickListener(this);
        ivAudioCallingMic.setOnClickListener(this);
        ivAudioCallingSendPhotos.setOnClickListener(this);
        ivAudioCallingHangUp.setOnClickListener(this);
        ivAudioCallingSendGifts.setOnClickListener(this);

        // The send-photo and send-gift buttons delegate to this child instance.
        noticeInCallFragment = NoticeInCallFragment.newInstance(mParameter.remoteUserId, mParameter.remoteNickName,
                mParameter.remoteIcon, mParameter.callId, "ProvideChatAudio");
        // commitAllowingStateLoss lets the child be added even if state was already saved, at the
        // cost of the transaction not being kept across a state restore.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.flAudioCallingChatContainer, noticeInCallFragment);
        transaction.commitAllowingStateLoss();

        tvAudioCallingNickName.setText(mParameter.remoteNickName);

        // The drawable name is built from the level, e.g. titleLevel "3" gives mine_title_level_3.
        // getIdentifier returns 0 when no such drawable exists, which hides the icon. An empty
        // level leaves the layout's default visibility and sets no click listener.
        if (StringUtils.isNotEmpty(mParameter.titleLevel)) {
            String levelImageName = "mine_title_level_" + mParameter.titleLevel;
            Resources resources = getResources();
            int resoursId = resources.getIdentifier(levelImageName, "drawable", getActivity().getPackageName());
            if (resoursId > 0) {
                ivAudioCallingTitleLevel.setVisibility(View.VISIBLE);
                ivAudioCallingTitleLevel.setImageResource(resoursId);
                ivAudioCallingTitleLevel.setOnClickListener(this);
            } else {
                ivAudioCallingTitleLevel.setVisibility(View.GONE);
            }
        }
    }

    public void setCallingTime(String time) {
        // The null check covers calls before onCreateView, and isDetached covers calls after the
        // fragment is detached; in both cases the update is dropped.
        if (tvAudioCallingCallTime == null || isDetached()) {
            return;
        }
        // Concatenating with "" means a null time is displayed as the text "null" rather than
        // throwing.
        tvAudioCallingCallTime.setText("" + time);
    }

    public void setCallingCoin(String coin) {
        if (tvAudioCallingCoin == null || isDetached()) {
            return;
        }
        tvAudioCallingCoin.setText("" + coin);
    }

    /**
     * 显示充值提示框
     */
    PopupWindow rechargePromptPopWindow = null;
    /**
     * Each call builds a new popup and overwrites the field, so only the most recent one is
     * reachable from onDestroy.
     */
    public void showRechargePrompt() {
        if (isDetached()) {
            return;
        }
        rechargePromptPopWindow = new PopupWindow(getActivity());
        rechargePromptPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        rechargePromptPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.voice_prompt);
        rechargePromptPopWindow.setContentView(imageView);
        rechargePromptPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//让弹窗的area外可点击

        // The image is measured with UNSPECIFIED specs to get its natural size before it is shown,
        // since the offsets need it.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown places the popup's top-left at the anchor's bottom-left, so these offsets
        // move it up and left. For a 200×100 image over an 80×80 button, xoff = (200 − 40) / 2 =
        // 80 and yoff = 100 + 80 + 20 = 200. The popup's bottom then sits 20 px above the button's
        // top.
        int xoff = (imageView.getMeasuredWidth() - (ivCallRecharge.getWidth() / 2)) / 2;
        int yoff = imageView.getMeasuredHeight() + ivCallRecharge.getHeight() + 20;

        //显示在指定按钮上面
        rechargePromptPopWindow.showAsDropDown(ivCallRecharge, -xoff, -yoff);
        // The delayed task is queued on mHandler, so onDestroy's removeCallbacksAndMessages
        // cancels it if the screen closes within the 5 seconds.
        mHandler.postDelayed(new DismissPromptTask(this), 5 * 1000);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAudioCallingSpeaker://扬声器开关
                // The selected state drives the button's drawable and mirrors the flag sent to the
                // host; true means the speaker is on.
                mSpeakerToggle = !mSpeakerToggle;
                ivAudioCallingSpeaker.setSelected(mSpeakerToggle);
                mCallingFragmentInterface.onToggleSpeaker(mSpeakerToggle);
                break;
            case R.id.ivAudioCallingMic://麦克风开关
                // Here true means muted, so the first tap mutes the mic.
                mMicroMute = !mMicroMute;
                ivAudioCallingMic.setSelected(mMicroMute);
                mCallingFragmentInterface.onToggleMicro(mMicroMute);
                break;
            case R.id.ivAudioCallingSendPhotos://发送照片按钮
                noticeInCallFragment.clickSendImage();
                break;
            case R.id.ivAudioCallingHangUp://挂断电话按钮
                hangUp();
                break;
            case R.id.ivAudioCallingSendGifts://送礼物按钮
                noticeInCallFragment.clickSendGift();
                break;
            case R.id.ivAudioCallingTitleLevel:
                // The level popup is built on first tap and reused for later taps.
                if (rechargeLevelPopupWindow == null) {
                    rechargeLevelPopupWindow = new RechargeLevelPopupWindow(getContext(), "PA");
                }
                rechargeLevelPopupWindow.show(ivAudioCallingTitleLevel);
                break;
            case R.id.ivCallRecharge:
                showRechargeDialog(true);
                break;
        }
        // Every click, matched or not, is reported to the analytics helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passing true opens the dialog, creating it once, and does nothing if the host activity is
     * already destroyed. Passing false closes and discards it only when it is showing. The cast
     * requires the host to be a BaseFragmentActivity.
     */
    private void showRechargeDialog(boolean isShow) {
        if (isShow) {
            if (((BaseFragmentActivity) getActivity()).isDestroyedCompatible()) {
                return;
            }

            if (rechargeDialog == null) {
                RechargeTrackInfo info = new RechargeTrackInfo("语音通话页面", "主动充值");
                rechargeDialog = new RechargeDialog(getActivity(), getString(R.string.kc_buy_chat_coin), info);
            }
            rechargeDialog.show();
        } else {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
                rechargeDialog = null;
            }
        }
    }

    /**
     * Created on the thread that builds the fragment, normally the main thread, and shared by the
     * prompt timeout.
     */
    private Handler mHandler = new Handler();
    /** 扬声器开关*/
    private boolean mSpeakerToggle = false;
    /** 麦克风开关*/
    private boolean mMicroMute = false;

    /**
     * The confirm and cancel listeners receive this fragment, so their actions act on this screen.
     */
    public void hangUp() {
        hangUpConfirmDialog = new CommonDialog(getActivity()).builder();
        hangUpConfirmDialog.setMessage((CharSequence) getString(R.string.kc_hangup_tips));
        hangUpConfirmDialog.setNegativeButton(getString(R.string.kc_hangup_no), new HangUpCancelListener(this));
        hangUpConfirmDialog.setPositiveButton(getString(R.string.kc_hangup_yes), new HangUpConfirmListener(this));
        hangUpConfirmDialog.show();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        // Closes the recharge dialog before the window goes away; a dialog that exists but is
        // hidden is left in place.
        showRechargeDialog(false);
        if (hangUpConfirmDialog != null) {
            hangUpConfirmDialog.dismiss();
            hangUpConfirmDialog = null;
        }
        // Pending tasks are dropped before the popup is dismissed, so no timed dismissal runs
        // against a torn-down fragment.
        mHandler.removeCallbacksAndMessages(null);
        if (rechargePromptPopWindow != null && rechargePromptPopWindow.isShowing()) {
            rechargePromptPopWindow.dismiss();
        }
        rechargePromptPopWindow = null;
        super.onDestroy();
    }

    /**
     * Shared across clicks and created lazily in onClick.
     */
    RechargeLevelPopupWindow rechargeLevelPopupWindow;
}
