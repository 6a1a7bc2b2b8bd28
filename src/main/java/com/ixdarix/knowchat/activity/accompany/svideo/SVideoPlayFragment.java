/*
 * Plays one short video with the Aliyun VOD player and lays the author's info and the like,
 * comment, guess, share, follow, call and upload controls over it. getInstance packs the arguments
 * into a Bundle, and onCreate reads them back, builds the player and registers with EventBus.
 * onViewCreated binds the views and calls initAliYunVodPlayer, which wires the listeners and
 * prepares the STS source. Playback then follows visibility through setUserVisibleHint,
 * onPause/onResume, the EventBus events and the host's onVideoPause/onVideoResume, which share
 * isPause, isPrepared, playerState and isVisibleUser. Server actions go through RequestManager
 * with listener objects holding this fragment, and onDestroy cancels requests, unregisters and
 * releases the player.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.android.volley.RequestQueue;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;
import com.ixdarix.knowchat.activity.discover.invite.ShareDialog;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.AttentionRequest;
import com.ixdarix.knowchat.entity.CommentInfo;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.entity.InviteConfigManager;
import com.ixdarix.knowchat.entity.LikeRequest;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ShareConfig;
import com.ixdarix.knowchat.entity.ShareTypes;
import com.ixdarix.knowchat.entity.VideoDecreaseRequest;
import com.ixdarix.knowchat.entity.VideoInfoRequest;
import com.ixdarix.knowchat.entity.call.CallVerifyRequest;
import com.ixdarix.knowchat.event.AdapterNotifyEvent;
import com.ixdarix.knowchat.event.NetworkChangeEvent;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.AnalyticsUtils;
import com.ixdarix.knowchat.utils.CacheUtils;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.LogUtils;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialog;
import com.ixdarix.knowchat.view.TwitterLikeView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频播放fragment
 */

public class SVideoPlayFragment extends BaseFragment implements View.OnClickListener{

    private ImageView ivBack;
    TextureView textureView;
    ImageView ivCover;
    ImageView ivVideoPause;
    ImageView ivIConImage;
    ImageView ivAttention;
    View progressAttention;
    TextView tvNickName;
    TextView tvDistance;
    TwitterLikeView likeView;
    TextView tvPraiseNum;
    TextView tvCommentNum;
    ImageView ivGuess;
    private ImageView ivShareIcon;
    private LinearLayout llSVideoPlayTopMenu;
    View llNoticeAV;
    private ImageView ivStartBtn;
    ImageView ivVideoUpload;
    AliyunVodPlayer aliyunVodPlayer;
    /**
     * Set true at the start of onPause and cleared at the end of onResume, so onResume calls start
     * only for a pause that really happened.
     */
    boolean isPause;//标记播放器正在暂停
    /**
     * Read by onResume and setUserVisibleHint to choose start or replay over a fresh prepareVideo.
     */
    boolean isPrepared;//标记播放器完成准备
    private int screenWidth;
    String memberID;
    private String mGender;
    /**
     * Moved by one on each like tap before the request returns, then shown through
     * NumberUtils.formatCount.
     */
    long mPraiseNum;//点赞数
    /**
     * Passed to the host's comment dialog as the count to show.
     */
    long mCommentNum;//评论数
    Context mContext;

    /**
     * Host callback for finish and comment actions; it can stay null when neither the activity nor
     * the parent fragment implements it, so every use is null-checked.
     */
    SVideoCommentView.SVideoCallback mIVideoPlayListener;
    /**
     * Player state saved just before onPause pauses the player; onResume does nothing while this
     * equals Paused.
     */
    private IAliyunVodPlayer.PlayerState playerState;
    /**
     * Empty for a standalone page with a back button; non-empty for an embedded page, where
     * playback also waits for the parent fragment and its parent to be visible.
     */
    String mType;//区分小视频类型
    /**
     * This page's index, compared with AdapterNotifyEvent.position and with curPosition.
     */
    private int mPosition;
    /**
     * Index of the page the user opened; only the page whose mPosition matches runs the first info
     * query and Wi-Fi check, and the value is then set to -1 so that runs once.
     */
    private int curPosition;//首次进入播放当前栏位
    MemberVideo mMemberVideo;
    private ValueAnimator pauseAnimator;
    private CommonDialog netWorkDialog;
    /**
     * Last value passed to setUserVisibleHint, kept even when the view doesn't exist yet.
     */
    boolean isVisibleUser;
    private CommentInputDialog guessInputDialog;
    private GuessResultDialog guessResultDialog;
    private RxPermissions rxPermissions;
    ShareDialog shareDialog;

