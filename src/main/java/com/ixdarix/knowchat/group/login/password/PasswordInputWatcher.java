/*
 * After every edit, shows the password clear icon while the field holds text and hides it once the
 * field is empty.
 */
package com.ixdarix.knowchat.group.login.password;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

/**
 * 登录密码输入监听
 */
class PasswordInputWatcher extends SimpleTextWatcher {

    final PasswordLoginFragment fragment;

    PasswordInputWatcher(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (com.ixdarix.knowchat.utils.StringUtils.isEmpty(s.toString())) {
            // GONE, unlike INVISIBLE, also frees the icon's layout space.
            fragment.mIvPasswordClose.setVisibility(View.GONE);
        } else {
            fragment.mIvPasswordClose.setVisibility(View.VISIBLE);
        }
    }
}
