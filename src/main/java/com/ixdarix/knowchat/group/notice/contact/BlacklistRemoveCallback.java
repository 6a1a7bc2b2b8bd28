/*
 * Network callback for removing a member from the blacklist. On success it passes the response
 * pack to the contacts view. Error handling stays with the base callback, which is given the view
 * and the response class.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;

/**
 * 移出黑名单成功后通知页面
 */
class BlacklistRemoveCallback extends BaseNetworkCallback<MemberBlacklistDecreaseToPack> {
    final ContactsContract.ContactsView view;

    BlacklistRemoveCallback(ContactsContract.ContactsView view, String requestCode) {
        super(view, MemberBlacklistDecreaseToPack.class, requestCode);
        this.view = view;
    }

    @Override
    public void onSuccess(MemberBlacklistDecreaseToPack pack) {
        view.onRemoveBlackListSuccess(pack);
    }
}
