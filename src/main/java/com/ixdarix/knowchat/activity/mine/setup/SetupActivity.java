/*
 * Runs the settings screen where a user turns paid audio calls, video calls and message charging
 * on or off, sets call prices, and reaches the other settings pages, cache and notice-history
 * clearing, and logout. initViews finds the views and starts the balance and profile queries
 * through ChargingSettingPresenter, and the MineContract.View2 callbacks write the results into
 * the price texts and switches. A switch change goes out through submitChargeSwitch, and a price
 * tap goes out through requestIntervalConfig, then the picker dialog, then submitChargeSetting;
 * each returns through an onModify or onQuery callback. The cached profile in personalInfo and the
 * three pending flags are state shared across these paths. The cache size is computed off the main
 * thread at creation, and notice history is cleared by an inner AsyncTask.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.GuardLoginHelper;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.PrivilegeDialogHelper;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.db.dao.UserSettingDao;
import com.ixdarix.knowchat.entity.UserSetting;
import com.ixdarix.knowchat.group.app.about.AboutAppActivity;
import com.ixdarix.knowchat.group.mine.ChargingSettingPresenter;
import com.ixdarix.knowchat.group.mine.MineContract;
import com.ixdarix.knowchat.group.notice.contact.BlackListActivity;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialog;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.NotPassClickListener;
import com.ixdarix.knowchat.view.SlideSwitch;
import com.ixdarix.knowchat.view.SwitchButton;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 系统设置主界面
 */
public class SetupActivity extends KcBasicMvpActivity implements MineContract.View2 {
    /**
     * 启动设置界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Builds an explicit intent with no extras, so the screen loads everything it shows by
        // itself.
        Intent intent = new Intent(context, SetupActivity.class);
        context.startActivity(intent);
    }

    /**
     * The casts of presenter to ChargingSettingPresenter throughout this class assume this type;
     * createPresenter returns this instance.
     */
    protected ChargingSettingPresenter newPresenter() {
        return new ChargingSettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_setup_activity;
    }

    // Views
    private ImageView backImage;
    private LinearLayout videoQualityLayout;// 视频画质布局
    private TextView videoQualityText;// 视频画质文本
    private LinearLayout feedbackLayout;
    private LinearLayout accountBindLayout;//账号绑定布局
    private LinearLayout blacklistLayout;
    private LinearLayout keyHideLayout;
    private LinearLayout clearCacheLayout;//清除缓存布局
    /**
     * Left package-private, unlike its neighbours, so other classes in this package can reach it.
     */
    TextView cacheSizeText;
    private LinearLayout clearNoticeHistoryLayout;//清除通知历史的布局
    private LinearLayout aboutLayout;
    private Button exitButton;
    private LinearLayout statusBar;
    private LoadingFishFrameLayout loadingView;
    private SwitchButton audioSwitch;
    private SwitchButton videoSwitch;
    private SwitchButton messageSwitch;
    private TextView audioPriceText;
    private TextView videoPriceText;
    private TextView messagePriceText;
    private TextView freeRuleButton;
    private TextView freeListenerTimeText;
    private RelativeLayout freeInfoLayout;

