/*
 * Pager title that sets one fixed X/Y scale when selected and another when deselected. It jumps
 * between the two sizes rather than interpolating, because only the select and deselect hooks
 * change the scale.
 */
package com.ixdarix.knowchat.common.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中时放大的标题
 */
class ScaleTitleView extends SimplePagerTitleView {
    private final float mSelectedScale;
    private final float mNormalScale;

    ScaleTitleView(Context context, float selectedScale, float normalScale) {
        super(context);
        mSelectedScale = selectedScale;
        mNormalScale = normalScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The super call runs first so the base class's own selection handling, such as the colour
        // change, still applies.
        super.onSelected(index, totalCount);
        setScaleX(mSelectedScale);
        setScaleY(mSelectedScale);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Restores the normal factor, which may differ from 1, e.g. 0.9 keeps unselected titles
        // slightly shrunk.
        super.onDeselected(index, totalCount);
        setScaleX(mNormalScale);
        setScaleY(mNormalScale);
    }
}
