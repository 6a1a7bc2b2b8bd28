/*
 * Acts on the record-audio permission result requested by SoundFragment. If granted, it opens the
 * sound recording screen. Otherwise it shows an explanatory dialog whose settings and denial
 * buttons are PermissionSettingsListener and PermissionDeniedListener.
 */
package com.ixdarix.knowchat.group.sound;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.permission.PermissionCallback;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class RecordPermissionCallback extends PermissionCallback {

    final SoundFragment owner;

    RecordPermissionCallback(SoundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            SoundRecordActivity.start(owner.getActivity());
        } else {
            AppSettingsUtils.showPermissionDialog(owner.getActivity(), owner.getString(R.string.kc_audio_permission_tips),
                    new PermissionSettingsListener(this), new PermissionDeniedListener(this));
        }
    }
}
