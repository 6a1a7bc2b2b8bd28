/*
 * Static placeholder page that only inflates the empty-data layout and has no behavior of its own.
 */
package com.ixdarix.knowchat.group.common;

import android.os.Bundle;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;

/**
 * 空页面：暂无数据
 */
public class EmptyFragment extends BasicFragment {

    public static EmptyFragment newInstance() {
        // An empty arguments Bundle is still attached, so getArguments returns non-null.
        Bundle args = new Bundle();
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_empty_data;
    }
}
