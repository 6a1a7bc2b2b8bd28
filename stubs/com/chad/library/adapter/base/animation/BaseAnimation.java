// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.animation.BaseAnimation):
// the animators BaseQuickAdapter.openLoadAnimation plays on an item view when it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
