/*
 * Screen shell for the blacklist. It sets the title text and returns a new blacklist fragment as
 * its content, and start launches it from any context without extras.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 类描述：黑名单界面
 */
public class BlackListActivity extends KcTitleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected void initTitle(AppTitleView mAtvTitle) {
        super.initTitle(mAtvTitle);
        mAtvTitle.setTitle("黑名单");
    }

    @Override
    protected Fragment createFragment() {
        return new BlackListFragment();
    }
}
