/*
 * Runs the in-call video screen. It puts the local and remote video renderers into a full-size
 * frame and a small draggable frame, and it wires the top bar, the bottom menu and the popups for
 * recharge, gifts, beauty, notices and xyq messages. The host Activity must implement
 * NimCallingFragmentInterface, which onAttach checks. getInstance packs the call arguments,
 * onCreate reads them back and creates both renderers, and onViewCreated binds views and then
 * calls initData, setUpRender and addListener in that order. The shared flag isMineSmall records
 * which renderer sits in the small frame. onDestroy cancels the timers, animations, dialogs and
 * handler callbacks started along the way.
 */
package com.zalravan.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.wrapper.faceunity;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.beauty.BeautyDialog;
import com.zalravan.beauty.BeautyParams;
import com.zalravan.xyq.XyqAnimationManager;
import com.zalravan.xyq.XyqBean;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.gift.GiftAnimInCallManager;
import com.ixdarix.knowchat.activity.gift.GiftShopInNoticeFragment;
import com.ixdarix.knowchat.activity.mine.wallet.RechargeDialog;
import com.ixdarix.knowchat.activity.mine.wallet.RechargeTrackInfo;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.manager.SoftKeyboardStateWatcher;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.ClickAnimations;
import com.ixdarix.knowchat.text.MessageTexts;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.call.CallCard;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialog;

import java.security.InvalidParameterException;

/**
 * Acts as the single click, touch and soft-keyboard listener for its own views, so every button
 * routes through onClick and every drag of the small frame goes through onTouch.
 */
