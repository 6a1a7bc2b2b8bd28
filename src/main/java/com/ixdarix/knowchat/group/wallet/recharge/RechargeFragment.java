/*
 * Runs the recharge screen: initData builds the package grid and sizes the banner, then asks the
 * presenter for the package config and the banner ads. The callbacks fill the grid, pick the
 * member badge and load or hide the banner, and each success posts HintLayoutRunnable to place the
 * hint. Helper listeners read the package-private fields directly. A paid package stores a
 * per-user flag and closes the host activity, and resume and pause start and stop banner turning.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.CurPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.network.topack.HallAdvertiseQueryToPack;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;

import java.util.List;

/**充值*/
public class RechargeFragment extends KcBasicMvpFragment<RechargeContract.Presenter> implements RechargeContract.View2 {

    /**
     * Passed to startTurning when the screen resumes; the first turning, started in onLoadBanner,
     * uses the banner's own default.
     */
    public static final int AUTO_TURNING_TIME = 3000;
    /**
     * Request code that PackageItemClickListener uses to open the pay screen and that
     * onActivityResult checks.
     */
    public static final int CODE_GO_PAY = 0x1001;
    /**
     * These four fields are package-private so that HintLayoutRunnable and BannerItemClickListener
     * can read them.
     */
    LinearLayout mLlBannerAndRecharge;
    FrameLayout mRechargeRoot;
    LinearLayout mRechargeHint;
    ConvenientBanner<AdvertisementBean> mBanner;

    private TextView mTvGainCurrency;
    private TextView mTvRechargeHasProblem;
    private ImageView mIvMemberLevel;

    private RecyclerView mRechargeRv;
    private RechargeItemAdapter mRechargeItemAdapter;
    private View mViewRechargeError;

