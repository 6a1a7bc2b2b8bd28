/*
 * Implemented by KcBasicMvpActivity and KcBasicMvpFragment with a reusable progress dialog and
 * short toasts.
 */
package com.ixdarix.knowchat.base.mvp;

/**
 * MVP 中的 View：网络请求时显示/隐藏加载框、提示
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void toast(String message);

    void toast(int resId);
}
