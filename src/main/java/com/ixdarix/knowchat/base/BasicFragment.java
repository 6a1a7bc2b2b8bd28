/*
 * Runs subclass hooks in a fixed order. It can optionally create an RxPermissions helper, and
 * optionally register an ActionReceiver on the host activity for the actions collected in
 * initAction. The receiver lives from onCreate to onDestroy, independent of the view, so
 * onReceiverAction may run while no view exists.
 */
package com.ixdarix.knowchat.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Fragment 模板：
 * onCreate 中依次 onCreateStart → initIntent（所在 Activity 的 Intent）→ initBundle（arguments）
 * → initComponent → 需要广播时 initAction 注册 action；
 * onCreateView 中加载 setLayoutId 的布局，再 initView → initData → initListener（Recharge/WalletRecord/InviteReward 的 initData 建好 Adapter，initListener 才给它设监听）。
 * 收到注册过的广播时回调 onReceiverAction。
 */
public abstract class BasicFragment extends Fragment {

    /**
     * Set in onAttach, so it is available to every hook from onCreate on.
     */
    protected Context mContext;
    protected View mRootView;
    /** isNeedRxPermissions 为 true 时可用 */
    public RxPermissions mRxPermissions;

    private IntentFilter mIntentFilter;
    private BroadcastReceiver mReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateStart();
        if (getActivity() != null && getActivity().getIntent() != null) {
            initIntent(getActivity().getIntent());
        }
        if (getArguments() != null) {
            initBundle(getArguments());
        }
        // Created before initComponent so that hook can already use mRxPermissions.
        if (isNeedRxPermissions()) {
            mRxPermissions = new RxPermissions(this);
        }
        initComponent();
        // The filter must exist before initAction, because registerAction adds to it.
        if (isNeedBroadcast()) {
            mIntentFilter = new IntentFilter();
            initAction();
            mReceiver = new ActionReceiver(this);
            // Registered on the activity, so it must be unregistered through the same activity.
            getActivity().registerReceiver(mReceiver, mIntentFilter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView(mRootView);
        // initData runs before initListener, so listeners can be set on objects that initData
        // creates.
        initData();
        initListener();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
            // Nulling the field keeps the unregister to a single call.
            mReceiver = null;
        }
        super.onDestroy();
    }

    /** 布局 id */
    protected abstract int setLayoutId();

    protected void onCreateStart() {
    }

    protected void initIntent(Intent intent) {
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initComponent() {
    }

    protected void initView(View rootView) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** 返回 true 时创建 mRxPermissions */
    protected boolean isNeedRxPermissions() {
        return false;
    }

    /** 返回 true 时注册 initAction 中登记的广播 */
    protected boolean isNeedBroadcast() {
        return false;
    }

    /** 在此调用 registerAction 登记要接收的广播 */
    protected void initAction() {
    }

    protected void registerAction(String action) {
        // Valid only inside initAction when isNeedBroadcast returns true; at any other time
        // mIntentFilter is null.
        mIntentFilter.addAction(action);
    }

    /** 收到登记过的广播 */
    public void onReceiverAction(Context context, Intent intent) {
    }

    public View getRootView() {
        return mRootView;
    }
}
