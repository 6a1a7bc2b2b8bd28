/*
 * Plays a pageable series of voice clips on a disk-style screen, with like, dislike, report and
 * play/pause controls. The initial response arrives through the arguments; its sounds fill a pager
 * with one child fragment each, and the first sound is prepared. Play and pause switch isPlaying,
 * the control icon, the floating notes, the pointer rotation and the current item fragment
 * together. When few sounds remain after the current one and more can be loaded, the next page is
 * requested from the stored cursor and appended to the same list. Playback pauses in onPause when
 * the screen is visible, or on a pause broadcast when it is not.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentNoCachePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.notice.PersonNoticeSender;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.common.manager.MediaPlayerManager;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.group.sound.SoundFragment;
import com.ixdarix.knowchat.group.sound.ViewPagerScroller;
import com.ixdarix.knowchat.group.sound.view.FloatPathView;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.NoScrollViewPager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 语音交友
 */
public class SoundBrowseFragment extends KcBasicMvpFragment<SoundBrowsePresenter> implements SoundBrowseContract.ViewApi {
    /**
     * Bundle key under which newInstance stores the initial response and initBundle reads it back.
     */
    public static final String KEY_SOUND_BROWSE_RESPONSE = "key_sound_browse_response";
    /**
     * 当前语音下标
     */
    int mIndex;

    /**
     * Feel types passed to onSoundFeelIncrease; onLikeAnimEnd sends CODE_LIKE.
     */
    public static final int CODE_NOT_LIKE = 0;
    public static final int CODE_LIKE = 1;
    /**
     * Initial response, kept as running paging state: onSoundBrowseSuccess appends to its sound
     * list in place and replaces its end flag, init time and cursor, which onSoundPreload and
     * onPreloadCheck then read.
     */
    private SoundBrowseToPack mSoundBrowseToPack;

