/*
 * Callback for recording a profile visit. It turns off the base class's loading display and error
 * toast, and on success it only runs the base handling, forwarding nothing to the presenter's view
 * itself.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MemberVisitorIncreaseToPack;

class VisitorIncreaseCallback extends BaseNetworkCallback<MemberVisitorIncreaseToPack> {

    final PersonHomePresenterImpl presenter;
    VisitorIncreaseCallback(PersonHomePresenterImpl presenter, BaseView view, Class clazz, String requestCode){
        super(view,clazz,requestCode);
        this.presenter = presenter;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public boolean shouldShowErrorToast() {
        return false;
    }

    @Override
    public void onSuccess(MemberVisitorIncreaseToPack pack) {
        super.onSuccess(pack);
    }
}
