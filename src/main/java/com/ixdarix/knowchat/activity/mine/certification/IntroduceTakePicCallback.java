/*
 * Reacts to the picture picker for the introduce fragment. A taken photo opens
 * PhotoCertificationUploadPicActivity with the file path and the sample address, and a picker
 * error is shown as a toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.content.Intent;

import com.ixdarix.knowchat.utils.PicturePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class IntroduceTakePicCallback extends PicturePicker.PicturePickerCallback {

    final PhotoCertificationIntroduceFragment fragment;

    IntroduceTakePicCallback(PhotoCertificationIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPicTaken(File file) {
        super.onPicTaken(file);
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PhotoCertificationUploadPicActivity.class);
        // The extra keys "tackPicPath" and "sampleImageURL" must match what the upload page reads
        // in onCreate.
        intent.putExtra("tackPicPath", file.getAbsolutePath());
        intent.putExtra("sampleImageURL", fragment.sampleImageURL);
        // The activity is started from the fragment, so its result returns to the fragment's
        // onActivityResult with request code 4098.
        fragment.startActivityForResult(intent, 4098);
    }

    @Override
    public void onPicError(String errorMsg) {
        super.onPicError(errorMsg);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null on.
        ToastUtils.show(fragment.getContext(), "" + errorMsg);
    }
}
