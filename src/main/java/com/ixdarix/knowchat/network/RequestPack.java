/*
 * Contract for a request payload: the XML body sent to the server and the request code that
 * identifies it.
 */
package com.ixdarix.knowchat.network;

/**
 * 请求数据包：请求报文与请求代码（大类_小类）
 */
public interface RequestPack {

    String getXml();

    String getRequestCode();
}
