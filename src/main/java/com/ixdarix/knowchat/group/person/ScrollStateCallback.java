/*
 * Decides when the person home scroll has passed the banner and switches the close icon between
 * its dark and light drawables to match.
 */
package com.ixdarix.knowchat.group.person;

import android.support.v4.widget.NestedScrollView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.listener.NestedScrollListener;

/*
滑动状态回调
 */
class ScrollStateCallback extends NestedScrollListener {

    final PersonHomeFragment fragment;

    ScrollStateCallback(PersonHomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean isScrolledPastHalf(NestedScrollView view, int x, int y, int oldX, int oldY) {
        // Returns true once the scroll goes below the banner bottom minus the close button bottom;
        // for example, a banner bottom of 900 and a close bottom of 150 switch at y over 750.
        return y > fragment.mChildImageFragment.getBannerView().getBottom() - fragment.mIvHomeClose.getBottom();
    }

    @Override
    public void applyDarkSettingIcon() {
        fragment.mIvHomeClose.setImageResource(R.drawable.person_info_close_2_selector);
    }

    @Override
    public void applyLightSettingIcon() {
        fragment.mIvHomeClose.setImageResource(R.drawable.person_info_close_1_selector);
    }
}
