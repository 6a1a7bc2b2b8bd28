/*
 * Every request added through addRequest is tagged with this presenter, so cancelAll(this) in
 * detachView cancels exactly those; Volley does not deliver responses of cancelled requests.
 */
package com.ixdarix.knowchat.base.mvp;

import com.android.volley.Request;
import com.ixdarix.knowchat.request.RequestManager;

/**
 * Presenter 基类：持有 View（view / mView 同一个对象），
 * 发出的请求以本 Presenter 为 tag 加入队列，detachView 时一并取消。
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter {

    public V view;
    public V mView;

    public BasePresenter(V view) {
        this.view = view;
        this.mView = view;
    }

    /** 发送请求 */
    public void addRequest(Request request) {
        // A null request is ignored.
        if (request == null) {
            return;
        }
        request.setTag(this);
        RequestManager.getInstance().add(request);
    }

    public V getView() {
        return view;
    }

    @Override
    public void detachView() {
        // view and mView stay set; only the requests are cancelled.
        RequestManager.getInstance().cancelAll(this);
    }
}
