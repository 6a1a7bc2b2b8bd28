/*
 * Hosts the app's bottom navigation and starts the per-user services. onCreate adds the home,
 * notice and mine fragments to one container; switchTab then shows the chosen one, hides the rest,
 * and creates the video fragment on its first visit. A Handler on the main looper is the shared
 * channel: EventBus callbacks, delayed startup work and badge messages all go through it, and
 * onDestroy clears it. A PollingEvent turns a POST config request on or off, executeConfig pushes
 * acquire data into the global acquire view, and the back key sends the task to the background
 * instead of closing the activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kcmsg.core.KcMsgCoreService;
import com.nim.NimManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalravan.common.WangyiManager;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.acquire.AcquireDialog;
import com.ixdarix.knowchat.activity.acquire.GlobalAcquireView;
import com.ixdarix.knowchat.activity.gift.GiftPanelLoader;
import com.ixdarix.knowchat.common.manager.ClickAnimations;
import com.ixdarix.knowchat.common.manager.NotifyManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.AcquireInfo;
import com.ixdarix.knowchat.entity.GiftPullManager;
import com.ixdarix.knowchat.entity.RelationDataManager;
import com.ixdarix.knowchat.entity.UserInitManager;
import com.ixdarix.knowchat.entity.config.ConfigResponse;
import com.ixdarix.knowchat.event.NoticeEvent;
import com.ixdarix.knowchat.event.PollingEvent;
import com.ixdarix.knowchat.gesture.GestureListener;
import com.ixdarix.knowchat.group.mine.MineFragment;
import com.ixdarix.knowchat.group.video.VideoFragment;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.service.ServiceLauncher;
import com.ixdarix.knowchat.session.ChannelStatusManager;
import com.ixdarix.knowchat.session.SessionCache;
import com.ixdarix.knowchat.utils.BackgroundExecutor;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.ResourcePreloader;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主框架界面
 */

public class MainFrameActivity extends BaseFragmentActivity implements GestureDetector.OnDoubleTapListener, View.OnTouchListener {

    /**
     * Intent extra keys read in onNewIntent. Only when the first holds REQUEST_CODE_SWITCH_TAB is
     * the second used as a tab id.
     */
    public static final String KEY_REQUEST_CODE = "RequestCode";
    public static final String KEY_PARAMETER_VALUE = "ParameterValue";
    public static final int REQUEST_CODE_SWITCH_TAB = 0x1001;

    /**
     * Tab ids that switchTab handles. Any other value matches no case, so currentTab changes but
     * the fragments and menu selection stay as they are.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_NOTICE = 3;
    public static final int TAB_MINE = 4;

    public static final int MSG_REFRESH_NOTICE = 102;
    /**
     * Message codes for handler; MSG_REFRESH_MINE_BADGE carries a View visibility in arg1.
     */
    public static final int MSG_REFRESH_MINE_BADGE = 101;

    /**
     * Static flag that is reset when the mine tab is selected.
     */
    public static boolean pendingMineRefresh = false;

    Context mContext;
    RxPermissions rxPermissions;

    HomePageFragment homeFragment;
    /**
     * Bound to the main looper, so runnables and messages posted from any thread run on the UI
     * thread.
     */
    public Handler handler = new MainFrameHandler(this, Looper.getMainLooper());

    private VideoFragment videoFragment;
    private NoticeFragment noticeFragment;
    private MineFragment mineFragment;

    /**
     * Last value passed to switchTab; onDoubleTap refreshes home only while it equals TAB_HOME.
     */
    int currentTab;
    private SelectorFrameLayout menuProvide;
    ImageView ivMainMenuProvide;
    private SelectorFrameLayout menuVideo;
    ImageView ivMainMenuVideo;
    private LinearLayout noticeArea;
    private SelectorFrameLayout menuNotice;
    ImageView ivMainMenuNotice;
    ImageView ivMainMenuNoticeRedDot;
    private FrameLayout flMainMenuMine;
    ImageView ivMainMenuMine;
    ImageView ivMainMenuMineRedDot;
    private LinearLayout layoutBottomSubAction; //底部的线性布局
    GlobalAcquireView globalAcquireView; //抢聊功能
    AcquireDialog acquireManager;

    /**
     * Off until a PollingEvent enables it, so pollNotices sends no request before then.
     */
    private boolean pollingEnabled = false;
    /**
     * Keys sent with each config request; both start empty.
     */
    String pollingKeyFirst = "";
    String pollingKeySecond = "";
    Runnable pollRunnable = new MainFrameRefreshTask(this);

    private CommonDialog missedCallDialog = null;
    /**
     * While false, each onResume schedules the startup runnable again.
     */
    boolean initialPollDone = false;

    private GestureDetector gestureDetector;

