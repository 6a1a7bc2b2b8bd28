/*
 * Passes a tap on a carousel page to the adapter's item listener, read at tap time. It hands over
 * the view, the holder and the holder's item index; with no listener set, the tap is ignored.
 */
package com.ixdarix.knowchat.view.loopview.internal;

import android.view.View;

/**
 * 循环页点击，交给 BaseLoopAdapter 的 OnItemClickListener
 */
class LoopItemClickListener implements View.OnClickListener {

    final BaseLoopAdapter adapter;
    final LoopPagerAdapter.LoopViewHolder holder;

    LoopItemClickListener(BaseLoopAdapter adapter, LoopPagerAdapter.LoopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onItemClick(v, holder, holder.position);
        }
    }
}
