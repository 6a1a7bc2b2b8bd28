/*
 * Passes a successful personal-centre information reply to the presenter's view through
 * onQueryUserInfoSuccess after calling the base onSuccess; errors are left to the base callback.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;

class PersonalInfoCallback extends BaseNetworkCallback<PersonalCentreInformationQueryToPack> {
    final ChargingSettingPresenter presenter;

    PersonalInfoCallback(ChargingSettingPresenter presenter, BaseView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonalCentreInformationQueryToPack data) {
        super.onSuccess(data);
        presenter.view.onQueryUserInfoSuccess(data);
    }
}
