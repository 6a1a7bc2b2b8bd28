/*
 * Sends the four wallet record browse requests. Each method serializes its request pack to XML,
 * posts it to the service address looked up by name, and returns the Volley Request so the
 * presenter can register it with addRequest; responses go to the given callback.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BaseModel;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;

public class WalletRecordModel extends BaseModel {

    public Request requestIncomeBrowse(AccountIncomeBrowseOnPack incomeBrowseOnPack, NetworkCallback networkCallback) {
        // The callback is handed straight through; this class does not inspect the response.
        return RequestSender.sendXmlRequest(ServiceUrls.getServiceUrl("AccountIncomeBrowse")
                ,incomeBrowseOnPack.getXml(),networkCallback,null);
    }

    public Request requestExpendBrowse(AccountExpendBrowseOnPack expendBrowseOnPack, NetworkCallback networkCallback) {
        return RequestSender.sendXmlRequest(ServiceUrls.getServiceUrl("AccountExpendBrowse")
                ,expendBrowseOnPack.getXml(),networkCallback,null);
    }

    public Request requestChargeBrowse(AccountChargeBrowseOnPack chargeBrowseOnPack, NetworkCallback networkCallback) {
        return RequestSender.sendXmlRequest(ServiceUrls.getServiceUrl("AccountChargeBrowse")
                ,chargeBrowseOnPack.getXml(),networkCallback,null);
    }

    public Request requestWithdrawBrowse(WithdrawBrowseOnPack withdrawBrowseOnPack, NetworkCallback networkCallback) {
        return RequestSender.sendXmlRequest(ServiceUrls.getServiceUrl("WithdrawBrowse")
                ,withdrawBrowseOnPack.getXml(),networkCallback,null);
    }
}
