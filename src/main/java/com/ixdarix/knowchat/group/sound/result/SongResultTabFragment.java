/*
 * Hosts the search results in two tabs, song names and singers. Each tab is a SongResultFragment
 * built from the matching part of one search response. The response and search key come from the
 * arguments, and the child fragments read the key back through getSearchKey. After setup, the
 * pager moves to the first tab that has results.
 */
package com.ixdarix.knowchat.group.sound.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.KcBasicTabFragment;
import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.network.topack.SoundResourceSearchToPack;

import java.util.ArrayList;
import java.util.List;

public class SongResultTabFragment extends KcBasicTabFragment {

    private SoundResourceSearchToPack mResponse;

    private String mSearchKey;

    /**
     * Set only in elements(). initData reads them to pick the opening tab; if they are still null,
     * no tab is selected.
     */
    private ResourceListBean mSongResourceBean, mSingerResourceBean;

    public static final String KEY_SEARCH_RESULT = "key_search_result";

    public static final String KEY_SEARCH_KEY = "key_search_key";

    public static SongResultTabFragment newInstance(String searchKey, SoundResourceSearchToPack response) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SEARCH_RESULT, response);
        args.putString(KEY_SEARCH_KEY, searchKey);
        SongResultTabFragment fragment = new SongResultTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mResponse = (SoundResourceSearchToPack) bundle.getSerializable(KEY_SEARCH_RESULT);
        mSearchKey = bundle.getString(KEY_SEARCH_KEY);
    }

    @Override
    protected List<String> titles() {
        List<String> tabTitleList = new ArrayList<String>();
        tabTitleList.add("歌曲名");
        tabTitleList.add("歌手");
        return tabTitleList;
    }

    @Override
    protected List<Fragment> elements() {
        mSongResourceBean = mResponse.getSongResult();
        mSingerResourceBean = mResponse.getSingerResult();

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // Tab order matches titles(): index 0 holds song results with type 0, and index 1 holds
        // singer results with type 1.
        fragmentList.add(SongResultFragment.newInstance(0, mSongResourceBean));
        fragmentList.add(SongResultFragment.newInstance(1, mSingerResourceBean));
        return fragmentList;
    }

    @Override
    protected void initData() {
        super.initData();

        onShowSongResult(mSongResourceBean, mSingerResourceBean);
    }

    private void onShowSongResult(ResourceListBean bsr, ResourceListBean ssr) {
        boolean showSong = false;
        boolean showSinger = false;
        if (bsr != null && bsr.getResources() != null && bsr.getResources().size() > 0) {
            showSong = true;
        }

        if (ssr != null && ssr.getResources() != null && ssr.getResources().size() > 0) {
            showSinger = true;
        }
        // Songs win when both tabs have results. When neither has any, the pager is left where it
        // is.
        if (showSong) {
            mTabViewPager.setCurrentItem(0);
        } else if (showSinger) {
            mTabViewPager.setCurrentItem(1);
        }
    }

    public String getSearchKey() {
        return mSearchKey;
    }
}
