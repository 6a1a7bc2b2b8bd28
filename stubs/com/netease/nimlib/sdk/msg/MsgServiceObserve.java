// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgServiceObserve): register observers
// of received messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> mReceiveObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!mReceiveObservers.contains(observer)) {
                mReceiveObservers.add(observer);
            }
        } else {
            mReceiveObservers.remove(observer);
        }
    }

    void dispatchReceive(IMMessage message) {
        // Observers always get a one-message list here, while the NIM SDK can batch several
        // received messages into one list.
        List<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (Observer<List<IMMessage>> observer : mReceiveObservers) {
            observer.onEvent(messages);
        }
    }
}
