/*
 * Receives the audio-permission result. When it is granted, it starts the sound recording screen.
 * Otherwise it shows the permission tips dialog with two handlers: one opens the app settings and
 * one shows a failure toast. Both handlers reach the fragment through this callback's listener
 * field.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.permission.PermissionCallback;
import com.ixdarix.knowchat.group.sound.record.SoundRecordActivity;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class SoundPermissionCallback extends PermissionCallback {
    SoundPermissionCallback(SoundButtonClickListener listener) {
        this.listener = listener;
    }

    final SoundButtonClickListener listener;

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            SoundRecordActivity.start(listener.fragment.getActivity());
        } else {
            AppSettingsUtils.showPermissionDialog(listener.fragment.getActivity(), listener.fragment.getString(R.string.kc_audio_permission_tips), new SettingsDenyClickListener(this), new PermissionFailClickListener(this));
        }
    }
}
