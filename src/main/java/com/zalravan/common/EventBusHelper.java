/*
 * A shared wrapper over the default EventBus. register swallows the EventBusException that
 * EventBus throws for an object with no @Subscribe methods. unregister checks isRegistered first,
 * so calling it for an object that was never registered does nothing.
 */
package com.zalravan.common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * EventBus 注册：没有订阅方法的对象不注册
 */
public class EventBusHelper {

    private static final EventBusHelper sInstance = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return sInstance;
    }

    public void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
