/*
 * Hides the video fragment's face detection layout at once, without any countdown.
 */
package com.zalravan.common;

import android.view.View;

class FaceTrackingResetTask implements Runnable {
    private final NimVideoCallingFragment fragment;

    FaceTrackingResetTask(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rlVideoCallingFaceDetection.setVisibility(View.GONE);
    }
}
