/*
 * Shared response handler for the inline follow and unfollow actions of the contacts list. On
 * success it first stores the new relation in the global attention relation manager, keyed by the
 * followed member id. It then lets the fragment redraw or remove the row for the contact it was
 * created with.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

/**
 * 关系页行内关注、取消关注的应答（两者应答相同：BeMemberID、AttentionRelation），新的关系交给页面；失败时提示
 */
class ContactsAttentionCallback extends BaseNetworkCallback<MemberAttentionIncreaseToPack> {
    final ContactsFragment fragment;
    final ContactInfo contact;

    ContactsAttentionCallback(ContactsFragment fragment, ContactInfo contact, String requestCode) {
        super(fragment, MemberAttentionIncreaseToPack.class, requestCode);
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onSuccess(MemberAttentionIncreaseToPack pack) {
        AttentionRelationManager.updateRelation(pack.getBeMemberID(), pack.getAttentionRelation());
        fragment.onAttentionChanged(contact, pack.getAttentionRelation());
    }
}
