/*
 * Shows the clear icon while the search field holds text and hides it when the field is empty.
 * INVISIBLE rather than GONE keeps the icon's layout space.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.text.Editable;
import android.view.View;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.StringUtils;

class SearchTextWatcher extends SimpleTextWatcher {

    final SearchSongFragment fragment;

    SearchTextWatcher(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(s.toString())) {
            fragment.mIvSearchClear.setVisibility(View.VISIBLE);
        } else {
            fragment.mIvSearchClear.setVisibility(View.INVISIBLE);
        }
    }
}
