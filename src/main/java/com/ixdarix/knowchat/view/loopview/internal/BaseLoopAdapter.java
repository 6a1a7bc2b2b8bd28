/*
 * Looping pager adapter over string items. With more than one item it repeats the list
 * LOOP_MULTIPLE times, so the user can swipe a long way in either direction, and it maps each page
 * back to its item by modulo. Subclasses create and bind one holder per page; this class records
 * the item index on the holder and attaches the click listener.
 */
package com.ixdarix.knowchat.view.loopview.internal;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可循环的 PagerAdapter：多于一页时页数为数据的 LOOP_MULTIPLE 倍，页 position 显示第 position % size 条
 */
public abstract class BaseLoopAdapter extends PagerAdapter {

    /**
     * 页点击，position 为数据列表中的下标
     */
    public interface OnItemClickListener {
        /**
         * position is the item index, not the pager page.
         */
        void onItemClick(View view, LoopPagerAdapter.LoopViewHolder vh, int position);
    }

    public static final int LOOP_MULTIPLE = 300;

    protected List<String> mData = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;

    public void setData(List<String> data) {
        // A null list becomes empty; through getItemPosition, the change rebuilds every page.
        mData = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getRealCount() {
        return mData.size();
    }

    public int getRealPosition(int position) {
        int size = getRealCount();
        // For example, page 452 with 3 items is item 2; with no items the result is 0.
        return size == 0 ? 0 : position % size;
    }

    /**
     * 循环时的起始页（中间），两边都能翻
     */
    public int getStartItem() {
        // 3 items give 150 × 3 = 450, a page that shows item 0; one item or none give 0.
        return getRealCount() > 1 ? LOOP_MULTIPLE / 2 * getRealCount() : 0;
    }

    @Override
    public int getCount() {
        int size = getRealCount();
        // A single item is shown as one page, without looping.
        return size > 1 ? size * LOOP_MULTIPLE : size;
    }

    protected abstract LoopPagerAdapter.LoopViewHolder onCreateViewHolder(ViewGroup container);

    protected abstract void onBindViewHolder(LoopPagerAdapter.LoopViewHolder holder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        LoopPagerAdapter.LoopViewHolder holder = onCreateViewHolder(container);
        // Set before binding, and read by the click listener when the page is tapped.
        holder.position = realPosition;
        onBindViewHolder(holder, realPosition);
        holder.itemView.setOnClickListener(new LoopItemClickListener(this, holder));
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
