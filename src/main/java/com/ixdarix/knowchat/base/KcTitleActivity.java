/*
 * Title-bar screen: initContentView finds kc_title_bar in kc_title_activity and hands it to
 * initTitle, and onDestroy calls releaseRecording before the base teardown.
 */
package com.ixdarix.knowchat.base;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 带标题栏（AppTitleView）的页面，标题栏下面是 createFragment 的 Fragment。
 * 子类在 initTitle 中设置标题和左右按钮；左按钮默认关闭页面。
 */
public abstract class KcTitleActivity extends BasicActivity {

    private AppTitleView mAppTitleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.kc_title_activity;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAppTitleView = (AppTitleView) findViewById(R.id.kc_title_bar);
        // initTitle runs before handleIntent, so Intent data is not yet available there.
        initTitle(mAppTitleView);
    }

    protected void initTitle(AppTitleView titleView) {
        // Overrides that skip super lose this back action.
        titleView.setLeftClick(new TitleBackClickListener(this));
    }

    public AppTitleView getAppTitleView() {
        return mAppTitleView;
    }

    @Override
    protected void onDestroy() {
        // Also runs for a launch redirected to login, where mAppTitleView was never set.
        releaseRecording();
        super.onDestroy();
    }

    /** 页面销毁时调用：录音类页面在此释放录音资源 */
    protected void releaseRecording() {
    }
}