    /**
     * context.startActivity without FLAG_ACTIVITY_NEW_TASK requires an Activity context on most
     * Android versions. CLEAR_TOP with SINGLE_TOP brings the running main frame back to the top
     * and hands it the intent in onNewIntent instead of starting a second one.
     */
    public static void launch(final Context context, int requestCode, int parameterValue) {
        final Intent intent = new Intent(context, MainFrameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_PARAMETER_VALUE, parameterValue);
        context.startActivity(intent);
    }

    /**
     * Runs on the posting thread at priority 20, so it sees the event before lower-priority
     * subscribers. It only posts to handler, which moves the notice refresh onto the main thread;
     * types other than those listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 20)
    public void onMessageEvent(final NoticeEvent event) {
        switch (event.type) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                handler.post(new MainFrameNoticeRefreshRunnable(this));
                break;
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initViews must come before switchTab, because switchTab sets the menu views' selection
        // and the bottom bar color.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainframe_activity);
        mContext = this;
        rxPermissions = new RxPermissions(this);
        initViews();
        initFragments();
        switchTab(TAB_HOME); //选择首页tab

        // Only the provide menu forwards touches to this activity, so double taps are detected
        // only there.
        gestureDetector = new GestureDetector(this, new GestureListener());
        gestureDetector.setOnDoubleTapListener(this);

        // 注册eventbus
        EventBus.getDefault().register(this);
        // 加载黑名单
        BlackListDao.getInstance(this).load();

        CrashReport.setUserId(UserManager.getUserId());
        initUserServices();
        // 预加载礼物界面
        GiftPanelLoader.getInstance().preload(mContext);
        WangyiManager.getInstance().preload();
        // 登录云信，接收私信通知（onDestroy 时登出）
        NimManager.login();
        // 启动IM消息服务
        KcMsgCoreService.launch(this);
        ServiceLauncher.start(this, "TOUCH", "");
        // 系统权限的引导流程
        requestLocationPermission();
        //启动服务监听网络状态
        NetworkUtils.setNetworkReceiver(this, true);
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // LocationPermissionConsumer receives the grant result. The returned subscription is not
        // kept, hence the CheckResult suppression.
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new LocationPermissionConsumer(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化用户必须的服务项
     */
    private void initUserServices() {
        GiftPullManager uPullGiftManager = new GiftPullManager();
        uPullGiftManager.pull(UserManager.getUserId());
        ResourcePreloader.getInstance().load(mContext, null);

        final RelationDataManager acquireManager = RelationDataManager.getInstance();
        acquireManager.load(UserManager.getUserId());
        UserInitManager userInitManager = UserInitManager.getInstance();
        userInitManager.init(mContext, UserManager.getUserId(), null);
        // The remaining setup runs 2 s later on the main thread; onDestroy's
        // removeCallbacksAndMessages drops it if the activity is destroyed first.
        handler.postDelayed(new DelayedServiceInitRunnable(this), 2000);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Intents from launch() arrive here when the activity is already running. A missing tab
        // parameter defaults to -1, which switchTab stores without changing the fragments.
        int id = intent.getIntExtra(KEY_REQUEST_CODE, -1);
        if (id == REQUEST_CODE_SWITCH_TAB) {
            switchTab(intent.getIntExtra(KEY_PARAMETER_VALUE, -1));
        }
    }

    /**
     * 初始化views
     */
    private void initViews() {
        StatusBarUtil.setStyle(this); //设置状态栏样式

        layoutBottomSubAction = (LinearLayout) findViewById(R.id.ll_bottom_sub_action);
        menuProvide = (SelectorFrameLayout) findViewById(R.id.fl_main_menu_provide);
        // This listener feeds the gesture detector that drives onDoubleTap.
        menuProvide.setOnTouchListener(this);
        ivMainMenuProvide = (ImageView) findViewById(R.id.iv_main_menu_provide);
        menuProvide.setOnClickListener(new ProvideClickListener(this));
        menuVideo = (SelectorFrameLayout) findViewById(R.id.fl_main_menu_video);
        ivMainMenuVideo = (ImageView) findViewById(R.id.iv_main_menu_video);
        menuVideo.setOnClickListener(new VideoClickListener(this));
        noticeArea = (LinearLayout) findViewById(R.id.ll_main_notice_area);
        menuNotice = (SelectorFrameLayout) findViewById(R.id.fl_main_menu_notice);
        ivMainMenuNotice = (ImageView) findViewById(R.id.iv_main_menu_notice);
        ivMainMenuNoticeRedDot = (ImageView) findView(R.id.iv_main_menu_notice_red_dot);
        menuNotice.setOnClickListener(new NoticeClickListener(this));
        flMainMenuMine = (FrameLayout) findViewById(R.id.fl_main_menu_mine);
        ivMainMenuMine = (ImageView) findViewById(R.id.iv_main_menu_mine);
        ivMainMenuMineRedDot = (ImageView) findView(R.id.iv_main_menu_mine_red_dot);
        flMainMenuMine.setOnClickListener(new NotPassClickListener(this));
        globalAcquireView = (GlobalAcquireView) findViewById(R.id.v_global_acquire);
        globalAcquireView.setOnAcquireListener(new PauseAnimatorUpdateListener(this));
    }


