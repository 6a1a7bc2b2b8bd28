/*
 * Callback for the home-info request made by GuardListFragment. Success passes the guarders to the
 * fragment, and onPhoneLoginError passes an empty list, so in both cases the loading view clears
 * and the empty view can show.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;

import java.util.ArrayList;

/**
 * 我的主页信息应答：守护者交给守护榜；失败时为空榜
 */
class GuardListCallback extends BaseNetworkCallback<PersonHomeInfoQueryToPack> {
    final GuardListFragment fragment;

    GuardListCallback(GuardListFragment fragment, String requestCode) {
        super(null, PersonHomeInfoQueryToPack.class, requestCode);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonHomeInfoQueryToPack pack) {
        fragment.showGuarders(pack.getGuarders());
    }

    @Override
    public void onPhoneLoginError(NetworkError error) {
        // A new empty list, so the adapter shows its empty view rather than a stale list.
        fragment.showGuarders(new ArrayList<>());
    }
}
