/*
 * Defines the view callbacks through which the results of the SMS code requests reach the screen;
 * SmsCodeActivity implements them.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

public class SmsCodeContract {

    interface SmsCodeView extends BaseView {

        /** 手机号是否已注册 */
        void onPhoneExistResult(boolean exist);

        /**
         * In SmsCodeActivity, success starts the resend countdown and failure resets the send
         * button.
         */
        void sendSmsCodeSuccess();

        void sendSmsCodeFail();

        /** 验证码校验通过 */
        void verifySmsCodeSuccess(String phoneNumber, String authCode);

        /** 验证码错误 */
        void smsCodeError(NetworkError error);

        /**
         * In SmsCodeActivity, connection failures show a generic toast and other errors show the
         * error's own message.
         */
        void onNetworkError(NetworkError error);

        void onOtherError(NetworkError error);

        /** 验证码登录成功 */
        void smsCodeLoginSuccess(PhoneLoginVestToPack pack);

        /** 去完善资料 */
        void perfectInformation(Bundle bundle);

        /**
         * 需要交给登录页处理的错误
         *
         * @return true 已处理
         */
        boolean convertErrorToLoginAction(NetworkError error);
    }
}
