/*
 * ExpandGridView hook for touches that land outside every cell of the image grid.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.view.ExpandGridView;

/**
 * 点到图片格子以外的空白处：不消费，交给列表项处理
 */
class InvalidPositionListener implements ExpandGridView.OnTouchInvalidPositionListener {
    final DynamicBaseAdapter adapter;

    InvalidPositionListener(DynamicBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        // Returns false for every event value.
        return false;
    }
}
