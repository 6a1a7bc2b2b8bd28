/*
 * Builds the hall advertisement query: the pack's XML is sent to the endpoint resolved from the
 * "HallAdvertiseQuery" name, and the Request that RequestSender.send returns is handed back to the
 * caller along with the callback.
 */
package com.ixdarix.knowchat.common.model;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;

/**
 * 大厅广告查询 (HallAdvertiseQuery).
 */
public class HallAdvertiseModel extends BaseModel {

    /**查询广告*/
    public Request query(HallAdvertiseQueryOnPack onPack, NetworkCallback callback) {
        return RequestSender.send(ServiceUrls.getUrl("HallAdvertiseQuery"),
                onPack.getXml(), callback, null);
    }
}
