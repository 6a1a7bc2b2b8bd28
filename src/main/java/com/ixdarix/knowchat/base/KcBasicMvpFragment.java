/*
 * Fragment counterpart of KcBasicMvpActivity on top of BasicFragment. The typed presenter is
 * created before the base onCreate hooks run, and the loading dialog and toasts implement
 * BaseView. onDestroy detaches the presenter before the base class unregisters its receiver.
 */
package com.ixdarix.knowchat.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;

/**
 * MVP Fragment：setPresenter 创建 Presenter（mPresenter），页面销毁时 detachView；
 * 默认的加载框和 toast 供 BaseView 使用。
 */
public abstract class KcBasicMvpFragment<P extends MvpPresenter> extends BasicFragment implements BaseView {

    public P mPresenter;

    private ProgressDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so initIntent, initBundle, initComponent and initAction
        // can already use mPresenter.
        mPresenter = setPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P setPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Without an activity the fragment is detached, and no dialog is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage(getString(R.string.kc_loading));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void toast(String message) {
        // mContext is null before onAttach, and the toast is dropped then.
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toast(int resId) {
        if (mContext != null) {
            Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
