/*
 * Shows a member's home page: initIntent reads the target member id and entry type, and compares
 * the id with the logged-in id to decide whether this is the user's own page. The presenter's
 * profile query then feeds two child fragments and a bottom action area. That area picks video,
 * voice or message mode from the result's flags and can cycle remind texts through the main-looper
 * handler. The reveal animation waits on both a 750 ms delayed task and the query's finish
 * callback, which share the isRunCircleAnimTask and isRunCircleAnim flags. Call buttons send a
 * verify request first, and only its success callback launches a dialer activity.
 */
package com.ixdarix.knowchat.group.person;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicManager;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicOperateListener;
import com.ixdarix.knowchat.activity.discover.invite.ShareDialog;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.RemindBean;
import com.ixdarix.knowchat.common.callback.PersonHomeActionListener;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.CallPermissionManager;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.ClickAnimations;
import com.ixdarix.knowchat.common.manager.DialogManager;
import com.ixdarix.knowchat.common.manager.RemindManager;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.InviteConfigManager;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ShareConfig;
import com.ixdarix.knowchat.group.person.info.PersonInfoFragment;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.anim.SpringAnimListener;
import com.ixdarix.knowchat.utils.anim.SpringAnimation2;

import java.util.ArrayList;

/**
 * 个人主页详情
 */