public class NimVideoCallingFragment extends BaseFragment
        implements View.OnClickListener, View.OnTouchListener
            ,SoftKeyboardStateWatcher.CallingSoftKeyboardListener {

    /**
     * True while the local renderer is in the small frame, which matches the placement made by
     * setUpRender. Only switchRender flips it, and stickerFaceDetection reads it to decide whether
     * face tracking applies.
     */
    public boolean isMineSmall = true;

    /**
     * Filled from the fragment arguments in onCreate. Most later steps read remote user id,
     * nickname, call id and similar values from it.
     */
    private CallingParameter mParameter;
    /**
     * Decides which party is sent first in the call-card claim and whether the xyq trigger button
     * is made visible.
     */
    private boolean isDialer;

    private FrameLayout flVideoCallingBig;
    private FrameLayout flVideoCallingSmall;

    public TextView tvVideoCallingNoFace;

    RelativeLayout rlVideoCallingFaceDetection;

    TextView tvFaceDetectionHint;

    TextView tvFaceDetectionCountdown;

    /**
     * At most one face-detection timer is live at a time, because faceDetectionCountDown cancels
     * the old one before storing a new one.
     */
    private CountDownTimer countDownTimer;

    private TextView tvNoFaceInterface;
    /*顶部*/
    private TextView tvVideoCallingNickName;
    private ImageView ivVideoCallingTitleLevel;
    private TextView tvVideoCallingTime;
    public TextView tvVideoCallingCoin;
    /**
     * This is the same object as the small frame's layout params. onTouch edits its margins and
     * sets it back on the frame to move the frame.
     */
    FrameLayout.LayoutParams flSmallLayoutParams;

    private LinearLayout llVideoCallingLuckRedPacket;
    private ImageView ivVideoCallingLuckRedPacket;
    private TextView tvVideoCallingLuckRedPacket;

    private ImageView ivCallRecharge;
    public ImageView ivCallRechargePrompt;
    private ImageView ivVideoCallMore;
    /*底部*/
    private LinearLayout llVideoCallingBottomMenu;
    private ImageView ivVideoCallingSendGift;
    private ImageView mIvVideoCallXyq;
    private ImageView mIvVideoCallNotice;
    private ImageView ivVideoCallingBeauty;
    private ImageView ivVideoCallingHangUp;
    private ImageView mIvVideoCallXyqChange;
    private ImageView mIvVideoCallXyqShow;
    private TextView mTvVideoCallXyqSend;
    private TextView mTvVideoCallXyqText;

    private AVChatTextureViewRenderer localRender;
    private AVChatTextureViewRenderer remoteRender;

    private MorePopupWindow mMorePopupWindow;
    private GiftShopInNoticeFragment giftShopInNoticeFragment;
    public BeautyDialog beautyDialog;
    private RechargeDialog rechargeDialog;
    private CommonDialog hangUpConfirmDialog;
    private RechargeLevelPopupWindow rechargeLevelPopupWindow;
    private boolean isTripartite;
    private String faceMess;
    /**
     * Filled lazily in faceDetectionUI by splitting the CALL_NOFACE text on "##". It is reloaded
     * only while it is null or empty.
     */
    String [] nofaceArray;

    private GiftAnimInCallManager giftAnimInCallManager;

    private int screenWidth;
    /**
     * Starts as the device screen height, but on each touch down it is replaced by the big frame's
     * measured height when that height is positive, so the drag limits match the container.
     */
    private int screenHeight;
    private int flSmallLayoutWidth;

    private int flSmallLayoutHeight;

    /**
     * Created with the constructing thread's looper. The delayed prompt-hide task and the
     * face-tracking tasks go through it, and onDestroy removes everything still queued.
     */
    private Handler mHandler = new Handler();

    /**
     * Holds the offset of the most recent MOVE step only, not the total drag. onTouch resets it to
     * zero on ACTION_UP and uses it there to tell a tap from a drag.
     */
    private int moveX;
    private int moveY;

    /**
     * Time of the last ACTION_DOWN. ACTION_UP uses it to treat touches shorter than 200 ms as
     * taps.
     */
    private long lastTouchTime;

    /**
     * Raw screen position from the previous touch event. Each MOVE measures its delta from this
     * point and then advances it.
     */
    private int lastRawX;
    private int lastRawY;

    NimCallingFragmentInterface mCallInterface;

    private XyqBean mXyqBean;

    private FrameLayout mNoticeContainer;

    /**
     * Shake animation for the red-packet icon. updateCallTime cancels it and sets it to null once
     * the countdown reaches zero, and onDestroy does the same if it is still set.
     */
    private Animation redPacketAnim = null;
    /**
     * Guard so the red-packet banner is revealed and its animation started only once per fragment.
     */
    private boolean redAnimatorStart;
    private NoticeInVideoCallFragment mNoticeFragment;
    private LinearLayout mLlVideoCallXyq;

    public static NimVideoCallingFragment getInstance(CallingParameter parameter,
                                                                        boolean isDialer)
    {
        // Convenience overload for a two-party call, with isTripartite false.
        return getInstance(parameter,isDialer,false);
    }

    public static NimVideoCallingFragment getInstance(CallingParameter parameter,
                                                      boolean isDialer,
                                                      boolean isTripartite)
    {
        // The values travel in the argument Bundle so they come back when the system recreates the
        // fragment. The keys must stay identical to the ones read in onCreate.
        NimVideoCallingFragment videoCallingFragment = new NimVideoCallingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CallingParameter",parameter);
        bundle.putBoolean("IsDialer",isDialer);
        bundle.putBoolean("IsTripartite",isTripartite);
        videoCallingFragment.setArguments(bundle);
        return videoCallingFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with InvalidParameterException when the host Activity lacks the callback
        // interface, because showBeautyDialog depends on it.
        if(context instanceof NimCallingFragmentInterface) {
            mCallInterface = (NimCallingFragmentInterface) context;
        }else {
            throw new InvalidParameterException("Activity Must Implements NimCallingFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by getInstance. Without them the bundle lookups below have nothing
        // to read.
        Bundle bundle = getArguments();
        mParameter = bundle.getParcelable("CallingParameter");
        isDialer = bundle.getBoolean("IsDialer",false);
        isTripartite = bundle.getBoolean("IsTripartite",false);

        // Must stay paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);

        // The renderers are created once per fragment instance, not per view. setUpRender,
        // setRemoteRender and switchRender therefore only move these two objects between frames.
        localRender = new AVChatTextureViewRenderer(getActivity());
        remoteRender = new AVChatTextureViewRenderer(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_calling_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // From API 21 on, the top bar is pushed down by the status bar height. The existing params
        // object is changed in place before the view is laid out.
        if(Build.VERSION.SDK_INT>=21){
            RelativeLayout rlTopBar = (RelativeLayout) view.findViewById(R.id.rlTopBar);
            RelativeLayout.LayoutParams paramsRlTopBar = (RelativeLayout.LayoutParams) rlTopBar.getLayoutParams();
            paramsRlTopBar.topMargin = StatusBarUtil.getStatusBarHeight((Context) getActivity());
        }

        // The watcher reports keyboard changes to onSoftKeyboardOpened and onSoftKeyboardClosed,
        // which move the notice container.
        new SoftKeyboardStateWatcher(view).addSoftKeyboardStateListener(this);
        screenWidth = DensityUtils.getScreenWidth(getActivity());
        // Initial drag bounds for the small frame. onTouch may later replace the height with the
        // big frame's height.
        screenHeight = DensityUtils.getScreenHeight(getActivity());

        flVideoCallingBig = (FrameLayout) view.findViewById(R.id.flVideoCallingBig);
        flVideoCallingSmall = (FrameLayout) view.findViewById(R.id.flVideoCallingSmall);
        flSmallLayoutParams = (FrameLayout.LayoutParams) flVideoCallingSmall.getLayoutParams();
        tvVideoCallingNoFace = (TextView) view.findViewById(R.id.tvVideoCallingNoFace);
        tvVideoCallingNickName = (TextView) view.findViewById(R.id.tvVideoCallingNickName);
        ivVideoCallingTitleLevel = (ImageView) view.findViewById(R.id.ivVideoCallingTitleLevel);
        tvVideoCallingTime = (TextView) view.findViewById(R.id.tvVideoCallingTime);
        tvVideoCallingCoin = (TextView) view.findViewById(R.id.tvVideoCallingCoin);
        // Must come after tvVideoCallingCoin is bound, because it registers on that view's tree
        // observer.
        initSmallViewLayout();

        llVideoCallingLuckRedPacket = (LinearLayout) view.findViewById(R.id.llVideoCallingLuckRedPacket);
        ivVideoCallingLuckRedPacket = (ImageView) view.findViewById(R.id.ivVideoCallingLuckRedPacket);
        tvVideoCallingLuckRedPacket = (TextView) view.findViewById(R.id.tvVideoCallingLuckRedPacket);

        ivCallRecharge = (ImageView) view.findViewById(R.id.ivCallRecharge);
        // In a three-party call, both the recharge button and the gift button are hidden.
        if(isTripartite){
            ivCallRecharge.setVisibility(View.GONE);
        }
        ivCallRechargePrompt = (ImageView) view.findViewById(R.id.ivCallRechargePrompt);
        ivVideoCallMore = (ImageView) view.findViewById(R.id.ivVideoCallMore);
        llVideoCallingBottomMenu = (LinearLayout) view.findViewById(R.id.llVideoCallingBottomMenu);
        ivVideoCallingSendGift = (ImageView) view.findViewById(R.id.ivVideoCallingSendGift);

        mIvVideoCallNotice = (ImageView) view.findViewById(R.id.iv_video_call_notice);

        if(isTripartite)ivVideoCallingSendGift.setVisibility(View.GONE);

        ivVideoCallingBeauty = (ImageView) view.findViewById(R.id.ivVideoCallingBeauty);
        ivVideoCallingHangUp = (ImageView) view.findViewById(R.id.ivVideoCallingHangUp);
        rlVideoCallingFaceDetection = (RelativeLayout) view.findViewById(R.id.rlVideoCallingFaceDetection);
        tvFaceDetectionHint = (TextView)view.findViewById(R.id.tvFaceDetectionHint);
        tvNoFaceInterface = (TextView)view.findViewById(R.id.tvNoFaceInterface);
        tvFaceDetectionCountdown = (TextView)view.findViewById(R.id.tvFaceDetectionCountdown);

        // The more-menu popup gets isDialer, and item clicks go to a listener that holds this
        // fragment.
        mMorePopupWindow = new MorePopupWindow(getActivity(),isDialer);
        mMorePopupWindow.setOnMoreItemClickListener(new MorePopupItemClickListener(this));

        mIvVideoCallXyq = (ImageView) view.findViewById(R.id.iv_video_call_xyq);
        // Only the dialer gets the xyq trigger. Otherwise the visibility from the layout is kept.
        if(isDialer)mIvVideoCallXyq.setVisibility(View.VISIBLE);
        mLlVideoCallXyq = (LinearLayout) view.findViewById(R.id.ll_video_call_xyq);
        mTvVideoCallXyqText = (TextView) view.findViewById(R.id.tv_video_call_xyq_text);
        mIvVideoCallXyqChange = (ImageView) view.findViewById(R.id.iv_video_call_xyq_change);
        mTvVideoCallXyqSend = (TextView) view.findViewById(R.id.tv_video_call_xyq_send);
        mIvVideoCallXyqShow = (ImageView) view.findViewById(R.id.iv_video_call_xyq_show);

        mNoticeContainer = (FrameLayout) view.findViewById(R.id.fl_notice_module);

        // The order matters: initData and setUpRender need the views bound above, and addListener
        // needs every clickable view already found.
        initData();

        setUpRender();

        addListener();

        redPacketAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_redpacket_rotate_anim);
        redPacketAnim.setInterpolator(new CycleInterpolator(2));//这里是设置图片旋转的，CycleInterpolator(2),传递几，就表示图片正反旋转几次
        // Cleared so the first positive countdown in updateCallTime starts the animation.
        redAnimatorStart = false;

        // Reuses a notice fragment the child FragmentManager may have restored, so a recreated
        // view does not add a second copy. commitAllowingStateLoss avoids an exception if state
        // was already saved.
        mNoticeFragment = (NoticeInVideoCallFragment) getChildFragmentManager().findFragmentById(R.id.fl_notice_module);
        if(mNoticeFragment == null){
            mNoticeFragment = NoticeInVideoCallFragment.newInstance(mParameter.remoteUserId,mParameter.remoteNickName
            ,mParameter.remoteIcon,mParameter.callId,"ProvideChatVideo");
            getChildFragmentManager().beginTransaction().add(R.id.fl_notice_module,mNoticeFragment)
                    .commitAllowingStateLoss();
        }

    }

    private void initSmallViewLayout(){
        // Observes global layouts of the coin text through a GlobalLayoutListener that holds this
        // fragment.
        ViewTreeObserver vto = tvVideoCallingCoin.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    //更新时间的显示
    public void updateCallTime(int time) {
        // Exceptions are caught and printed so that one bad tick cannot crash the call screen.
        try{
            if (isDetached()) {
                return;
            }
            tvVideoCallingTime.setText(DateUtils.formatDuration(time));
            // The banner works only when a red-packet time is set and the time has not yet passed
            // it. For example, with luckRedPacketTime 60 and time 45 the countdown is 15. At 60 it
            // reaches 0, so the animation is cancelled, the banner is hidden and the claim is
            // sent. After 60 nothing happens.
            if(mParameter.luckRedPacketTime>0){ //发红包
                if(mParameter.luckRedPacketTime>=time){
                    int countDown = mParameter.luckRedPacketTime-time;
                    if(countDown>0){
                        // Both checks together make the banner reveal and animation start happen
                        // once, not on every tick.
                        if(!redPacketAnim.hasStarted() && !redAnimatorStart){
                            redAnimatorStart = true;
                            llVideoCallingLuckRedPacket.setVisibility(View.VISIBLE);
                            ivVideoCallingLuckRedPacket.startAnimation(redPacketAnim);
                        }
                        tvVideoCallingLuckRedPacket.setText(String.format(getString(R.string.kc_call_luck_redpacket),""+countDown));
                    }else if(countDown==0){
                        if(redPacketAnim!=null){
                            redPacketAnim.cancel();
                            redPacketAnim = null;
                        }
                        llVideoCallingLuckRedPacket.setVisibility(View.GONE);
                        callCardReceive(); //向服务器请求领取红包
                    }else{
                        llVideoCallingLuckRedPacket.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //领取通话红包
    public void callCardReceive(){
        // The second argument to CallCard is always the dialer's user id and the third is the
        // answerer's. isDialer only decides which of the two is the local user.
        String mChatBid = UserManager.getUserId();
        String mCallingCategory;
        String mCallingId;
        if(isDialer){
            mCallingId = mChatBid;
            mCallingCategory = mParameter.remoteUserId;
        }else{
            mCallingId = mParameter.remoteUserId;
            mCallingCategory = mChatBid;
        }
        CallCard callCardReq = new CallCard(mParameter.callId,mCallingId, mCallingCategory);
        // The request body comes from CallCard. The response is handled by
        // CallCardReceiveCallback, which holds this fragment.
        SessionConfigRequest callCardReceiveRequest = new SessionConfigRequest(1,callCardReq.getUrl(),new CallCardReceiveCallback(this),null,null);
        callCardReceiveRequest.setBody(callCardReq.getRequestBody());
        RequestManager.getInstance().addRequest(callCardReceiveRequest);
    }

    private void addListener() {
        // The small frame has both listeners. Because onTouch returns true, taps on it are
        // detected in onTouch's ACTION_UP.
        flVideoCallingSmall.setOnClickListener(this);
        flVideoCallingSmall.setOnTouchListener(this);

        ivVideoCallMore.setOnClickListener(this);
        ivCallRecharge.setOnClickListener(this);
        ivVideoCallingSendGift.setOnClickListener(this);
        mIvVideoCallNotice.setOnClickListener(this);
        ivVideoCallingBeauty.setOnClickListener(this);
        ivVideoCallingHangUp.setOnClickListener(this);

        mIvVideoCallXyq.setOnClickListener(this);
        mIvVideoCallXyqChange.setOnClickListener(this);
        mTvVideoCallXyqSend.setOnClickListener(this);
    }

    //设置需要展示的渲染容器
    private void setUpRender() {
        // If the parameter is missing, a toast is shown and no video is bound.
        if(mParameter == null){
            ToastUtils.show(getActivity(),"参数丢失");
            return;
        }
        // The local video goes into the small frame and the remote video into the big one, which
        // matches the initial isMineSmall value of true.
        AVChatManager.getInstance().setupLocalVideoRender(localRender,false,2);
        if (localRender.getParent() != null) {
            ((ViewGroup) localRender.getParent()).removeView(localRender); //从父容器中取出，才能添加进新的容器
        }
        flVideoCallingSmall.addView(localRender);


        AVChatManager.getInstance().setupRemoteVideoRender(mParameter.remoteUserId,remoteRender, false, 2);
        if (remoteRender.getParent() != null) {
            ((ViewGroup) remoteRender.getParent()).removeView(remoteRender); //从父容器中取出，才能添加进新的容器
        }
        // Index 0 puts the remote video beneath the big frame's other children, so overlays drawn
        // there stay on top.
        flVideoCallingBig.addView(remoteRender,0);
    }

    /**
     * Binds the remote stream again and always places it at the bottom of the big frame. It does
     * not change isMineSmall.
     */
    public void setRemoteRender() {
        AVChatManager.getInstance().setupRemoteVideoRender(mParameter.remoteUserId,remoteRender, false, 2);
        if (remoteRender.getParent() != null) {
            ((ViewGroup) remoteRender.getParent()).removeView(remoteRender); //从父容器中取出，才能添加进新的容器
        }
        flVideoCallingBig.addView(remoteRender,0);
    }

    private void initData() {
        tvVideoCallingNickName.setText(mParameter.remoteNickName);
        // The drawable is looked up by name. For example, titleLevel "3" becomes
        // mine_title_level_3, and getIdentifier returns 0 when no such drawable exists, which
        // hides the badge. With an empty titleLevel the badge keeps its layout visibility.
        if(StringUtils.isNotEmpty(mParameter.titleLevel)){
            int titleLevelId = getResources().getIdentifier("mine_title_level_"+mParameter.titleLevel,
                    "drawable",getActivity().getPackageName());
            if(titleLevelId>0){
                ivVideoCallingTitleLevel.setVisibility(View.VISIBLE);
                ivVideoCallingTitleLevel.setImageResource(titleLevelId);
                // The level popup can only be opened when a badge image was found.
                ivVideoCallingTitleLevel.setOnClickListener(this);
            }else{
                ivVideoCallingTitleLevel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on view id. trackViewOnClick after the switch runs for every click, whichever
        // branch was taken.
        switch (v.getId()){
            case R.id.flVideoCallingSmall:
                switchRender();
                break;
            case R.id.ivCallRecharge:
                showRechargeDialog(true);
                break;
            case R.id.ivVideoCallMore:
                mMorePopupWindow.show(ivVideoCallMore);
                break;
            case R.id.ivVideoCallingSendGift:
                showGiftShop(true);
                break;
            case R.id.ivVideoCallingBeauty:
                StatisticsManager.track("BeautyClick","主按钮");
                showBeautyDialog();
                break;
            case R.id.ivVideoCallingHangUp:
                hangUp();
                break;
            case R.id.ivVideoCallingTitleLevel:
                // The level popup is created on first use and reused afterwards.
                if(rechargeLevelPopupWindow==null){
                    rechargeLevelPopupWindow = new RechargeLevelPopupWindow(getActivity(), "PA");
                }
                rechargeLevelPopupWindow.show(ivVideoCallingTitleLevel);
                break;
            case R.id.iv_video_call_notice:
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // The notice fragment is added only if it is not already attached, then shown.
                // After the commit its layout is toggled and the xyq panel is closed, so the two
                // panels do not overlap.
                if(mNoticeFragment.isAdded()){
                    ft.show(mNoticeFragment);
                }else{
                    ft.add(R.id.fl_notice_module,mNoticeFragment);
                    ft.show(mNoticeFragment);
                }
                ft.commitAllowingStateLoss();
                mNoticeFragment.showOrHideNoticeLayout();
                dismissSendXyq();
                break;
            case R.id.iv_video_call_xyq:
                StatisticsManager.track("XyqClick","触发按钮");
                showSendXyq();
                // Opening xyq clears the notice views, which is the mirror of the notice branch
                // closing the xyq panel.
                if(mNoticeFragment!=null)mNoticeFragment.clearNoticeAllView();
                break;
            case R.id.iv_video_call_xyq_change:
                StatisticsManager.track("XyqClick","刷新按钮");
                xyqChange(true);
                break;
            case R.id.tv_video_call_xyq_send:
                StatisticsManager.track("XyqClick","发送按钮");
                xyqSend();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showSendXyq() {
        // Toggles the panel. Opening it also picks fresh text, without the click animation.
        if(mLlVideoCallXyq.getVisibility() == View.VISIBLE){
            dismissSendXyq();
        }else{
            mLlVideoCallXyq.setVisibility(View.VISIBLE);
            xyqChange(false);
        }
    }

    public void dismissSendXyq() {
        mLlVideoCallXyq.setVisibility(View.GONE);
    }

    private void xyqChange(boolean isAnim) {
        if(isAnim)ClickAnimations.playClickAnimation(mIvVideoCallXyqChange);
        // If pickRandom returns null, mXyqBean becomes null and the text shown earlier stays on
        // screen.
        mXyqBean = XyqAnimationManager.getInstance().pickRandom();
        if(mXyqBean!=null){
            mTvVideoCallXyqText.setText(mXyqBean.getText());
        }
    }

    private void xyqSend() {
        ClickAnimations.playClickAnimation(mTvVideoCallXyqSend);
        // Sends the bean chosen by the last xyqChange call, then closes the panel.
        XyqAnimationManager.getInstance().sendXyqMessage(mParameter.remoteUserId,mXyqBean);
        dismissSendXyq();
    }

    public void receiveXyq(XyqBean xyqBean){
        // A null bean is ignored. Received beans are queued for display only while the fragment is
        // attached.
        if(xyqBean == null)return;
        if(!isDetached()){
            XyqAnimationManager.getInstance().enqueue(mIvVideoCallXyqShow,xyqBean);
        }
    }

    public void dismissXyqShow(){
        XyqAnimationManager.getInstance().cancelAnimations();
    }

    public void clearNoticeView(){
        if(mNoticeFragment!=null){
            mNoticeFragment.clearNoticeView();
        }
    }

    private void hangUp() {
        // A new confirm dialog is built on every tap. The field keeps the latest one so onDestroy
        // can dismiss it.
        hangUpConfirmDialog = new CommonDialog(getActivity()).builder();
        hangUpConfirmDialog.setMessage((CharSequence) getString(R.string.kc_hangup_tips));
        hangUpConfirmDialog.setNegativeButton(getString(R.string.kc_hangup_no),new HangUpCancelListener(this));
        hangUpConfirmDialog.setPositiveButton(getString(R.string.kc_hangup_yes),new HangUpConfirmListener(this));
        hangUpConfirmDialog.show();
    }

    private void showRechargeDialog(boolean isShow) {
        // Showing creates the dialog once and reuses it. Hiding dismisses it only while it is
        // showing and then drops it, so the next show builds a new one.
        if(isShow){
            if(isDetached()) return;
            if(rechargeDialog==null){
                RechargeTrackInfo rechargeSource = new RechargeTrackInfo("视频通话页面","主动充值");
                rechargeDialog = new RechargeDialog(getActivity(),getString(R.string.kc_buy_chat_coin),rechargeSource);
            }
            rechargeDialog.show();
        }else{
            if(rechargeDialog!=null && rechargeDialog.isShowing()){
                rechargeDialog.dismiss();
                rechargeDialog = null;
            }
        }
    }

    public void setCallingCoin(String callingCoin){
        // The null check covers calls made before onViewCreated has bound the text view.
        if(tvVideoCallingCoin!=null && !isDetached()){
            tvVideoCallingCoin.setText(""+callingCoin);
        }
    }

    //显示充值提示气泡
    public void showRechargePrompt(){
        if(isDetached()) return;
        ivCallRechargePrompt.setVisibility(View.VISIBLE);
        // RechargePromptHideTask runs after 5000 ms. If the fragment is destroyed first, the
        // removeCallbacksAndMessages call in onDestroy drops it.
        mHandler.postDelayed(new RechargePromptHideTask(this), 5000);
    }

    public void addVideoCallingGift(Gift gift){}

    private void showGiftShop(boolean isShow) {
        if(mParameter==null)return;
        // Opening the gift shop first closes the xyq panel and clears the notice views.
        if(isShow){
            dismissSendXyq();
            if(mNoticeFragment!=null)mNoticeFragment.clearNoticeAllView();
            if(giftShopInNoticeFragment==null){
                // A callType of 1 tags the shop as "CAChatVideo", and any other value as
                // "ProvideChatVideo".
                String fromPage = mParameter.callType == 1 ?
                        "CAChatVideo":"ProvideChatVideo";
                giftShopInNoticeFragment = GiftShopInNoticeFragment.newInstance(true,mParameter.remoteUserId
                ,mParameter.remoteNickName,mParameter.remoteIcon,fromPage,mParameter.callId);
            }
            // The shop fragment is created once and shown only when it is not already added, which
            // prevents a duplicate.
            if(!giftShopInNoticeFragment.isAdded()) giftShopInNoticeFragment.showLoss(getChildFragmentManager(),
                    GiftShopInNoticeFragment.class.getCanonicalName());
            // The in-call gift animation manager is created and started on the first open only,
            // and onDestroy releases it.
            if(giftAnimInCallManager==null){
                giftAnimInCallManager = new GiftAnimInCallManager(getActivity(),mParameter.remoteUserId,mParameter.callId);
                giftAnimInCallManager.start();
            }
        }else{
           if(giftShopInNoticeFragment != null && giftShopInNoticeFragment.isAdded()){
               giftShopInNoticeFragment.dismissAllowingStateLoss();
           }
        }
    }

    private void showBeautyDialog() { //点击美颜按钮，界面显示美颜弹窗
        dismissSendXyq();
        if(mNoticeFragment!=null)mNoticeFragment.clearNoticeAllView();
        // The beauty parameters come from the host Activity, which is why onAttach requires the
        // interface.
        BeautyParams beautyParams = mCallInterface.onShowBeauty();

        if(beautyParams!=null){ //接口返回为空时不显示美颜弹窗
            // The dialog and its show and cancel listeners are set up once. Later taps reuse the
            // same dialog.
            if(beautyDialog==null){
                beautyDialog = new BeautyDialog(getActivity(), mParameter.beautySetting
                        , beautyParams);
                beautyDialog.setOnShowListener(new BeautyDialogShowListener(this));
                beautyDialog.setOnCancelListener(new BeautyDialogCancelListener(this));
            }
            beautyDialog.show();
        }
    }

    /**
     * Any alphaTag other than 0 or 1 does nothing. Each fade runs for 500 ms from a fixed start
     * value, not from the current alpha.
     */
    final void alphaBottomMenu(int alphaTag){
        if(alphaTag==0){ //渐隐
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(llVideoCallingBottomMenu,"alpha",1.0f,0.0f);
            oa1.setDuration(500);
            oa1.start();
        }else if(alphaTag==1){ //渐现
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(llVideoCallingBottomMenu,"alpha",0.0f,1.0f);
            oa1.setDuration(500);
            oa1.start();
        }
    }

    /**
     * Swaps the two renderers between frames. Each one is detached from its current parent first,
     * because a View with a parent cannot be added elsewhere. The renderer moved into the big
     * frame always goes to index 0 so overlays stay above it. isMineSmall is flipped only after
     * both moves.
     */
    private synchronized void switchRender() {
        if(isMineSmall){
            if (localRender.getParent() != null) {
                ((ViewGroup) localRender.getParent()).removeView(localRender); //从父容器中取出，才能添加进新的容器
            }
            flVideoCallingBig.addView(localRender,0);
            if (remoteRender.getParent() != null) {
                ((ViewGroup) remoteRender.getParent()).removeView(remoteRender); //从父容器中取出，才能添加进新的容器
            }
            flVideoCallingSmall.addView(remoteRender);
        }else{
            if (localRender.getParent() != null) {
                ((ViewGroup) localRender.getParent()).removeView(localRender); //从父容器中取出，才能添加进新的容器
            }
            flVideoCallingSmall.addView(localRender);
            if (remoteRender.getParent() != null) {
                ((ViewGroup) remoteRender.getParent()).removeView(remoteRender); //从父容器中取出，才能添加进新的容器
            }
            flVideoCallingBig.addView(remoteRender,0);
        }
        isMineSmall = !isMineSmall;

    }

    public int stickerFaceDetection(BeautyParams params, int hasFace) {
        // With no params or a detached fragment, the caller's value is returned unchanged.
        if (params == null || isDetached()) {
            return hasFace;
        }
        String stickerPath = params.getStickerPath();
        // Tracking is checked only when the local video fills the big frame and a real sticker is
        // set, meaning the path is non-empty and not "none". In every other case a reset task is
        // posted on each call.
        if (!isMineSmall && StringUtils.isNotEmpty(stickerPath) && !"none".equals(stickerPath)) {
            int face_detection = faceunity.fuIsTracking();
            // UI work is posted only when the result changes. For example, with hasFace 1 and
            // fuIsTracking returning 0, one task is posted with 0 and 0 is returned, and repeat
            // calls returning 0 post nothing more.
            if (face_detection != hasFace) {
                mHandler.post(new FaceTrackingPostTask(this,face_detection));
                hasFace = face_detection;
            }
        } else {
            mHandler.post(new FaceTrackingResetTask(this));
        }
        return hasFace;
    }

    //人脸检测中的操作显示
    public void faceDetectionUI(int face_detection,FaceDetectionCallback callback) {
        try{
            if(isDetached()){
                return;
            }
            // Both texts are loaded once and cached in fields for later calls.
            if(StringUtils.isEmpty(faceMess)){
                faceMess = MessageTexts.getText(MessageTexts.TextType.CALL_FACE);
            }
            if(nofaceArray==null || nofaceArray.length==0){
                String nofaceMess = MessageTexts.getText(MessageTexts.TextType.CALL_NOFACE);
                nofaceArray = nofaceMess.split("##");
            }
            if(rlVideoCallingFaceDetection.getVisibility()!=View.VISIBLE){
                rlVideoCallingFaceDetection.setVisibility(View.VISIBLE); //显示人脸检测的提示
            }
            // A value of 0 shows the no-face message and hides the countdown and hint. Any other
            // value hides the no-face message and shows the countdown plus the faceMess hint.
            tvNoFaceInterface.setVisibility((face_detection == 0) ? View.VISIBLE : View.GONE);
            tvFaceDetectionCountdown.setVisibility((face_detection != 0) ? View.VISIBLE : View.GONE);
            tvFaceDetectionHint.setVisibility((face_detection == 0)?View.INVISIBLE : View.VISIBLE);
            tvFaceDetectionHint.setText((face_detection == 0)? "" : faceMess);
            // Each call restarts the countdown, so repeated calls keep pushing its end back.
            faceDetectionCountDown(face_detection,callback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void faceDetectionCountDown(int face_detection,FaceDetectionCallback callback) {
        // The earlier timer is cancelled first so two timers never run at once. The new one lasts
        // 5000 ms and ticks every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new FaceDetectionCountDownTimer(this,5000, 1000,face_detection,callback);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // The handler is cleared early so posted prompt and face tasks cannot touch views after
        // teardown. The bus unregister matches the register call in onCreate.
        XyqAnimationManager.getInstance().release();
        mHandler.removeCallbacksAndMessages(null);
        EventBusHelper.getInstance().unregister(this);
        showRechargeDialog(false);
        if(giftAnimInCallManager!=null){
            giftAnimInCallManager.release();
            giftAnimInCallManager = null;
        }
        // The beauty dialog is dismissed and dropped only if it is showing. The confirm dialog is
        // dismissed whenever it exists.
        if(beautyDialog!=null && beautyDialog.isShowing()){
            beautyDialog.dismiss();
            beautyDialog = null;
        }
        if(hangUpConfirmDialog!=null){
            hangUpConfirmDialog.dismiss();
            hangUpConfirmDialog = null;
        }


        if(redPacketAnim!=null){
            redPacketAnim.cancel();
            redPacketAnim = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event is always consumed, so the small frame itself never receives these touches.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The frame size is cached on DOWN for clamping. If the big frame has been
                // measured, its height replaces the screen height so the frame stays inside the
                // visible area.
                flSmallLayoutWidth = v.getWidth();
                flSmallLayoutHeight = v.getHeight();
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                int bigHeight = flVideoCallingBig.getHeight();
                if(bigHeight>0){
                    screenHeight = bigHeight;
                }
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // The position is tracked by the right edge so it can be expressed as a right
                // margin. For example, with screenWidth 1080, a frame width of 300, right at 1000
                // and a move of +200, right becomes 1200, is clamped to 1080, and rightMargin
                // becomes 0.
                moveX = (int) event.getRawX() - lastRawX;
                moveY = (int) event.getRawY() - lastRawY;
                int right = v.getRight();
                int top = v.getTop();
                right += moveX;
                top += moveY;

                if (right < flSmallLayoutWidth) {
                    right = flSmallLayoutWidth;
                }
                if (right > screenWidth) {
                    right = screenWidth;
                }
                if (top < 0) {
                    top = 0;
                }
                // Keeps the whole frame inside the vertical range 0 to screenHeight minus the
                // frame height.
                if (top > (screenHeight-flSmallLayoutHeight)) {
                    top = screenHeight-flSmallLayoutHeight;
                }
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                flSmallLayoutParams.rightMargin = screenWidth - right;
                flSmallLayoutParams.topMargin = top;
                flVideoCallingSmall.setLayoutParams(flSmallLayoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a last step under 2 px on both axes within 200 ms of DOWN, and it swaps
                // the videos. The offsets are then reset for the next gesture.
                if(Math.abs(moveX)<2 && Math.abs(moveY)<2){
                    if(System.currentTimeMillis()-lastTouchTime<200){
                        switchRender();
                    }
                }
                moveX = 0;
                moveY = 0;
                break;
        }
        return true;
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // With the keyboard open, the notice container goes back to its laid-out position.
        changeNoticeTransY(0);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // With the keyboard closed, the notice container is raised by 80 dp, for example 240 px at
        // a density of 3.
        changeNoticeTransY(-DensityUtils.dp2px(getActivity(), 80.0F));
    }

    public void changeNoticeTransY(int y) {
        mNoticeContainer.setTranslationY(y);
    }
}
