/*
 * Network callback for a blacklist-add request. After the base class has handled the reply, it
 * passes the parsed response to the presenter's view, and it asks the base class not to show an
 * error toast.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;

class BlacklistIncreaseCallback extends BaseNetworkCallback<MemberBlacklistIncreaseToPack> {

    final PersonHomePresenterImpl presenter;

    BlacklistIncreaseCallback(PersonHomePresenterImpl presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MemberBlacklistIncreaseToPack toPack) {
        super.onSuccess(toPack);
        // The view is notified only after the base handling has run.
        presenter.view.onIncreaseBlackListSuccess(toPack);
    }

    @Override
    public boolean shouldShowErrorToast() {
        return false;
    }
}
