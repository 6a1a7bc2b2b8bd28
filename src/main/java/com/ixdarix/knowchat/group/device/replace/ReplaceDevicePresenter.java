/*
 * Presenter that first requests a device ID in the background and only then logs in, through
 * ReplaceDeviceLoginCallback.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.utils.BackgroundExecutor;

/**
 * 替换设备：不校验设备再登录一次
 */
public class ReplaceDevicePresenter extends BasePresenter<BaseView> {

    /**
     * Typed reference that the response callback uses to reach replaceDeviceSuccess and
     * finishWithAction.
     */
    final ReplaceDeviceActivity activity;
    HttpRequester requestHelper = new HttpRequester();

    ReplaceDevicePresenter(ReplaceDeviceActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void replaceDevice(String phone, String password) {
        BackgroundExecutor.requestDeviceId(new ReplaceDeviceLoginCallback(this, phone, password));
    }
}
