/*
 * Counts down the resend wait for SmsCodeActivity, writing the seconds left into its send button
 * every second and allowing sending again at the end.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.CountDownTimer;

import com.ixdarix.knowchat.R;

/**
 * 重发验证码倒计时
 */
class SmsCountDownTimer extends CountDownTimer {

    final SmsCodeActivity activity;

    SmsCountDownTimer(SmsCodeActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 42,700 ms left shows 42.
        activity.mTvSendCode.setText(activity.getString(R.string.kc_resend_sms_code, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        activity.mIsCounting = false;
        activity.mTvSendCode.setText(R.string.kc_send_sms_code);
    }
}
