/*
 * Builds the two tab titles and the underline indicator for VideoFragment's MagicIndicator:
 * position 0 is the fixed recommend tab and position 1 shows the current city name. Each title it
 * creates is appended to the fragment's mTitleViews, which CitySelectHandler later reads by index.
 * Each title also gets a CityTabClickListener for its own position.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.graphics.Color;

import com.ixdarix.knowchat.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 视频推荐、城市指示器适配器
 *
 */
class CityTabAdapter extends CommonNavigatorAdapter {

    final VideoFragment videoFragment;

    CityTabAdapter(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public int getCount() {
        // The tab count follows the horizontal pager's adapter, which holds the recommend feed and
        // the region feed.
        return videoFragment.mVpVideoAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        VideoFragment.SecondMenuPagerTitleView titleView = videoFragment.new SecondMenuPagerTitleView(context);
        if (position == 0) {
            titleView.setText("推荐");
        } else if (position == 1) {
            // The city name is shown in full here; only CitySelectHandler shortens it, after a new
            // pick.
            titleView.setText(videoFragment.mCityName);
        }
        titleView.setTextSize(16);

        // Both colors are white, so selected and unselected tabs differ only by the bold face and
        // the icons set in SecondMenuPagerTitleView.
        titleView.setNormalColor(Color.parseColor("#FFFFFF"));
        titleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        videoFragment.mTitleViews.add(titleView);
        titleView.setOnClickListener(new CityTabClickListener(this, position));

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Mode 2 is LinePagerIndicator's fixed-width mode, so the 14 dp line width set below takes
        // effect.
        indicator.setMode(2);
        indicator.setYOffset(DensityUtils.dp2px(videoFragment.getActivity(), 6));
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 14));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }
}
