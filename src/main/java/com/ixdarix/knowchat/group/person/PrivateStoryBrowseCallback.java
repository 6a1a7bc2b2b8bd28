/*
 * Callback for a private story browse request. It asks the base class for no loading display and
 * no error toast, and it passes only a successful response to the view, through
 * onPrivateStoryBrowseSuccess.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;

class PrivateStoryBrowseCallback extends BaseNetworkCallback<PrivateStoryBrowseToPack> {

    final PersonHomePresenterImpl presenter;
    PrivateStoryBrowseCallback(PersonHomePresenterImpl presenter,BaseView view, Class clazz, String requestCode){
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
    public void onSuccess(PrivateStoryBrowseToPack pack) {
        super.onSuccess(pack);
        presenter.view.onPrivateStoryBrowseSuccess(pack);
    }
}
