/*
 * Reports the result of the profile query to the person home view: the parsed profile on success,
 * a plain failure notice on error, and a finish notice. It asks the base class not to show an
 * error toast.
 */
package com.ixdarix.knowchat.group.person;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;

class PersonInfoCallback extends BaseNetworkCallback<PersonHomeInfoQueryToPack> {

    final PersonHomePresenterImpl presenter;

    PersonInfoCallback(PersonHomePresenterImpl presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonHomeInfoQueryToPack toPack) {
        super.onSuccess(toPack);
        presenter.view.onQueryPersonInfoSuccess(toPack);
    }

    @Override
    public void onFailure(NetworkError error) {
        super.onFailure(error);
        presenter.view.onQueryPersonInfoFail();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The finish notice is sent after the base class's own finish handling.
        presenter.view.onQueryPersonInfoFinish();
    }

    @Override
    public boolean shouldShowErrorToast() {
        return false;
    }
}
