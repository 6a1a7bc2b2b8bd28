/*
 * Routes the this-device login result. A complete profile goes to replaceDeviceSuccess. An
 * incomplete profile becomes a state-3 action carrying the credentials, and an error becomes an
 * action from LoginStateAction.fromError. Both actions are returned through finishWithAction.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 本设备登录结果：资料完整进入主页面，否则和出错时一样交回登录页
 */
class ReplaceDeviceResponseCallback extends BaseNetworkCallback<PhoneLoginToPack> {

    final ReplaceDeviceLoginCallback callback;

    ReplaceDeviceResponseCallback(ReplaceDeviceLoginCallback callback, BaseView view, Class pClass, String requestCode) {
        super(view, pClass, requestCode);
        this.callback = callback;
    }

    @Override
    public void onSuccess(PhoneLoginToPack toPack) {
        super.onSuccess(toPack);
        ReplaceDeviceActivity activity = callback.presenter.activity;
        // Only the exact string "Yes" counts as complete; null or any other value takes the
        // perfect-info path.
        if ("Yes".equals(toPack.getPerfectInfoFlag())) {
            activity.replaceDeviceSuccess(toPack);
        } else {
            Bundle bundle = new Bundle();
            // The keys match PerfectInfoActivity's launch Bundle. The phone and member ID come
            // from the response, and the password is the one typed earlier.
            bundle.putString("key_phone_num", toPack.getPhoneNumber());
            bundle.putString("key_password", callback.password);
            bundle.putString("key_member_id", toPack.getMemberID());
            bundle.putString("key_login_type", "type_password_login");
            LoginStateAction action = new LoginStateAction();
            // State 3 is the perfect-info action in LoginStateAction.
            action.setState(3);
            action.setBundle(bundle);
            activity.finishWithAction(action);
        }
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // Errors are mapped by LoginStateAction.fromError and returned to the login page instead
        // of being handled here.
        callback.presenter.activity.finishWithAction(LoginStateAction.fromError(error));
    }
}
