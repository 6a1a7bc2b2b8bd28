/*
 * Routes the soft keyboard's search action key to the fragment's onSearch, the same entry point
 * that the search button uses.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchSongFragment fragment;

    SearchEditorActionListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 软键盘搜索事件
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.onSearch();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for it
        // still runs.
        return false;
    }
}
