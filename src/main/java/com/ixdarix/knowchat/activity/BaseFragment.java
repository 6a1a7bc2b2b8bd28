/*
 * Fragment base that builds its own view: onCreate binds a Glide request manager to the fragment's
 * lifecycle, and two generic findView helpers cast the found view to whatever type the caller
 * assigns.
 */
package com.ixdarix.knowchat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 自行创建视图的 Fragment 基类：mGlideManager 随 Fragment 生命周期加载图片。
 */
public class BaseFragment extends Fragment {

    public RequestManager mGlideManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlideManager = Glide.with(this);
    }

    /** view.findViewById 的简写 */
    @SuppressWarnings("unchecked")
    protected <T extends android.view.View> T findView(android.view.View view, int id) {
        // The cast is unchecked; a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view.findViewById(id);
    }

    /** getView().findViewById 的简写（视图创建之后使用） */
    @SuppressWarnings("unchecked")
    protected <T extends android.view.View> T findView(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, which would
        // throw here.
        return (T) getView().findViewById(id);
    }
}
