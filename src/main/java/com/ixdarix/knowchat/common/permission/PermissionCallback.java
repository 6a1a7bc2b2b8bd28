/*
 * Adapts an RxJava Observer<Boolean> to one onPermissionResult(boolean) method, so subclasses
 * implement a single callback instead of four.
 */
package com.ixdarix.knowchat.common.permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 权限申请结果（RxPermissions.request(...).subscribe(callback)）：onPermissionResult(是否已授予)
 */
public abstract class PermissionCallback implements Observer<Boolean> {

    public abstract void onPermissionResult(boolean granted);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        // A null emission counts as denied; unboxing it directly would throw a
        // NullPointerException.
        onPermissionResult(granted != null && granted);
    }

    @Override
    public void onError(Throwable e) {
        // A stream error is reported as a denial instead of being propagated.
        onPermissionResult(false);
    }

    @Override
    public void onComplete() {
    }
}
