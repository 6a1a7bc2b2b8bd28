package com.ixdarix.knowchat.group.sound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Test host (not part of the app): an activity holding a tab-like parent fragment that holds the SoundFragment,
 * as HomePageFragment holds it in the 音遇 tab.
 */
public class SoundTestHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(root.getId(), new Tab()).commitNow();
    }

    public SoundFragment soundFragment() {
        return (SoundFragment) getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    /** The tab page: holds the SoundFragment and is visible. */
    public static class Tab extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            SoundFragment sound = SoundFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(view.getId(), sound).commitNow();
            sound.setUserVisibleHint(true);
        }
    }
}
