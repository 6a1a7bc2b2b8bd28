/*
 * Plays the click animation on the request honor image and leaves it to HonorAnimationEndListener
 * to open the apply page; isMsApply decides which page opens.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class SexGodClickListener implements View.OnClickListener{

    final PersonHomeFragment fragment;
    final boolean isMsApply;

    SexGodClickListener(PersonHomeFragment fragment, boolean isMsApply){
        this.fragment = fragment;
        this.isMsApply = isMsApply;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The animation runs on mIvRequestSexGod rather than on v, and the page opens only after
        // the animation ends.
        ClickAnimations.playClickAnim(fragment.mIvRequestSexGod, new HonorAnimationEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
