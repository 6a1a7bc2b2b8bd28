/*
 * Builds port-call URLs from the configured base address and port path, a service name, and a new
 * Unid for every call. A pack's service name comes from its class name.
 */
package com.ixdarix.knowchat.network;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 接口地址：按服务名（OnPack 类名去掉 "OnPack"）拼装，每次生成新的流水号 Unid
 */
public class ServiceUrls {

    public static String getUrl(String serviceName) {
        // Removing the dashes leaves 32 hex digits, which are then uppercased.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + serviceName;
    }

    /** 数据包的接口地址：服务名为类名去掉 "OnPack" */
    public static String getUrl(BasicOnPack pack) {
        // For example, AuthCodeVerifyOnPack gives Port=AuthCodeVerify. Only a trailing "OnPack" is
        // removed.
        return getUrl(pack.getClass().getSimpleName().replaceAll("OnPack$", ""));
    }

    public static String getServiceUrl(String serviceName) {
        return getUrl(serviceName);
    }
}
