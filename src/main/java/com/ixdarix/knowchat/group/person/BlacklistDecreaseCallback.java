/*
 * Network callback for a blacklist-removal request. After the base class has handled the reply, it
 * passes the parsed response to the presenter's view, and it asks the base class not to show an
 * error toast.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;

class BlacklistDecreaseCallback extends BaseNetworkCallback<MemberBlacklistDecreaseToPack> {

    final PersonHomePresenterImpl presenter;

    BlacklistDecreaseCallback(PersonHomePresenterImpl presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistDecreaseToPack toPack) {
        super.onSuccess(toPack);
        // The view is notified only after the base handling has run.
        presenter.view.onRemoveBlackListSuccess(toPack);
    }

    @Override
    public boolean shouldShowErrorToast() {
        return false;
    }
}
