/*
 * Not an activity itself. start casts the clicked list item to a contact and opens the private
 * message page with its member id, nickname and avatar, labelled as coming from relations.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;

import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.ContactInfo;

/**
 * 与联系人的私信页（NoticePersonActivity）
 */
public class ContactsNewsActivity {

    public static void start(Context context, Object item, int from) {
        ContactInfo contact = (ContactInfo) item;
        NoticePersonActivity.start(context, "关系", contact.memberId, contact.nickname, contact.headUrl);
    }
}
