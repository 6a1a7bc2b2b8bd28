/*
 * Turns the server's reply to a phone-and-password login into view actions. A finished profile
 * leads to login success, an unfinished one leads to profile completion, a device-change error
 * goes to its own flow and any other error goes to generic login-error handling. The base class's
 * spinner and error toast are switched off because the presenter already showed the loading
 * indicator and the view handles errors itself.
 */
package com.ixdarix.knowchat.group.login.password;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.DeviceManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

class PhoneLoginRequestListener extends BaseNetworkCallback<PhoneLoginToPack> {

    final PhoneLoginCallback callback ;

    PhoneLoginRequestListener(PhoneLoginCallback callback , BaseView baseView, Class tClass, String requestCode) {
        super(baseView, tClass, requestCode);
        this.callback = callback;
    }

    /**
     * 手机号密码登录成功 回调
     *
     * @param toPack 登录成功回传实体
     */
    @Override
    public void onPhoneLoginSuccess(PhoneLoginToPack toPack) {
        super.onPhoneLoginSuccess(toPack);
        // Only the exact string "Yes" counts as a finished profile. A null value or any other
        // value, such as "yes", takes the completion branch.
        if ("Yes".equals(toPack.getPerfectInfoFlag())) {
            //手机号登录成功  （密码登录模块）
            ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).phonePasswordLoginSuccess(callback.phone, toPack);
        } else {
            //登录成功 但未完善资料
            Bundle bundle = new Bundle();
            // The bundle holds the phone number returned by the server rather than the typed one,
            // together with the typed password, the member id and the password login type.
            bundle.putString("key_phone_num", toPack.getPhoneNumber());
            bundle.putString("key_password", callback.password);
            bundle.putString("key_member_id", toPack.getMemberID());
            bundle.putString("key_login_type", "type_password_login");
            ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).perfectInformation(bundle);
            ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).hideLoading();
        }
    }

    @Override
    public void onPhoneLoginError(NetworkError error) {
        super.onPhoneLoginError(error);
        // 加载框是 presenter 显示的，基类结束时不隐藏它，这里先隐藏
        ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).hideLoading();
        // A device-change error passes the phone and password on so that the view can carry on
        // with that flow.
        if (DeviceManager.isDeviceChangeError(error)) {
            ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).deviceChangeAction(callback.phone, callback.password, error);
        } else {
            ((PasswordLoginContract.PasswordLoginView)callback.presenter.view).convertErrorToLoginAction(error);
        }
    }

    /**
     * 是否显示加载圈圈
     */
    @Override
    public boolean shouldShowLoading() {
        // The presenter already called showLoading, so the base class must not show a second
        // spinner.
        return false;
    }

    /**
     * 是否显示错误消息
     */
    @Override
    public boolean shouldShowErrorToast() {
        // Errors are shown by the view's own actions in onPhoneLoginError instead of a base-class
        // toast.
        return false;
    }

      /**
     * 请求超时后是否重试
     *
     * @return true重试，false不重试
     */
    @Override
    public boolean shouldRetry() {
        // A timed-out request is sent again, so the loading indicator can stay up longer before an
        // error arrives.
        return true;
    }
}
