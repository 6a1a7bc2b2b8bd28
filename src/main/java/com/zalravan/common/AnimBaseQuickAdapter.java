/*
 * An abstract, raw-typed subclass of BaseMultiItemQuickAdapter that only passes the item list to
 * the base constructor.
 */
package com.zalravan.common;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * 多布局列表适配器（原始类型：子类的 convert 按 Object 取数据）
 */
public abstract class AnimBaseQuickAdapter extends BaseMultiItemQuickAdapter {

    public AnimBaseQuickAdapter(List data) {
        super(data);
    }
}
