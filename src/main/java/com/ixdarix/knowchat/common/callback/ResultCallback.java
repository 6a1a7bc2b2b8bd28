/*
 * Adapts RxJava's Consumer to an untyped onResult hook. A runtime exception thrown by onResult
 * propagates out of accept to the stream's error handling.
 */
package com.ixdarix.knowchat.common.callback;

import io.reactivex.functions.Consumer;

/**
 * 异步结果回调：在订阅的线程收到结果后调用 onResult
 */
public abstract class ResultCallback implements Consumer<Object> {

    @Override
    public void accept(Object data) throws Exception {
        onResult(data);
    }

    public abstract void onResult(Object data);
}
