/*
 * Failure page whose retry button forwards to the subclass's onActionRetry.
 */
package com.ixdarix.knowchat.group.common;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;

/**
 * 加载失败页面：点击重试时回调 onActionRetry
 */
public abstract class FailFragment extends BasicFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fail;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The layout must contain tv_fail_retry; otherwise findViewById returns null and this line
        // throws.
        mRootView.findViewById(R.id.tv_fail_retry).setOnClickListener(new FailRetryClickListener(this));
    }

    /**
     * 重试
     */
    protected abstract void onActionRetry();
}
