// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService): sends messages through an
// in-process hub. The send succeeds (callback on the main looper); a P2P message addressed to the
// account logged in here (AuthService.login) is then delivered to this process's receive observers.
// Messages to other accounts are kept, as the service keeps offline messages, and delivered when that
// account logs in here (deliverOffline).
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    private final Map<String, List<IMMessage>> mOffline = new HashMap<>();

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
                } else {
                    List<IMMessage> kept = mOffline.get(message.getSessionId());
                    if (kept == null) {
                        mOffline.put(message.getSessionId(), kept = new ArrayList<>());
                    }
                    kept.add(message);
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

    /** Stand-in hub (not a NIM method): after the account logs in here, its kept messages reach the observers. */
    public void deliverOffline(final String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<IMMessage> kept = mOffline.remove(account);
                if (kept != null && account.equals(NIMSDK.getAuthService().getAccount())) {
                    for (IMMessage message : kept) {
                        NIMSDK.getMsgServiceObserve().dispatchReceive(message);
                    }
                }
            }
        });
    }
}