    /**
     * Empty until the config loads; PackageItemClickListener copies it onto each chosen package.
     */
    String mWxPaySwitch = "";// 是否支持微信充值
    /**
     * Banner size in pixels, set by initRechargeBanner and read by BannerHolderCreator to size the
     * images.
     */
    int mBannerW;
    int mBannerH;
    /**
     * Level code from the config response; it is null until then, which MemberLevelClickListener
     * checks before opening the level page.
     */
    String mTitleLevel;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-turning each time the screen comes back, since onPause stops it.
        onStartBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        onStopBanner();
    }

    @Override
    protected RechargeContract.Presenter setPresenter() {
        // The presenter takes this fragment as its View2, so network results come back to the
        // callback methods below.
        return new RechargePresenterImpl(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlBannerAndRecharge = view.findViewById(R.id.ll_banner_and_level);
        mViewRechargeError = view.findViewById(R.id.view_recharge_error);
        mRechargeRoot = view.findViewById(R.id.view_recharge_root);
        mRechargeRv = view.findViewById(R.id.rv_recharge_item);
        mRechargeHint = view.findViewById(R.id.ll_recharge_hint);
        mTvGainCurrency = (TextView) view.findViewById(R.id.tv_gain_currency);
        mTvRechargeHasProblem = (TextView) view.findViewById(R.id.tv_recharge_has_problem);
        mBanner = view.findViewById(R.id.banner_recharge);
        mIvMemberLevel = (ImageView) view.findViewById(R.id.iv_recharge_member_level);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the adapter and the banner size must exist before the requests go out,
        // because the callbacks fill the adapter and BannerHolderCreator reads mBannerW and
        // mBannerH.
        initRechargeItem();
        initRechargeBanner();
        onQueryRecharge();
    }

    /**
     * Sends both requests for the current user; RetryClickListener also calls it to reload after a
     * failed config load.
     */
    final void onQueryRecharge(){
        // 浏览充值配置
        CurPayPackageConfigBrowseOnPack onPack = new CurPayPackageConfigBrowseOnPack(UserManager.getUserId());
        mPresenter.browseRechargeConfig(onPack);
        // banner
        HallAdvertiseQueryOnPack onPacket = new HallAdvertiseQueryOnPack(UserManager.getUserId(),
                "ChargeAdvertise");
        mPresenter.queryBanner(onPacket);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvMemberLevel.setOnClickListener(new MemberLevelClickListener(this));
        mTvGainCurrency.setOnClickListener(new RechargeWebClickListener(this));
        mTvRechargeHasProblem.setOnClickListener(new HasProblemClickListener(this));
        // Needs the adapter that initRechargeItem created.
        mRechargeItemAdapter.setOnItemClickListener(new PackageItemClickListener(this));
    }

    /**初始化Banner布局*/
    private void initRechargeBanner() {
        // Example: on a 1080px-wide screen where 30dp is 90px, the width is 990 and the height is
        // 990*88/345 = 252 after integer division.
        mBannerW = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 30);
        mBannerH = mBannerW * 88/345;// 高宽比设定:长宽 为345:88
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = mBannerH;
        mBanner.setLayoutParams(layoutParams);
    }

    /**初始化充值布局*/
    private void initRechargeItem() {
        mRechargeItemAdapter = new RechargeItemAdapter();
        mRechargeRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRechargeRv.setAdapter(mRechargeItemAdapter);
    }

    @Override
    public void onBrowseRechargeConfigSuccess(CurPayPackageConfigBrowseToPack toPack) {
        mWxPaySwitch = toPack.getWeiXinPaySwitch();
        mRechargeRoot.setVisibility(View.VISIBLE);
        mViewRechargeError.setVisibility(View.GONE);
        mRechargeItemAdapter.setNewData(toPack.getCurPayPackages());
        // New grid content changes the space left for the hint, so the hint is placed again.
        onRechargeUpdateLocation();
        onShowMemberLevel(toPack);
    }

    @Override
    public void onBrowseRechargeConfigFail() {
        mViewRechargeError.setVisibility(View.VISIBLE);
        // A fresh retry listener is attached on every failure; retrying calls onQueryRecharge,
        // which sends both requests again.
        View view = getView();
        view.findViewById(R.id.tvErrorTryAgain).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onQueryBannerSuccess(HallAdvertiseQueryToPack onQueryToPack) {
        onLoadBanner(onQueryToPack.getAdvertisements());
        // Showing or hiding the banner moves the bottom of the block, so the hint is placed again.
        onRechargeUpdateLocation();
    }

    @Override
    public void onQueryBannerFail(NetworkError error) {
        mBanner.setVisibility(View.GONE);
    }

    /**布局完成后, 才可以确定充值提示放在什么位置*/
    private void onRechargeUpdateLocation() {
        // Posting defers the measurement until after the pending layout pass, when heights and
        // bottoms reflect the new content.
        mRechargeRoot.post(new HintLayoutRunnable(this));
    }

    /**显示会员等级*/
    private void onShowMemberLevel(CurPayPackageConfigBrowseToPack toPack) {
        mTitleLevel = toPack.getTitleLevel();
        // Each of the codes "10" through "14" shows its own badge drawable; any other value, null
        // included, hides the badge.
        if ("10".equals(mTitleLevel)){
            // 白银
            mIvMemberLevel.setVisibility(View.VISIBLE);
            mIvMemberLevel.setImageResource(R.drawable.become_silver);
        }else if ("11".equals(mTitleLevel)){
            // 黄金
            mIvMemberLevel.setVisibility(View.VISIBLE);
            mIvMemberLevel.setImageResource(R.drawable.become_gold);
        }else if ("12".equals(mTitleLevel)){
            // 白金
            mIvMemberLevel.setVisibility(View.VISIBLE);
            mIvMemberLevel.setImageResource(R.drawable.become_platinum);
        }else if ("13".equals(mTitleLevel)){
            // 钻石
            mIvMemberLevel.setVisibility(View.VISIBLE);
            mIvMemberLevel.setImageResource(R.drawable.become_diamond);
        }else if ("14".equals(mTitleLevel)){
            // 最高级别
            mIvMemberLevel.setVisibility(View.VISIBLE);
            mIvMemberLevel.setImageResource(R.drawable.become_highest);
        }else{
            // 没有级别,隐藏会员级别
            mIvMemberLevel.setVisibility(View.GONE);
        }
    }

    /**加载Banner*/
    private void onLoadBanner(final List<AdvertisementBean> beanList) {
        // Only a list of more than one ad loops and auto-turns; a single ad stays still, and a
        // null or empty list hides the banner.
        if (beanList != null && beanList.size() > 0){
            mBanner.setVisibility(View.VISIBLE);
            int itemSize = beanList.size();
            mBanner.setPages(new BannerHolderCreator(this), beanList);
            mBanner.setOnItemClickListener(new BannerItemClickListener(this));
            if (itemSize > 1) {
                mBanner.setCanLoop(true);
                mBanner.startTurning();
            } else {
                mBanner.setCanLoop(false);
            }
        }else{
            mBanner.setVisibility(View.GONE);
        }
    }

    /**开始滚动*/
    private void onStartBanner() {
        // mBanner is null before initView runs; the size check matches the looping rule in
        // onLoadBanner.
        if (mBanner != null && mBanner.getSize() > 1) {
            mBanner.startTurning(AUTO_TURNING_TIME);
        }
    }

    /**停止滚动*/
    private void onStopBanner(){
        if (mBanner != null && mBanner.isTurning()) {
            mBanner.stopTurning();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_GO_PAY && resultCode == Activity.RESULT_OK){
            // 支付成功后存储标识
            PreferenceStore.put(UserManager.getUserId() + PrefKeys.KEY_HAS_RECHARGED, true);
            // Closing the host activity ends the recharge flow after payment; super still receives
            // every result afterwards.
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
