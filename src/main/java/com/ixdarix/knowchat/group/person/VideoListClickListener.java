/*
 * Opens the member's video list from the person video fragment, using the id and nickname of the
 * info pack captured when the listener was built.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.PersonVideoListActivity;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class VideoListClickListener implements View.OnClickListener {

    final PersonVideoFragment fragment;
    final PersonHomeInfoQueryToPack pack;

    VideoListClickListener(PersonVideoFragment fragment, PersonHomeInfoQueryToPack pack){
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String targetId = pack.getMemberID();
        String targetName = pack.getNickname();
        // The screen opens only for a non-empty member id; the nickname is passed as it is, and
        // the click is tracked in either case.
        if(StringUtils.isNotEmpty(targetId)){
            PersonVideoListActivity.start(fragment.getActivity(), targetName, targetId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
