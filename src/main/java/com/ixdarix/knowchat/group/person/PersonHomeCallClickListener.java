/*
 * Chooses the call type when the call button is tapped: video if the profile allows it, otherwise
 * voice, otherwise the fragment's onEnterNotice. Nothing happens until the profile info has
 * loaded.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.ixdarix.knowchat.common.manager.CallPermissionUtil;

class PersonHomeCallClickListener implements View.OnClickListener {

    final PersonHomeFragment fragment;

    PersonHomeCallClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mPeronInfoPack == null) {
            return;
        }
        boolean isOfferVideoEnabled = CallPermissionUtil.checkVideoEnabled(fragment.mPeronInfoPack.getVideoEnabled());
        boolean isOfferVoiceEnabled = CallPermissionUtil.checkAudioEnabled(fragment.mPeronInfoPack.getAudioEnabled());
        // Video wins when both are enabled, so a profile that allows both always starts a video
        // call.
        if (isOfferVideoEnabled) {
            fragment.mCallPermissionManager.startVideoCall();

        } else if (isOfferVoiceEnabled) {
            fragment.mCallPermissionManager.startAudioCall();
        } else {
            fragment.onEnterNotice();
        }
    }

}
