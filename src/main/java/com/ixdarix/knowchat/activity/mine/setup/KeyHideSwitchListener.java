/*
 * Records the slide switch's new state on KeyHideActivity and submits the matching visibility:
 * state 100 sends "Hide" and any other state sends "Visible".
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SlideSwitch;

class KeyHideSwitchListener implements SlideSwitch.OnSwitchChangedListener {
    final KeyHideActivity activity;

    KeyHideSwitchListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(int state) {
        // Stored before the request so that a failed response knows which state to undo.
        activity.hideState = state;
        if (state == 100) {
            activity.submitKeyHide("Hide");
        } else {
            activity.submitKeyHide("Visible");
        }
    }
}
