/*
 * Personal-centre screen that shows the user's avatar, name, id, VIP, role and level badges,
 * wallet balance and red-dot counters. It shows cached profile data from preferences first, then
 * refreshes on resume and whenever it becomes visible by asking ChargingSettingPresenter for user
 * info and balance. The answers arrive through the View2 callbacks, which update the badges and
 * counters and tell MainFrameActivity whether the bottom tab needs a red dot. Click and scroll
 * handling is delegated to small listener classes that receive this fragment.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.constant.Constants;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.common.manager.CallPermissionUtil;
import com.ixdarix.knowchat.common.manager.PrivilegeDialogHelper;
import com.ixdarix.knowchat.common.manager.ImageTransformUtils;
import com.ixdarix.knowchat.common.manager.PauseChoiceListener;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.PageViewReport;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 我的主页面
 */

public class MineFragment extends KcBasicMvpFragment<ChargingSettingPresenter> implements MineContract.View2{
	private static final String TYPE_AUDIO = "a";
	private static final String TYPE_VIDEO = "v";
    private static final int AUDIO_SWITCH = 1;
	private static final int VIDEO_SWITCH = 2;
	private static final int MESSAGE_SWITCH = 3;

	/**
	 * Arguments are an empty Bundle; nothing is read back from them in this class.
	 */
	public static MineFragment newInstance() {
		Bundle args = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected ChargingSettingPresenter setPresenter() {
		return new ChargingSettingPresenter(this);
	}

	/**
	 * Last user-info response, replaced on each successful query.
	 */
	private PersonalCentreInformationQueryToPack mUserPack;
	private View mContentHolder;
	private LinearLayout mLlMineOpenVIP;
	private LinearLayout mLlMineVisitor;
	private LinearLayout mLlMineReceivedGift;
	private LinearLayout mLlIncentive;
	private LinearLayout mLlRewardCenter;
	private LinearLayout mLlMinePhotoCertification;
	private LinearLayout mLlMineSetting;
	private View mMineLoading;
	private ImageView mIvMineVip;
	private RoundedImageView mIvUserIcon;
	private TextView mTvMineNickname;
	private TextView mTvMineMemberId;
	private TextView mTvUserBalance;
	private NestedScrollView mNsMineContent;

	private View mTitleHolder;
	private TextView mWalletMainButton;
	private TextView mWalletSubButton;
	private TextView mTvWalletTitle;
	private TextView mTvMineTitle;
	private TextView mTvMineEditProfile;
	private View mSettingHolder;

	/**
	 * 45dp converted to pixels in initComponent.
	 */
	int mChangeHeight;
	/**
	 * Counts parsed from the user-info response; any value above zero shows its own red dot and
	 * the bottom-tab red dot.
	 */
	int mInviteCount;
	int mWhoSeeCount;
	int mGiftCount;
	TextView mInvitePoint;
	TextView mWhoSeePoint;
	TextView mTaskPoint;
	TextView mGiftPoint;

    private boolean mAudioModifyFail = false;
    private boolean mVideoModifyFail = false;
    private boolean mMessageModifyFail = false;

    /**
     * Refreshed from UserManager on each data query; it drives only the task red dot in this
     * class.
     */
    boolean hasTaskReward = false;

	RelativeLayout mRlMineTitle;
	LinearLayout mLlMineUserInfo;
	ImageView mIvMineSetting;
	ImageView mIvMineBecomeHonor;
	ImageView mIvMineHonorLevel;
	ImageView mIvMineMemberLevel;

	@Override
	protected void initComponent() {
		super.initComponent();
		mChangeHeight = DensityUtils.dp2px(getActivity(), 45.0F);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips the refresh here; onHiddenChanged refreshes it when it is shown.
		if(!isHidden()){
			onQueryMineData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The activity check avoids querying and reporting while the fragment is detached; the
		// page-view report is sent only on this show transition.
		if(!hidden && getActivity() != null){
			//更新数据
			onQueryMineData();
			new PageViewReport(UserManager.getUserId(), "1005").report();
		}
	}

	/**
	 * Starts two presenter requests, then applies local state, so the network results arrive later
	 * through onQueryUserInfoSuccess and onQueryUserBalanceSuccess.
	 */
	public void onQueryMineData() {
		onQueryUserInfo();
		onQueryUserBalance();

		onQueryTaskReward();

		// Reads the icons' visibility as it stands at this point; if the user-info response
		// arrives afterwards, that response sets visibility without re-running this step.
		onExpandIconArea();
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		mNsMineContent = (NestedScrollView) contentView.findViewById(R.id.ns_mine_content);
		mRlMineTitle = (RelativeLayout) contentView.findViewById(R.id.rl_mine_title);
		mTvMineTitle = (TextView) contentView.findViewById(R.id.tv_mine_title);
		mIvMineSetting = (ImageView) contentView.findViewById(R.id.iv_mine_setting);
		mTitleHolder = contentView.findViewById(R.id.view_mine_holder_title);
		mSettingHolder = contentView.findViewById(R.id.view_mine_holder_setting);
		mContentHolder = contentView.findViewById(R.id.view_mine_content_holder);
		mLlMineUserInfo = (LinearLayout) contentView.findViewById(R.id.ll_user_info);
		mIvUserIcon = (RoundedImageView) contentView.findViewById(R.id.iv_mine_user_icon);
		mTvMineNickname = (TextView) contentView.findViewById(R.id.tv_mine_nickname);
		mIvMineVip = (ImageView) contentView.findViewById(R.id.iv_mine_vip);
		mIvMineBecomeHonor = (ImageView) contentView.findViewById(R.id.iv_mine_become_honor);
		mIvMineHonorLevel = (ImageView) contentView.findViewById(R.id.iv_mine_honor_level);
		mIvMineMemberLevel = (ImageView) contentView.findViewById(R.id.iv_mine_member_level);
		mTvMineMemberId = (TextView) contentView.findViewById(R.id.tv_mine_member_id);
		mTvMineEditProfile = (TextView) contentView.findViewById(R.id.tv_mine_edit_profile);
		mTvWalletTitle = (TextView) contentView.findViewById(R.id.tv_wallet_title);
		mTvUserBalance = (TextView) contentView.findViewById(R.id.tv_user_wallet_balance);
		mWalletMainButton = (TextView) contentView.findViewById(R.id.tv_wallet_main_button);
		mWalletSubButton = (TextView) contentView.findViewById(R.id.tv_wallet_sub_button);
		mInvitePoint = (TextView) contentView.findViewById(R.id.tv_invite_point);
		mWhoSeePoint = (TextView) contentView.findViewById(R.id.tv_who_see_point);
		mTaskPoint = (TextView) contentView.findViewById(R.id.tv_task_point);
		mGiftPoint = (TextView) contentView.findViewById(R.id.tv_gift_receiver_point);
		mLlMineOpenVIP = (LinearLayout) contentView.findViewById(R.id.llMineOpenVIP);
		mLlMineVisitor = (LinearLayout) contentView.findViewById(R.id.llMineVisitor);
		mLlMineReceivedGift = (LinearLayout) contentView.findViewById(R.id.llMineReceivedGift);
		mLlIncentive = (LinearLayout) contentView.findViewById(R.id.llIncentive);
		mLlRewardCenter = (LinearLayout) contentView.findViewById(R.id.llRewardCenter);
		mLlMinePhotoCertification = (LinearLayout) contentView.findViewById(R.id.llMinePhotoCertification);
		mLlMineSetting = (LinearLayout) contentView.findViewById(R.id.llMineSetting);
		mMineLoading = contentView.findViewById(R.id.loading_mine);
	}

	@Override
	protected void initData() {
		super.initData();
		initStatusBarHolder();
		initLocalUserInfo();
		initUserWallet();
	}

	/**
	 * 主要给沉浸式状态栏预留位置
	 */
	private void initStatusBarHolder() {
		PauseChoiceListener.adjustForStatusBar(mTitleHolder);
		PauseChoiceListener.adjustForStatusBar(mSettingHolder);
		PauseChoiceListener.adjustForStatusBar(mContentHolder);
	}

	private void initLocalUserInfo(){
		// Cached values from PreferenceStore; onQueryUserInfoSuccess later overwrites the same
		// views with server data through initBaseUserInfo.
		String userIcon = PreferenceStore.getString(PrefKeys.USER_ICON);
		String userNickName = PreferenceStore.getString(PrefKeys.USER_NICKNAME);
		String userMemberId = PreferenceStore.getString(PrefKeys.MEMBER_ID);
		initBaseUserInfo(userIcon,userNickName,userMemberId);
	}

	/**
	 * 任务奖励小红点
	 */
	private void onQueryTaskReward() {
		hasTaskReward = UserManager.isTaskRewardAvailable();
		// INVISIBLE rather than GONE keeps the dot's space in the layout.
		mTaskPoint.setVisibility(hasTaskReward ?View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * 初始化用户钱包类型, 没有网络请求
	 */
	private void initUserWallet() {
		// Male users get recharge as the main button and "balance" as the title; other users get
		// withdraw as the main button and "earnings". Both listeners receive isMale so each click
		// can resolve the action its button shows.
		boolean isMale = UserManager.isMale();
		if (isMale) {
			mWalletMainButton.setText(R.string.kc_recharge);
			mWalletSubButton.setText(R.string.kc_withdraw);
			mTvWalletTitle.setText(R.string.kc_balance);
		} else {
			mWalletMainButton.setText(R.string.kc_withdraw);
			mWalletSubButton.setText(R.string.kc_recharge);
			mTvWalletTitle.setText(R.string.kc_earnings);
		}
		mWalletMainButton.setOnClickListener(new RechargeWithdrawClickListener(this,isMale));
		mWalletSubButton.setOnClickListener(new WithdrawRechargeClickListener(this,isMale));
	}

	private void onQueryUserInfo() {
		// Both queries use UserManager's current user id, not the cached member id.
		String memberId = UserManager.getUserId();
		PersonalCentreInformationQueryOnPack pack = new PersonalCentreInformationQueryOnPack(memberId);
		mPresenter.queryUserInfo(pack);
	}

	private void onQueryUserBalance() {
		String memberId = UserManager.getUserId();
		MyBalanceQueryOnPack balancePack = new MyBalanceQueryOnPack(memberId);
		mPresenter.queryUserBalance(balancePack);
	}

	@Override
	protected void initListener() {
		super.initListener();
		// Each listener holds this fragment and calls back into it.
		mNsMineContent.setOnScrollChangeListener(new MineScrollListener(this));
		mIvUserIcon.setOnClickListener(new PersonHomeClickListener(this));
		mIvMineBecomeHonor.setOnClickListener(new HonorQueryClickListener(this));
		mIvMineHonorLevel.setOnClickListener(new HonorQueryEntryClickListener(this));
		mIvMineMemberLevel.setOnClickListener(new H5PageClickListener(this));
		mTvMineEditProfile.setOnClickListener(new PersonInfoEditClickListener(this));
		mIvMineSetting.setOnClickListener(new SetupActivityClickListener(this));
		initActionListener();
	}

	private void initActionListener() {
		mLlMineOpenVIP.setOnClickListener(new VipClickListener(this));
		mLlMineVisitor.setOnClickListener(new VisitorListClickListener(this));
		mLlMineReceivedGift.setOnClickListener(new ReceivedGiftClickListener(this));
		mLlIncentive.setOnClickListener(new InviteRewardClickListener(this));
		mLlRewardCenter.setOnClickListener(new TaskRewardClickListener(this));
		mLlMinePhotoCertification.setOnClickListener(new PhotoCertificationClickListener(this));
		mLlMineSetting.setOnClickListener(new SetupClickListener(this));
	}

	/**
	 * Package-visible so the wallet click listeners can start recharge or withdrawal.
	 */
	final void onUserRecharge(){
		startActivity(new Intent(getActivity(), RechargeActivity.class));
	}

	final void onUserWithdraw(){
		startActivity(new Intent(getActivity(), WeiXinWithdrawActivity.class));
	}

	private void initBaseUserInfo(String iconImage, String nickname, String memberID) {
		// The avatar is loaded with a round transform sized to 80dp in pixels; the nickname goes
		// to both the collapsed title and the header, and the member id is formatted by
		// CallPermissionUtil.
		int iconSize = DensityUtils.dp2px(getActivity(), 80.0F);
		Glide.with(this)
				.load(iconImage)
				.apply(ImageTransformUtils.getRoundTransform(iconSize))
				.into(mIvUserIcon);
		mTvMineTitle.setText(nickname);
		mTvMineNickname.setText(nickname);
		mTvMineMemberId.setText(CallPermissionUtil.formatId(memberID));
	}

	/**
	 * Sends message 101 to MainFrameActivity with VISIBLE when any of the three counts is
	 * positive, else INVISIBLE. For example, invites 0, visitors 2 and gifts 0 give VISIBLE. The
	 * task-reward flag is not part of this check.
	 */
	final void onShowMinePoint(){
		if(getActivity() != null && getActivity() instanceof MainFrameActivity){

			if((mInviteCount>0 || mWhoSeeCount>0 || mGiftCount>0)) {
				//主页最下方底部需要更新小红点
				((MainFrameActivity)getActivity()).sendMessage(101, View.VISIBLE);
			}else{
				//主页最下方底部需要更新小红点
				((MainFrameActivity)getActivity()).sendMessage(101, View.INVISIBLE);
			}
		}

	}

	@Override
	public void onQueryUserInfoSuccess(PersonalCentreInformationQueryToPack userPack) {
		// Stored before any view update so the latest response is kept even if a later step
		// throws.
		mUserPack = userPack;
		String iconImage = userPack.getIconImage();
		String nickname = userPack.getNickname();
		String memberID = userPack.getMemberID();
		initBaseUserInfo(iconImage,nickname,memberID);

		//显示VIP标识
		boolean isVip = CallPermissionUtil.isVipStatus(userPack.getVipStatus());
		mIvMineVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
		// The parsed VIP state is also pushed into UserManager, so other screens read the value
		// from this response.
		UserManager.setVip(isVip);

		//显示会员级别
		String roleType = userPack.getRoleType();
		String roleLevel = userPack.getRoleLevel();
		// The honor badge shows only when the role type qualifies and roleLevel has an entry in
		// ROLE_LEVEL_ICONS; a level with no icon hides the badge.
		Integer iconId = Constants.ROLE_LEVEL_ICONS.get(roleLevel);
		if(CallPermissionUtil.isHonorRoleType(roleType) && iconId != null){
			mIvMineHonorLevel.setVisibility(View.VISIBLE);
			mIvMineHonorLevel.setImageResource(iconId);
		}else{
			mIvMineHonorLevel.setVisibility(View.GONE);
		}

		//显示成为会员行动点
		if ("1001".equals(roleType)) {
			mIvMineBecomeHonor.setVisibility(View.VISIBLE);
			mIvMineBecomeHonor.setImageResource(R.drawable.ic_mine_become_goddess_selector);
		} else {
			mIvMineBecomeHonor.setVisibility(View.GONE);
		}

		//显示等级
		int level = NumberUtils.toInt(userPack.getTitleLevel());
		String key = "mine_title_level_" + level;
		int iconRes = getResources().getIdentifier(key, "drawable", getActivity().getPackageName());
		if (iconRes > 0) {
			mIvMineMemberLevel.setVisibility(View.VISIBLE);
			mIvMineMemberLevel.setImageResource(iconRes);
		} else {
			mIvMineMemberLevel.setVisibility(View.GONE);
		}

		//邀请奖励小红点
		String inviteNumStr = userPack.getInviteNoread();
		// Each count goes through NumberUtils.toInt, and each dot is shown only when its count is
		// above zero.
		mInviteCount = NumberUtils.toInt(inviteNumStr);
		mInvitePoint.setVisibility(mInviteCount>0? View.VISIBLE:View.INVISIBLE);

		//显示谁来看我
		String visitorNumStr = userPack.getNewVisitorCount();
		mWhoSeeCount = NumberUtils.toInt(visitorNumStr);
		mWhoSeePoint.setVisibility(mWhoSeeCount>0? View.VISIBLE:View.INVISIBLE);

		//礼品领取
		String giftNumStr = userPack.getNewReceiveGiftCount();
		mGiftCount = NumberUtils.toInt(giftNumStr);
		mGiftPoint.setVisibility(mGiftCount>0? View.VISIBLE:View.INVISIBLE);

		// Runs after all three counts are updated, so the bottom-tab dot uses the values from this
		// response.
		onShowMinePoint();
	}

	@Override
	public void onQueryUserBalanceSuccess(MyBalanceQueryToPack balancePack) {
		// The balance text is shown exactly as the server sends it, with no formatting here.
		mTvUserBalance.setText(balancePack.getAccountBalanceTotal());
	}

	@Override
	public void onShowPickerForbidDialog(String message) {
		PrivilegeDialogHelper.createPickerForbidDialog(getActivity(), message).show();
	}

	@Override
	public void onShowBecomeVipDialog(String message) {
		PrivilegeDialogHelper.createBecomeVipDialog(getActivity(), message).show();
	}

	@Override
	public void onShowBecomeFemaleHonorDialog(String message) {
		PrivilegeDialogHelper.createBecomeFemaleHonorDialog(getActivity(), message).show();
	}

	@Override
	public void showLoading() {
		// Visibility changes only when it differs, so repeated show or hide calls from several
		// requests do nothing.
		if (mMineLoading.getVisibility() != View.VISIBLE) {
			mMineLoading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		if (mMineLoading.getVisibility() == View.VISIBLE) {
			mMineLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * These charging-setting callbacks have empty bodies here, so those responses leave this
	 * screen unchanged.
	 */
	@Override
	public void onQueryAudioIntervalFinish() {

	}

	@Override
	public void onQueryAudioIntervalSuccess(AudioPaidChargeIntervalConfigQueryToPack pack) {

	}

	@Override
	public void onModifyAudioSwitchFail(String audioEnabled) {

	}

	@Override
	public void onModifyAudioSwitchSuccess(AudioChargingSwitchModifyToPack audioChargingSwitchModifyToPack) {

	}

	@Override
	public void onQueryVideoIntervalFinish() {

	}

	@Override
	public void onQueryVideoIntervalSuccess(VideoPaidChargeIntervalConfigQueryToPack pack) {

	}

	@Override
	public void onModifyVideoSwitchFail(String videoEnabled) {

	}

	@Override
	public void onModifyVideoSwitchSuccess(VideoChargingSwitchModifyToPack videoChargingSwitchModifyToPack) {

	}

	@Override
	public void onModifyVideoChargeSuccess(VideoChargingSettingModifyToPack videoChargingSettingModifyToPack) {

	}

	@Override
	public void onModifyAudioChargeSuccess(AudioChargingSettingModifyToPack audioChargingSettingModifyToPack) {

	}

	@Override
	public void onModifyMessageSwitchSuccess(NoticeChargingSettingModifyToPack noticeChargingSettingModifyToPack) {

	}

	@Override
	public void onModifyMessageSwitchFail(String noticeCharging) {

	}

	/**
	 * Each visible icon posts its task with View.post, so the task runs later on the UI thread's
	 * message queue rather than during this call; icons that are not VISIBLE get no task.
	 */
	private void onExpandIconArea() {
		if (mIvMineBecomeHonor.getVisibility() == View.VISIBLE) {
			mIvMineBecomeHonor.post(new BecomeHonorTouchDelegateTask(this));
		}
		if (mIvMineHonorLevel.getVisibility() == View.VISIBLE) {
			mIvMineHonorLevel.post(new HonorLevelTouchDelegateTask(this));
		}
		if (mIvMineMemberLevel.getVisibility() == View.VISIBLE) {
			mIvMineMemberLevel.post(new MemberLevelTouchDelegateTask(this));
		}
	}
}
