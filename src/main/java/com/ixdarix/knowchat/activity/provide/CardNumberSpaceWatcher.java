/*
 * Strips every space typed or pasted into the card number field of IdentityAuthenVerifyActivity as
 * each change arrives; the before and after callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.provide;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberSpaceWatcher implements TextWatcher{

    final IdentityAuthenVerifyActivity activity;

    CardNumberSpaceWatcher(IdentityAuthenVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if( s.toString().contains(" ") ){
            String[] str = s.toString().split(" ");
            String str2 = "";
            for (int i = 0; i < str.length; i++) {
                str2 += str[i];
            }
            // Writing the text back fires this watcher again, but the rebuilt text has no spaces,
            // so that second call stops at the check above.
            activity.etCardNumber.setText(str2);
            activity.etCardNumber.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
