/*
 * Row adapter for nearby people. It reuses the contact row binding from BaseContactsAdapter and
 * writes the distance into the action text.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.group.notice.contact.BaseContactsAdapter;

/**
 * 附近的人：联系人的一行，右侧为距离
 */
class NearbyPeopleAdapter extends BaseContactsAdapter {

    NearbyPeopleAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo item) {
        bindContact(helper, item);
        // The distance is joined to "km" as is, with no rounding or formatting here.
        helper.setText(R.id.tv_contacts_action, item.distance + "km");
    }
}
