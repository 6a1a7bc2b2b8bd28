/*
 * A CountDownTimer that writes the remaining whole seconds into the fragment's countdown text on
 * each tick and calls the optional callback when it finishes.
 */
package com.zalravan.common;

import android.os.CountDownTimer;

class FaceDetectionCountDownTimer extends CountDownTimer {
    private final NimVideoCallingFragment fragment;
    private final FaceDetectionCallback callback;

    FaceDetectionCountDownTimer(NimVideoCallingFragment fragment, long millis, long interval, int faceDetection,
                                FaceDetectionCallback callback) {
        super(millis, interval);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 1500 ms left shows 2, 1000 ms shows 1 and 1 ms still shows 1, so 0 never
        // appears before onFinish.
        fragment.tvFaceDetectionCountdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFaceDetectionFinish();
        }
    }
}
