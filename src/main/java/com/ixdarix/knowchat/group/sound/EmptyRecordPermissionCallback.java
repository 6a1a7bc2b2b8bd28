/*
 * Acts on the record-audio permission result from the empty sound page. If granted, it opens the
 * sound recording screen. Otherwise it shows a dialog explaining the audio permission, with a
 * settings button and a denial button, each handled by a listener that keeps this callback.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.permission.PermissionCallback;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class EmptyRecordPermissionCallback extends PermissionCallback {

    final EmptyRecordClickListener owner;

    EmptyRecordPermissionCallback(EmptyRecordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            SoundRecordActivity.start(owner.owner.getActivity());
        } else {
            AppSettingsUtils.showPermissionDialog(owner.owner.getActivity(), owner.owner.getString(R.string.kc_audio_permission_tips),
                    new EmptyPermissionSettingsListener(this), new EmptyPermissionDeniedListener(this));
        }
    }
}
