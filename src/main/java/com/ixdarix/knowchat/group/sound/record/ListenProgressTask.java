/*
 * Timer task run every 20 ms during playback; each tick is handed to the UI thread, where
 * ListenProgressUpdater reads the player and moves the arc.
 */
package com.ixdarix.knowchat.group.sound.record;

import java.util.TimerTask;

class ListenProgressTask extends TimerTask {
    final RecordViewCallback listener;

    ListenProgressTask(RecordViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.getActivity().runOnUiThread(new ListenProgressUpdater(this));
    }
}
