package com.ixdarix.knowchat.common.request;

/**
 * 请求工厂基类：子类按接口各写一个方法，用 RequestSender 构造请求并返回给 Presenter 加入队列
 */
public class BaseRequestFactory {
}
