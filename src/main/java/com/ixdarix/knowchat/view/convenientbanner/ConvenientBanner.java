/*
 * Carousel widget that pages through a list of items, each page built by a HolderCreator. setPages
 * stores the data, installs a fresh adapter and jumps to the start page. The adapter and the
 * listeners all read this banner's package-private fields directly, so those fields are the shared
 * state. Auto-turning is a self-reposting task that runs while mTurning is true. A page listener
 * folds each selected page to its data index and recolors the dots.
 */
package com.ixdarix.knowchat.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播 Banner：每页由 HolderCreator 创建、BannerHolder 绑定数据；可循环、可自动翻页，底部有页码小圆点
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** 默认自动翻页间隔 */
    private static final long DEFAULT_TURNING_TIME = 3000;

    ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * Never null, because setPages turns a null list into an empty one.
     */
    List<T> mDatas = new ArrayList<>();
    HolderCreator mHolderCreator;
    /**
     * Has effect only together with a data size of at least two; see isLooping.
     */
    boolean mCanLoop = true;
    /**
     * The turning task reads this on each run, and stopTurning clears it.
     */
    boolean mTurning;
    long mAutoTurningTime = DEFAULT_TURNING_TIME;
    /**
     * Kept so that setPages can rebuild the dots for new data; while it is null, no dots are
     * drawn.
     */
    private int[] mIndicatorIds;
    final List<ImageView> mPointViews = new ArrayList<>();
    OnBannerItemClickListener mOnItemClickListener;
    private final BannerTurningTask mTurningTask = new BannerTurningTask(this);
    private ConvenientBannerAdapter<T> mAdapter;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.dp2px(context, 8);
        addView(mIndicatorLayout, params);
        // Every page change recolors the dots.
        mViewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * 设置页面与数据
     */
    public ConvenientBanner<T> setPages(HolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // A new adapter on each call discards the pages built for the old data.
        mAdapter = new ConvenientBannerAdapter<>(this);
        mViewPager.setAdapter(mAdapter);
        // When looping, the pager starts in the middle, e.g. page 450 for 3 items.
        mViewPager.setCurrentItem(getFirstItem(), false);
        // Dots set up before the data arrived were built for the old size, so they are rebuilt
        // here.
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /**
     * 页码小圆点：ids[0] 为普通状态，ids[1] 为当前页
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicatorLayout.removeAllViews();
        mPointViews.clear();
        int margin = DensityUtils.dp2px(getContext(), 3);
        // One dot per data item; with no data yet, none are built.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mIndicatorLayout.addView(point, params);
            mPointViews.add(point);
        }
        // Marks the dot of the page shown now.
        updateIndicator(getRealPosition(mViewPager.getCurrentItem()));
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        mIndicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * 是否循环（首尾相接）
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // Must be read before the mode changes, because page numbers map to items differently in
        // each mode.
        int real = getRealPosition(mViewPager.getCurrentItem());
        mCanLoop = canLoop;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Stays on the same item in the new page range. With 3 items, page 452 is item 2.
            // Turning looping off lands on page 2, and turning it back on lands on 450 + 2 = 452.
            mViewPager.setCurrentItem(getFirstItem() + real, false);
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnBannerItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        return startTurning(mAutoTurningTime);
    }

    /**
     * 开始自动翻页，每 autoTurningTime 毫秒翻一页
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removes the pending task first, so two repost chains never run at once.
        if (mTurning) {
            stopTurning();
        }
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        // The first turn waits one full interval.
        postDelayed(mTurningTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurningTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    public int getSize() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * 翻到下一页（自动翻页时调用）
     */
    void turnToNext() {
        // With one page or none, there is nowhere to move.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        // Past the last page, looping jumps back to the middle page that shows item 0; otherwise
        // it wraps to page 0. Neither jump is animated.
        if (next >= count) {
            next = mCanLoop ? getFirstItem() : 0;
            mViewPager.setCurrentItem(next, false);
        } else {
            mViewPager.setCurrentItem(next, true);
        }
    }

    /**
     * 循环时从中间开始，两边都能翻
     */
    private int getFirstItem() {
        if (!isLooping()) {
            return 0;
        }
        // Puts 150 copies of the data on each side. With 3 items this gives 150 × 3 = 450, and 450
        // % 3 = 0, so the start page shows item 0.
        return ConvenientBannerAdapter.LOOP_MULTIPLE / 2 * mDatas.size();
    }

    boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    int getRealPosition(int position) {
        int size = mDatas.size();
        // Page 452 with 3 items gives 452 % 3 = 2; with no data the result is 0.
        return size == 0 ? 0 : position % size;
    }

    void updateIndicator(int realPosition) {
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            // The current item gets ids[1], every other dot gets ids[0].
            mPointViews.get(i).setImageResource(i == realPosition ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending turn so the task stops firing after detach; mTurning keeps its value.
        removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }
}
