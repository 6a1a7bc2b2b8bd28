/*
 * Builds the recharge-config request: RequestSender sends the pack's XML body to the URL
 * registered under CurPayPackageConfigBrowse, and the returned Request goes back to the presenter
 * to track.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;

public class RechargeModel extends BaseModel {

    /**浏览充值配置*/
    public Request requestBrowseConfig(CurPayPackageConfigBrowseOnPack onPack, NetworkCallback callback){
        return RequestSender.send(ServiceUrls.getUrl("CurPayPackageConfigBrowse"),
                onPack.getXml(), callback, null);
    }

}
