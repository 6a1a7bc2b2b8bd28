package com.ixdarix.knowchat.network.onpack;

/**
 * 请求数据包基类：getXml 给出请求报文，getRequestCode 给出请求代码（大类_小类）。
 * 不可有非 transient 的字段：部分子类用 Gson 序列化自身作为报文。
 */
public abstract class BasicOnPack {

    public abstract String getXml();

    public abstract String getRequestCode();
}
