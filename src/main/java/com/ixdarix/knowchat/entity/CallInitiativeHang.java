/*
 * Builds the hang-up requests for both sides of a call from callId, dialer and picker. The consume
 * and acquire pairs of URL and XML builders produce the same three elements and differ only in the
 * port name and root element. The inherited return fields are not touched here.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：CallInitiativeHang 聊天 语音聊天主动挂断
 * 接口名称：ConsumeChatCallInitiativeHang OR AcquireChatCallInitiativeHang
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class CallInitiativeHang extends BaseResponse {

	public String callId = "";          // 通信标识
	public String dialer = "";          // 用户标识
	public String picker = "";          // 达人标识

	//构造请求体参数
	public CallInitiativeHang (String callId, String dialer, String picker) {
		// All three values come from the constructor, with callId first. The empty-string defaults
		// are overwritten, so a null argument becomes the text null in the body.
		this.callId = callId;
		this.dialer = dialer;
		this.picker = picker;
	}


	public String buildConsumeUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// Hyphen-free upper-case form of a random UUID, 32 characters, new for each URL.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=ConsumeChatCallInitiativeHang");
		// Port ConsumeChatCallInitiativeHang matches the root element of buildConsumeXml.
		return requestUrl.toString();
	}

	/**
	 * 请求消耗通道的XML串
	 *
	 * @return 返回该请求的XML信息
	 */
	public String buildConsumeXml() {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();
		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<ConsumeChatCallInitiativeHangOnPack>");
		// Ids are written without escaping, exactly as passed in.
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("<Dialer>" + dialer + "</Dialer>");
		requestXml.append("<Picker>" + picker + "</Picker>");
		requestXml.append("</ConsumeChatCallInitiativeHangOnPack>");

		return requestXml.toString();
	}

	public String buildAcquireUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		// Port AcquireChatCallInitiativeHang matches the root element of buildAcquireXml.
		requestUrl.append("&Port=AcquireChatCallInitiativeHang");
		return requestUrl.toString();
	}

	/**
	 * 请求获取通道的XML串
	 *
	 * @return 返回该请求的XML信息
	 */
	public String buildAcquireXml() {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();
		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<AcquireChatCallInitiativeHangOnPack>");
		// Same three elements as the consume body; only the root differs.
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("<Dialer>" + dialer + "</Dialer>");
		requestXml.append("<Picker>" + picker + "</Picker>");
		requestXml.append("</AcquireChatCallInitiativeHangOnPack>");

		return requestXml.toString();
	}
}
