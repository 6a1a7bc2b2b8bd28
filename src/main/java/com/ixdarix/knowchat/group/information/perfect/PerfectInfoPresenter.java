/*
 * Presenter that turns a filled pack into a single request, using the pack's request code.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.network.onpack.PerfectInfoModifyOnPack;
import com.ixdarix.knowchat.network.topack.PerfectInfoModifyToPack;

/**
 * 完善资料：提交昵称和性别
 */
public class PerfectInfoPresenter extends BasePresenter<BaseView> {

    final PerfectInfoActivity activity;
    HttpRequester requestHelper = new HttpRequester();

    PerfectInfoPresenter(PerfectInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void submit(PerfectInfoModifyOnPack pack) {
        // The same pack is also given to the callback, so success can save login info from it.
        addRequest(requestHelper.createRequest(pack, new PerfectInfoModifyCallback(this, mView,
                PerfectInfoModifyToPack.class, pack.getRequestCode(), pack)));
    }
}
