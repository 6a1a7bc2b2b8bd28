/*
 * Acts on the camera permission result for the upload page. When permission is granted it starts a
 * new capture through the activity's picture picker. Otherwise it shows a non-cancelable dialog
 * whose button opens the app settings.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;

import io.reactivex.functions.Consumer;

class UploadCameraPermissionConsumer implements Consumer<Boolean> {

    final PhotoCertificationUploadPicActivity activity;

    UploadCameraPermissionConsumer(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean permission) throws Exception {
        handleCameraPermission(permission);
    }

    public void handleCameraPermission(Boolean permission) throws Exception {
        if (permission) {
            activity.picturePicker.takePhoto();

        } else {
            final CommonDialog dialog = new CommonDialog(activity.context).builder();
            dialog.setMessage((CharSequence) activity.getString(R.string.kc_no_camera_permission));
            // The button's listener receives this consumer and reaches the activity's context
            // through it.
            dialog.setPositiveButton(activity.getString(R.string.kc_goto_set), new UploadSettingsClickListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
