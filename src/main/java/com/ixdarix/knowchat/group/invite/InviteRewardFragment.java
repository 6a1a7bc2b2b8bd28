/*
 * Drives the invite-reward screen. On each resume it asks the presenter for invite info. It shows
 * the reward and balance and fills five flex-laid slots: self, up to four invitees, then empty
 * placeholders. It also restarts a once-a-second RewardTickTask whose scale is the number of
 * active invitees plus one. On a successful withdrawal it animates the reward text down to zero
 * and flies the coin views in the money area toward the balance text. onRunBalanceAnim floats a
 * "+amount" label above the balance. The timer, coin animators and balance set are cancelled in
 * onDestroyView.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.invite.InviteShareDialogActivity;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.InviteConfigManager;
import com.ixdarix.knowchat.entity.ShareConfig;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ViewPositionUtils;
import com.ixdarix.knowchat.view.NumberAnimTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class InviteRewardFragment extends KcBasicMvpFragment<InviteRewardPresenter> implements InviteContract.InviteView {

    /**
     * Compared with getIsShowButton() from the info pack to show or hide the view-all button.
     */
    public static final int    SHOW_CHECK_ALL    = 1;  //显示查看所有邀请的用户
    public static final int    HIDE_CHECK_ALL    = 0;  //隐藏查看所有邀请的用户

    /**
     * Seven-decimal zero that InviteRewardValueFilter shows in place of a plain "0" on the reward
     * text.
     */
    public static final String SCALE_SEVEN_ZERO  = "0.0000000";  //小数点后面有7位
    public static final String NO_SCALE_ZERO     = "0";  //小数点后面以上都为0
    public static final String STEP_INVITE_REWARD = "0.0000001";  //邀请收益每一步的值

    /**
     * The arguments bundle is empty; the fragment reads no input.
     */
    public static InviteRewardFragment newInstance() {
        Bundle args = new Bundle();
        InviteRewardFragment fragment = new InviteRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected InviteRewardPresenter setPresenter() {
        return new InviteRewardPresenter(this);
    }

    /**
     * Package-private members like these stay reachable from the helper listener, runnable and
     * callback classes of this package.
     */
    View                      mHolderOne;
    View                      mHolderTwo;
    View                      mHolderThree;
    View                      mHolderFour;
    View                      mHolderFive;
    private ImageView         mIvInviteMarkHand;
    private ImageView         mIvInviteMark;
    private RecyclerView      mRvInviteFriend;
    private InviteRewardAdapter mRewardAdapter;
    private TextView          mBtnCheckAll;
    RelativeLayout            mRlInviteRoot;
    private RelativeLayout    mRlInviteInfoBottom;
    NumberAnimTextView        mTvInviteRewardValue;
    NumberAnimTextView        mTvInviteBalanceValue;
    RelativeLayout            mRlMoneyArea;         //送聊币动画区间
    /**
     * Last successful info pack. Withdraw success and getIncreaseScale read it, and it stays null
     * until the first query succeeds.
     */
    private InvitationPageInfoQueryToPack mInviteInfo;
    TextView                  mTvChangeBalance;

    //邀请收益,使用BigDecimal更精确的计算
    BigDecimal mRecordDecimal;
    //记录定时器
    private Timer mTimer;

    private TextView mTvInviteExchange;
    private TextView mTvDrawMoney;
    private TextView mTvInviteRule;
    private TextView mTvInviteWithdraw;
    private TextView mTvInviteRecord;
    TextView                   mBtnInvite;
    LinearLayout              mLlInviteBottom;
    private AnimatorSet       mBalanceSet;
    /**
     * Bound to the main looper, so posted layout work runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    //记录送聊币动画属性
    private ValueAnimator[] mGoldAnimators;

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume, so coming back from the details, share or web screens refreshes
        // the values.
        onQueryInviteInfo();
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mHolderOne = parentView.findViewById(R.id.holder_invite_one);
        mHolderTwo = parentView.findViewById(R.id.holder_invite_two);
        mHolderThree = parentView.findViewById(R.id.holder_invite_three);
        mHolderFour = parentView.findViewById(R.id.holder_invite_four);
        mHolderFive = parentView.findViewById(R.id.holder_invite_five);

        mRlInviteRoot = parentView.findViewById(R.id.rl_invite_root);
        mRvInviteFriend = parentView.findViewById(R.id.rv_invite_friend);
        mTvInviteBalanceValue = parentView.findViewById(R.id.tv_invite_balance_value);
        mTvInviteRewardValue = parentView.findViewById(R.id.tv_invite_reward_value);
        mIvInviteMark = parentView.findViewById(R.id.iv_invite_mark);
        mIvInviteMarkHand = parentView.findViewById(R.id.iv_invite_mark_hand);
        mBtnCheckAll = parentView.findViewById(R.id.tv_all_invite_user);
        //获取金币飞的父控件
        mRlMoneyArea = parentView.findViewById(R.id.rl_money_action);
        //提取聊币
        mTvDrawMoney = parentView.findViewById(R.id.tv_draw_money);
        //聊币值变化时提示
        mTvChangeBalance = parentView.findViewById(R.id.tv_change_balance);
        mRlInviteInfoBottom = parentView.findViewById(R.id.rl_invite_info_bottom);
        mTvInviteRule = parentView.findViewById(R.id.tv_invite_rule);
        mTvInviteWithdraw = parentView.findViewById(R.id.tv_invite_withdraw);
        mTvInviteExchange = parentView.findViewById(R.id.tv_invite_exchange);
        mTvInviteRecord = parentView.findViewById(R.id.tv_invite_record);
        mBtnInvite = parentView.findViewById(R.id.tv_invite_button);
        mLlInviteBottom = parentView.findViewById(R.id.ll_invite_bottom);
    }

    @Override
    protected void initData() {
        super.initData();
        initInviteMark();
        initInviteFriend();
        initNumberValueAnim();
        initGoldAnim();
        // The config is fetched here, once, rather than on each resume.
        onQueryInviteConfig();
    }

    /**
     * 设置数值动画规则
     */
    private void initNumberValueAnim() {
        // With this filter, setting the text to "0" displays "0.0000000" instead.
        InputFilter[] inputFilters = new InputFilter[]{new InviteRewardValueFilter(this)};
        mTvInviteRewardValue.setFilters(inputFilters);
        // Both number animations run for 1500 ms.
        mTvInviteRewardValue.setDuration(1500);
        mTvInviteBalanceValue.setDuration(1500);
    }

    /**
     * 初始化飞金币动画
     */
    private void initGoldAnim() {
        // Posted so it runs after layout, when the money area has a real size and position.
        mRlMoneyArea.post(new MoneyAreaPositionRunnable(this));
    }

    /**
     * 查询邀请信息
     */
    private void onQueryInviteInfo() {
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(UserManager.getMemberId());
        mPresenter.queryInviteInfo(onPack);
    }

    /**
     * 查询邀请的配置
     */
    private void onQueryInviteConfig() {
        List<ShareConfig> configs = InviteConfigManager.getShareConfigs(getActivity());
        // Requests config only when nothing is cached; onInviteShare checks the same cache before
        // opening the share screen.
        if(configs == null || configs.size() == 0){
            new InviteConfigManager().requestConfig(getActivity());
        }
    }

    /**
     * 计算标记的位置
     */
    private void initInviteMark() {
        int margin  = DensityUtils.dp2px(getActivity(), 28);
        // The mark sits 7.5% of the way across the content width. For example, a 1080 px screen at
        // density 3 gives a margin of 84, and (1080 - 168) * 0.075 = 68.4, so markOff is 68.
        int markOff    = (int) ((DensityUtils.getScreenWidth(getActivity()) - margin*2) * 0.075f);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvInviteMark.getLayoutParams();
        params.leftMargin = markOff;
        mIvInviteMark.setLayoutParams(params);

        ViewGroup.MarginLayoutParams markParams = (ViewGroup.MarginLayoutParams) mIvInviteMarkHand.getLayoutParams();
        markParams.leftMargin = markOff;
        mIvInviteMarkHand.setLayoutParams(markParams);
    }

    /**
     * 初始化邀请
     */
    private void initInviteFriend() {
        mRewardAdapter = new InviteRewardAdapter();

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        // NOWRAP keeps all five slots on one row, and SPACE_BETWEEN spreads the leftover width
        // evenly between them.
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        mRvInviteFriend.setLayoutManager(layoutManager);
        mRvInviteFriend.setAdapter(mRewardAdapter);
        // Shows self plus four placeholders before the first query returns.
        mRewardAdapter.setNewData(onDefaultInviteList());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvInviteRecord.setOnClickListener(new InviteRecordClickListener(this));

        mTvInviteExchange.setOnClickListener(new InviteExchangeClickListener(this));

        mTvInviteWithdraw.setOnClickListener(new InviteWithdrawClickListener(this));

        mTvInviteRule.setOnClickListener(new InviteRewardRuleClickListener(this));

        mTvDrawMoney.setOnClickListener(new InviteQueryClickListener(this));

        mBtnInvite.setOnClickListener(new InviteShareClickListener(this));

        // The adapter exists by now because initData runs initInviteFriend.
        mRewardAdapter.setOnItemClickListener(new InviteItemClickListener(this));

        mBtnCheckAll.setOnClickListener(new InviteDetailsClickListener(this));
    }

    /**
     * 好友邀请分享
     */
    final void onInviteShare() {
        List<ShareConfig> configs = InviteConfigManager.getShareConfigs(getActivity());

        // An empty config cache means the share screen has nothing to show, so the user gets a
        // toast instead.
        if(configs == null || configs.size() == 0){
            toast("获取邀请信息失败,请重试");
        }else{
            InviteShareDialogActivity.start(getActivity());
        }
    }

    /**
     * 金币动画
     * @param balanceText 提取的金币数值
     * @param endCallback 核心动画完成回调
     */
    private void onRunGoldAnim(final String balanceText,final AnimEndCallback endCallback){
        // Both centres are taken in window coordinates, so their difference is a valid offset even
        // though the two views have different parents.
        int[] areaXY = new int[2];
        mRlMoneyArea.getLocationInWindow(areaXY);
        final Point areaPoint = new Point();
        areaPoint.x = areaXY[0] + mRlMoneyArea.getWidth()/2;
        areaPoint.y = areaXY[1] + mRlMoneyArea.getHeight()/2;

        int[] endXY = new int[2];
        mTvInviteBalanceValue.getLocationInWindow(endXY);
        Point endPoint = new Point();
        endPoint.x = endXY[0] + mTvInviteBalanceValue.getWidth()/2;
        endPoint.y = endXY[1] + mTvInviteBalanceValue.getHeight()/2;

        // For example, an area centre of (300, 900) and a balance centre of (540, 400) give transX
        // 240 and transY -500, so the coins move right and up.
        int transX = endPoint.x - areaPoint.x;
        int transY = endPoint.y - areaPoint.y;

        AnimatorSet mElement = new AnimatorSet();

        // One animator per child view. Indexes 0 and count-1 are used below, so the money area
        // must hold at least one coin view.
        mGoldAnimators = new ValueAnimator[mRlMoneyArea.getChildCount()];
        for (int i = 0; i < mRlMoneyArea.getChildCount(); i++) {
            View childGold = mRlMoneyArea.getChildAt(i);

            //属性动画
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new GoldAnimatorUpdateListener(this, transX, transY, childGold));
            // nextInt(500) yields 0 to 499, so each coin takes 500 to 999 ms and the coins arrive
            // staggered.
            animator.setDuration(500 + new Random().nextInt(500));

            mGoldAnimators[i] = animator;
        }

        //针对第一个
        mGoldAnimators[0].addListener(new MoneyAreaShowListener(this));

        // The hide listener receives the amount text and the end callback. Durations are random,
        // so the coin it is bound to need not be the last one to finish.
        mGoldAnimators[mRlMoneyArea.getChildCount() - 1].addListener(new MoneyAreaHideListener(this, balanceText,endCallback));

        // All coins start at the same moment; only their durations differ.
        mElement.playTogether(mGoldAnimators);
        mElement.start();
    }

    /**
     * 执行聊币提示动画
     */
    final void onRunBalanceAnim(String balanceValue,final AnimEndCallback animEndCallback){
        mTvChangeBalance.setText("+"+ balanceValue);
        // The label is measured so it can be centred over the balance text.
        int textWidth = (int) mTvChangeBalance.getPaint().measureText("+" + balanceValue);
        int left = ViewPositionUtils.getRelativeLeft(mTvInviteBalanceValue, mRlInviteInfoBottom);
        int top = ViewPositionUtils.getRelativeTop(mTvInviteBalanceValue, mRlInviteInfoBottom);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTvChangeBalance.getLayoutParams();
        // For example, a balance text 200 px wide and a label 80 px wide put the label at left +
        // 60.
        params.leftMargin = left + (mTvInviteBalanceValue.getWidth() - textWidth)/2;
        params.topMargin = top;
        mTvChangeBalance.setLayoutParams(params);

        mBalanceSet = new AnimatorSet();
        // Over 700 ms the label rises by exactly its own height.
        ValueAnimator translationY = ObjectAnimator.ofFloat(mTvChangeBalance, View.TRANSLATION_Y, 0, -mTvChangeBalance.getHeight());
        translationY.setDuration(700);
        // Alpha goes from 1 to 1, so this step only holds the label for 100 ms before the set ends
        // and BalanceAnimListener runs.
        ValueAnimator alpha = ObjectAnimator.ofFloat(mTvChangeBalance, View.ALPHA, 1, 1);
        alpha.setDuration(100);
        mBalanceSet.addListener(new BalanceAnimListener(this, animEndCallback));
        mBalanceSet.playSequentially(translationY,alpha);

        mBalanceSet.start();
    }

    @Override
    public void onQueryInviteInfoSuccess(InvitationPageInfoQueryToPack invitePack) {
        // Stored before getIncreaseScale, which reads the invitation list from this field.
        this.mInviteInfo = invitePack;

        mTvInviteRewardValue.setText(invitePack.getMyMoney());

        //启动金钱变动画
        int increaseScale = getIncreaseScale();
        onStartUpdateInviteReward(invitePack.getMyMoney(), increaseScale);
        mTvInviteBalanceValue.setText(invitePack.getInvitationBalanceAmount());

        // 设置邀请用户信息

        List<InviteUserBean> inviteUserList =  onHandlerInviteList(invitePack.getInvitationList());
        mRewardAdapter.setNewData(inviteUserList);
        // A button flag other than 1 hides the view-all button.
        if(invitePack.getIsShowButton() == SHOW_CHECK_ALL){
            mBtnCheckAll.setVisibility(View.VISIBLE);
        }else{
            mBtnCheckAll.setVisibility(View.GONE);
        }
        // Slot heights are adjusted only after the new list and button visibility are set.
        onAdjustInviteLayout();
    }

    /**
     * 调整邀请界面的布局
     */
    private void onAdjustInviteLayout() {
        // The runnable is deferred through the main handler rather than run inline.
        mHandler.post(new HolderHeightRunnable(this));
    }

    @Override
    public void onStartDrawInviteMoney() {
        // Blocks repeat taps until onEndDrawInviteMoney re-enables it.
        mTvDrawMoney.setEnabled(false);
    }

    @Override
    public void onDrawInviteMoneySuccess(InvitationWithdrawMoneyToPack withdrawPack) {
        //邀请收益数值动画
        mTvInviteRewardValue.startNumberAnim(mInviteInfo.getMyMoney(), NO_SCALE_ZERO, new InviteNumberAnimCallback(this));

        //开启提取聊币金币动画
        // 用 toPlainString 显示提取额，避免 String.valueOf(double) 把小额写成 1.0E-4
        String balance = NumberUtils.toBigDecimal(mInviteInfo.getMyMoney()).toPlainString();
        // The old balance comes from the cached pack and the new one from the withdrawal response,
        // and both go to BalanceValueUpdater.
        String balanceValue = mInviteInfo.getInvitationBalanceAmount();
        onRunGoldAnim(balance,new BalanceValueUpdater(this, balanceValue, withdrawPack.getInvitationBalanceAmount()));
    }

    @Override
    public void onEndDrawInviteMoney() {
        mTvDrawMoney.setEnabled(true);
    }

    /**
     * 获取默认的邀请列表
     * @return invite list
     */
    private List<InviteUserBean> onDefaultInviteList(){
        // The default list always has five items: self (type 1) and four placeholders (type 0).
        List<InviteUserBean> inviteUserBeen = new ArrayList<>();
        InviteUserBean selfBean = new InviteUserBean(1);
        selfBean.setIconImage3(PreferenceStore.getString(PrefKeys.USER_ICON));
        selfBean.setMemberID(UserManager.getMemberId());
        inviteUserBeen.add(selfBean);

        int createNumber = 4;
        for (int i = 0; i < createNumber; i++) {
            inviteUserBeen.add(new InviteUserBean(0));
        }
        return inviteUserBeen;

    }

    /**
     * 处理网络的请求的邀请数据
     */
    private List<InviteUserBean> onHandlerInviteList(List<InviteUserBean> originList){
        // The result always has five items. For example, 6 invitees keep the first 4 with no
        // placeholders, 2 invitees get 2 placeholders, and a null list gives 4 placeholders.
        List<InviteUserBean> dataBeanList = new ArrayList<>();
        InviteUserBean selfBean = new InviteUserBean(1);
        selfBean.setIconImage3(PreferenceStore.getString(PrefKeys.USER_ICON));
        selfBean.setMemberID(UserManager.getMemberId());
        dataBeanList.add(selfBean);
        List<InviteUserBean> newOriginList = new ArrayList<>();

        int num = 4;
        int noneNumber = num;
        if(originList != null){
            if(originList.size() > num){
                newOriginList.addAll(originList.subList(0,num));
                noneNumber = 0;
            }else{
                noneNumber = num - originList.size();
                newOriginList.addAll(originList);
            }
        }

        for (InviteUserBean userBean : newOriginList) {
            // Retypes the response beans in place as invited users (type 2).
            userBean.setItemType(2);
        }
        dataBeanList.addAll(newOriginList);
        for (int i = 0; i < noneNumber; i++) {
            dataBeanList.add(new InviteUserBean(0));
        }
        return dataBeanList;
    }

    /**
     * 获取每秒增加额度的比例(使用BigDecimal)
     *
     * @return 刻度比例
     */
    final int getIncreaseScale() {

        // Before any info arrives, the rate is 1.
        if (mInviteInfo == null) {
            return 1;
        }

        List<InviteUserBean> inviteUserList = mInviteInfo.getInvitationList();

        //获取前四个
        List<InviteUserBean> filterInviteList = new ArrayList<>();
        if (inviteUserList != null) {
            if (inviteUserList.size() > 4) {
                final int maxNumber = 4;
                filterInviteList.addAll(inviteUserList.subList(0, maxNumber));
            }else {
                filterInviteList.addAll(inviteUserList);
            }
        }

        // Only the first four invitees count. For example, isActive values "1", "0", "1", null
        // give scale 2, so the method returns 3.
        int scale = 0;
        for (InviteUserBean userBean : filterInviteList) {

            if (InviteRewardAdapter.STATUS_ACTIVE.equals(userBean.getIsActive())) {
                scale++;
            }
        }

        return  scale + 1;
    }


    /**
     * 处理邀请收益动画
     *
     * @param moneyValue 邀请收益额
     * @param scale      刻度比例（每秒）
     */
    final void onStartUpdateInviteReward(final String moneyValue, int scale) {

        // Cancelling the previous timer keeps repeated resumes from stacking tick tasks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();

        // Cleared so the new tick task starts from moneyValue rather than an earlier running
        // total.
        mRecordDecimal = null;
        BigDecimal recordlDecimal = NumberUtils.toBigDecimal(moneyValue);
        // Runs immediately, then every 1000 ms, on the Timer's own background thread rather than
        // the UI thread.
        mTimer.schedule(new RewardTickTask(this, scale, recordlDecimal), 0, 1000);
    }

    /**
     * 调整拥挤的区域高度
     *
     * @param holderView 子区域
     * @param addHeight  增加的高度
     */
    final void setHolderHeight(View holderView, int addHeight) {
        ViewGroup.LayoutParams layoutParams = holderView.getLayoutParams();
        // Adds to the current height, so repeated calls accumulate. The holder needs a fixed pixel
        // height, not the negative MATCH_PARENT or WRAP_CONTENT constants.
        layoutParams.height += addHeight;
        holderView.setLayoutParams(layoutParams);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_invite_reward;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGoldAnimators != null) {
            for (ValueAnimator mGoldAnimator : mGoldAnimators) {
                if (mGoldAnimator != null) {
                    mGoldAnimator.cancel();
                    // Cancel notifies the attached listeners before they are removed here.
                    mGoldAnimator.removeAllListeners();
                }
            }
        }

        if (mBalanceSet != null) {
            mBalanceSet.cancel();
            mBalanceSet.removeAllListeners();
            mBalanceSet = null;
        }

        // Stops the reward tick task once the views are gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
