/*
 * After the honor button's click animation ends, opens HonorQueryWebviewActivity with an H5 title
 * and URL chosen by the parent listener's isMsApply flag: the ms apply string and URL when it is
 * true, the mr ones otherwise.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.support.animation.DynamicAnimation;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.config.ServerAddress;

class HonorAnimationEndListener implements DynamicAnimation.OnAnimationEndListener{

    final SexGodClickListener parent;

    HonorAnimationEndListener(SexGodClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocityPerSecond) {
        // Both branches build the same kind of intent and differ only in the title resource and
        // URL constant, which are stored under the keys H5_TITLE and H5_URL.
        if (parent.isMsApply){
            Intent intent = new Intent(parent.fragment.getActivity(), HonorQueryWebviewActivity.class);
            intent.putExtra("H5_TITLE", parent.fragment.getString(R.string.kc_honor_ms_apply));
            intent.putExtra("H5_URL", ServerAddress.HONOR_MS_APPLY_URL);
            parent.fragment.getActivity().startActivity(intent);
        }else{
            Intent intent = new Intent(parent.fragment.getActivity(), HonorQueryWebviewActivity.class);
            intent.putExtra("H5_TITLE", parent.fragment.getString(R.string.kc_honor_mr_apply));
            intent.putExtra("H5_URL", ServerAddress.HONOR_MR_APPLY_URL);
            parent.fragment.getActivity().startActivity(intent);
        }
    }
}
