/*
 * Ignores the emitted item and calls onThrottledClick; the throttling itself is done by whatever
 * stream this subscribes to.
 */
package com.ixdarix.knowchat.common.listener;

import io.reactivex.functions.Consumer;

/**
 * 防抖点击：订阅 RxView.clicks(v).throttleFirst(..)，每次放行的点击回调 onThrottledClick
 */
public abstract class ThrottledClickListener implements Consumer<Object> {

    @Override
    public void accept(Object o) {
        onThrottledClick();
    }

    public abstract void onThrottledClick();
}
