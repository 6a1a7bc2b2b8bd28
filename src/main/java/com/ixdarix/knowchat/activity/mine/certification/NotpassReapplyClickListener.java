/*
 * Handles the reapply button on the not-passed screen. It swaps the certification container to a
 * new PhotoCertificationIntroduceFragment, which restarts the selfie flow, then reports the click
 * to the analytics helper.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class NotpassReapplyClickListener implements View.OnClickListener{
    final PhotoCertificationNotpassFragment fragment;

    NotpassReapplyClickListener(PhotoCertificationNotpassFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Fragment fragment2 = new PhotoCertificationIntroduceFragment();
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, but the change can be lost if the activity is later restored.
        transaction.replace(R.id.flPhotoCertificationContainer, fragment2).commitAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
