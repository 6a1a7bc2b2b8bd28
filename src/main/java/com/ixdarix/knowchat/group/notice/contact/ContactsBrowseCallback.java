/*
 * Response handler shared by every member list request of the contacts page: blacklist, friends,
 * fans, attention, search and nearby all answer with the same pack type.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;

/**
 * 会员列表应答交给页面
 */
class ContactsBrowseCallback extends BaseNetworkCallback<MemberBlacklistBrowseToPack> {
    final ContactsContract.ContactsView view;

    ContactsBrowseCallback(ContactsContract.ContactsView view, String requestCode) {
        super(view, MemberBlacklistBrowseToPack.class, requestCode);
        this.view = view;
    }

    @Override
    public void onSuccess(MemberBlacklistBrowseToPack pack) {
        view.onBlacklistBrowseSuccess(pack);
    }

    @Override
    public void onPhoneLoginError(NetworkError error) {
        // The base error handling runs first, then the view is told so the list can mark its
        // load-more as failed.
        super.onPhoneLoginError(error);
        view.onBlacklistBrowseFail();
    }
}
