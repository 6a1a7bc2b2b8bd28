/*
 * Submits charge switch type 2 as "Allow" when checked or "Forbid" when unchecked.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SetupSecondSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SetupSecondSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton v, boolean isChecked) {
        // While videoSwitchPending is set, the next change event is swallowed and the flag
        // cleared, so exactly one change after the flag is set sends no request.
        if (activity.videoSwitchPending) {
            activity.videoSwitchPending = false;
            return;
        }
        if (isChecked) {
            activity.submitChargeSwitch(2, "Allow");
        } else {
            activity.submitChargeSwitch(2, "Forbid");
        }
    }
}
