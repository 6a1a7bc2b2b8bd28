/*
 * Reuses the camera result handling for the microphone permission: if granted it opens the call
 * screen, if denied it shows the failure dialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

/**
 * 麦克风权限申请结果：与相机权限相同，通过则进入通话页，否则提示权限申请失败
 */
class RecordAudioPermissionListener extends CameraPermissionListener {

    RecordAudioPermissionListener(SVideoPlayFragment fragment, String routeSwitch, String callType) {
        super(fragment, routeSwitch, callType);
    }
}
