/*
 * Sound dating screen. It loads the sound list through its presenter and swaps one of three child
 * pages into a single content container: the browse list, an empty page or a failure page. It also
 * fetches a recording guide dialog, but only once a stored guide-time interval has passed.
 * Recording is gated by the audio permission. Child pages call back into it to retry loading or to
 * start recording.
 */
package com.ixdarix.knowchat.group.sound;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.request.RequestBuilder;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.sound.browse.SoundBrowseFragment;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundPopQueryOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.network.topack.SoundPopQueryToPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.FragmentUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 声音交友
 */
public class SoundFragment extends KcBasicMvpFragment<SoundBrowsePresenter> implements SoundBrowseContract.SoundBrowseView {

    /**
     * Found in initView and toggled by showLoading and hideLoading.
     */
    private LoadingFishFrameLayout mLoadingView;

    public static SoundFragment newInstance() {
        Bundle args = new Bundle();
        SoundFragment fragment = new SoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound;
    }

    @Override
    protected boolean isNeedRxPermissions() {
        return true;
    }

    @Override
    protected SoundBrowsePresenter setPresenter() {
        return new SoundBrowsePresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLoadingView = rootView.findViewById(R.id.loading_sound_progress);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list as soon as data initialisation runs, so a child page appears without any
        // user action.
        onInitSoundBrowse();
    }

    /**
     * 初始化引导录音
     */
    public void onUserRecordGuide() {

        // Returns early unless the interval since the stored guide time has passed. The stored
        // string is parsed to a long and compared with the current time in milliseconds.
        if (!DateUtils.isIntervalPassed(NumberUtils.parseLong(UserManager.getRecordGuideTime(getActivity())), System.currentTimeMillis(), TimeUnit.MILLISECONDS)) {
            return;
        }

        SoundPopQueryOnPack onPack = new SoundPopQueryOnPack(UserManager.getMemberId());
        // Sent directly through RequestManager with this fragment, not through the presenter. The
        // reply goes to SoundPopQueryCallback.
        final Request request = new RequestBuilder().build(onPack, new SoundPopQueryCallback(this, SoundPopQueryToPack.class, onPack.getRequestCode()));
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 初始化声音浏览
     */
    public void onInitSoundBrowse() {
        //声音浏览
        SoundBrowseOnPack pack = new SoundBrowseOnPack();
        // Cursor 0 and an empty init time are fixed here. Retry from the empty and fail pages
        // calls this same method, so every reload starts with these values.
        pack.setCursorLocation(0);
        pack.setInitTime("");
        pack.setMemberID(UserManager.getMemberId());
        mPresenter.loadSoundBrowse(pack);
    }

    @Override
    public void onSoundBrowseSuccess(SoundBrowseToPack pack) {
        List<SoundResourceBean> sounds = pack.getSounds();
        // A null list and an empty list are treated alike; both show the empty page.
        if (sounds == null || sounds.size() == 0) {
            //数据空了
            onSoundBrowseEmpty();
        } else {
            //数据请求成功了
            onSoundBrowseShow(pack);
        }
    }

    /**
     * 展示声音浏览成功页面
     *
     * @param pack 数据包
     */
    public void onSoundBrowseShow(SoundBrowseToPack pack) {
        SoundBrowseFragment browseFragment = SoundBrowseFragment.newInstance(pack);
        // The browse, fail and empty pages all go into the same fl_sound_content container.
        FragmentUtils.replaceFragment(getChildFragmentManager(), browseFragment, R.id.fl_sound_content);
    }

    @Override
    public void onSoundBrowseFail() {
        SoundFailFragment failFragment = SoundFailFragment.newInstance();
        FragmentUtils.replaceFragment(getChildFragmentManager(), failFragment, R.id.fl_sound_content);
    }

    /**
     * 数据为空
     */
    public void onSoundBrowseEmpty() {
        SoundEmptyFragment emptyFragment = SoundEmptyFragment.newInstance();
        FragmentUtils.replaceFragment(getChildFragmentManager(), emptyFragment, R.id.fl_sound_content);
    }

    /**
     * 去录音页面
     */
    public void onSoundRecord() {
        // The permission result goes to RecordPermissionCallback, which either opens recording or
        // shows the settings dialog.
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new RecordPermissionCallback(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes attention relations every time the hint changes, whether the fragment becomes
        // visible or hidden.
        AttentionRelationManager.refreshRelation();
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

}
