/*
 * Swaps inserted text that is exactly "0" for "0.0000000", so a zero reward still shows seven
 * decimals; any other text passes through unchanged.
 */
package com.ixdarix.knowchat.group.invite;

import android.text.InputFilter;
import android.text.Spanned;

class InviteRewardValueFilter implements InputFilter {

    final InviteRewardFragment fragment;

    InviteRewardValueFilter(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Compares the whole source, so only an exact "0" matches; "0.0" or "00" stay as they are.
        if (InviteRewardFragment.NO_SCALE_ZERO.equals(source.toString())) {
            return InviteRewardFragment.SCALE_SEVEN_ZERO;
        }

        return source;
    }
}
