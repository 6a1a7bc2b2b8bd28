/*
 * After each edit of the phone field, this toggles the clear icon, rejects a lone leading zero and
 * moves focus to the password field at eleven characters.
 */
package com.ixdarix.knowchat.group.login.password;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

/**
 * 手机号码输入监听
 */
class PhoneInputWatcher extends SimpleTextWatcher {

    final PasswordLoginFragment fragment;

    PhoneInputWatcher(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (com.ixdarix.knowchat.utils.StringUtils.isEmpty(s.toString())) {
            fragment.mIvPhoneClose.setVisibility(View.GONE);
        } else {
            // A lone "0" is wiped. The setText call re-enters this watcher with empty text, which
            // hides the icon, so this pass just returns.
            if (s.toString().length() == 1 && s.toString().equals("0")) {
                fragment.mEtPhone.setText("");
                return;
            }
            fragment.mIvPhoneClose.setVisibility(View.VISIBLE);
            // Only exactly 11 characters, such as a full 11-digit number, move focus on. Shorter
            // or longer input stays put.
            if (s.toString().length() == 11) {
                fragment.mEtPassword.requestFocus();
            }
        }
    }
}
