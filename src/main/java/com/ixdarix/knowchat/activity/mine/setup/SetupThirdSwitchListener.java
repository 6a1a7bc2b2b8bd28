/*
 * Submits charge switch type 3 as "Charge" when checked or "Free" when unchecked.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SetupThirdSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SetupThirdSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton v, boolean isChecked) {
        // While messageSwitchPending is set, the next change event is swallowed and the flag
        // cleared, so exactly one change after the flag is set sends no request.
        if (activity.messageSwitchPending) {
            activity.messageSwitchPending = false;
            return;
        }
        if (isChecked) {
            activity.submitChargeSwitch(3, "Charge");
        } else {
            activity.submitChargeSwitch(3, "Free");
        }
    }
}
