/*
 * Retry button handler on the empty page. It reloads the sound list through the parent fragment,
 * which must be a SoundFragment for the cast to succeed.
 */
package com.ixdarix.knowchat.group.sound;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {

    final SoundEmptyFragment owner;

    EmptyRetryClickListener(SoundEmptyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SoundFragment parentFragment = (SoundFragment) owner.getParentFragment();
        parentFragment.onInitSoundBrowse();
    }
}
