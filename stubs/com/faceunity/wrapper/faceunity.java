// Stand-in for the FaceUnity beauty/sticker SDK (com.faceunity.wrapper.faceunity): no camera frames
// reach it, so it tracks no face.
package com.faceunity.wrapper;

public class faceunity {

    /** 当前跟踪到的人脸数 */
    public static int fuIsTracking() {
        return 0;
    }
}
