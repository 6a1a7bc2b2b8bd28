/*
 * Removes every space from the ID number field of IdentityAuthenVerifyActivity while the user
 * types, working the same way as the card number watcher.
 */
package com.ixdarix.knowchat.activity.provide;

import android.text.Editable;
import android.text.TextWatcher;

class IdNumberSpaceWatcher implements TextWatcher{

    final IdentityAuthenVerifyActivity activity;

    IdNumberSpaceWatcher(IdentityAuthenVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if( s.toString().contains(" ") ){
            String[] str = s.toString().split(" ");
            String str2 = "";
            for( int i= 0 ;i < str.length; i++){
                str2 += str[i];
            }
            // For example "1101 05" is written back as "110105", which re-enters this method with
            // no space and ends there; the cursor goes to the position where the change began.
            activity.etIdNumber.setText(str2);
            activity.etIdNumber.setSelection(start);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
