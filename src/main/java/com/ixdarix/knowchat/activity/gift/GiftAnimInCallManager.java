/*
 * Loads the gift catalog for the call screen so GiftManager can map gift IDs to images. The
 * constructor builds the request, start queues it and release cancels it. The reply goes to a
 * GiftListListener with no shop, which only updates the catalog.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Activity;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 通话中的礼物：开始时拉取礼物目录（列表和动画按它显示图片）
 */
public class GiftAnimInCallManager {

    private final SessionConfigRequest mRequest;

    public GiftAnimInCallManager(Activity activity, String remoteUserId, String callId) {
        // The Unid value is a random UUID with the dashes removed and upper-cased, a 32-character
        // hex string; each manager gets a new one.
        mRequest = new SessionConfigRequest(1, ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid="
                + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=GiftConfigBrowse",
                new GiftListListener(), null, null);
        // The XML body carries only the current member's ID. No error listener is given, so a
        // failed load leaves the catalog as it was.
        mRequest.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?><GiftConfigBrowseOnPack><MemberID>"
                + UserManager.getMemberId() + "</MemberID></GiftConfigBrowseOnPack>");
    }

    public void start() {
        RequestManager.getInstance().addRequest(mRequest);
    }

    public void release() {
        // Cancelling keeps a reply that has not yet arrived from reaching the listener.
        mRequest.cancel();
    }
}
