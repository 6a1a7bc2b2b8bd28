/*
 * Click handler that sets one of four preference flags to true, chosen by whether the setting is
 * charged and by its type, and then reports the click.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.common.preference.PreferenceStore;

class SetupSwitchClickListener implements View.OnClickListener {
    final SetupActivity activity;
    final boolean isCharge;
    /**
     * Type 1 selects the audio key and type 2 the video key.
     */
    final int type;

    SetupSwitchClickListener(SetupActivity activity, boolean isCharge, int type) {
        this.activity = activity;
        this.isCharge = isCharge;
        this.type = type;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // For example, isCharge false with type 2 stores FREE_VIDEO as true. A type other than 1
        // or 2 writes nothing, but the click is still tracked. The flag is only ever set to true
        // here, never cleared.
        if (isCharge && type == 1) {
            PreferenceStore.putBoolean(PrefKeys.CHARGE_AUDIO, true);
        } else if (isCharge && type == 2) {
            PreferenceStore.putBoolean(PrefKeys.CHARGE_VIDEO, true);
        } else if (!isCharge && type == 1) {
            PreferenceStore.putBoolean(PrefKeys.FREE_AUDIO, true);
        } else if (!isCharge && type == 2) {
            PreferenceStore.putBoolean(PrefKeys.FREE_VIDEO, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
