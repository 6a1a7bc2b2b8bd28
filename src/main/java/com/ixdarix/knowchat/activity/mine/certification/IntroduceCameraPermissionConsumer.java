/*
 * Receives the camera permission result for the introduce fragment. Granted starts the fragment's
 * photo capture; denied shows a no-camera-permission toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class IntroduceCameraPermissionConsumer implements Consumer<Boolean> {

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceCameraPermissionConsumer(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // 有相机权限才拍照
        if (granted) {
            // Calls takePhoto, which passes the request to the fragment's PicturePicker.
            fragment.takePhoto();
        } else {
            ToastUtils.show(fragment.getActivity(), R.string.kc_no_camera_permission);
        }
    }
}
