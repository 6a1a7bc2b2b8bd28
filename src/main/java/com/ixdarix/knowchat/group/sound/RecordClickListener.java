/*
 * Positive button of the recording guide dialog. It starts SoundFragment's record flow, which
 * first asks for audio permission.
 */
package com.ixdarix.knowchat.group.sound;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final SoundPopQueryCallback owner;

    RecordClickListener(SoundPopQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //去录音
        owner.owner.onSoundRecord();
    }
}
