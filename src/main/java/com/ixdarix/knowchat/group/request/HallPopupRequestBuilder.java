package com.ixdarix.knowchat.group.request;

import com.ixdarix.knowchat.common.request.RequestBuilder;

/**
 * 大厅弹窗广告查询的请求构造（接口 HallPopupAdvertiseQuery）
 */
public class HallPopupRequestBuilder extends RequestBuilder {
}