public class PersonHomeFragment extends KcBasicMvpFragment<PersonHomePresenterImpl> implements PersonHomeActionListener,
        PersonHomeContract.PersonHomeView {

    /**
     * 是否开启审核模式
     */
    public final static boolean AUDIT_MODE = false;

    /**
     * 提示轮播消息
     */
    public final static int WHAT_REMINDS_HINT = 0x0100;

    /**
     * 图片区片段
     */
    PersonImageFragment mChildImageFragment;

    /**
     * 信息页片段
     */
    private PersonInfoFragment mChildInfoFragment;

    /**
     * 主页滚动区
     */
    private NestedScrollView mNsvPersonHome;

    /**
     * 底部按钮区
     */
    RelativeLayout mRlHomeBottomArea;

    /**
     * 内容区域根布局
     */
    private LinearLayout mLlHomeContentRoot;

    /**
     * 申请男神/女神按钮
     */
    ImageView mIvRequestSexGod;

    /**
     * 关闭页面按钮
     */
    ImageView mIvHomeClose;

    /**
     * 更多区域
     */
    private ViewGroup mRlHomeMore;

    /**
     * 更多操作按钮
     */
    private ImageView mIvHomeMore;

    /**
     * 私信按钮
     */
    private ImageView mIvHomeNotice;

    /**
     * 底部操作区
     */
    private RelativeLayout mRlHomeActionArea;

    /**
     * 主操作按钮布局
     */
    private LinearLayout mLlHomeMainLayout;

    /**
     * 提示区域
     */
    RelativeLayout mRlHomeReminds;

    /**
     * 主操作按钮（视频/语音/发消息）
     */
    private ImageView mIvHomeMainAction;

    /**
     * 主操作按钮标签（视频/语音/发消息）
     */
    private TextView mTvHomeMainAction;

    /**
     * 提示标签
     */
    TextView mTvHomeReminds;

    /**
     * 页面根布局
     */
    FrameLayout mFlPersonHomeRoot;

    /**
     * 分享弹窗
     */
    private ShareDialog mShareDialog;

    /**
     * 是否已统计主页访问
     */
    private boolean mIsTrack = false;

    /**
     * 是否是自己的主页
     */
    boolean mIsMinePage = false;

    /**
     * 当前用户的会员编号、被查看用户的会员编号
     */
    String mUserMemberId, mCurrentMemberId;

    /**
     * 是否在黑名单中
     */
    boolean mIsBlackList = false;

    /**
     * 进入类型
     */
    private int mEnterType;

    /**
     * 提示切换动画
     */
    private AnimatorSet mRemindAnim;

    /**
     * 通话权限管理
     */
    CallPermissionManager mCallPermissionManager;

    /**
     * 个人信息响应包
     */
    PersonHomeInfoQueryToPack mPeronInfoPack = null;

    /**
     * 是否第一次显示提示
     */
    private boolean mIsFirstShowRemind = true;

    /**
     * 提示列表
     */
    ArrayList<RemindBean> mReminds = null;

    /**
     * 提示索引
     */
    int mRemindIndex;

    /**
     * 底部弹簧动画
     */
    SpringAnimation2 mSpringAnim;

    /**
     * Bound to the main looper, so the delayed remind messages and the 750 ms reveal task run on
     * the UI thread. Both teardown methods drop its pending work and set it to null.
     */
    Handler mHandler = new PersonHomeHandler(this, Looper.getMainLooper());

    /**
     * 是否已执行延迟展开任务
     */
    boolean isRunCircleAnimTask = false;

    /**
     * 是否执行了动画
     */
    boolean isRunCircleAnim = false;

    /**
     * 圆形展开动画
     */
    Animator mCircleAnim;

    /**
     * Registered with DynamicManager only on the user's own page in initData, and removed in
     * onDestroy under the same condition, so other members' pages never subscribe.
     */
    private DynamicOperateListener mDynamicOperate = new DynamicReleaseListener(this); //动态操作监听处理

    /**
     * The arguments bundle stays empty; the member id and entry type are read from the host Intent
     * in initIntent, not from these arguments.
     */
    public static PersonHomeFragment newInstance() {
        Bundle args = new Bundle();
        PersonHomeFragment fragment = new PersonHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_home;
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // Built here so initListener can attach this fragment as its action listener. It takes the
        // mRxPermissions instance that isNeedRxPermissions asks the base class for.
        mCallPermissionManager = new CallPermissionManager(getActivity(), mRxPermissions);
    }

    @Override
    protected boolean isNeedBroadcast() {
        // Opting in lets the two actions registered in initAction reach onReceiverAction.
        return true;
    }

    @Override
    protected void initAction() {
        super.initAction();

        // Both actions are acted on only when mIsMinePage is true; on another member's page they
        // are received and ignored.
        registerAction(BroadcastActions.ACTION_PERSON_INFO_UPDATE);
        registerAction(BroadcastActions.ACTION_PRIVATE_STORY_UPDATE);
    }

    @Override
    protected boolean isNeedRxPermissions() {
        return true;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);

        // A missing extra gives 0, which counts as "其他" in the visit statistics and the dialer
        // source label. Only 1 enables the circle reveal.
        mEnterType = intent.getIntExtra("key_enter_type", 0);

        mUserMemberId = UserManager.getMemberId();
        mCurrentMemberId = intent.getStringExtra("key_member_id");
        // A missing key_member_id gives null here, which equals treats as not equal, so the page
        // is handled as someone else's.
        mIsMinePage = mUserMemberId.equals(mCurrentMemberId);
    }

    @Override
    protected PersonHomePresenterImpl setPresenter() {
        return new PersonHomePresenterImpl(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mFlPersonHomeRoot = rootView.findViewById(R.id.fl_person_home_root);
        mNsvPersonHome = rootView.findViewById(R.id.nsv_person_home);
        mRlHomeBottomArea = rootView.findViewById(R.id.rl_home_bottom_area);
        mLlHomeContentRoot = rootView.findViewById(R.id.ll_home_content_root);
        mIvRequestSexGod = rootView.findViewById(R.id.iv_request_sex_god);
        mIvHomeClose = rootView.findViewById(R.id.iv_home_close);
        mRlHomeMore = rootView.findViewById(R.id.rl_home_more);
        mIvHomeMore = rootView.findViewById(R.id.iv_home_more);
        mRlHomeActionArea = rootView.findViewById(R.id.rl_home_action_area);
        mLlHomeMainLayout = rootView.findViewById(R.id.ll_home_main_layout);
        mRlHomeReminds = rootView.findViewById(R.id.rl_home_reminds);
        mTvHomeReminds = rootView.findViewById(R.id.tv_home_reminds);
        mIvHomeMainAction = rootView.findViewById(R.id.iv_home_main_action);
        mTvHomeMainAction = rootView.findViewById(R.id.tv_home_main_action);
        mIvHomeNotice = rootView.findViewById(R.id.iv_home_notice);

        // On the own page the more button is hidden, so the click listener attached to it in
        // initListener cannot fire.
        if (mIsMinePage) {
            mIvHomeMore.setVisibility(View.GONE);
        }

        // AUDIT_MODE is a compile-time false constant, so the audit stub is never inflated as
        // written.
        if (AUDIT_MODE) {
            initAudit(rootView);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mCallPermissionManager.setActionListener(this);

        mNsvPersonHome.setOnScrollChangeListener(new ScrollStateCallback(this));
        mIvHomeClose.setOnClickListener(new BackClickListener(this));
        mIvHomeMore.setOnClickListener(new MoreClickListener(this));
        mIvHomeNotice.setOnClickListener(new NoticeClickListener(this));
        // The whole main layout is the single click target, whether it currently reads video,
        // voice or message.
        mLlHomeMainLayout.setOnClickListener(new PersonHomeCallClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();

        // Only a foreign page reports a visit, carrying both the viewed and the viewing member
        // ids, so opening your own page never counts as a visitor.
        if (mIsMinePage) {
            //订阅监听
            DynamicManager.getInstance().addListener(mDynamicOperate);
        } else {
            MemberVisitorIncreaseOnPack pack = new MemberVisitorIncreaseOnPack();
            pack.setBeMemberID(mCurrentMemberId);
            pack.setMemberID(mUserMemberId);
            mPresenter.requestMemberVisitorIncrease(pack);
        }

        // Needs mIvHomeClose and mRlHomeMore, so it must run after initView has looked them up.
        onAdjustImmerse();

        // Both children must be found here before any query callback arrives, because
        // onQueryPersonInfoSuccess, Fail and onPrivateStoryBrowseSuccess call them without null
        // checks.
        mChildImageFragment = (PersonImageFragment) getChildFragmentManager().findFragmentById(R.id.child_fragment_image);
        mChildInfoFragment = (PersonInfoFragment) getChildFragmentManager().findFragmentById(R.id.child_fragment_info);

        // Results come back through onQueryPersonInfoSuccess or onQueryPersonInfoFail, and then
        // onQueryPersonInfoFinish, which may start the reveal.
        mPresenter.queryPersonInfo(mCurrentMemberId, mUserMemberId);

        // The reveal needs both this delay and the finished query; onQueryPersonInfoFinish only
        // starts it once isRunCircleAnimTask is true and isRunCircleAnim is still false.
        mHandler.postDelayed(new PersonHomeCircleAnimTask(this), 750);
    }

    /**
     * On API 21 and above, it moves the close button and the more area down by the status bar
     * height, editing their current layout params in place. Below API 21 the margins are left as
     * the layout defines them.
     */
    private void onAdjustImmerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = StatusBarUtil.getStatusBarHeight(getActivity());

            ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) mIvHomeClose.getLayoutParams();
            closeParams.setMargins(0, statusHeight, 0, 0);

            ViewGroup.MarginLayoutParams moreParams = (ViewGroup.MarginLayoutParams) mRlHomeMore.getLayoutParams();
            moreParams.setMargins(0, statusHeight, 0, 0);
        }
    }

    /**
     * Inflates the audit stub and wires its two text buttons to separate listeners that hold this
     * fragment.
     */
    private void initAudit(View rootView) {
        //审核模式布局
        ViewStub stubAudit = rootView.findViewById(R.id.stub_audit_layout);
        View auditRoot = stubAudit.inflate();

        TextView tvType1 = auditRoot.findViewById(R.id.tv_forbid_forever);
        TextView tvType2 = auditRoot.findViewById(R.id.tv_forbid_device);

        tvType1.setOnClickListener(new AuditType1ClickListener(this));

        tvType2.setOnClickListener(new AuditType2ClickListener(this));
    }

    /****************************************************** 用户点击界面按钮回调 *****************************************************/

    final void onShowHomeMore() {
        // The dialog is reused through createShareDialog, and the share config is looked up by a
        // menu id that differs between the own page and a foreign page. If no config comes back,
        // the dialog still shows, only without share title, text, URL or image.
        mShareDialog = createShareDialog();

        String shareMenuId = mIsMinePage ? "10014" : "10012";
        ShareConfig config = InviteConfigManager.getShareConfig(MyApplication.getInstance(), shareMenuId, false);
        if (config != null) {
            mShareDialog.setShareTitle(config.title);
            mShareDialog.setShareContent(config.content);
            // The viewed member id is appended raw, and the viewer id is URL-encoded under
            // AnchorID. For example, shareUrl "u?id=" with ids "42" and "7" gives
            // "u?id=42&AnchorID=7".
            String shareUrl = config.shareUrl + mCurrentMemberId + "&AnchorID=" + StringUtils.urlEncode(mUserMemberId);
            mShareDialog.setShareUrl(shareUrl);
            mShareDialog.setShareImage(config.imageUrl);
        }

        mShareDialog.show();
    }

    /**
     * Lazily creates one dialog per fragment and reconfigures it on every call. The blacklist
     * action gets the current mIsBlackList each time, so its label follows the latest success
     * callback.
     */
    private ShareDialog createShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity());
        }

        // Blacklist and report entries are set only on foreign pages, which also keeps a member
        // from blacklisting or reporting themselves.
        if (!mIsMinePage) {
            mShareDialog.setBlackListAction(mIsBlackList, new BlacklistDialogCallback(this));
            mShareDialog.setReportInfo(mCurrentMemberId, "Member", mUserMemberId, "PersonalHomePage");
        }

        mShareDialog.setShareListener(new PersonShareListener(this));
        return mShareDialog;
    }

    /**
     * mIsBlackList starts from the query result and changes only in the two success callbacks, so
     * the choice here follows the last server-confirmed state.
     */
    final void onBlackListAction() {
        if (mIsBlackList) {
            //已经在黑名单中，则解除
            onRemoveBlackList();
        } else {
            //没有在黑名单中，则加入
            onIncreaseBlackList();
        }
    }

    private void onIncreaseBlackList() {
        // The member's local BlackListDao row is deleted before the server add request is sent.
        BlackListDao.getInstance(getActivity()).deleteMember(mCurrentMemberId);

        mPresenter.addToBlackList(mCurrentMemberId, mUserMemberId);
    }

    private void onRemoveBlackList() {
        mPresenter.removeFromBlackList(mCurrentMemberId, mUserMemberId);
    }

    /****************************************************** 不同状态底部区设置 *****************************************************/

    public void onShowBottomArea(PersonHomeInfoQueryToPack result) {
        // Stores the result for later call requests and picks one of three layouts. The own page
        // gets 115 dp padding and the role button. Two certified females get no padding and no
        // buttons. Any other foreign page gets 90 dp padding and the action area.
        mPeronInfoPack = result;

        //自己的主页、双方均为认证女性时不显示通话按钮；可视频优先于可语音
        boolean isCertFemaleCheckOther = isCertFemaleCheckOther(result);

        if (mIsMinePage) {
            int bottomPadding = DensityUtils.dp2px(getActivity(), 115);
            mLlHomeContentRoot.setPadding(0, 0, 0, bottomPadding);

            mRlHomeActionArea.setVisibility(View.GONE);
            mIvRequestSexGod.setVisibility(View.VISIBLE);

            onBottomMinePage(result);
        } else {
            if (isCertFemaleCheckOther) {
                //双方均为认证女性，不显示底部按钮
                mLlHomeContentRoot.setPadding(0, 0, 0, 0);
                mRlHomeActionArea.setVisibility(View.GONE);
                mIvRequestSexGod.setVisibility(View.GONE);
            } else {
                int bottomPadding = DensityUtils.dp2px(getActivity(), 90);
                mLlHomeContentRoot.setPadding(0, 0, 0, bottomPadding);
                mRlHomeActionArea.setVisibility(View.VISIBLE);
                mIvRequestSexGod.setVisibility(View.GONE);
                //判断语音视频通话的权限
                boolean isVideoEnabled = CallPermissionUtil.isVideoEnabled(result.getVideoEnabled());
                boolean isAudioEnabled = CallPermissionUtil.isAudioEnabled(result.getAudioEnabled());

                // Video wins over voice when both flags allow it. In the message-only branch
                // mReminds is left unchanged, null on first load, so initShowReminds then hides
                // the remind area.
                if (isVideoEnabled) {
                    mReminds = RemindManager.getVideoReminds();
                    onVideoBottom();
                } else if (isAudioEnabled) {
                    mReminds = RemindManager.getAudioReminds();
                    onAudioBottom();
                } else {
                    onNoticeBottom();
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the area's layout space, and the spring runnable is queued
     * on the view's message queue instead of running at once.
     */
    final void onShowBottomAreaAnim() {
        mRlHomeBottomArea.setVisibility(View.INVISIBLE);

        mRlHomeBottomArea.post(new SpringAnimRunnable(this));
    }

    /**
     * With three reminds and index 0, it shows item 0, advances the index to 1 and sends
     * WHAT_REMINDS_HINT after 3000 ms. With a single remind it shows it once and sends no message.
     * With a null or empty list the remind area is hidden.
     */
    final void initShowReminds() {
        if (mReminds != null && mReminds.size() > 0) {
            onShowCallRemind();
            if (mReminds.size() > 1) {
                //多个文案，需要轮询动画
                Message message = Message.obtain();
                message.what = WHAT_REMINDS_HINT;
                mRemindIndex++;
                mHandler.sendMessageDelayed(message, 3000);
            }
        } else {
            mRlHomeReminds.setVisibility(View.GONE);
        }
    }

    final void onShowCallRemind() {
        // Reads mRemindIndex without wrapping, so the caller must keep it below mReminds.size().
        RemindBean bean = mReminds.get(mRemindIndex);
        final String remindContent = bean.getRemindName();
        //透明度渐变切换提示
        mRemindAnim = new AnimatorSet();
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(mRlHomeReminds, View.ALPHA, 0f, 1f).setDuration(300);
        inAnim.addListener(new RemindAnimationListener(this, remindContent));

        // The first display only fades in over 300 ms. Later ones fade out, then in, 600 ms in
        // total.
        if (mIsFirstShowRemind) {
            mIsFirstShowRemind = false;
            mRemindAnim.play(inAnim);
            mRemindAnim.start();
        } else {
            ObjectAnimator outAnim = ObjectAnimator.ofFloat(mRlHomeReminds, View.ALPHA, 1f, 0f).setDuration(300);
            mRemindAnim.playSequentially(outAnim, inAnim);
            mRemindAnim.start();
        }
    }

    /**
     * Video and voice share the full-width main button plus the separate message icon; only the
     * icon and label differ.
     */
    private void onVideoBottom() {
        onShowMultipleButton();
        mIvHomeNotice.setVisibility(View.VISIBLE);
        mIvHomeMainAction.setImageResource(R.drawable.ic_home_action_video);
        mTvHomeMainAction.setText("视频聊");
    }

    private void onAudioBottom() {
        onShowMultipleButton();
        mIvHomeNotice.setVisibility(View.VISIBLE);
        mIvHomeMainAction.setImageResource(R.drawable.ic_home_action_phone);
        mTvHomeMainAction.setText("语音聊");
    }

    /**
     * Message-only mode hides the separate message icon and narrows the main button, since the
     * main button is itself the message action.
     */
    private void onNoticeBottom() {
        onShowSingleButton();
        mIvHomeNotice.setVisibility(View.GONE);
        mIvHomeMainAction.setImageResource(R.drawable.ic_home_action_notice);
        mTvHomeMainAction.setText("私信聊");
    }

    private void onBottomMinePage(PersonHomeInfoQueryToPack pack) {
        // A hidden role overrides gender, and an unrecognised gender also hides the button. The
        // click listener is attached in every case, with isFemale passed along.
        boolean isHide = CallPermissionUtil.isHiddenRole(pack.getRoleType());
        boolean isFemale = CallPermissionUtil.isFemale(pack.getGender());
        boolean isMale = CallPermissionUtil.isMale(pack.getGender());
        //设置角色标识
        if (isHide) {
            mIvRequestSexGod.setVisibility(View.GONE);
        } else if (isFemale) {
            mIvRequestSexGod.setImageResource(R.drawable.ic_home_female_gods); //设置女神图标
        } else if (isMale) {
            mIvRequestSexGod.setImageResource(R.drawable.ic_home_male_gods); //设置男神图标
        } else {
            mIvRequestSexGod.setVisibility(View.GONE);
        }
        mIvRequestSexGod.setOnClickListener(new SexGodClickListener(this, isFemale));
    }

    /**
     * 自己与对方均为女性且双方均已认证
     */
    private boolean isCertFemaleCheckOther(PersonHomeInfoQueryToPack pack) {
        // The viewer's own gender comes from local preferences, but the viewer's certification
        // state comes from the server pack. All four checks must pass for this to return true.
        String myGender = PreferenceStore.getString(PrefKeys.KEY_GENDER);
        String gender = pack.getGender();
        String myCertState = pack.getMyCertState();
        String certState = pack.getCertState();
        boolean isBothFemale = CallPermissionUtil.isFemale(myGender) && CallPermissionUtil.isFemale(gender);
        boolean isBothCert = CallPermissionUtil.isCertified(myCertState) && CallPermissionUtil.isCertified(certState);
        return isBothFemale && isBothCert;
    }

    private void onShowMultipleButton() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlHomeMainLayout.getLayoutParams();
        // -1 is MATCH_PARENT, so the button stretches across its parent.
        params.width = -1;
        mLlHomeMainLayout.setLayoutParams(params);
    }

    private void onShowSingleButton() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlHomeMainLayout.getLayoutParams();
        // The single button spans the screen minus 107 dp. For example, a 1080 px wide screen at
        // density 3 gives 1080 - 321 = 759 px.
        params.width = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 107);
        mLlHomeMainLayout.setLayoutParams(params);
    }

    @Override
    public void onEnterVideo() {
        // Does nothing until the profile has loaded, because the verify pack copies prices and
        // free time from mPeronInfoPack.
        if (mPeronInfoPack == null) {
            return;
        }

        // true marks the request as chat type "PV"; onEnterAudio passes false for "PA".
        OfferCallVerifyOnPack offerCallOnPack = createOfferCallOnPack(true);
        mPresenter.requestOfferCallVerify(offerCallOnPack); //发起通话校验请求

        //统计发起语音或视频通话
        StatisticsManager.trackCallDial(mPeronInfoPack.getPrivateStorys());
    }

    @Override
    public void onEnterAudio() {
        if (mPeronInfoPack == null) {
            return;
        }

        // The verify result comes back through onOfferCallVerifySuccess or onOfferCallVerifyFail
        // with the chat and call types, which decide the dialer.
        OfferCallVerifyOnPack offerCallOnPack = createOfferCallOnPack(false);
        mPresenter.requestOfferCallVerify(offerCallOnPack); //发起通话校验请求

        //统计发起语音或视频通话
        StatisticsManager.trackCallDial(mPeronInfoPack.getPrivateStorys());
    }

    final void onEnterNotice() {
        // The message action runs from NoticeAnimationEndListener after the click animation, not
        // immediately on tap.
        ClickAnimations.playClickAnim(mIvHomeNotice, new NoticeAnimationEndListener(this));
    }

    /**
     * Call type "NIM" launches the offer dialers; any other value launches the other pair, which
     * also get a source label that is "聊场" only for entry type 1. In both pairs "PA" means voice,
     * and any other chat type means video.
     */
    final void onStartCall(String chatType, String callType) {
        if (mPeronInfoPack == null) {
            return;
        }

        // 创建通话信息
        ProvideCallInfo provideCallInfo = new ProvideCallInfo(mUserMemberId, mPeronInfoPack.getMemberID(), mPeronInfoPack.getNickname(), mPeronInfoPack.getIconImage3());
        if ("NIM".equals(callType)) {
            if ("PA".equals(chatType)) {
                //语音通话
                NimOfferAudioDialerActivity.launchActivity(getActivity(), provideCallInfo);
            } else {
                //视频通话
                NimOfferVideoDialerActivity.launchActivity(getActivity(), provideCallInfo);
            }
        } else {
            if ("PA".equals(chatType)) {
                //语音通话
                NimAudioDialerActivity.launchActivity(getActivity(), provideCallInfo, mEnterType == 1 ? "聊场" : "其他");
            } else {
                //视频通话
                NimVideoDialerActivity.launchActivity(getActivity(), provideCallInfo, mEnterType == 1 ? "聊场" : "其他");
            }
        }
    }

    /****************************************************** 构建网络请求包 *****************************************************/

    private OfferCallVerifyOnPack createOfferCallOnPack(boolean isVideo) {
        // The caller must ensure mPeronInfoPack is non-null. Both audio and video prices are sent
        // whatever the chat type, and the source is fixed to "PersonHome".
        OfferCallVerifyOnPack offerOnPack = new OfferCallVerifyOnPack();
        offerOnPack.setDialer(mUserMemberId);
        offerOnPack.setPicker(mCurrentMemberId);
        if (isVideo) {
            offerOnPack.setChatType("PV");
        } else {
            offerOnPack.setChatType("PA");
        }
        offerOnPack.setAudioPrice(mPeronInfoPack.getAudioPrice());
        offerOnPack.setVideoPrice(mPeronInfoPack.getVideoPrice());
        offerOnPack.setFreePickTime(mPeronInfoPack.getFreePickTime());
        offerOnPack.setSourceType("PersonHome");
        return offerOnPack;
    }

    /****************************************************** 展开动画执行逻辑 *****************************************************/

    private boolean isShowCircleAnim() {
        //需要展现动画，且版本号不低于21，且当前界面没有被销毁
        boolean isAnim = mEnterType == 1 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && !isDetached();
        // True only for entry type 1 on API 21 or above while the fragment is not detached. Every
        // other entry type falls back to the plain show in onShowCircleAnim.
        return isAnim;
    }

    final void onShowCircleAnim() {
        // Loading is hidden on every path, even when the fragment is detached and nothing else is
        // shown.
        hideLoading(); //隐藏加载层

        if (isShowCircleAnim()) {
            // The reveal runnable is queued on the root view's message queue; the other path makes
            // the root visible at once and starts the bottom spring itself.
            mFlPersonHomeRoot.post(new CircleRevealRunnable(this));//执行圆形展开动画
        } else {
            if (!isDetached()) {//当前界面没有被销毁
                mFlPersonHomeRoot.setVisibility(View.VISIBLE); //全局显示

                onShowBottomAreaAnim();
            }
        }
    }


    /****************************************************** 请求返回回调 *****************************************************/

    @Override
    public void onIncreaseBlackListSuccess(MemberBlacklistIncreaseToPack pack) {
        // The shared relation cache takes the existence flag the server reports, and the page's
        // own flag is then set to match.
        AttentionRelationManager.updateBlackList(pack.getBeMemberID(), pack.getBlackListExists());

        toast("已将TA加入黑名单!");

        mIsBlackList = true; //修改当前页黑名单状态
    }

    @Override
    public void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack) {
        AttentionRelationManager.updateBlackList(pack.getBeMemberID(), pack.getBlackListExists());

        toast("已将TA移出黑名单!");

        mIsBlackList = false; //修改当前页黑名单状态
    }

    @Override
    public void onQueryPersonInfoSuccess(PersonHomeInfoQueryToPack pack) {
        // Set before onShowBottomArea, so any share dialog built afterwards shows the right
        // blacklist action.
        mIsBlackList = CallPermissionUtil.isExists(pack.getBlackListExists());
        onShowBottomArea(pack); //设置底部显示区域

        //设置主界面
        mChildImageFragment.initPersonInfo(pack);
        //设置底部分页信息
        mChildInfoFragment.initPersonInfo(pack);

        // Tracked once per fragment, so own-page refreshes triggered by broadcasts do not count as
        // new visits. For example, entry type 4 maps to "小视频", while 0 or 8 map to "其他".
        if (!mIsTrack) {
            mIsTrack = true;
            //统计主页访问来源
            String enterSource = mEnterType == 1 ? "聊场" :
                    mEnterType == 2 ? "私信" :
                            mEnterType == 3 ? "动态" :
                                    mEnterType == 4 ? "小视频" :
                                            mEnterType == 5 ? "通话列表" :
                                                    mEnterType == 6 ? "附近" :
                                                            mEnterType == 7 ? "拨打结束推荐" : "其他";

            StatisticsManager.trackPersonHome(pack, enterSource);
        }
    }

    @Override
    public void onQueryPersonInfoFail() {
        // Only the image child is told about the failure; the info child keeps whatever it showed
        // before.
        mChildImageFragment.initPersonFail();
    }

    @Override
    public void onQueryPersonInfoFinish() {
        // Starts the reveal only if the delayed task has already run and no reveal has started
        // yet.
        if (isRunCircleAnimTask && !isRunCircleAnim) {
            onShowCircleAnim(); //显示展开动画
        }
    }

    @Override
    public void onPrivateStoryBrowseSuccess(PrivateStoryBrowseToPack pack) {
        // The same story list is passed to both children, so the info tab and the image area stay
        // in step.
        mChildInfoFragment.initPersonEmotionStory(pack.getPrivateStorys());
        mChildImageFragment.initPersonEmotions(pack.getPrivateStorys());
    }

    @Override
    public void onOfferCallVerifySuccess(String chatType, String callType) {
        onStartCall(chatType, callType);
    }

    @Override
    public void onOfferCallVerifyFail(NetworkError error, String chatType, String callType) {
        // Only the two codes below get an action label; any other code shows the dialog with an
        // empty action.
        String errorCode = error.getCode();
        String errorMessage = error.getMessage();

        String action = "";
        switch (errorCode) {
            case "#FAILURE#$NoFreePickTime$"://无免费接听时间
                action = "了解免费拨打规则";
                break;
            case "#FAILURE#$NoFreeDialTime$"://无免费拨打时间
                action = "获取免费拨打时间";
                break;
            default:
                break;
        }

        // The chat and call types are passed on to CallStartCallback, so the dialog's callback
        // knows which call was attempted.
        DialogManager.showCallFailDialog(getActivity(), errorMessage, action, new CallStartCallback(this, chatType, callType));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs while the fragment is still alive, so pending handler messages, the remind cycle
        // and the reveal are stopped before their views are gone.
        if (mSpringAnim != null) {
            mSpringAnim.setListener((SpringAnimListener) null);
            mSpringAnim = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mRemindAnim != null) {
            mRemindAnim.removeAllListeners();
            mRemindAnim.cancel();
            mRemindAnim = null;
        }

        // The reveal is cancelled only while it is running; a finished animator keeps its
        // reference.
        if (mCircleAnim != null && mCircleAnim.isRunning()) {
            mCircleAnim.removeAllListeners();
            mCircleAnim.cancel();
            mCircleAnim = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The handler is cleaned up again here; the null check makes this a no-op when
        // onDestroyView has already run.
        mCallPermissionManager = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Mirrors the condition in initData that decided whether the listener was added.
        if (mIsMinePage) {
            //取消订阅监听
            DynamicManager.getInstance().removeListener(mDynamicOperate);
        }
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);

        // A story update browses with the viewer's own id, and its result reaches
        // onPrivateStoryBrowseSuccess, which refreshes both children.
        String action = intent.getAction();
        // Info and private story updates re-query only own page.
        if (BroadcastActions.ACTION_PERSON_INFO_UPDATE.equals(action) && mIsMinePage) {
            //自己的主页资料更新
            mPresenter.queryPersonInfo(mCurrentMemberId, mUserMemberId);
        } else if (BroadcastActions.ACTION_PRIVATE_STORY_UPDATE.equals(action) && mIsMinePage) {
            //私密故事更新
            PrivateStoryBrowseOnPack browseOnPack = new PrivateStoryBrowseOnPack();
            browseOnPack.setMemberID(mUserMemberId);
            mPresenter.requestPrivateStoryBrowse(browseOnPack);
        }
    }
}
