package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.data.setting.SettingSwitchHelper;
import com.ixdarix.knowchat.view.SlideSwitch;

class SetupPrivacySwitchListener implements SlideSwitch.OnSwitchChangedListener {
    final SetupActivity activity;

    SetupPrivacySwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(int state) {
        // State 100 (on) sends "1" and any other state sends "0", as SetupActivity reads "1" as on,
        // with null as the first argument in both cases.
        if (state == 100) {
            SettingSwitchHelper.getInstance(activity).updateSwitch(null, "1");
        } else {
            SettingSwitchHelper.getInstance(activity).updateSwitch(null, "0");
        }
    }
}
