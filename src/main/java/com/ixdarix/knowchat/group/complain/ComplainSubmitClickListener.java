/*
 * Click listener that calls its fragment's onSubmit; all validation happens there.
 */
package com.ixdarix.knowchat.group.complain;

import android.view.View;

/**
 * 提交举报
 */
class ComplainSubmitClickListener implements View.OnClickListener {

    final ComplainFragment fragment;

    ComplainSubmitClickListener(ComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmit();
    }
}
