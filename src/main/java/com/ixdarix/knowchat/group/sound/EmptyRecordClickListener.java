/*
 * Click handler for the empty page's record button. It asks for the audio recording permission
 * through the fragment's RxPermissions and passes the result to EmptyRecordPermissionCallback.
 */
package com.ixdarix.knowchat.group.sound;

import android.Manifest;
import android.view.View;

class EmptyRecordClickListener implements View.OnClickListener {

    final SoundEmptyFragment owner;

    EmptyRecordClickListener(SoundEmptyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new EmptyRecordPermissionCallback(this));
    }
}
