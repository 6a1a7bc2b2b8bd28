/*
 * Static record of which members are online, updated one member at a time; listeners hear only of
 * real changes.
 */
package com.nim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 成员在线状态：订阅的成员中在线的成员ID，状态变化时通知监听者
 */
public class OnlineStateManager {

    public static final Set<String> onlineMemberIds = new HashSet<>();
    private static final List<OnDataChangedListener> sListeners = new ArrayList<>();

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public static void addDataChangedListener(OnDataChangedListener listener) {
        sListeners.add(listener);
    }

    public static void removeDataChangedListener(OnDataChangedListener listener) {
        sListeners.remove(listener);
    }

    /** 订阅成员在线状态；状态由在线事件 {@link #setOnline} 更新 */
    public static void subscribe(List<String> memberIds) {
    }

    public static void setOnline(String memberId, boolean online) {
        // add and remove report whether the set changed, so repeating an online or offline call
        // notifies no one.
        if (online ? onlineMemberIds.add(memberId) : onlineMemberIds.remove(memberId)) {
            // Iterates over a copy, so a listener may add or remove listeners while it is being
            // notified.
            for (OnDataChangedListener listener : new ArrayList<>(sListeners)) {
                listener.onDataChanged();
            }
        }
    }
}
