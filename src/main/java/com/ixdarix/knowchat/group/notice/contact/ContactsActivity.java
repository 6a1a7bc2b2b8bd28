/*
 * Hosts the contacts relations screen: a titled activity whose body is a ContactsFragment, with a
 * search icon in the title bar that opens SearchContactsActivity. The static start method launches
 * it from a given Context.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 类描述：关系界面
 */
public class ContactsActivity extends KcTitleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    @Override
    protected void initTitle(AppTitleView mAtvTitle) {
        super.initTitle(mAtvTitle);
        mAtvTitle.setTitle("关系");
        mAtvTitle.setRightIcon(R.drawable.selector_news_icon_search);
        mAtvTitle.setRightClick(view -> startActivity(new Intent(ContactsActivity.this, SearchContactsActivity.class)));
    }

    @Override
    protected Fragment createFragment() {
        return new ContactsFragment();
    }
}
