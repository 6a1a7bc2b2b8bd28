/*
 * Called when the face detection countdown finishes.
 */
package com.zalravan.common;

/** 人脸检测提示倒计时结束 */
public interface FaceDetectionCallback {
    void onFaceDetectionFinish();
}