    /**
     * All three fragments go into the same container in one transaction and stay visible until
     * switchTab hides the others. The video fragment is not added here.
     */
    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        homeFragment = HomePageFragment.newInstance();
        transaction.add(R.id.flMainFrameContent, homeFragment);

        noticeFragment = new NoticeFragment();
        transaction.add(R.id.flMainFrameContent, noticeFragment);

        mineFragment = MineFragment.newInstance();
        transaction.add(R.id.flMainFrameContent, mineFragment);

        // commit only schedules the transaction. switchTab's transaction, queued right after it in
        // onCreate, runs after it, so the show and hide calls act on fragments that are already
        // added.
        transaction.commit();

    }


    /**
     * 切换tab页
     */
    public void switchTab(int tab) {
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();// 开启一个Fragment事务
        switch (tab) {
            case TAB_HOME:
                menuProvide.setSelected(true);
                menuVideo.setSelected(false);
                menuNotice.setSelected(false);
                flMainMenuMine.setSelected(false);
                transaction.show(homeFragment);
                // hideFragment checks for null, because videoFragment is null until the video tab
                // is first opened.
                hideFragment(transaction, videoFragment);
                hideFragment(transaction, noticeFragment);
                hideFragment(transaction, mineFragment);
                layoutBottomSubAction.setBackgroundColor(Color.WHITE);
                break;
            case TAB_VIDEO:
                menuProvide.setSelected(false);
                menuVideo.setSelected(true);
                menuNotice.setSelected(false);
                flMainMenuMine.setSelected(false);
                // The first visit creates and adds the video fragment; later visits reuse the same
                // instance.
                if (videoFragment == null) {
                    videoFragment = VideoFragment.newInstance();
                    transaction.add(R.id.flMainFrameContent, videoFragment);

                } else {
                    transaction.show(videoFragment);
                }
                transaction.show(videoFragment);
                hideFragment(transaction, homeFragment);
                hideFragment(transaction, noticeFragment);
                hideFragment(transaction, mineFragment);
                // Only the video tab makes the bottom bar transparent; every other tab sets it
                // back to white.
                layoutBottomSubAction.setBackgroundColor(Color.TRANSPARENT);
                break;
            case TAB_NOTICE:
                menuProvide.setSelected(false);
                menuVideo.setSelected(false);
                menuNotice.setSelected(true);
                flMainMenuMine.setSelected(false);
                transaction.show(noticeFragment);
                hideFragment(transaction, homeFragment);
                hideFragment(transaction, videoFragment);
                hideFragment(transaction, mineFragment);
                layoutBottomSubAction.setBackgroundColor(Color.WHITE);
                break;
            case TAB_MINE:
                menuProvide.setSelected(false);
                menuVideo.setSelected(false);
                menuNotice.setSelected(false);
                flMainMenuMine.setSelected(true);
                transaction.show(mineFragment);
                layoutBottomSubAction.setBackgroundColor(Color.WHITE);
                if (pendingMineRefresh) {
                    pendingMineRefresh = false;
                }
                hideFragment(transaction, homeFragment);
                hideFragment(transaction, videoFragment);
                hideFragment(transaction, noticeFragment);
                ServiceLauncher.start(this, "TOUCH", "");
                break;
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
        // 检测IM通道状态
        KcMsgCoreService.launch(this, "TICK");
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // Null is skipped, which covers the video fragment before its first visit.
        if (fragment != null) {
            ft.hide(fragment);
        }
    }


    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Putting null under the support library's fragment key keeps a recreated activity from
        // restoring old fragment instances, so initFragments' fresh ones are not stacked on top of
        // restored copies.
        outState.putParcelable("android:support:fragments", null);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!initialPollDone) {
            // Startup work waits 3 s after resume; it is scheduled on every resume until
            // initialPollDone becomes true.
            handler.postDelayed(new MainFrameStartupRunnable(this), 3000);
        }
        showMissedCallTips();
        SessionCache.targetId = "";
        SessionCache.targetName = "";
        // Restarts polling that onPause cancelled, but only if polling is enabled.
        pollNotices();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 清除轮询队列
        handler.removeCallbacks(pollRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PollingEvent event) {
        // Runs on the main thread, so the flag and pollNotices' handler calls stay on one thread.
        pollingEnabled = event.enabled;
        pollNotices();
    }

    final void pollNotices() {
        // Disabling also drops any queued pollRunnable, so a pending poll cannot fire after
        // polling is turned off.
        if (!pollingEnabled) {
            handler.removeCallbacks(pollRunnable);
            return;
        }

        // The response object builds both the URL and the POST params from the user id and the two
        // polling keys. Success and failure each go to a listener that holds this activity.
        ConfigResponse response = new ConfigResponse(UserManager.getUserId(), pollingKeyFirst, pollingKeySecond);
        SessionConfigRequest request = new SessionConfigRequest(com.android.volley.Request.Method.POST, response.getUrl(),
                new MainFrameConfigListener(this),
                new MainFrameConfigErrorListener(this),
                null);
        request.setParams(response.getParams());
        RequestManager.getInstance().add(request);
    }


    /**
     * Non-female users always pass null, so only female users get acquire data in the view.
     */
    private void updateAcquireData(final AcquireInfo acquireInfo) {
        // 抢聊入口只给女性会员（主播）
        globalAcquireView.setData(UserManager.isFemale() ? acquireInfo : null);
    }

    /**
     * 处理轮询返回的配置信息（抢聊数据）
     */
    final void executeConfig(final AcquireInfo acquireInfo) {
        updateAcquireData(acquireInfo);
    }

    private void showMissedCallTips() {
        // Prompts at most once per day while notifications are enabled. The stored date is
        // compared with today's yyyy-MM-dd; a missing or different stored value brings the prompt
        // back on each resume, until the stored date equals today. A dialog still showing from an
        // earlier resume stops a second one from being built.
        String prefDate = PreferenceStore.getString(PrefKeys.MISSED_CALL_DATE);
        String currentDate = DateUtils.formatNow("yyyy-MM-dd");
        boolean isEnableNotification = WangyiManager.getInstance().isNotificationEnabled();
        if (isEnableNotification && !currentDate.equals(prefDate)) {
            WangyiManager.getInstance().setNotificationTag("");
            if (missedCallDialog != null && missedCallDialog.isShowing()) {
                return;
            }
            missedCallDialog = new CommonDialog(this).builder();
            missedCallDialog.setMessage((CharSequence) getString(R.string.kc_missed_call_tips));
            missedCallDialog.setPositiveButton(getString(R.string.kc_opened), new DateRecordClickListener(this));
            missedCallDialog.setNegativeButton(getString(R.string.kc_goto_set), new H5OpenClickListener(this));
            missedCallDialog.show();
        }
    }

    /**
     * 判断是否需要更新
     */
    final void checkUpdateStatus() {
        // The update check runs on BackgroundExecutor, off the main thread.
        BackgroundExecutor.execute(new UpdateStatusTask(this));
    }

    /**
     * 监听退出键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes this activity. Moving the task to the background keeps it and its
        // fragments in place, and returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //自定义 隐藏 topactivity
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean moveTaskToBack(final boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    protected void onDestroy() {
        // 解绑IM通道状态观察者
        ChannelStatusManager.getInstance().unbind();

        // 取消通知栏
        NotifyManager.getInstance().cancelNotifications();

        // 清空所有事件
        handler.removeCallbacksAndMessages(null);

        // Handler work was cleared above so no delayed runnable or message reaches the activity
        // after teardown. An exception from unregister or release is caught, so it cannot skip the
        // request cancel and receiver removal below.
        try {
            EventBus.getDefault().unregister(this);
            NimManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 取消本页面的所有请求
        RequestManager.getInstance().cancelAll(this);

        // 关闭网络状态广播
        NetworkUtils.setNetworkReceiver(this, false);

        super.onDestroy();
    }


    final void refreshMineBadge() {
        // arg1 is View.VISIBLE when any notice is unread and View.INVISIBLE otherwise; INVISIBLE
        // keeps the dot's layout space.
        sendMessage(MSG_REFRESH_MINE_BADGE, NotifyManager.getInstance().getUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Safe to call from any thread in the sense that the message is handled on the main looper.
     */
    public void sendMessage(int what, int arg) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg;
        handler.sendMessage(message);
    }

    public PointF getNoticeAreaCenter() {
        int[] location = new int[2];
        noticeArea.getLocationOnScreen(location);
        PointF pointF = new PointF();
        // Example: an area at screen (300, 1800), 120 wide and 100 tall, gives (360, 1850). Before
        // layout, width and height are 0, so the result is just the top-left corner.
        pointF.x = location[0] + noticeArea.getWidth() / 2f;
        pointF.y = location[1] + noticeArea.getHeight() / 2f;
        return pointF;
    }

    public void pulseNoticeIcon() {
        ClickAnimations.scale(ivMainMenuNotice, 1f, 1.3f, 1f, 1.3f, 1f);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only the home tab reacts. Returning false means the tap is not reported as handled.
        if (currentTab == TAB_HOME && homeFragment != null) {
            homeFragment.doubleTabRefresh();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch has to reach the detector for it to see both taps of a double tap.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
