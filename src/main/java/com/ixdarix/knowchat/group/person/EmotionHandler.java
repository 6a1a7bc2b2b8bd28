/*
 * Drives the rotating emotion caption on the looper it is given. Each poll message animates the
 * caption to the entry at its arg1, advances the fragment's shared index and schedules the next
 * poll.
 */
package com.ixdarix.knowchat.group.person;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EmotionHandler extends Handler {

    final PersonImageFragment fragment;

    EmotionHandler(PersonImageFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        int arg1 = msg.arg1;
        if (PersonImageFragment.POLL_EMOTION_TEXT == what) {
            String emotion = fragment.mEmotions.get(arg1);
            fragment.startEmotionAnim(emotion);
        }

        fragment.mEmotionIndex++;
        // With three entries, the index goes 1, 2, then 3 wraps to 0, so the polls repeat 1, 2, 0,
        // 1 and so on.
        if (fragment.mEmotionIndex == fragment.mEmotions.size()) {
            fragment.mEmotionIndex = 0;
        }
        fragment.sendPollEmotions(fragment.mEmotionIndex);
    }
}
