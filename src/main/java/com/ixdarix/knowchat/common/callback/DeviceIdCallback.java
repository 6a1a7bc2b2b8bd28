/*
 * One-shot callback that delivers the device identifier string to whoever is waiting for it.
 */
package com.ixdarix.knowchat.common.callback;

/**
 * 设备号获取完成回调（BackgroundExecutor.requestDeviceId），在主线程回调
 */
public interface DeviceIdCallback {

    void onDeviceIdReady(String deviceId);
}
