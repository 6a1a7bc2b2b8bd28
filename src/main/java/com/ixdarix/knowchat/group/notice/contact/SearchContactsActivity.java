/*
 * Search screen: hosts a contacts fragment whose "search" argument is true, so it opens with the
 * search bar instead of tabs and loads nothing until a keyword is submitted.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 搜索联系人（昵称或ID）
 */
public class SearchContactsActivity extends KcTitleActivity {

    @Override
    protected void initTitle(AppTitleView mAtvTitle) {
        super.initTitle(mAtvTitle);
        mAtvTitle.setTitle("搜索");
    }

    @Override
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        args.putBoolean("search", true);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