    /**
     * Last profile from onQueryUserInfoSuccess, and null until that arrives; the modify callbacks
     * and updateChargePrice check for null before reading or patching it.
     */
    private PersonalCentreInformationQueryToPack personalInfo;
    /**
     * Integer keys pick the charging kind in the switch paths: submitChargeSwitch,
     * updatePriceView, confirmSwitchChange and revertSwitch.
     */
    private static final int TYPE_AUDIO = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_MESSAGE = 3;
    /**
     * String keys pick the kind in the price and interval paths; only audio and video have one,
     * since message charging has no price picker here.
     */
    private static final String VIDEO_KEY = "v";
    private static final String AUDIO_KEY = "a";
    /**
     * Set to true just before this class moves a switch itself, so the change is marked as not
     * coming from the user; package-private so the switch listeners in this package can read them.
     */
    boolean audioSwitchPending = false;
    boolean videoSwitchPending = false;
    boolean messageSwitchPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the cache size calculation once for each creation of the activity.
        loadSetupData();
    }

    // 在后台计算缓存大小，回到主线程显示
    private void loadSetupData() {
        // just(1) emits a single placeholder item only to drive the map; CacheSizeFunction runs on
        // the IO scheduler and SetupCacheSizeCallback receives the result on the main thread,
        // where views may be touched.
        Observable.just(1).map(new CacheSizeFunction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetupCacheSizeCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        statusBar = (LinearLayout)findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBar(this, statusBar, "black");
        loadingView = findViewById(R.id.vgProgressRing);
        backImage = (ImageView) findViewById(R.id.ivCommonBack);
        feedbackLayout = (LinearLayout) findViewById(R.id.llSetupFeedback);
        accountBindLayout = (LinearLayout) findViewById(R.id.llSetupAccountBind);//账号绑定布局
        blacklistLayout = (LinearLayout) findViewById(R.id.llSetupBlacklist);
        keyHideLayout = (LinearLayout) findViewById(R.id.llSetupKeyHide);
        clearCacheLayout = (LinearLayout) findViewById(R.id.llSetupClearCache);//清除缓存布局
        cacheSizeText = (TextView) findViewById(R.id.tvSetupCacheSize);
        clearNoticeHistoryLayout = (LinearLayout) findViewById(R.id.llSetupClearNoticeHistory);//通知历史
        aboutLayout = (LinearLayout) findViewById(R.id.llSetupAboutKnowChat);
        exitButton = (Button) findViewById(R.id.btnSetupExitCurrentAccount);

        final SlideSwitch msgSoundSwitch = (SlideSwitch) findViewById(R.id.vgSetupMsgSoundSwitch);
        // The stored settings are read with a null key; only the exact strings "1" and "0" move
        // the switch, and any other value leaves it as the layout set it.
        UserSetting appSettings = UserSettingDao.getInstance(this).querySetting((String) null);
        if ("1".equals(appSettings.messageSound)) {
            msgSoundSwitch.turnOn();
        } else if ("0".equals(appSettings.messageSound)) {
            msgSoundSwitch.turnOff();
        }
        msgSoundSwitch.setSwitchChangeListener(new SetupPrivacySwitchListener(this));

        videoQualityLayout = (LinearLayout) findViewById(R.id.llSetuVideoQuality);
        videoQualityText = (TextView) findViewById(R.id.tvSetupVideoQuality);
        audioSwitch = (SwitchButton) findViewById(R.id.ss_mine_audio);
        videoSwitch = (SwitchButton) findViewById(R.id.ss_mine_video);
        messageSwitch = (SwitchButton) findViewById(R.id.ss_mine_message);
        audioPriceText = (TextView) findViewById(R.id.tv_mine_audio_price);
        videoPriceText = (TextView) findViewById(R.id.tv_mine_video_price);
        messagePriceText = (TextView) findViewById(R.id.tv_mine_message_price);
        freeRuleButton = (TextView) findViewById(R.id.tv_free_rule_button);
        freeListenerTimeText = (TextView) findViewById(R.id.tv_free_listener_time);
        freeInfoLayout = (RelativeLayout) findViewById(R.id.rl_free_info);
        // The free-listen block is shown only to VIP users; GONE for others so it takes no space.
        boolean isVip = UserManager.isVip();
        freeInfoLayout.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // Both queries start after every view is found, because their callbacks write into the
        // price texts and switches above.
        requestBalance();
        requestPersonalInfo();
    }

    /**
     * 查询我的余额
     */
    private void requestBalance() {
        // The balance request carries only the current user id; its answer fills the free-listen
        // time in onQueryUserBalanceSuccess.
        String userCode = UserManager.getUserId();
        MyBalanceQueryOnPack queryBalancePack = new MyBalanceQueryOnPack(userCode);
        ((ChargingSettingPresenter) presenter).queryUserBalance(queryBalancePack);
    }

    /**
     * 查询用户基本信息
     */
    private void requestPersonalInfo() {
        // The profile answer arrives in onQueryUserInfoSuccess and sets all three prices and
        // switches.
        String userId = UserManager.getUserId();
        PersonalCentreInformationQueryOnPack onPack = new PersonalCentreInformationQueryOnPack(userId);
        ((ChargingSettingPresenter) presenter).queryUserInfo(onPack);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        //语音开关
        audioSwitch.setOnCheckedChangeListener(new SetupFirstSwitchListener(this));
        videoSwitch.setOnCheckedChangeListener(new SetupSecondSwitchListener(this));
        messageSwitch.setOnCheckedChangeListener(new SetupThirdSwitchListener(this));
        // Price texts act as buttons; requestIntervalConfig disables each one while its interval
        // query is running.
        audioPriceText.setOnClickListener(new SetupAccountClickListener(this));
        videoPriceText.setOnClickListener(new SetupVersionClickListener(this));
        freeRuleButton.setOnClickListener(new SetupWebLinkClickListener(this));

        /** * 返回按钮 */
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /** * 意见反馈 */
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedba();
            }
        });

        /** * 账号绑定 */
        accountBindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SetupActivity.this, AccountBindActivity.class));
            }
        });

        /** * 黑名单 */
        blacklistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListActivity.start(SetupActivity.this);
            }
        });

        /** * 隐私保护 */
        keyHideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetupActivity.this, KeyHideActivity.class));
            }
        });

        /** * 清除缓存 */
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });

        /**
         * 清除通知历史
         */
        clearNoticeHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearHistoryDialog();
            }
        });

        /** * 视频画质 */
        videoQualityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        startActivity(new Intent(SetupActivity.this, VideoQualitySetActivity.class));
            }
        });

        /** * 关于页面 */
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetupActivity.this, AboutAppActivity.class));
            }
        });

        /** * 退出当前账号 */
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out does not finish here; it first goes through the guard check in
                // verifyThenExit.
                verifyThenExit();
            }
        });
    }

    /**
     * 设置通断开关
     */
    void submitChargeSwitch(int type, String switchType) {
        // switchType is sent as given; a type that matches no case sends nothing, and the result
        // comes back through the matching onModify...SwitchSuccess or Fail callback.
        String userId = UserManager.getUserId();
        switch (type) {
            case TYPE_AUDIO:
                AudioChargingSwitchModifyOnPack audioPack = new AudioChargingSwitchModifyOnPack(userId, switchType);
                ((ChargingSettingPresenter) presenter).modifyAudioSwitch(audioPack);
                break;
            case TYPE_VIDEO:
                VideoChargingSwitchModifyOnPack videoPack = new VideoChargingSwitchModifyOnPack(userId, switchType);
                ((ChargingSettingPresenter) presenter).modifyVideoSwitch(videoPack);
                break;
            case TYPE_MESSAGE:
                NoticeChargingSettingModifyOnPack onPack = new NoticeChargingSettingModifyOnPack(userId, switchType);
                ((ChargingSettingPresenter) presenter).modifyMessageSwitch(onPack);
                break;
        }
    }


    /**
     * 反馈意见
     */
    private void feedba() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // 3 为标清，4 为高清
        int quality = PreferenceStore.getInt(PrefKeys.VIDEO_QUALITY, 3);
        // Any stored value other than 3 or 4 leaves the text as it is; this runs on every resume,
        // so a value changed on the quality screen opened from here shows on return.
        if (quality == 3) {
            videoQualityText.setText("标清  ");
        } else if (quality == 4) {
            videoQualityText.setText("高清  ");
        }
        super.onResume();
    }

    //////////////////////////////////////--------  MVP    ----------////////////////////////////////////////////////

    @Override
    public void onQueryUserInfoSuccess(PersonalCentreInformationQueryToPack pack) {
        // Cached so later modify callbacks and updateChargePrice can read and patch the server
        // state.
        personalInfo = pack;
        boolean audioPass = CallPermissionUtil.isAudioOpen(pack.getAudioEnabled());
        boolean videoPass = CallPermissionUtil.isOpen(pack.getVideoEnabled());
        // Message charging has no enabled flag here and counts as on when its price parses above
        // zero, e.g. "0" gives off and "20" gives on.
        boolean messagePass = NumberUtils.toInt(pack.getMessagePrice()) > 0;
        updatePriceView(TYPE_AUDIO, pack.getAudioPrice(), audioPass);
        updatePriceView(TYPE_VIDEO, pack.getVideoPrice(), videoPass);
        updatePriceView(TYPE_MESSAGE, pack.getMessagePrice(), messagePass);
    }

    /**
     * 更新价格显示控件的内容
     *
     * @param type 费用类型
     * @param price 费用
     * @param toggle 开关状态
     */
    private void updatePriceView(int type, String price, boolean toggle) {
        // The parsed price picks the label: above zero is formatted, zero or less shows the free
        // text.
        int chargePrice = NumberUtils.toInt(price);
        switch (type) {
            case TYPE_AUDIO:
                if (chargePrice > 0) {
                    audioPriceText.setText(CallPermissionUtil.formatPrice(chargePrice));
                } else {
                    audioPriceText.setText(getString(R.string.kc_free));
                }
                // Setting the switch here reflects the server state loaded into this screen, not a
                // change made by the user, so the listener must not send it back.
                audioSwitchPending = audioSwitch.isChecked() != toggle;
                // Example: switch off and server on gives pending true before the flip; switch
                // already on gives pending false, since nothing changes.
                audioSwitch.setChecked(toggle);
                break;
            case TYPE_VIDEO:
                if (chargePrice > 0) {
                    videoPriceText.setText(CallPermissionUtil.formatPrice(chargePrice));
                } else {
                    videoPriceText.setText(getString(R.string.kc_free));
                }
                // Same rule as audio: pending is true only when the switch differs from the server
                // state.
                videoSwitchPending = videoSwitch.isChecked() != toggle;
                videoSwitch.setChecked(toggle);
                break;
            case TYPE_MESSAGE:
                if (chargePrice > 0) {
                    messagePriceText.setText(CallPermissionUtil.formatPrice(chargePrice));
                } else {
                    messagePriceText.setText(getString(R.string.kc_free));
                }
                messageSwitchPending = messageSwitch.isChecked() != toggle;
                messageSwitch.setChecked(toggle);
                break;
        }
    }

    @Override
    public void onQueryUserBalanceSuccess(MyBalanceQueryToPack pack) {
        // Any value of zero or less shows as 0, e.g. "-5" shows 0 and "12" shows 12.
        int freeListenTime = NumberUtils.toInt(pack.getFreePickTime());
        if(freeListenTime > 0){
            freeListenerTimeText.setText(String.valueOf(freeListenTime));
        }else{
            freeListenerTimeText.setText(String.valueOf(0));
        }
    }

    @Override
    public void onModifyVideoSwitchSuccess(VideoChargingSwitchModifyToPack pack) {
        // 修改视频接听
        if (null != personalInfo) {
            // Patched so a later updateChargePrice reads the new enabled state.
            personalInfo.setVideoEnabled(pack.getVideoEnabled());
        }
        // Confirms with the state the server returned, not the one the user asked for.
        confirmSwitchChange(TYPE_VIDEO, CallPermissionUtil.isOpen(pack.getVideoEnabled()));
    }

    /**
     * The failure callback's string goes to revertSwitch, which sets the switch to the opposite of
     * what that string reads as.
     */
    @Override
    public void onModifyVideoSwitchFail(String videoEnabled) {
        // 修改视频接听失败
        revertSwitch(TYPE_VIDEO, videoEnabled);
    }

    @Override
    public void onModifyAudioSwitchSuccess(AudioChargingSwitchModifyToPack pack) {
        // 修改语音接听
        if (null != personalInfo) {
            personalInfo.setAudioEnabled(pack.getAudioEnabled());
        }
        confirmSwitchChange(TYPE_AUDIO, CallPermissionUtil.isOpen(pack.getAudioEnabled()));
    }

    @Override
    public void onModifyAudioSwitchFail(String audioEnabled) {
        // 修改语音接听失败
        revertSwitch(TYPE_AUDIO, audioEnabled);
    }

    @Override
    public void onModifyMessageSwitchSuccess(final NoticeChargingSettingModifyToPack pack) {
        // 修改私信
        int messagePrice = NumberUtils.toInt(pack.getNoticePrice());
        // The new message state comes from the returned price, e.g. a notice price of "0" means
        // off and shows the free text.
        boolean message = messagePrice > 0;
        if (messagePrice > 0) {
            messagePriceText.setText(CallPermissionUtil.formatPrice(messagePrice));
        } else {
            messagePriceText.setText(getString(R.string.kc_free));
        }
        if (null != personalInfo) {
            // Keeps the cached profile's message price in step with the server.
            personalInfo.setMessagePrice(pack.getNoticePrice());
        }
        confirmSwitchChange(TYPE_MESSAGE, message);
    }

    @Override
    public void onModifyMessageSwitchFail(String noticeCharging) {
        // 修改私信失败
        revertSwitch(TYPE_MESSAGE, noticeCharging);
    }

    @Override
    public void onShowPickerForbidDialog(String tips) {
        // Each privilege dialog is built by PrivilegeDialogHelper from the server's tip text and
        // shown at once.
        PrivilegeDialogHelper.createPickerForbidDialog(this, tips).show();
    }

    @Override
    public void onShowBecomeVipDialog(String tips) {
        PrivilegeDialogHelper.createBecomeVipDialog(this, tips).show();
    }

    @Override
    public void onShowBecomeFemaleHonorDialog(String tips) {
        PrivilegeDialogHelper.createBecomeFemaleHonorDialog(this, tips).show();
    }

    /**
     * Both interval answers open the same picker, told apart by the string key.
     */
    @Override
    public void onQueryAudioIntervalSuccess(AudioPaidChargeIntervalConfigQueryToPack chargeIntervalPack) {
        // 查询音频费用区间成功
        showChargeIntervalDialog(AUDIO_KEY, chargeIntervalPack);
    }

    @Override
    public void onQueryVideoIntervalSuccess(VideoPaidChargeIntervalConfigQueryToPack chargeIntervalPack) {
        // 查询视频费用区间成功
        showChargeIntervalDialog(VIDEO_KEY, chargeIntervalPack);
    }

    /**
     * Matches the setEnabled(false) in requestIntervalConfig; in this class it is the only place
     * the audio price text is enabled again.
     */
    @Override
    public void onQueryAudioIntervalFinish() {
        // 查询音频费用区间结束
        audioPriceText.setEnabled(true);
    }

    @Override
    public void onQueryVideoIntervalFinish() {
        // 查询视频费用区间结束
        videoPriceText.setEnabled(true);
    }

    /**
     * Both price results go through updateChargePrice, which may also turn the matching switch on.
     */
    @Override
    public void onModifyVideoChargeSuccess(VideoChargingSettingModifyToPack pack) {
        // 修改视频价格成功
        updateChargePrice(VIDEO_KEY, pack.getVideoPrice());
    }

    @Override
    public void onModifyAudioChargeSuccess(AudioChargingSettingModifyToPack pack) {
        // 修改语音价格成功
        updateChargePrice(AUDIO_KEY, pack.getAudioPrice());
    }

    /**
     * The visibility checks skip needless calls; onBackPressed reads the same visibility to block
     * leaving while loading.
     */
    @Override
    public void showLoading() {
        // 显示加载中控件
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // 隐藏加载中控件
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    //////////////////////////////////////--------  MVP    ----------////////////////////////////////////////////////

    /**
     * 确认开关的改变
     *
     * @param type    费用类型
     * @param toggle 开关状态
     */
    private void confirmSwitchChange(int type, boolean toggle) {
        // 已提示过的状态变化只弹出 toast，否则显示提示框
        switch (type) {
            // Example: turning audio on when AUDIO_OPEN_TIP_SHOWN is true only toasts, and when it
            // is false the explanatory dialog opens; nothing in this method writes those flags.
            case TYPE_AUDIO:
                boolean audioOpenedShown = PreferenceStore.getBoolean(PrefKeys.AUDIO_OPEN_TIP_SHOWN);
                boolean audioCloseShown = PreferenceStore.getBoolean(PrefKeys.AUDIO_CLOSE_TIP_SHOWN);
                if (toggle && audioOpenedShown) {
                    toast("语音接听已开启");
                } else if (!toggle && audioCloseShown) {
                    toast("语音接听已关闭");
                } else {
                    showSwitchTipDialog(type, toggle);
                }
                break;
            case TYPE_VIDEO:
                boolean videoOpenedShown = PreferenceStore.getBoolean(PrefKeys.VIDEO_OPEN_TIP_SHOWN);
                boolean videoCloseShown = PreferenceStore.getBoolean(PrefKeys.VIDEO_CLOSE_TIP_SHOWN);
                if (toggle && videoOpenedShown) {
                    toast("视频接听已开启");
                } else if (!toggle && videoCloseShown) {
                    toast("视频接听已关闭");
                } else {
                    showSwitchTipDialog(type, toggle);
                }
                break;
            // Message changes never open the dialog, so showSwitchTipDialog only receives audio or
            // video.
            case TYPE_MESSAGE:
                if (toggle) {
                    toast("私信收费已开启");
                } else {
                    toast("私信收费已关闭");
                }
                break;
        }
    }

    /**
     * 还原开关为改变之前
     *
     * @param type    费用类型
     * @param toggle 开关状态
     */
    private void revertSwitch(int type, String toggle) {
        // Each case sets pending before setChecked so the rollback can be told apart from a user
        // tap; e.g. a string that isOpen reads as open sets the video switch off.
        switch (type) {
            case TYPE_AUDIO:
                // 语音接听
                audioSwitchPending = true;
                audioSwitch.setChecked(!CallPermissionUtil.isAudioOpen(toggle));
                break;
            case TYPE_VIDEO:
                // 视频接听
                videoSwitchPending = true;
                videoSwitch.setChecked(!CallPermissionUtil.isOpen(toggle));
                break;
            case TYPE_MESSAGE:
                // 私信收费
                messageSwitchPending = true;
                messageSwitch.setChecked(!CallPermissionUtil.isNoticeOpen(toggle));
                break;
        }
    }

    /**
     * 显示接听设置开关提示框
     *
     * @param type    费用类型
     * @param toggle 开关状态
     */
    private void showSwitchTipDialog(int type, boolean toggle) {
        // Example: video turned on gives the title "视频接听已开启" and a message beginning "你已开启视频接听,"
        // followed by the price hint.
        String statusString;
        if (toggle) {
            statusString = "已开启";
        } else {
            statusString = "已关闭";
        }
        String tips;
        if (toggle) {
            tips = "记得及时接听对方来电哦，点击右侧价格可以调整你想要的价格";
        } else {
            tips = "下次想聊天赚钱记得来此开启哦";
        }
        // Stays empty for any other type; confirmSwitchChange calls this only for audio and video.
        String typeText = "";
        switch (type) {
            case TYPE_AUDIO:
                typeText = "语音接听";
                break;
            case TYPE_VIDEO:
                typeText = "视频接听";
                break;
        }
        String title = String.format("%1$s%2$s", typeText, statusString);
        String content = String.format("你%1$s%2$s,%3$s", statusString, typeText, tips);
        // Back presses and outside touches are set not to dismiss it, leaving the positive button,
        // whose listener receives the toggle and type.
        CommonDialog commonDialog = new CommonDialog(this).builder().setTitle(title).setMessage(content).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.kc_i_know, new SetupSwitchClickListener(this, toggle, type));
        commonDialog.show();
    }

    /**
     * 显示设置费用区间的对话框
     *
     * @param type          费用类型
     * @param basicInterval 费用区间
     */
    private void showChargeIntervalDialog(String type, BasicIntervalToPack basicInterval) {
        List<String> chargeList = basicInterval.getChargeIntervals();
        // A null or empty list shows no dialog; nothing here enables the price text again, which
        // is left to the interval finish callbacks.
        if (chargeList == null || chargeList.size() == 0) {
            return;
        }
        // The picker gets the allowed prices, the default price and the role's maximum; both
        // listeners carry the string key so the choice is tied to audio or video.
        NotPassClickListener notPassClickListener = new NotPassClickListener(this, basicInterval.getChargeIntervals(), basicInterval.getDefaultPrice(), basicInterval.getRoleMaxPrice());
        notPassClickListener.setTitleText("向TA收费");
        notPassClickListener.setUnitText(getString(R.string.kc_chatcoin));
        notPassClickListener.setOnChargeListener(new SetupChargeDialogListener(this, type, basicInterval));
        notPassClickListener.setOnPriceSelectListener(new SetupPriceSelectListener(this, type));
        notPassClickListener.show();
    }

    /**
     * 请求视频接听费用区间
     */
    public void requestVideoInterval() {
        // 申请视频接听的区间参数
        requestIntervalConfig(VIDEO_KEY);
    }

    /**
     * 请求更新接听费用区间配置
     *
     * @param type 接听类型
     */
    void requestIntervalConfig(String type) {
        // Disabling the price text blocks repeat taps while the query is running; an unknown key
        // does nothing and leaves both texts enabled.
        if (VIDEO_KEY.equals(type)) {
            videoPriceText.setEnabled(false);
            VideoPaidChargeIntervalConfigQueryOnPack onPack = new VideoPaidChargeIntervalConfigQueryOnPack(UserManager.getUserId());
            ((ChargingSettingPresenter) presenter).queryVideoInterval(onPack);
        } else if (AUDIO_KEY.equals(type)) {
            audioPriceText.setEnabled(false);
            AudioPaidChargeIntervalConfigQueryOnPack onPack = new AudioPaidChargeIntervalConfigQueryOnPack(UserManager.getUserId());
            ((ChargingSettingPresenter) presenter).queryAudioInterval(onPack);
        }
    }

    /**
     * 提交修改的接听费用
     *
     * @param type        费用类型
     * @param chargePrice 接听费用
     */
    void submitChargeSetting(String type, String chargePrice) {
        // chargePrice is sent as given; results return through onModifyAudioChargeSuccess or
        // onModifyVideoChargeSuccess, and an unknown key sends nothing.
        String userCode = UserManager.getUserId();
        if (AUDIO_KEY.equals(type)) {
            AudioChargingSettingModifyOnPack onPack = new AudioChargingSettingModifyOnPack(userCode, chargePrice);
            ((ChargingSettingPresenter) presenter).modifyAudioCharge(onPack);
        } else if (VIDEO_KEY.equals(type)) {
            VideoChargingSettingModifyOnPack onPack = new VideoChargingSettingModifyOnPack(userCode, chargePrice);
            ((ChargingSettingPresenter) presenter).modifyVideoCharge(onPack);
        }
    }

    /**
     * 更新接听费用
     *
     * @param type        接听类型
     * @param chargePrice 接听费用
     */
    private void updateChargePrice(String type, String chargePrice) {
        // Example: "0" or "-3" shows the free text and "30" shows formatPrice(30).
        int price = NumberUtils.toInt(chargePrice);
        String priceText;
        if (price <= 0) {
            priceText = getString(R.string.kc_free);
        } else {
            priceText = CallPermissionUtil.formatPrice(price);
        }
        if (AUDIO_KEY.equals(type)) {
            audioPriceText.setText(priceText);
        } else if (VIDEO_KEY.equals(type)) {
            videoPriceText.setText(priceText);
        }
        // If the cached profile shows that service as off, setting a price also turns its switch
        // on; with no cached profile, both switches stay as they are.
        if (null != personalInfo) {
            boolean audioToggle = CallPermissionUtil.isAudioOpen(personalInfo.getAudioEnabled());
            boolean videoToggle = CallPermissionUtil.isOpen(personalInfo.getVideoEnabled());

            if (AUDIO_KEY.equals(type) && !audioToggle) {
                audioSwitch.setChecked(true);
            } else if (VIDEO_KEY.equals(type) && !videoToggle) {
                videoSwitch.setChecked(true);
            }
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Hands the base class the ChargingSettingPresenter that the casts in this class rely on.
        return newPresenter();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading view is visible, which also covers the notice-history
        // task that shows the same view.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return; // 加载中时禁用返回按钮
        }
        this.finish();
    }

    //////////////////////////////////////--------  以下清除数据缓存的代码    ----------////////////////////////////////////////////////

    /**
     * 弹出清除历史记录的对话框
     */
    private void showClearHistoryDialog() {
        // Cancelable, unlike the cache dialog; the positive button passes control to
        // SetupCacheTaskClickListener.
        CommonDialog dialog = new CommonDialog(this).builder();
        dialog.setTitle(getString(R.string.kc_clear_notice_history_tips));
        dialog.setNegativeButton(null, null);
        dialog.setPositiveButton(getString(R.string.kc_clear_history), new SetupCacheTaskClickListener(this));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 弹出清理缓存的确认框
     */
    private void showClearCacheDialog() {
        // Not cancelable, so the user has to pick one of its buttons; SetupClearCacheClickListener
        // handles the confirm.
        CommonDialog dialog = new CommonDialog(this).builder();
        dialog.setTitle(getString(R.string.kc_clear_cache_tips));
        dialog.setNegativeButton(null, null);
        dialog.setPositiveButton(null, new SetupClearCacheClickListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 校验后退出当前账号
     */
    private void verifyThenExit() {
        // The account is left only through GuardLoginHelper's check, and the listener receives the
        // outcome.
        GuardLoginHelper.verify(this, new SetupLoginRedirectListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清除通知历史的异步任务
     */
    class ClearNoticeHistoryTask extends AsyncTask<Void, Void, Void> {
        /**
         * Keeps the loading view's text from before the task so it can be put back afterwards;
         * starts empty.
         */
        private String loadingTextBackup = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 执行前，显示加载框
            loadingTextBackup = loadingView.getText();
            // Shown before the background work starts, and back presses are ignored while it is
            // visible.
            loadingView.setText(getString(R.string.kc_deleting_notice_history));
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread, so the database clearing in clearNoticeHistory does not
            // block the screen.
            return clearNoticeHistory(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the clearing, so the view changes in onClearFinished
            // are allowed.
            onClearFinished(result);
        }

        /**
         * Called from doInBackground; passes false to the DAO as given and returns null, since the
         * task yields no result.
         */
        protected Void clearNoticeHistory(Void... params) {
            // 清除通知
            BlackListDao.getInstance(SetupActivity.this).clearNoticeHistory(false);
            return null;
        }

        /**
         * Hides the loading view, which lets back work again, then restores the saved text so
         * later users of the view see their own text.
         */
        protected void onClearFinished(Void result) {
            super.onPostExecute(result);
            // 执行完毕，关闭加载框
            loadingView.setVisibility(View.GONE);
            loadingView.setText(loadingTextBackup);
            // 清除通知历史完成
            ToastUtils.show(SetupActivity.this, R.string.kc_clear_notice_history_success);
        }
    }
}