    private final int STATE_VIDEO_CALL = 1; //视频通话
    private final int STATE_AUDIO_CALL = 2; //语音通话
    private final int STATE_NEWS = 3; //发起通告
    String videoIconImage = "";//视频主播头像
    String videoNickName = "";//视频主播昵称
    /**
     * Starts as STATE_NEWS, so a tap on llNoticeAV opens the notice screen until a call state is
     * set, after which it runs chatCallVerify.
     */
    int mCallState = STATE_NEWS;
    /**
     * Built in startCall from both member IDs and the author's nickname and avatar.
     */
    ProvideCallInfo callInfo = null;
    boolean showCommentView;
    TextView tvCallType;
    TextView tvCallPrice;

    /**
     * Typed variant; the keys here must match the ones onCreate reads, and a non-empty type
     * switches the page into embedded layout and visibility rules.
     */
    public static SVideoPlayFragment getInstance(String type, int curPosition, int position, MemberVideo mMemberVideo, boolean showCommentView){
        SVideoPlayFragment mSVideoPlayFragment = new SVideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("CurPosition", curPosition);
        bundle.putInt("position", position);
        bundle.putParcelable("MemberVideo", mMemberVideo);
        bundle.putBoolean("ShowCommentView", showCommentView);
        mSVideoPlayFragment.setArguments(bundle);
        return mSVideoPlayFragment;
    }

    /**
     * Untyped variant; the "type" key is absent, so onCreate reads null into mType.
     */
    public static SVideoPlayFragment getInstance(int curPosition, int position, MemberVideo mMemberVideo, boolean showCommentView){
        SVideoPlayFragment mSVideoPlayFragment = new SVideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CurPosition", curPosition);
        bundle.putInt("position", position);
        bundle.putParcelable("MemberVideo", mMemberVideo);
        bundle.putBoolean("ShowCommentView", showCommentView);
        mSVideoPlayFragment.setArguments(bundle);
        return mSVideoPlayFragment;
    }

