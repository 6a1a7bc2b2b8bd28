/*
 * Receives the result of a location permission request and, only when it was granted, calls
 * ServiceLauncher.start with this activity, the "LOCATION" action and an empty argument.
 */
package com.ixdarix.knowchat.activity.mainframe;

import io.reactivex.functions.Consumer;

/**
 * 定位权限申请结果：授权后刷新一次会话通道（上报位置由服务通道完成）
 */
class LocationPermissionConsumer implements Consumer<Boolean> {
    final MainFrameActivity activity;

    LocationPermissionConsumer(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void accept(Boolean granted) {
        // A null result counts as denied, so unboxing cannot throw.
        if (granted != null && granted) {
            com.ixdarix.knowchat.service.ServiceLauncher.start(activity, "LOCATION", "");
        }
    }
}
