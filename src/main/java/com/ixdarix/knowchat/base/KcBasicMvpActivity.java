/*
 * Base MVP screen that also implements BaseView. onCreate creates the presenter first, so
 * initViews and bindListeners can use it. The view shows one reusable progress dialog and short
 * toasts, and onDestroy detaches the presenter and dismisses the dialog.
 */
package com.ixdarix.knowchat.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;

/**
 * MVP 页面：onCreate 中 createPresenter → setContentView(getLayoutId) → initViews → bindListeners，
 * 页面销毁时 detachView。
 */
public abstract class KcBasicMvpActivity extends AppCompatActivity implements BaseView {

    public MvpPresenter presenter;
    public View rootView;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Inflated with no parent and then set as the whole content; rootView keeps the reference
        // for subclasses.
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);
        initViews();
        bindListeners();
    }

    protected abstract int getLayoutId();

    protected abstract MvpPresenter createPresenter();

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    @Override
    protected void onDestroy() {
        // The presenter may be null if createPresenter returned null.
        if (presenter != null) {
            presenter.detachView();
        }
        // Dismissed before teardown so the dialog is not left on a destroyed activity.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Created once and reused: repeated showLoading calls keep a single dialog, and one
        // hideLoading dismisses it however many shows came before.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.kc_loading));
            // Outside taps do not close it; cancelable is left unchanged, so the back key still
            // can.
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
