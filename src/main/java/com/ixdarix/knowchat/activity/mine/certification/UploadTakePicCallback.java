/*
 * Receives a retaken selfie for the upload page. The new file path replaces picPath, so a later
 * confirm uploads that file, and the selfie view reloads from the path with the shared
 * placeholder. Picker errors are shown as a toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.PicturePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class UploadTakePicCallback extends PicturePicker.PicturePickerCallback{

    final PhotoCertificationUploadPicActivity activity;

    UploadTakePicCallback(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicTaken(File file) {
        super.onPicTaken(file);
        activity.picPath = file.getAbsolutePath();
        activity.mGlideManager
                .load(activity.picPath)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(activity.selfPic);
    }

    @Override
    public void onPicError(String errorMsg) {
        super.onPicError(errorMsg);
        ToastUtils.show(activity.context, errorMsg);
    }
}
