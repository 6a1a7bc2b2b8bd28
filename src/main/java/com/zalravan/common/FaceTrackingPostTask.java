/*
 * Posted with one face detection result. Running it hands that result to faceDetectionUI and
 * passes this task as the callback, so the face detection layout is hidden when the countdown
 * ends.
 */
package com.zalravan.common;

import android.view.View;

/**
 * 人脸检测结果变了：显示提示，倒计时结束后收起
 */
class FaceTrackingPostTask implements Runnable, FaceDetectionCallback {
    private final NimVideoCallingFragment fragment;
    private final int faceDetection;

    FaceTrackingPostTask(NimVideoCallingFragment fragment, int faceDetection) {
        this.fragment = fragment;
        this.faceDetection = faceDetection;
    }

    @Override
    public void run() {
        fragment.faceDetectionUI(faceDetection, this);
    }

    @Override
    public void onFaceDetectionFinish() {
        fragment.rlVideoCallingFaceDetection.setVisibility(View.GONE);
    }
}
