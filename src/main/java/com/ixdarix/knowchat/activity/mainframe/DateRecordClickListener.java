/*
 * Stores today's date, formatted with the pattern "yyyy-MM-dd", under the RECORD_DATE preference,
 * then reports the click to the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.utils.DateUtils;

class DateRecordClickListener implements View.OnClickListener {
    final MainFrameActivity activity;

    DateRecordClickListener(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        String currentDate = DateUtils.formatNow("yyyy-MM-dd");
        // Each click overwrites the stored value, so only the day of the latest click is kept.
        PreferenceStore.putString(PrefKeys.RECORD_DATE, currentDate);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