    public static SoundBrowseFragment newInstance(SoundBrowseToPack response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SOUND_BROWSE_RESPONSE, response);
        SoundBrowseFragment fragment = new SoundBrowseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound_browse;
    }

    @Override
    protected SoundBrowsePresenter setPresenter() {
        return new SoundBrowsePresenter(this);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mFloatPathView = (FloatPathView) root.findViewById(R.id.view_float_path);//语音气泡
        mRootSound = root.findViewById(R.id.root_sound_ll);//语音工厂根View
        mContentSoundBrowse = (ViewGroup) root.findViewById(R.id.content_sound_browse);//语音工厂
        mViewDiskBg = root.findViewById(R.id.view_disk_bg);//圆盘背景
        mVpSoundBrowse = (NoScrollViewPager) root.findViewById(R.id.vp_sound_browse);//语音工厂ViewPager
        mIvDiskPoint = (ImageView) root.findViewById(R.id.iv_disk_pointer);//指针
        mIvDiskControl = (ImageView) root.findViewById(R.id.iv_disk_control);//播放/暂停开关
        mIvSoundReport = (ImageView) root.findViewById(R.id.iv_sound_report);//举报
        mIvSoundDislike = (ImageView) root.findViewById(R.id.iv_sound_dislike);//不喜欢
        mIvSoundLike = (ImageView) root.findViewById(R.id.iv_sound_like);//喜欢
        mLlSoundActionArea = (LinearLayout) root.findViewById(R.id.ll_sound_action_area);//操作区域
        mPlaceHolderOne = root.findViewById(R.id.place_holder_one);// 占位符号1
        mPlaceHolderTwo = root.findViewById(R.id.place_holder_two);// 占位符号2
        mPlaceHolderThree = root.findViewById(R.id.place_holder_three);// 占位符号3
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The listener is given this fragment; the manager is released with the view in
        // onDestroyView.
        mPlayerManager = new MediaPlayerManager(new SoundPlayerListener(this));
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mSoundBrowseToPack = (SoundBrowseToPack) bundle.getSerializable(KEY_SOUND_BROWSE_RESPONSE);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Registers the pause broadcast that onReceiverAction handles; isNeedBroadcast returns
        // true for this.
        registerAction(BroadcastActions.ACTION_SOUND_PAUSE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Layout sizes and the pager adapter are set up before the current sound is read.
        onAdjustSoundBrowse();
        initSoundBrowseSize();
        initSoundBrowseVp();
        // The response must hold at least one sound, or get(0) throws; the first sound is only
        // prepared here, not started, and an empty URL skips preparing.
        mCurrentResourceBean = mSoundBrowseToPack.getSounds().get(0);
        String soundURL = mCurrentResourceBean.getSoundURL();
        if (StringUtils.isNotEmpty(soundURL)) {
            mPlayerManager.prepare(soundURL);
        }
    }

    /**
     * 调整工厂控件的位置和尺寸
     */
    private void onAdjustSoundBrowse() {
        // Posted so PlaceHolderLayoutTask runs after the current UI work, once the action area has
        // been measured.
        mLlSoundActionArea.post(new PlaceHolderLayoutTask(this));
    }

    /**
     * 设置位置
     */
    final void setPlaceHolderHeight(View view, int height) {
        // The view must already have layout params from its parent; setting them back requests a
        // new layout pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void initSoundBrowseSize() {
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        // The disk is a square whose side is 317/375 of the screen width, multiplied before
        // dividing to keep integer precision: a 1080 px screen gives 1080*317/375 = 912 px, and
        // the pager gets the same height.
        int soundControlRadius = screenWidth * 317 / 375;
        ViewGroup.LayoutParams layoutParams = mViewDiskBg.getLayoutParams();
        layoutParams.width = soundControlRadius;
        layoutParams.height = soundControlRadius;
        mViewDiskBg.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = mVpSoundBrowse.getLayoutParams();
        layoutParams2.height = soundControlRadius;
        mVpSoundBrowse.setLayoutParams(layoutParams2);

        initSoundControlButton(screenWidth, soundControlRadius);
        // The note path radius is half of 290/375 of the screen width: 1080*290/375 = 835, halved
        // to 417.
        initSoundFloatView(screenWidth, soundControlRadius, screenWidth * 290 / 375 / 2);
    }

    /**
     * 初始化播放/暂停控制按钮
     */
    private void initSoundControlButton(int screenWidth, int soundControlRadius) {
        // Both tasks are posted to the same view, so they run in this order after the current
        // layout work.
        mIvDiskControl.post(new DiskControlPositionTask(this, screenWidth, soundControlRadius));
        mIvDiskControl.post(new TouchDelegateTask(this));
    }

    /**
     * 初始化语音气泡路径、长度
     */
    private void initSoundFloatView(int screenWidth, int diskWidth, int radius) {
        // Center of the disk: the middle of the screen horizontally, half the disk side
        // vertically.
        int x = screenWidth / 2;
        int y = diskWidth / 2;

        // x1, y1 is the point 45 degrees up and to the right on a circle of the given radius, with
        // y shifted down by 65dp; width 1080, disk 912 and radius 417 give x1 = 540 + 294.9 =
        // 834.9.
        double x1 = x + radius * Math.sin(Math.toRadians(45));
        double y1 = y + DensityUtils.dp2px(getActivity(), 65) - radius * Math.sin(Math.toRadians(45));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFloatPathView.getLayoutParams();
        // The float view reaches from that point to the right screen edge, and from the top down
        // to it, with 20dp extra on each: x1 = 834.9 gives a width of 245 px plus 20dp.
        layoutParams.width = (int) (screenWidth - x1) + DensityUtils.dp2px(getActivity(), 20);
        layoutParams.height = (int) y1 + DensityUtils.dp2px(getActivity(), 20);
        mFloatPathView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化语音VP
     */
    private void initSoundBrowseVp() {
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.bindToViewPager(mVpSoundBrowse);
        mSoundBrowseAdapter = new SoundBrowseAdapter(getChildFragmentManager());
        // The adapter holds the response's own list, so the additions in onSoundBrowseSuccess
        // change the adapter's data as well.
        mSoundBrowseAdapter.setNewData(mSoundBrowseToPack.getSounds());
        mVpSoundBrowse.setAdapter(mSoundBrowseAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mVpSoundBrowse.addOnPageChangeListener(new PageChangeListener(this));
        mIvSoundReport.setOnClickListener(new ComplainClickListener(this));
        // 点击防抖
        RxView.clicks(mIvSoundDislike)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DislikeClickListener(this));
        // throttleFirst lets the first click through and drops any others within the window, which
        // is 1000 ms for like and dislike.
        RxView.clicks(mIvSoundLike)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new LikeClickListener(this));
        // Play/pause uses a 400 ms window, the same length as the pointer rotations in
        // onPointPause and onPointStart.
        RxView.clicks(mIvDiskControl)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new PlayPauseClickListener(this));
    }

    /**
     * 获取语音ViewPager中对应的Item项
     */
    final SoundItemFragment getItem(int position) {
        // Finds the child fragment by the tag the pager adapter builds from the pager id and item
        // id; the page at that position must currently be attached, or the lookup yields null.
        String name = FragmentNoCachePagerAdapter.makeFragmentName(mVpSoundBrowse.getId(), mSoundBrowseAdapter.getItemId(position));
        return (SoundItemFragment) getChildFragmentManager().findFragmentByTag(name);
    }

    /**
     * 喜欢语音之后的动画结束回调
     */
    public void onLikeAnimEnd(long duration) {
        // Restores clipping and re-enables the disk, like and dislike controls before deciding
        // whether to advance.
        mContentSoundBrowse.setClipChildren(true);
        mIvDiskControl.setEnabled(true);
        mIvSoundDislike.setEnabled(true);
        mIvSoundLike.setEnabled(true);
        // Recorded whether or not the network was available, before the switch changes the current sound.
        onStatisticsLikeOrUnLike(duration, true);
        // 有网络出现喜欢/不喜欢，无网络则依旧停留原界面
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The notice and the feel request go out before onSwitchNextSound moves the pager on.
            onSendLikeNotice();//发送喜欢通知
            onSoundFeelIncrease(CODE_LIKE);// 喜欢语音
            onSwitchNextSound();//切换下一条语音
        } else {
            onNotNetworkSwitch(true);
        }
    }

    /**
     * 网络断开，语音工厂
     */
    public void onNotNetworkSwitch(boolean isLike) {
        // 停留原页面，不发放请求，去除网络的动画
        toast("网络已断开");
        // Acts on the child fragment at the current index; only the dislike path receives a
        // ControlLockListener.
        SoundItemFragment itemFragment = getItem(mIndex);
        if (isLike) {
            itemFragment.onNotNetworkLike();
        } else {
            itemFragment.onNotNetworkDisLike(new ControlLockListener(this));
        }
    }

    /**
     * 仍有语音待播放则切换下一条语音，否则展示空页面
     */
    public void onSwitchNextSound() {
        // Playback is paused first, so the icon, pointer and item fragment reset before the page
        // changes.
        if (isPlaying) onSoundPause();
        // 后面没有语音了
        if (onBrowseEnd() && getParentFragment() != null && getParentFragment() instanceof SoundFragment) {
            ((SoundFragment) getParentFragment()).onSoundBrowseEmpty();
        } else {
            // The disk control is hidden and then shown again by ShowDiskControlTask after 960 ms
            // while the pager moves to the next index; at the end of the list with a SoundFragment
            // parent, that parent shows its empty state instead.
            mIvDiskControl.setVisibility(View.INVISIBLE);
            mIvDiskControl.postDelayed(new ShowDiskControlTask(this), 960);
            mVpSoundBrowse.setCurrentItem(mIndex + 1);
        }
    }

    /**
     * 播放语音
     */
    public void onPlaySound(String soundURL) {
        // Prepares and starts at once, whereas initData only prepares the first sound.
        mPlayerManager.prepare(soundURL);
        mPlayerManager.start();
    }

    /**
     * 发送喜欢通知
     */
    private void onSendLikeNotice() {
        // Only a MainFrameActivity host gets its notice icon pulsed; any other host is left
        // unchanged.
        if (getActivity() != null && getActivity() instanceof MainFrameActivity) {
            ((MainFrameActivity) getActivity()).pulseNoticeIcon();
        }
    }

    /**
     * 获取目标是否可见
     */
    final boolean getItemVisible() {
        Fragment itemFragment = getParentFragment();
        // True only when the grandparent fragment is not hidden, the parent's user-visible hint is
        // set and this fragment is not hidden; it needs both a parent and a grandparent.
        return !itemFragment.getParentFragment().isHidden() && itemFragment.getUserVisibleHint() && !isHidden();
    }

    /**
     * 暂停语音并更新UI
     */
    public void onSoundPause() {
        // onSoundStart mirrors this, switching the same state and views the other way.
        isPlaying = false;
        mIvDiskControl.setImageResource(R.drawable.ic_disk_start);
        mFloatPathView.pause();
        onPointPause();
        getItem(mIndex).onSoundPause();
    }

    /**
     * 播放语音并更新UI
     */
    public void onSoundStart() {
        isPlaying = true;
        mIvDiskControl.setImageResource(R.drawable.ic_disk_pause);
        mFloatPathView.scheduleNote();
        getItem(mIndex).onSoundStart();
        onPointStart();
    }

    /**
     * Kept as fields so onPointStart can check whether the pause swing is still running;
     * mStartAnim is package-visible, unlike mPauseAnim.
     */
    private ValueAnimator mPauseAnim;
    ValueAnimator mStartAnim;

    private void onPointPause() {
        // Pause swings the pointer from 360 to 333 degrees over 400 ms, and onPointStart swings it
        // back.
        mPauseAnim = ObjectAnimator.ofFloat(mIvDiskPoint, View.ROTATION, 360, 333);
        mPauseAnim.setDuration(400);
        mPauseAnim.start();
    }

    private void onPointStart() {
        mStartAnim = ObjectAnimator.ofFloat(mIvDiskPoint, View.ROTATION, 333, 360);
        mStartAnim.setDuration(400);
        // While the pause swing is still running, the start swing is not started here but handed
        // to an AnimationRestartListener on the pause animation, so two rotations never drive the
        // pointer at once.
        if (mPauseAnim != null && mPauseAnim.isRunning()) {
            mPauseAnim.addListener(new AnimationRestartListener(this));
        } else {
            mStartAnim.start();
        }
    }

    /**
     * 语音列表是否已结束
     */
    private boolean onBrowseEnd() {
        // True when mIndex is the last position: with 5 sounds, mIndex 4 gives 5 - 4 - 1 = 0.
        return mSoundBrowseAdapter.getCount() - mIndex - 1 == 0;
    }

    /**
     * 语音预加载检测
     */
    final void onPreloadCheck() {
        // Preloads when fewer than PRELOAD_LIMIT_COUNT sounds lie after the current one and the
        // response allows more: 20 sounds at mIndex 10 leave 9, which triggers a request.
        if (mSoundBrowseAdapter.getCount() - mIndex - 1 < PRELOAD_LIMIT_COUNT
                && mSoundBrowseToPack != null && mSoundBrowseToPack.canLoadMore()) {
            onSoundPreload();
        }
    }

    /**
     * 预加载语音数据
     */
    private void onSoundPreload() {
        SoundBrowseOnPack onPack = new SoundBrowseOnPack();
        onPack.setMemberID(UserManager.getMemberID());
        // Init time and cursor come from the latest response stored by onSoundBrowseSuccess, so
        // each page continues where the previous one stopped.
        onPack.setInitTime(mSoundBrowseToPack.getInitTime());
        onPack.setCursorLocation(mSoundBrowseToPack.getCursorLocation());
        mPresenter.requestSoundBrowse(onPack);
    }

    /**
     * 喜欢/不喜欢语音
     */
    final void onSoundFeelIncrease(int feelType) {
        // Does nothing when no current sound is set.
        if (mCurrentResourceBean == null) return;
        SoundFeelIncreaseOnPack onPack = new SoundFeelIncreaseOnPack();
        onPack.setMemberID(UserManager.getMemberID());
        onPack.setSoundID(mCurrentResourceBean.getSoundID());
        onPack.setFeelType(feelType);
        mPresenter.requestSoundFeelIncrease(onPack, mCurrentResourceBean);
    }

    /**
     * 喜欢/不喜欢语音统计
     */
    final void onStatisticsLikeOrUnLike(long durationMillis, boolean isLike) {
        // Milliseconds become whole seconds with DecimalFormat's default half-even rounding: 3700
        // gives 3.7, formatted as "4", while 2500 gives "2".
        String duration = new DecimalFormat("0").format(durationMillis * 1F / 1000);
        int appearanceGrade = mCurrentResourceBean.getAppearanceGrade();
        if (isLike) {
            StatisticsManager.statisticsSoundLike(duration, appearanceGrade);
        } else {
            StatisticsManager.statisticsSoundDislike(duration, appearanceGrade);
        }
    }

    @Override
    public void onSoundBrowseSuccess(SoundBrowseToPack response) {
        List<SoundResourceBean> originalSounds = mSoundBrowseToPack.getSounds();
        List<SoundResourceBean> moreSounds = response.getSounds();
        // New sounds are appended to the same list the adapter holds, and a null page adds
        // nothing; existing positions keep their indexes, so mIndex stays valid.
        if (moreSounds != null) originalSounds.addAll(moreSounds);
        // End flag, init time and cursor update even when the page had no sounds.
        mSoundBrowseToPack.setIsListEnd(response.getIsListEnd());
        mSoundBrowseToPack.setInitTime(response.getInitTime());
        mSoundBrowseToPack.setCursorLocation(response.getCursorLocation());
        // Passing the same list again makes setNewData notify the pager of the added pages.
        mSoundBrowseAdapter.setNewData(originalSounds);
    }

    @Override
    public void onSendSoundFeelNotice(String messageBody, SoundResourceBean bean) {
        String destinationMemberID = bean.getSoundMemberID();
        String destinationMemberName = bean.getNickName();
        String destinationMemberImage = bean.getIconImage();
        // A notice is sent only when the sound's member id, nickname and icon are all non-empty;
        // otherwise nothing happens.
        if (StringUtils.isNotEmpty(destinationMemberID) && StringUtils.isNotEmpty(destinationMemberName) && StringUtils.isNotEmpty(destinationMemberImage)) {
            NoticeBodyPersonText text = new NoticeBodyPersonText(messageBody, false);
            PersonNoticeSender noticeSender = new PersonNoticeSender(destinationMemberID, destinationMemberName, destinationMemberImage);
            noticeSender.send(text);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses on leaving only when this screen was visible.
        if (getItemVisible()) {
            mPlayerManager.pause();// 音乐暂停
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player created in initComponent together with the view.
        if (mPlayerManager != null) mPlayerManager.release();
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        // The broadcast pauses playback only when this screen is not visible, the opposite
        // condition to onPause.
        if (BroadcastActions.ACTION_SOUND_PAUSE.equals(action) && !getItemVisible()) {
            mPlayerManager.pause();// 音乐暂停
        }
    }

    @Override
    protected boolean isNeedBroadcast() {
        // Turns on the broadcast handling that initAction registers and onReceiverAction serves.
        return true;
    }

    /**
     * 语音工厂根View
     */
    View mRootSound;
    /**
     * 工厂容器
     */
    ViewGroup mContentSoundBrowse;
    /**
     * 圆盘背景
     */
    private View mViewDiskBg;
    /**
     * 语音气泡
     */
    private FloatPathView mFloatPathView;
    /**
     * 播放语音ViewPager
     */
    private NoScrollViewPager mVpSoundBrowse;
    /**
     * 播放/暂停按钮
     */
    ImageView mIvDiskControl;
    /**
     * 指针
     */
    private ImageView mIvDiskPoint;
    /**
     * 举报
     */
    private ImageView mIvSoundReport;
    /**
     * 不喜欢
     */
    ImageView mIvSoundDislike;
    /**
     * 喜欢
     */
    ImageView mIvSoundLike;
    /**
     * 语音Adapter
     */
    SoundBrowseAdapter mSoundBrowseAdapter;
    /**
     * 剩余语音少于该数量时预加载
     */
    public static final int PRELOAD_LIMIT_COUNT = 10;
    /**
     * 操作区域容器
     */
    LinearLayout mLlSoundActionArea;
    /**
     * 占位符号1
     */
    View mPlaceHolderOne;
    /**
     * 占位符号2
     */
    View mPlaceHolderTwo;
    /**
     * 占位符号3
     */
    View mPlaceHolderThree;
    /**
     * 当前播放资源
     */
    SoundResourceBean mCurrentResourceBean;
    /**
     * 是否播放中
     */
    boolean isPlaying = false;
    /**
     * 播放器管理类
     */
    MediaPlayerManager mPlayerManager;
}
