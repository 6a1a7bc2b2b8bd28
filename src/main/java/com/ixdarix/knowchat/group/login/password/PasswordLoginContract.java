/*
 * Declares the two contracts of the password login screen: the view callbacks used to report
 * success, an incomplete profile, a general error or a device change, and the listener that
 * receives a phone number and password.
 */
package com.ixdarix.knowchat.group.login.password;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

public class PasswordLoginContract {

    interface PasswordLoginView extends BaseView {

        void phonePasswordLoginSuccess(String phoneNum, PhoneLoginToPack bean);

        void perfectInformation(Bundle bundle);

        void convertErrorToLoginAction(NetworkError error);

        void deviceChangeAction(String phoneNum, String password, NetworkError error);

    }

    interface PasswordChangeListener {

        void onPasswordChanged(String phoneNum, String password);

    }

}
