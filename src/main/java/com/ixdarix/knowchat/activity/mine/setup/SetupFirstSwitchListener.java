/*
 * Submits charge switch type 1 as "Allow" when checked or "Forbid" when unchecked.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SetupFirstSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SetupFirstSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton v, boolean isChecked) {
        // While audioSwitchPending is set, the next change event is swallowed and the flag
        // cleared, so exactly one change after the flag is set sends no request.
        if (activity.audioSwitchPending) {
            activity.audioSwitchPending = false;
            return;
        }
        if (isChecked) {
            activity.submitChargeSwitch(1, "Allow");
        } else {
            activity.submitChargeSwitch(1, "Forbid");
        }
    }
}
