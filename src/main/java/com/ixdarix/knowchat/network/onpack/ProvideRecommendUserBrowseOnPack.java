/*
 * Builds the request for the ProvideRecommendUserBrowse port, carrying a dialer member ID and a
 * picker member ID. getProvideUserBrowseUrl gives the endpoint, getXml gives the body as JSON from
 * the shared Gson instance, and getRequestCode gives a fixed code.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.AppComponents;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.network.RequestPack;

import java.util.UUID;

/**
 * 提供签出推荐用户浏览请求的网络操作请求数据包
 *
 */
public class ProvideRecommendUserBrowseOnPack extends BasicOnPack implements RequestPack {

    /** 拨号人会员ID */
    private String dialer;
    /** 被拨号人(选好的人)会员ID */
    private String picker;

    public ProvideRecommendUserBrowseOnPack(String dialer, String picker) {
        this.dialer = dialer;
        this.picker = picker;
    }

    /**
     * Get the provideUser browse url.
     *
     * @return provideUser browse url
     */
    public String getProvideUserBrowseUrl() {
        // A random UUID loses its four hyphens and is uppercased, so 36 characters become 32 hex
        // digits and each call builds a different Unid.
        String uniqueId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.path + "PortCall" + "?Unid=" + uniqueId + "&Port=" + "ProvideRecommendUserBrowse";
    }

    public String getDialer() {
        return dialer;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public String getPicker() {
        return picker;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    @Override
    public String getXml() {
        // Gson reads the fields by reflection, so renaming dialer or picker changes the JSON keys
        // sent.
        return AppComponents.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "12_120";
    }
}
