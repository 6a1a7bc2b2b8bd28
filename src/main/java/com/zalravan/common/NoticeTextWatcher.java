/*
 * Keeps the send button in step with the input: after each change, any length above zero shows it
 * and zero hides it with GONE. Raw length is counted, so spaces alone show the button even though
 * sending trims them away.
 */
package com.zalravan.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 有文字时显示发送按钮 */
class NoticeTextWatcher implements TextWatcher {
    private final NoticeInVideoCallFragment fragment;

    NoticeTextWatcher(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.mTvVideoCallNoticeSend.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
