/*
 * Pager adapter that builds one SoundItemFragment per SoundResourceBean in the list it is given.
 * setNewData keeps the caller's list reference rather than a copy, then refreshes the pager. A
 * null list counts as empty, and getItemData returns a position's bean without touching its
 * fragment.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentNoCachePagerAdapter;

import com.ixdarix.knowchat.bean.SoundResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SoundBrowseAdapter extends FragmentNoCachePagerAdapter {
    private List<SoundResourceBean> mSounds = new ArrayList<>();

    public SoundBrowseAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNewData(List<SoundResourceBean> sounds) {
        mSounds = sounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return SoundItemFragment.newInstance(mSounds != null ? mSounds.get(position) : null);
    }

    @Override
    public int getCount() {
        return mSounds != null ? mSounds.size() : 0;
    }

    public SoundResourceBean getItemData(int position) {
        return mSounds != null ? mSounds.get(position) : null;
    }

}
