/*
 * Handles the video fragment's more menu. Beauty records a statistics event and clicks the
 * fragment's own beauty button, which reuses that button's handler and needs the fragment's view.
 * Report goes to the host's onReport, which NimDialerActivity ignores until the call is set up.
 * Any other id does nothing.
 */
package com.zalravan.common;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.StatisticsManager;

class MorePopupItemClickListener implements MorePopupWindow.OnMoreItemClickListener {
    private final NimVideoCallingFragment fragment;

    MorePopupItemClickListener(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreItemClick(int item) {
        if (item == R.id.tv_more_beauty && fragment.getView() != null) {
            StatisticsManager.track("BeautyClick", "更多菜单");
            fragment.getView().findViewById(R.id.ivVideoCallingBeauty).performClick();
        } else if (item == R.id.tv_more_report && fragment.getActivity() instanceof NimCallingFragmentInterface) {
            ((NimCallingFragmentInterface) fragment.getActivity()).onReport();
        }
    }
}