    /**
     * @param context 上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreate needs a context for the screen width and the player before any
        // view exists.
        mContext = context;
        // The activity is checked first, so it wins when both it and the parent fragment implement
        // the callback.
        if(context instanceof SVideoCommentView.SVideoCallback){
            mIVideoPlayListener = (SVideoCommentView.SVideoCallback)context;
        }else if(getParentFragment() instanceof SVideoCommentView.SVideoCallback){
            mIVideoPlayListener = (SVideoCommentView.SVideoCallback)getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field read here keeps its default value.
        if(bundle != null){
            mType = bundle.getString("type");
            mPosition = bundle.getInt("position");
            curPosition = bundle.getInt("CurPosition");
            mMemberVideo = bundle.getParcelable("MemberVideo");
            showCommentView = bundle.getBoolean("ShowCommentView");
        }
        // Compared with mMemberVideo.memberId throughout to tell whether the viewer owns the
        // video.
        memberID = PreferenceStore.getString(PrefKeys.MEMBER_ID);
        mGender = PreferenceStore.getString(PrefKeys.GENDER);
        // Built from the host activity and used later by the camera and microphone permission
        // requests.
        rxPermissions = new RxPermissions(getActivity());
        screenWidth = DensityUtils.getScreenWidth(mContext);
        // One player per fragment, released in onDestroy.
        aliyunVodPlayer = new AliyunVodPlayer(mContext);
        // Paired with the unregister in onDestroy; without it the network and adapter events never
        // arrive.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBack = findView(R.id.ivBack);
        ivBack.setOnClickListener(this);
        llSVideoPlayTopMenu = findView(R.id.llSVideoPlayTopMenu);

        textureView = findView(R.id.textureViewVideoDetail);
        textureView.setOnClickListener(this);
        ivCover = findView(R.id.ivCover);
        ivCover.setOnClickListener(this);
        ivVideoPause = findView(R.id.ivVideoPause);
        ivVideoPause.setOnClickListener(this);
        ivIConImage = findView(R.id.ivIConImage);
        ivIConImage.setOnClickListener(this);

        ivAttention = findView(R.id.ivAttention);
        ivAttention.setOnClickListener(this);
        progressAttention = findView(R.id.progressAttention);

        tvNickName = findView(R.id.tvNickName);
        tvNickName.setOnClickListener(this);

        tvDistance = findView(R.id.tvDistance);

        // Distance is hidden when viewers watch their own video.
        if(memberID.equals(mMemberVideo.memberId))
            tvDistance.setVisibility(View.GONE);

        likeView = findView(R.id.likeView);
        likeView.setOnClickListener(this);
        tvPraiseNum = findView(R.id.tvPraiseNum);
        tvCommentNum = findView(R.id.tvCommentNum);
        tvCommentNum.setOnClickListener(this);
        ivGuess = findView(R.id.ivGuess);
        ivGuess.setOnClickListener(this);

        // The guess icon replaces the comment count only for another member's video whose
        // videoType is 2; own videos and other types keep the comment count.
        if (!memberID.equals(mMemberVideo.memberId) && mMemberVideo.videoType == 2) {
            tvCommentNum.setVisibility(View.GONE);
            ivGuess.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            ivGuess.setVisibility(View.GONE);
        }

        ivShareIcon = findView(R.id.ivShareIcon);
        ivShareIcon.setOnClickListener(this);

        llNoticeAV = findView(R.id.llNoticeAV);
        tvCallType = findView(R.id.tvCallType);
        tvCallPrice = findView(R.id.tvCallPrice);
        llNoticeAV.setOnClickListener(this);

        ivVideoUpload = findView(R.id.ivVideoUpload);
        ivVideoUpload.setOnClickListener(this);

        // On Lollipop and later the top menu is pushed below the status bar; initMultipleChange
        // later adds to this top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int height = StatusBarUtil.getStatusBarHeight(mContext);//状态栏高度的特殊处理

            llSVideoPlayTopMenu.setPadding(0,height,0,0);
        }

        // The cover image stays visible until playback shows frames over it.
        mGlideManager.load(mMemberVideo.coverUrl).into(ivCover);
        tvPraiseNum.setText(NumberUtils.formatCount(mMemberVideo.praiseNum));

        // Player setup runs before the layout changes; initMultipleChange must come after the
        // padding set above because it reads that padding.
        initAliYunVodPlayer();
        initAuditLayout();
        initMultipleChange();
    }

    /**
     * 按小视频类型调整控件位置
     */
    private void initMultipleChange() {
        //有类型时不显示返回按钮
        if(StringUtils.isNotEmpty(mType)){
            // Example on Lollipop or later: the status bar height is already in the top padding,
            // so the new top padding is that height twice plus 20dp, with 15dp on the left.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());//状态栏高度的特殊处理
            int startPadding = DensityUtils.dp2px(getActivity(), 15);//两边边距
            int topPadding = llSVideoPlayTopMenu.getPaddingTop() + DensityUtils.dp2px(getActivity(), 20);//控件留位空隙
            llSVideoPlayTopMenu.setPadding(startPadding, topPadding + statusBarHeight, 0, 0);
            ivBack.setVisibility(View.GONE);
            // 动态修改外边距
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) llNoticeAV.getLayoutParams());
            // Embedded pages leave 76dp under the call bar and upload button, 42dp more than the
            // 34dp of the standalone branch.
            lp.setMargins(
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(), 0),
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(),76));
            llNoticeAV.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams lp1 = ((ViewGroup.MarginLayoutParams) ivVideoUpload.getLayoutParams());
            lp1.setMargins(
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(), 0),
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(),76));
            ivVideoUpload.setLayoutParams(lp1);
        }else{
            ivBack.setVisibility(View.VISIBLE);
            // 动态修改外边距
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) llNoticeAV.getLayoutParams());
            lp.setMargins(
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(), 0),
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(),34));
            llNoticeAV.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams lp1 = ((ViewGroup.MarginLayoutParams) ivVideoUpload.getLayoutParams());
            lp1.setMargins(
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(), 0),
                    DensityUtils.dp2px(getActivity(), 25),
                    DensityUtils.dp2px(getActivity(),34));
            ivVideoUpload.setLayoutParams(lp1);
        }
    }

    /**
     * 审核页面未通过or通过布局添加
     */
    private void initAuditLayout() {
        // Each audit button gets a listener holding this fragment.
        findView(R.id.tvNotPass).setOnClickListener(new NotPassClickListener(this));
        findView(R.id.tvPass).setOnClickListener(new PassClickListener(this));
    }

    /**
     * 初始化aliYunVodPlayer
     */
    private void initAliYunVodPlayer(){
        // The texture view's surface events go to a listener holding this fragment, alongside the
        // player callbacks set below.
        textureView.setSurfaceTextureListener(new TextureSurfaceListener(this));
        //设置播放器准备播放回调
        aliyunVodPlayer.setOnPreparedListener(new VideoPreparedListener(this));

        //视频第一帧的加载回调
        aliyunVodPlayer.setOnFirstFrameStartListener(new FirstFrameListener(this));

        //播放出错回调
        aliyunVodPlayer.setOnErrorListener(new VideoErrorListener(this));

        //设置播放器视频播放类型
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);//裁剪填充有目标区域。

        //设置播放器支持循环播放
        aliyunVodPlayer.setCirclePlay(true);

        //开启播放器边播边缓存
        String cacheDir = CacheUtils.getVideoCacheDir(mContext.getApplicationContext());
        // Play-while-caching writes into the app's video cache directory.
        aliyunVodPlayer.setPlayingCache(true, cacheDir, 20, 150L);

        // Only the first opened page enters here; others skip both the info query and the Wi-Fi
        // check.
        if (curPosition == mPosition) {//首次进入播放指定栏位
            videoInfoQuery();
            //网络非wifi弹出提示框提示
            if(NetworkUtils.getNetworkType(mContext) == 0 && !ServerAddress.allowMobileData){
                if(StringUtils.isEmpty(mType))
                    showNoWifiDialog();
                else if(getUserVisibleHint() && getParentFragment() != null && getParentFragment().getUserVisibleHint()
                        && !getParentFragment().getParentFragment().isHidden()){
                    showNoWifiDialog();
                }
            }
            curPosition = -1;
        }

        // Embedded pages prepare only when visible; standalone pages always prepare at once.
        if(StringUtils.isNotEmpty(mType)){
            if (getUserVisibleHint())
                prepareVideo();
        }else
            prepareVideo();
    }

    /**
     * 播放器准备
     */
    final synchronized void prepareVideo(){
        // The source is built from the video ID and the STS fields held in ServerAddress, and
        // prepareAsync is skipped when the fragment is detached.
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(mMemberVideo.videoId);
        aliyunVidSts.setAcId(ServerAddress.stsAccessKeyId);
        aliyunVidSts.setAkSceret(ServerAddress.stsAccessKeySecret);
        aliyunVidSts.setSecurityToken(ServerAddress.stsSecurityToken);
        if(isDetached())
            return;
        aliyunVodPlayer.prepareAsync(aliyunVidSts);
    }

    /**
     * 提示播放器当前网络环境
     */
    private void showNoWifiDialog() {
        // The dialog is created once and reused; its message, buttons and cancel rules are set
        // again on each show.
        if(netWorkDialog == null)
            netWorkDialog = new CommonDialog(mContext).builder();
        netWorkDialog.setMessage("当前为非WiFi环境，是否使用流量继续观看")
                .setNegativeButton("暂停播放", new PauseChoiceListener(this))
                .setPositiveButton("继续播放", new ContinuePlayListener(this))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Two pairs share handlers by fall-through: the texture view acts like the pause icon, and
        // the avatar acts like the nickname.
        switch (v.getId()) {
            case R.id.ivBack:
                if(null != mIVideoPlayListener)
                    mIVideoPlayListener.onFinish();
                break;
            case R.id.textureViewVideoDetail:
                //播放暂停
            case R.id.ivVideoPause:
                // While Started the player pauses, both views are disabled and the pause icon
                // fades in; while Paused it starts again and the icon is hidden. When not playing,
                // a visible icon means a new prepareVideo.
                if (aliyunVodPlayer != null){
                    if(aliyunVodPlayer.isPlaying()){
                        if (IAliyunVodPlayer.PlayerState.Started.equals(aliyunVodPlayer.getPlayerState())){
                            ivVideoPause.setEnabled(false);
                            textureView.setEnabled(false);
                            aliyunVodPlayer.pause();
                            pauseAnimation();
                        }else if(IAliyunVodPlayer.PlayerState.Paused.equals(aliyunVodPlayer.getPlayerState())){
                            aliyunVodPlayer.start();
                            ivVideoPause.setAlpha(0.0f);
                        }
                    } else {
                       if(ivVideoPause.getAlpha() > 0){
                            prepareVideo();
                           ivVideoPause.setAlpha(0.0f);
                       }
                    }
                }
                break;
            case R.id.ivIConImage:
                //跳转个人主页
            case R.id.tvNickName:
                //跳转个人主页
                PersonHomeActivity.start(mContext, mMemberVideo.memberId);
                break;
            case R.id.likeView:
                //点赞
                RequestQueue queue = RequestManager.getInstance().getRequestQueue();
                //当前未点赞
                if(!likeView.isChecked()){
                    mPraiseNum += 1;
                    new LikeRequest(memberID, mMemberVideo.videoId, mMemberVideo.memberId)
                            .send(queue, true);

                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("Like_Access", "小视频");
                    AnalyticsUtils.trackEvent("LikeMoments", properties);
                }else{
                    mPraiseNum -= 1;
                    new LikeRequest(memberID, mMemberVideo.videoId, mMemberVideo.memberId)
                            .send(queue, false);
                }
                tvPraiseNum.setText(NumberUtils.formatCount(mPraiseNum));
                likeView.toggle();
                break;
            case R.id.tvCommentNum:
                //查看评论信息
                if(null != mIVideoPlayListener)
                    mIVideoPlayListener.showCommentDialog(mMemberVideo.videoId, mMemberVideo.memberId, mCommentNum, new CommentDialogCallback(this));
                break;
            case R.id.ivGuess:
                showGuessInputDialog();
                break;
            case R.id.ivShareIcon:
                //分享功能
                showShareDialog();
                break;
            case R.id.ivAttention:
                //关注
                memberAttentionIncrease();
                break;
            case R.id.llNoticeAV:
                //发起通告
                if (mCallState == STATE_NEWS) {
                    NoticePersonActivity.start(mContext,"小视频",mMemberVideo.memberId,videoNickName,videoIconImage);
                } else {
                    //进行音视频通话校验
                    chatCallVerify();
                }
                break;
            case R.id.ivVideoUpload:
                //上传小视频
                startActivity(new Intent(mContext, SVideoRecordActivity.class));
                break;
            default:
                break;
        }
        // Runs after every branch, including the default, so each click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建暂停button动画
     */
    final void pauseAnimation() {
        // The animator is built once, running from 0 to 1 over 300 ms with update and end
        // listeners, and is restarted on each pause.
        if(pauseAnimator == null) {
            pauseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            pauseAnimator.addUpdateListener(new PauseAnimatorUpdateListener(this));
            pauseAnimator.setDuration(300);
            pauseAnimator.addListener(new PauseAnimatorEndListener(this));
        }
        pauseAnimator.start();
    }

    /**
     * 当前网络改变
     * @param networkChangeEvent 网络改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent networkChangeEvent) {
        //网络非wifi弹出提示框提示
        if(NetworkUtils.getNetworkType(mContext) == 0 && !ServerAddress.allowMobileData && isVisibleUser){
            showNoWifiDialog();
        }else if(NetworkUtils.getNetworkType(mContext) == 1 && isVisibleUser){
            //网络切换至wifi则继续播放
            if (netWorkDialog != null && netWorkDialog.isShowing()){
                ivVideoPause.setAlpha(0f);
                netWorkDialog.dismiss();
                if(aliyunVodPlayer.isPlaying())
                    aliyunVodPlayer.start();
                else
                    prepareVideo();
            }
        }
    }

    /**
     * 封面被选中小视频，状态未准备则直接准备视频
     * @param adapterNotifyEvent 适配改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAdapter(AdapterNotifyEvent adapterNotifyEvent) {
        // Prepares only the page the adapter event names, and only when its player isn't already
        // playing.
        if(mPosition == adapterNotifyEvent.position && !aliyunVodPlayer.isPlaying()){
            prepareVideo();
        }
    }

    /**
     * 播放暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        // Set before the checks, so onResume sees a pause even when the player was left alone.
        isPause = true;
        // Embedded pages pause only when this page, its parent and the parent's parent are visible
        // and the player is playing.
        if(StringUtils.isNotEmpty(mType)){
            if (aliyunVodPlayer != null && getUserVisibleHint() && getParentFragment().getUserVisibleHint()
                    && !getParentFragment().getParentFragment().isHidden() && aliyunVodPlayer.isPlaying() && !isDetached()) {
                playerState = aliyunVodPlayer.getPlayerState();
                aliyunVodPlayer.pause();
            }
        }else{
            if (aliyunVodPlayer != null && aliyunVodPlayer.isPlaying() && !isDetached()) {
                playerState = aliyunVodPlayer.getPlayerState();
                aliyunVodPlayer.pause();
            }
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void onResume() {
        super.onResume();
        //处于可见状态，继续播放先前状态
        if (StringUtils.isNotEmpty(mType)){
            // Embedded pages resume only when all three levels are visible and the saved state
            // isn't Paused; a playing player is resumed, and a prepared one is started after a
            // real pause.
            if (aliyunVodPlayer != null && getUserVisibleHint() && getParentFragment().getUserVisibleHint()
                    && !getParentFragment().getParentFragment().isHidden() && !IAliyunVodPlayer.PlayerState.Paused.equals(playerState)
                    && !isDetached()) {
                if(aliyunVodPlayer.isPlaying()){
                    aliyunVodPlayer.resume();
                } else {
                    if (isPause && isPrepared)
                        aliyunVodPlayer.start();
                }
            }
        }else{
            //用户为可见状态，则开始播放
            if (aliyunVodPlayer != null && isVisibleUser && !IAliyunVodPlayer.PlayerState.Paused.equals(playerState)
                    && !isDetached()) {
                if(aliyunVodPlayer.isPlaying()){
                    aliyunVodPlayer.resume();
                } else {
                    if (isPause && isPrepared)
                        aliyunVodPlayer.start();
                }
            }
        }
        // Cleared in every case, so the next onResume restarts only after another onPause.
        isPause = false;
    }

    /**
     * 销毁Fragment
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fragment is the same object passed with the info query and call verify requests;
        // like, comment, follow and delete requests are added without it.
        RequestManager.getInstance().cancelAll(this);
        EventBus.getDefault().unregister(this);
        // The player is released whether or not the fragment is detached.
        if(aliyunVodPlayer != null)
            aliyunVodPlayer.release();
    }

    /**
     * 告知用户状态
     *
     * @param isVisibleUser 用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleUser) {
        super.setUserVisibleHint(isVisibleUser);
        this.isVisibleUser = isVisibleUser;
        // Before the view exists only the flag is stored; initAliYunVodPlayer later checks
        // getUserVisibleHint itself.
        if(getView() == null)//视图未创建时直接返回
            return;
        if(aliyunVodPlayer != null){
            //处于可见状态，继续播放先前状态
            if (isVisibleUser) {
                // The details query runs when toPack is null.
                if(toPack == null)
                    videoInfoQuery();
                // Standalone pages, or embedded pages whose parent is visible, replay a prepared
                // video or prepare a new one.
                if (StringUtils.isEmpty(mType) || getParentFragment().getUserVisibleHint()){
                    if(isPrepared){
                        aliyunVodPlayer.replay();
                    }else{
                        prepareVideo();
                    }
                }
            }else if(!isDetached()){
                ivVideoPause.setAlpha(0.0f);
                aliyunVodPlayer.stop();
            }
        }
    }

    VideoInfoRequest toPack;
    /**
     * 视频详情信息查询
     */
    final void videoInfoQuery(){
        // The video request only supplies the URL and body; the SessionConfigRequest carries them
        // with the success and error listeners and is queued with this fragment.
        VideoInfoRequest videoInfoRequest = new VideoInfoRequest(memberID,
                mMemberVideo.videoId, mMemberVideo.memberId);
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(1,
                videoInfoRequest.getUrl(),
                new SVideoPlayInfoListener(this),
                new PlayErrorListener(this),null);
        sessionConfigRequest.setBody(videoInfoRequest.getBody());
        //加入队列
        RequestManager.getInstance().add(sessionConfigRequest,this);
    }

    /**
     * 显示竞猜输入弹窗
     */
    private void showGuessInputDialog() {
        // The guess dialog is created once with a listener holding this fragment and reused on
        // later taps.
        if (null == guessInputDialog)
            guessInputDialog = new CommentInputDialog(mContext, new CommentGuessListener(this));

        guessInputDialog.show();
    }

    /**
     * 评论信息上传
     * @param msg 评论消息
     */
    public void commentIncrease(String msg){
        // The comment is stamped with the local time to the millisecond and sent with the video
        // and author IDs; its response goes to listeners holding this fragment.
        CommentInfo mCommentInfo = new CommentInfo();
        mCommentInfo.memberId = memberID;
        mCommentInfo.content = msg;
        mCommentInfo.createTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
        mCommentInfo.status = 0;
        CommentRequest toPack = new CommentRequest(mMemberVideo.videoId, mMemberVideo.memberId, mCommentInfo);
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(1, toPack.getUrl()
                , new CommentIncreaseListener(this)
                , new CommentErrorListener(this)
                , null);
        sessionConfigRequest.setBody(toPack.getBody());
        RequestManager.getInstance().add(sessionConfigRequest);
    }

    /**
     * 竞猜结果弹窗显示
     * @param guessResult 竞猜结果
     */
    final void showGuessResultDialog(int guessResult) {
        // A new result dialog is made for each result rather than reused.
        guessResultDialog = new GuessResultDialog(mContext, guessResult);
        guessResultDialog.show();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The share dialog is configured only on first use; later taps show the same dialog.
        if (null == shareDialog) {
            shareDialog = getShareDialog();

            //判断是否加载邀请配置信息
            ShareConfig shareConfig = InviteConfigManager.getConfig(mContext, "10013", false);
            if (null != shareConfig) {
                shareDialog.setPlatforms(shareConfig.platforms);
                // The title is the viewer's stored nickname followed by the configured title.
                String title = PreferenceStore.getString(PrefKeys.NICK_NAME) + shareConfig.title;
                shareDialog.setShareTitle(title);
                shareDialog.setShareContent(shareConfig.content);
                // The share link is the configured URL with the author ID appended, then a VideoID
                // parameter carrying the video ID after StringUtils.urlEncode.
                shareDialog.setShareUrl(shareConfig.shareUrl + mMemberVideo.memberId + "&VideoID=" + StringUtils.urlEncode(mMemberVideo.videoId));
                shareDialog.setShareImage(shareConfig.imageUrl);
            }
        }
        shareDialog.show();
    }

    /**
     * 配置不同人进入分享弹窗信息
     * @return 分享弹窗
     */
    private ShareDialog getShareDialog() {
        if (null == shareDialog)
            shareDialog = new ShareDialog(mContext);

        // init runs before the owner or report settings are applied.
        shareDialog.init();

        // Owners get an owner callback, while other viewers get report info for this video.
        if (mMemberVideo.memberId.equals(memberID))
            shareDialog.setOwnerCallback(new ShareMediaErrorListener(this));
        else
            shareDialog.setReportInfo(mMemberVideo.memberId, "Video", mMemberVideo.videoId, ShareTypes.VIDEO);

        // Delete is offered only for the viewer's own video when it is marked deletable.
        if (memberID.equals(mMemberVideo.memberId) && mMemberVideo.deletable) {
            shareDialog.setEditable(false);
            shareDialog.setOnDeleteListener(new ShareDeleteListener(this));
        }

        //监听分享回调
        shareDialog.setShareListener(new ShareCallbackListener(this));

        return shareDialog;
    }

    /**
     * 删除小视频确认弹窗
     */
    final void deleteConfirmDialog() {
        // A new confirm dialog is built on each request; its buttons take listeners holding this
        // fragment.
        CommonDialog mCancelOrConfirmDialog = new CommonDialog(mContext).builder()
                .setMessage("是否确认删除")
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .setPositiveButton("确认", new ConfirmDeleteListener(this));
        mCancelOrConfirmDialog.show();
    }

    /**
     * 暂停或停止播放视频
     */
    public void onVideoPause(){
        if(aliyunVodPlayer == null)
            return;
        // Only Started counts as playing here: that state pauses, and every other state stops the
        // player.
        boolean isPlaying = (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        if (isPlaying) {//暂停播放
            aliyunVodPlayer.pause();
        } else {//停止播放
            aliyunVodPlayer.stop();
        }
    }

    /**
     * 继续播放视频
     */
    public void onVideoResume(){
        if(aliyunVodPlayer == null)
            return;
        //隐藏暂停图标
        ivVideoPause.setAlpha(0.0f);
        IAliyunVodPlayer.PlayerState state = aliyunVodPlayer.getPlayerState();
        // Prepared, Paused and Started can all be started directly; Idle needs a fresh
        // prepareVideo, and any other state is replayed.
        boolean isPlaying = (state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Paused || state == IAliyunVodPlayer.PlayerState.Started);
        if (isPlaying) {
            aliyunVodPlayer.start();
        } else {//空闲状态重新准备，其余重新播放
            if(aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle){
                prepareVideo();
            }else
                aliyunVodPlayer.replay();
        }
    }

    /**
     * 小视频减少请求
     */
    final void videoDecrease(){
        // Without video data no delete request is sent.
        if (null == mMemberVideo)
            return;

        VideoDecreaseRequest toPack = new VideoDecreaseRequest(mMemberVideo.videoId, mMemberVideo.memberId);
        SessionConfigRequest mSessionConfigRequest = new SessionConfigRequest(1,
                toPack.getUrl(), new DeleteVideoResponseListener(this), new DeleteVideoErrorListener(this),null);
        mSessionConfigRequest.setBody(toPack.getBody());
        LogUtils.log(toPack.getBody());
        RequestManager.getInstance().add(mSessionConfigRequest);
    }

    /**
     * 关注播放视频主播
     */
    private void memberAttentionIncrease(){
        // The visible progress bar marks a follow request in flight, so repeated taps while it
        // shows send nothing.
        if(null == mMemberVideo || progressAttention.getVisibility() == View.VISIBLE)
            return;
        progressAttention.setVisibility(View.VISIBLE);
        AttentionRequest attentionRequest = new AttentionRequest(mMemberVideo.memberId, memberID);
        SessionConfigRequest attentionConfigRequest = new SessionConfigRequest(
                1, attentionRequest.getUrl(), new FollowResponseListener(this)
                , new FollowErrorListener(this), null);
        attentionConfigRequest.setBody(attentionRequest.getBody());
        RequestManager.getInstance().add(attentionConfigRequest);
    }

    /**
     * 音视频拨打前校验
     */
    private void chatCallVerify() {
        if (null == mMemberVideo)
            return;

        // Audio state sends "PA" and every other state sends "PV".
        CallVerifyRequest toPack = new CallVerifyRequest(memberID, mMemberVideo.memberId, mCallState == STATE_AUDIO_CALL ? "PA" : "PV", "0","0","0","Dynamic");
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(1,
                toPack.getUrl(), new StartCallResponseListener(this), new ChatVerifyErrorListener(this),null);
        sessionConfigRequest.setBody(toPack.getBody());
        RequestManager.getInstance().add(sessionConfigRequest, this);
    }

    /**
     * 开始对被指定用户进行音视频聊天
     *
     * @param callType 通话类型
     */
    final void startCall(String errCode, String callType) {
        // callInfo is built before the permission request, so the permission listeners can use it.
        callInfo = new ProvideCallInfo(memberID, mMemberVideo.memberId, videoNickName, videoIconImage);
        // "PA" asks for the microphone; any other type asks for the camera.
        if ("PA".equals(callType)) {
            requestRecordAudioPermission(errCode, callType);
        } else {
            requestCameraPermission(errCode, callType);
        }
    }

    /**
     * 请求相机权限
     *
     * @param callType 通话类型
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission(String errCode, String callType) {
        // The result goes to a listener holding this fragment with the error code and call type.
        rxPermissions.request("android.permission.CAMERA").subscribe(new CameraPermissionListener(this, errCode, callType));
    }

    /**
     * 请求麦克风权限
     *
     * @param callType 通话类型
     */
    @SuppressLint("CheckResult")
    final void requestRecordAudioPermission(String errCode, String callType) {
        rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(new RecordAudioPermissionListener(this, errCode, callType));
    }
}
