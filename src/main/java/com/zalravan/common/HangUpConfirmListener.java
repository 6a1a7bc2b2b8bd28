/*
 * On confirm, calls onHangUp on the fragment's activity when that activity implements
 * NimCallingFragmentInterface, as NimDialerActivity does; otherwise the click does nothing.
 */
package com.zalravan.common;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 挂断确认：交给宿主结束通话
 */
class HangUpConfirmListener implements View.OnClickListener {
    private final Fragment fragment;

    HangUpConfirmListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof NimCallingFragmentInterface) {
            ((NimCallingFragmentInterface) fragment.getActivity()).onHangUp();
        }
    }
}
