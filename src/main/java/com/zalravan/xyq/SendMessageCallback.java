/*
 * Request callback for the message sent by XyqAnimationManager, turning each outcome into a toast
 * on the application context.
 */
package com.zalravan.xyq;

import com.netease.nimlib.sdk.RequestCallback;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.ToastUtils;

class SendMessageCallback implements RequestCallback {
    final XyqAnimationManager owner;
    SendMessageCallback(XyqAnimationManager owner) {
        this.owner=owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to Void and ignored; only the success text is shown.
        showSendSuccess((Void)o);
    }

    public void showSendSuccess(Void aVoid){
        ToastUtils.show(MyApplication.getInstance(), R.string.kc_send_success);
    }

    @Override
    public void onFailed(int i) {
        // The failure code is not inspected; failures and exceptions show the same text.
        ToastUtils.show(MyApplication.getInstance(), R.string.kc_send_fail);
    }

    @Override
    public void onException(Throwable throwable) {
        ToastUtils.show(MyApplication.getInstance(), R.string.kc_send_fail);
    }
}
