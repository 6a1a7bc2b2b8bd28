package com.ixdarix.knowchat.base.mvp;

/**
 * MVP 中的 Presenter：页面销毁时解除与 View 的关联并取消未完成的请求
 */
public interface MvpPresenter {

    void detachView();
}
