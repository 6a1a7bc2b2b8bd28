/*
 * Requests runtime permissions through RxPermissions and passes the combined result to
 * CallPermissionResultConsumer, which reads this object's activity and listener fields. The
 * listener is read when the result arrives, so setActionListener only needs to be called before
 * then. With no listener set, a grant does nothing.
 */
package com.ixdarix.knowchat.common.manager;

import android.Manifest;
import android.app.Activity;

import com.ixdarix.knowchat.common.callback.PersonHomeActionListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 发起通话前申请权限：视频需要相机与麦克风，语音需要麦克风；通过后回调 PersonHomeActionListener，
 * 拒绝时弹框引导去设置
 */
public class CallPermissionManager {

    /**
     * Package-private so the result consumer and the settings click listener can reach the
     * activity and the listener.
     */
    final Activity mActivity;
    private final RxPermissions mRxPermissions;
    PersonHomeActionListener mActionListener;

    public CallPermissionManager(Activity activity, RxPermissions rxPermissions) {
        mActivity = activity;
        mRxPermissions = rxPermissions;
    }

    public void setActionListener(PersonHomeActionListener listener) {
        mActionListener = listener;
    }

    public void startVideoCall() {
        // Both permissions are requested together and emit one boolean, which is true only when
        // every requested permission is granted.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new CallPermissionResultConsumer(this, true));
    }

    public void startAudioCall() {
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new CallPermissionResultConsumer(this, false));
    }
}
