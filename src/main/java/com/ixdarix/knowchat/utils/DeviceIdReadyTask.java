/*
 * Carries a device id and its callback. DeviceIdTask posts it to the main thread, and run passes
 * the id to the callback there.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.callback.DeviceIdCallback;

/**
 * 在主线程回调设备号
 */
class DeviceIdReadyTask implements Runnable {

    final DeviceIdCallback callback;
    final String deviceId;

    DeviceIdReadyTask(DeviceIdCallback callback, String deviceId) {
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        callback.onDeviceIdReady(deviceId);
    }
}
