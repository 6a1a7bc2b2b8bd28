/*
 * Settings button handler for SoundFragment's audio permission dialog. It opens the app's system
 * settings page, using the activity of the fragment behind the permission callback.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.DialogInterface;

import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class PermissionSettingsListener implements DialogInterface.OnClickListener {

    final RecordPermissionCallback owner;

    PermissionSettingsListener(RecordPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsUtils.openAppSettings(owner.owner.getActivity());
    }
}
