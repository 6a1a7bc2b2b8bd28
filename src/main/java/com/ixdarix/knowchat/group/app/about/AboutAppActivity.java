/*
 * Hosts the about-app screen: the titled base activity shows whatever createFragment returns, here
 * a fresh AboutAppFragment each time.
 */
package com.ixdarix.knowchat.group.app.about;

import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;

/**
 * 关于应用的Activity
 */
public class AboutAppActivity extends KcTitleActivity {

    @Override
    protected Fragment createFragment() {
        return AboutAppFragment.newInstance();
    }
}
