/*
 * Starts the honor query screen from the context given at construction. No new-task flag is added,
 * so that context must be able to start activities directly, such as an Activity.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

/**
 * 去成为女神：打开荣耀查询页面
 */
class BecomeHonorClickListener implements View.OnClickListener {

    final Context context;

    BecomeHonorClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HonorQueryWebviewActivity.class));
    }
}
