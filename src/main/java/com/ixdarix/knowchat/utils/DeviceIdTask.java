/*
 * Runs on the background pool and reads the device id through BackgroundExecutor. It then posts a
 * DeviceIdReadyTask so that the callback fires on the main thread.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.common.callback.DeviceIdCallback;

/**
 * 后台读取设备号，再回到主线程交给回调
 */
class DeviceIdTask implements Runnable {

    final DeviceIdCallback callback;

    DeviceIdTask(DeviceIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final String deviceId = BackgroundExecutor.readDeviceId();
        BackgroundExecutor.postToMain(new DeviceIdReadyTask(callback, deviceId));
    }
}
