/*
 * Image carousel over a list of URLs: a ViewPager backed by a looping image adapter, plus optional
 * dots in a layout the caller supplies. setData hands the URLs to the adapter, jumps without
 * animation to the middle start page and rebuilds the dots. A page listener keeps the selected dot
 * in step after that. Images load through the loader set on the adapter.
 */
package com.ixdarix.knowchat.view.loopview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.view.loopview.internal.BaseLoopAdapter;
import com.ixdarix.knowchat.view.loopview.internal.LoopPagerAdapter;

import java.util.List;

/**
 * 图片轮播：可左右循环滑动，页码小圆点显示在 setReplaceDots 给出的容器里
 */
public class BannerView extends FrameLayout {

    private final ViewPager mViewPager;
    private final LoopPagerAdapter mAdapter = new LoopPagerAdapter();
    /**
     * Null until setReplaceDots is called, and while null no dots are drawn.
     */
    LinearLayout mDotsLayout;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new BannerDotsPageListener(this));
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(LoopImageLoader imageLoader) {
        mAdapter.setImageLoader(imageLoader);
    }

    /**
     * 页码小圆点放到 dotsLayout 中
     */
    public void setReplaceDots(LinearLayout dotsLayout) {
        // Dots are built only by setData, so this call must come before setData to take effect.
        mDotsLayout = dotsLayout;
    }

    public void setData(List<String> urls) {
        mAdapter.setData(urls);
        // Middle page that shows item 0, or page 0 for one item or none.
        mViewPager.setCurrentItem(mAdapter.getStartItem(), false);
        initDots();
    }

    public void clearData() {
        // The adapter turns null into an empty list, which leaves no pages and no dots.
        setData(null);
    }

    public void setOnItemClickListener(BaseLoopAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    private void initDots() {
        if (mDotsLayout == null) {
            return;
        }
        // Old dots are cleared even when no new ones follow.
        mDotsLayout.removeAllViews();
        int count = mAdapter.getRealCount();
        // 只有一张图时不显示小圆点
        if (count <= 1) {
            return;
        }
        int margin = DensityUtils.dp2px(getContext(), 3);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mDotsLayout.addView(dot, params);
        }
        // Marks the dot of the page shown now.
        selectDot(mAdapter.getRealPosition(mViewPager.getCurrentItem()));
    }

    void selectDot(int realPosition) {
        if (mDotsLayout == null) {
            return;
        }
        // Walks the dots actually in the layout, so it does nothing when none were built.
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            ((ImageView) mDotsLayout.getChildAt(i)).setImageResource(
                    i == realPosition ? R.drawable.loop_dot_selected : R.drawable.loop_dot_normal);
        }
    }

    int getRealPosition(int position) {
        return mAdapter.getRealPosition(position);
    }
}
