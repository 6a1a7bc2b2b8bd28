/*
 * ColorDrawable whose intrinsic width is 20 dp converted to pixels for the fragment's activity;
 * e.g. at a density factor of 3 that gives 60 px.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class TabIconDrawable extends ColorDrawable {
    TabIconDrawable(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final HomePageFragment fragment;
    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(fragment.getActivity(), 20.0);
    }
}
