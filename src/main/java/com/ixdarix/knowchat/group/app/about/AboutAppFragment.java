/*
 * Shows the about-app screen and connects its text views to handlers that open the agreement
 * pages, launch the app store page, or ask the presenter to check for updates. initView binds the
 * views, initData fills in the version label, and initListener attaches one listener per view. The
 * fields used by initData and initListener stay null until initView has run. When an update check
 * finds a newer build, the presenter's callback comes back through shouldUpdateDialog, which shows
 * the update dialog.
 */
package com.ixdarix.knowchat.group.app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.utils.UpdateDialogHelper;

public class AboutAppFragment extends KcBasicMvpFragment<AboutAppPresenter> implements AboutAppContract.AboutAppView {


    //当前版本号
    private TextView mTvAppVersion;
    /**
     * 用户相关协议的跳转
     */
    //用户协议
    private TextView mTvUserDeal;
    //隐私协议
    private TextView mTvPrivateDeal;
    //给个好评
    private TextView mTvGoodComments;

    //检查更新
    private TextView mTvUpdateCheck;

    /**
     * The argument bundle is empty, and nothing in this class reads it.
     */
    public static AboutAppFragment newInstance() {

        Bundle args = new Bundle();

        AboutAppFragment fragment = new AboutAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each fragment gets its own presenter, which keeps this fragment as its view so the update
     * callback can reach shouldUpdateDialog and the toasts.
     */
    @Override
    protected AboutAppPresenter setPresenter() {
        return new AboutAppPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //版本号
        mTvAppVersion = view.findViewById(R.id.tv_app_version_name);
        mTvUserDeal = view.findViewById(R.id.tv_user_deal_hint);
        mTvPrivateDeal = view.findViewById(R.id.tv_private_deal_hint);
        mTvGoodComments = view.findViewById(R.id.tv_give_good_comments);
        mTvUpdateCheck = view.findViewById(R.id.tv_update_check);
    }

    @Override
    protected void initData() {
        super.initData();
        initVersionName();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvGoodComments.setOnClickListener(new GoodCommentsClickListener(this));
        //检测更新
        mTvUpdateCheck.setOnClickListener(new UpdateCheckClickListener(this));
        /**
         * 用户协议和隐私协议
         */
        mTvUserDeal.setOnClickListener(new UserDealClickListener(this));
        mTvPrivateDeal.setOnClickListener(new PrivateDealClickListener(this));
    }

    /**
     * 展示当前版本号
     */
    private void initVersionName() {
        // Puts a V in front of the fixed version string, so the label reads V3.0.0.
        String versionStr = String.format("V%1$s", "3.0.0");
        mTvAppVersion.setText(versionStr);
    }

    @Override
    public void shouldUpdateDialog(UpdateVerifyToPack pack) {
        // Passes the pack's update notes and download address to the shared dialog helper, using
        // the host activity as the context.
        UpdateDialogHelper.show(getActivity(), pack.updateContent, pack.downloadUrl);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_about_app;
    }
}
