/*
 * Builds the version update check. The member ID is captured once from UserManager when the pack
 * is constructed, and getXml adds AppConfig.SHORT_VERSION and a fixed android platform value.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.AppConfig;
import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 版本更新检查请求包：带上当前版本号与平台
 */
public class UpdateVerifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_120";

    /** 会员ID（未登录时为空） */
    private String memberID;

    public UpdateVerifyOnPack() {
        // This is read only at construction, so a login or logout after this point does not change
        // the request.
        memberID = UserManager.getMemberID();
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<UpdateVerifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<Version>" + AppConfig.SHORT_VERSION + "</Version>")
                .append("<Platform>android</Platform>")
                .append("</UpdateVerifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
