/*
 * Process-wide registry that passes dynamic-release events to listeners in the order they were
 * added.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.Dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态操作的分发：登记的监听在动态发布后收到通知
 */
public class DynamicManager {

    private static final DynamicManager INSTANCE = new DynamicManager();

    /**
     * Holds strong references, so each added listener stays registered until removeListener is
     * called.
     */
    private final List<DynamicOperateListener> mListeners = new ArrayList<>();

    public static DynamicManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DynamicOperateListener listener) {
        // Null listeners and listeners already present, compared by equals, are ignored, so adding
        // one twice still gives a single callback.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(DynamicOperateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 动态发布完成后通知各监听
     */
    public void notifyDynamicRelease(Dynamic dynamic) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException. Such changes take effect from the next
        // notify.
        for (DynamicOperateListener listener : new ArrayList<>(mListeners)) {
            listener.dynamicReleaseResult(dynamic);
        }
    }
}
