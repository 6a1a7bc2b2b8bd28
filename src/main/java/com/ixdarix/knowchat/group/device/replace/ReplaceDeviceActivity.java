/*
 * Confirmation screen for logging in on this device. initViews reads the phone and password from
 * the extra Bundle and puts the phone into the hint. The sure button calls replaceDevice, which
 * shows loading and asks the presenter to log in. ReplaceDeviceResponseCallback then calls either
 * replaceDeviceSuccess, which saves login info and opens the main frame, or finishWithAction,
 * which returns a LoginStateAction to the caller.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.KcBasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.LoginExtraKeys;
import com.ixdarix.knowchat.common.manager.LoginInfoManager;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 替换设备页面：账号上次在其他设备登录时，确认后在本设备登录（不再校验设备）。
 * 启动参数 key_change_device_extra（Bundle：key_phone_num、key_password）；
 * 需要登录页继续处理时（完善资料、错误提示）以 key_login_state_action 返回结果。
 */
public class ReplaceDeviceActivity extends KcBasicMvpActivity {

    public static final String KEY_CHANGE_DEVICE_EXTRA = "key_change_device_extra";

    /**
     * The same instance that createPresenter returns, kept with its own type so replaceDevice can
     * call it.
     */
    ReplaceDevicePresenter mPresenter;

    /**
     * Both stay null when the launch Bundle is absent; null is then shown in the hint and sent in
     * the login.
     */
    String mPhoneNum;
    String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_device;
    }

    @Override
    protected MvpPresenter createPresenter() {
        mPresenter = new ReplaceDevicePresenter(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getBundleExtra(KEY_CHANGE_DEVICE_EXTRA);
        if (bundle != null) {
            mPhoneNum = bundle.getString("key_phone_num");
            mPassword = bundle.getString("key_password");
        }
        ((TextView) findViewById(R.id.tv_replace_device_hint)).setText(getString(R.string.kc_replace_device_hint, mPhoneNum));
    }

    @Override
    protected void bindListeners() {
        // The click goes through ReplaceDeviceClickListener, which calls replaceDevice.
        findViewById(R.id.tv_replace_device_sure).setOnClickListener(new ReplaceDeviceClickListener(this));
    }

    void replaceDevice() {
        showLoading();
        mPresenter.replaceDevice(mPhoneNum, mPassword);
    }

    /** 在本设备登录成功 */
    void replaceDeviceSuccess(PhoneLoginToPack toPack) {
        hideLoading();
        // Login info is saved under the phone number from the launch extras, not one taken from
        // the response.
        LoginInfoManager.saveLoginInfo(mPhoneNum, toPack);
        startActivity(new Intent(this, MainFrameActivity.class));
        AttentionRelationManager.init();
        // RESULT_OK without data means login finished here. finishWithAction also returns
        // RESULT_OK but adds a LoginStateAction extra, so callers must tell the two apart by the
        // data.
        setResult(RESULT_OK);
        finish();
    }

    /** 交给登录页继续处理 */
    void finishWithAction(LoginStateAction action) {
        // Loading is hidden before closing, because the returned action carries the next step to
        // the login page.
        hideLoading();
        Intent data = new Intent();
        data.putExtra(LoginExtraKeys.LOGIN_STATE_ACTION, action);
        setResult(RESULT_OK, data);
        finish();
    }
}
