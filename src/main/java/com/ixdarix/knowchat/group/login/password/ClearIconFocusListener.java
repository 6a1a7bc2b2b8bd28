/*
 * Shows or hides the clear icon beside the phone and password fields of PasswordLoginFragment as
 * focus moves. An icon appears only when its field gains focus while holding text, and is then
 * attached to the host activity; losing focus or an empty field hides it with GONE. Views other
 * than those two fields are ignored.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.ixdarix.knowchat.base.BasicActivity;

class ClearIconFocusListener implements View.OnFocusChangeListener {

    final PasswordLoginFragment fragment;

    ClearIconFocusListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == fragment.mEtPhone) { // 手机号焦点切换
            // The cast below needs the fragment's host activity to be a BasicActivity.
            if (hasFocus && fragment.mEtPhone.getText().toString().length() > 0) {
                fragment.mIvPhoneClose.setVisibility(View.VISIBLE);
                ((BasicActivity) fragment.getActivity()).attachClearIcon(fragment.mIvPhoneClose);
            } else {
                fragment.mIvPhoneClose.setVisibility(View.GONE);
            }
        } else if (v == fragment.mEtPassword) { // 密码焦点切换
            if (hasFocus && fragment.mEtPassword.getText().toString().length() > 0) {
                fragment.mIvPasswordClose.setVisibility(View.VISIBLE);
                ((BasicActivity) fragment.getActivity()).attachClearIcon(fragment.mIvPasswordClose);
            } else {
                fragment.mIvPasswordClose.setVisibility(View.GONE);
            }
        }
    }

}
