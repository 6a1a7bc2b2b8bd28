/*
 * Pager pages for the banner, all derived from the banner's fields. The count comes from the data
 * size and the looping mode. Each page is inflated fresh from the holder creator's layout, bound
 * to its item and given a click listener.
 */
package com.ixdarix.knowchat.view.convenientbanner;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ConvenientBanner 的页面：循环时页数为数据的 LOOP_MULTIPLE 倍，页 position 显示第 position % size 条数据
 */
class ConvenientBannerAdapter<T> extends PagerAdapter {

    static final int LOOP_MULTIPLE = 300;

    final ConvenientBanner<T> banner;

    ConvenientBannerAdapter(ConvenientBanner<T> banner) {
        this.banner = banner;
    }

    @Override
    public int getCount() {
        int size = banner.mDatas.size();
        // For example, 3 looping items give 900 pages, while a single item never loops and gives
        // 1.
        return banner.isLooping() ? size * LOOP_MULTIPLE : size;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Many pages share one item; each is bound to the item at page % size.
        int realPosition = banner.getRealPosition(position);
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(banner.mHolderCreator.getLayoutId(), container, false);
        BannerHolder<T> holder = banner.mHolderCreator.createHolder(itemView);
        holder.onBind(banner.mDatas.get(realPosition));
        itemView.setOnClickListener(new BannerPageClickListener(banner, realPosition));
        container.addView(itemView);
        return itemView;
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
        // Makes notifyDataSetChanged rebuild every page, which setCanLoop relies on after the
        // count changes.
        return POSITION_NONE;
    }
}
