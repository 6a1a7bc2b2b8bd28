// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService): sends messages through an
// in-process hub. The send succeeds (callback on the main looper); a P2P message addressed to the
// account logged in here (AuthService.login) is then delivered to this process's receive observers.
// Messages to other accounts leave the process and are not seen again.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgService {

    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final String me = NIMSDK.getAuthService().getAccount();
        if (message instanceof MessageImpl) {
            ((MessageImpl) message).fromAccount = me;
            ((MessageImpl) message).time = System.currentTimeMillis();
        }
        @SuppressWarnings("unchecked")
        final RequestCallback<Void>[] callbackHolder = new RequestCallback[1];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbackHolder[0] != null) {
                    callbackHolder[0].onSuccess(null);
                }
                if (me != null && me.equals(message.getSessionId())) {
                    NIMSDK.getMsgServiceObserve().dispatchReceive(message);
                }
            }
        });
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(RequestCallback<Void> callback) {
                callbackHolder[0] = callback;
            }
        };
    }
}
