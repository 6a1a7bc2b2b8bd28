/*
 * Adds page feedback to NetworkCallback's hooks. onStart shows the loading box, the last failure
 * hook toasts the error message, and onFinish hides the box. Each step runs only when view is not
 * null and the relevant switches are true. Because the toast sits in onPhoneLoginError, a subclass
 * that overrides an earlier failure hook without calling super skips it.
 */
package com.ixdarix.knowchat.network;

import com.ixdarix.knowchat.base.mvp.BaseView;

/**
 * 带页面的请求回调：按开关显示页面的加载框，结束时自动隐藏（isAutoHideLoading），失败时提示 ReturnText
 */
public class BaseNetworkCallback<T> extends NetworkCallback<T> {

    protected final BaseView view;

    public BaseNetworkCallback(BaseView view, Class<T> toPackClass, String requestCode) {
        super(toPackClass, requestCode);
        this.view = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both loading switches must return true. A subclass can turn the box off by overriding
        // either one.
        if (view != null && shouldShowLoading() && isShowLoading()) {
            view.showLoading();
        }
    }

    @Override
    public void onPhoneLoginError(NetworkError error) {
        super.onPhoneLoginError(error);
        // All three error switches must be true and the message non-empty. For example, a network
        // failure with the kc_network_error text is toasted, while a server failure with an empty
        // ReturnText is not.
        if (view != null && shouldShowErrorToast() && isShowErrorToast() && isShowErrorDialog()
                && error.getMessage() != null && error.getMessage().length() > 0) {
            view.toast(error.getMessage());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // 自动隐藏也收起页面自己显示的加载框
        if (view != null && isAutoHideLoading()) {
            // Hiding depends only on isAutoHideLoading, not on whether the box was shown at the
            // start.
            view.hideLoading();
        }
    }
}
