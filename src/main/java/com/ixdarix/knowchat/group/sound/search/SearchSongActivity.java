/*
 * Hosts the song search screen: it supplies a new search fragment as its content and asks the base
 * activity for a translucent status bar.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

/**
 * 搜索歌曲界面
 */
public class SearchSongActivity extends KcStatusBarActivity {
    @Override
    protected Fragment createFragment() {
        return SearchSongFragment.newInstance();
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }
}
