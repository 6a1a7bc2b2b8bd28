/*
 * Failure page for the sound list. Its retry action reloads through the parent fragment, which
 * must be a SoundFragment or the cast fails.
 */
package com.ixdarix.knowchat.group.sound;

import android.os.Bundle;

import com.ixdarix.knowchat.group.common.FailFragment;

/**
 * 失败页面
 */
public class SoundFailFragment extends FailFragment {

    public static SoundFailFragment newInstance() {
        Bundle args = new Bundle();
        SoundFailFragment fragment = new SoundFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActionRetry() {
        SoundFragment parentFragment = (SoundFragment) getParentFragment();
        parentFragment.onInitSoundBrowse();
    }
}
