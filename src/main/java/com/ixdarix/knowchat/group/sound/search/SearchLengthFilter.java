package com.ixdarix.knowchat.group.sound.search;

import android.text.InputFilter;
import android.text.Spanned;

class SearchLengthFilter implements InputFilter {

    final SearchSongFragment fragment;

    SearchLengthFilter(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newText = source.toString();
        String editText = fragment.mEtSearchSong.getText().toString();
        // Counts the current text plus the insertion, minus the replaced range (dstart..dend).
        // A refused edit inserts nothing.
        if (newText.length() + editText.length() - (dend - dstart) > 120) {
            fragment.toast("已超过限定字段");
            return "";
        }
        return source;
    }
}
