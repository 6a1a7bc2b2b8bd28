/*
 * Base activity for plain screens: onCreate binds a Glide request manager to this activity, and an
 * empty click handler is left for subclasses to override.
 */
package com.ixdarix.knowchat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 普通页面的基类：子类在 onClick 中处理自己的点击；mGlideManager 随页面生命周期加载图片。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Null until onCreate runs, so subclasses use it only after calling super.onCreate.
     */
    public RequestManager mGlideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlideManager = Glide.with(this);
    }

    @Override
    public void onClick(View v) {
    }
}
