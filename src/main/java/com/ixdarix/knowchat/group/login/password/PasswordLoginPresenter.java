/*
 * Starts a phone-and-password login by showing the view's loading indicator and then asking for
 * the device id in the background. PhoneLoginCallback builds and queues the HTTP request once the
 * id is ready.
 */
package com.ixdarix.knowchat.group.login.password;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.utils.BackgroundExecutor;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginContract.PasswordLoginView> implements PasswordLoginContract.PasswordChangeListener{

    /**
     * PhoneLoginCallback reads this field directly to create the login request.
     */
    HttpRequester requestHelper = new HttpRequester();

    public PasswordLoginPresenter(PasswordLoginContract.PasswordLoginView PasswordLoginView) {
        super(PasswordLoginView);
    }

    @Override
    public void onPasswordChanged(String phone, String password) {
        view.showLoading();
        BackgroundExecutor.requestDeviceId(new PhoneLoginCallback(this ,phone ,password));
    }
}
