/*
 * Builds the two evaluation requests after a call, one for the consume side and one for the
 * acquire side, from a single set of fields set in the constructor. Each side has its own URL and
 * XML builder. They differ only in the port name, the root element and the prefix of the
 * evaluation tags. Only the free text passes through escapeXml; the ids and mark are written as
 * given.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：CallEvaluate 聊天 语音聊天呼叫评价
 * 接口名称：ConsumeChatCallEvaluateIncrease OR AcquireChatCallEvaluateIncrease
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class CallEvaluate extends BaseResponse {

	public String dialer = "";          // 用户标识
	public String picker = "";          // 达人标识
	public String callId = "";          // 通信标识
	public String evaluateText = "";    // 评价内容
	public String evaluateMark;       // 评价分数

	/**
	 * 构造请求体参数
	 */
	public CallEvaluate (String callId, String dialer, String picker, String evaluateText, String evaluateMark) {
		// The parameter order is callId first, then dialer and picker, which differs from the
		// field order; swapping arguments would send the wrong ids without any error.
		this.dialer = dialer;
		this.picker = picker;
		this.callId = callId;
		this.evaluateText = evaluateText;
		this.evaluateMark = evaluateMark;
	}

	public String buildConsumeUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// Removes the four hyphens of the random UUID and upper-cases it, a new 32-character id
		// per call.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		// Pairs with buildConsumeXml, whose root element uses the same interface name.
		requestUrl.append("&Port=ConsumeChatCallEvaluateIncrease");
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
		requestXml.append("<ConsumeChatCallEvaluateIncreaseOnPack>");
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("<Dialer>" + dialer + "</Dialer>");
		requestXml.append("<Picker>" + picker + "</Picker>");
		// The consume request writes the evaluation into AcquireBe tags and the acquire request
		// into ConsumeBe tags, so each side's request names the other side as the one evaluated.
		// Escaping keeps characters such as < or & in the text from breaking the element.
		requestXml.append("<AcquireBeEvaluateText>" + escapeXml(evaluateText) + "</AcquireBeEvaluateText>");
		requestXml.append("<AcquireBeEvaluateMark>" + evaluateMark + "</AcquireBeEvaluateMark>");
		requestXml.append("</ConsumeChatCallEvaluateIncreaseOnPack>");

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
		// Pairs with buildAcquireXml, whose root element uses the same interface name.
		requestUrl.append("&Port=AcquireChatCallEvaluateIncrease");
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
		requestXml.append("<AcquireChatCallEvaluateIncreaseOnPack>");
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("<Dialer>" + dialer + "</Dialer>");
		requestXml.append("<Picker>" + picker + "</Picker>");
		// Mirror of the consume body: the same values under the ConsumeBe prefix.
		requestXml.append("<ConsumeBeEvaluateText>" + escapeXml(evaluateText) + "</ConsumeBeEvaluateText>");
		requestXml.append("<ConsumeBeEvaluateMark>" + evaluateMark + "</ConsumeBeEvaluateMark>");
		requestXml.append("</AcquireChatCallEvaluateIncreaseOnPack>");

		return requestXml.toString();
	}

	/**
	 * Replaces the five XML special characters with entities. Example: "a<b & 'c'" becomes "a&lt;b
	 * &amp; &apos;c&apos;". A null input returns null, which then shows in the element as the text
	 * null.
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		// The builder starts at the input length and grows when a character expands into an
		// entity; for example, one & becomes five characters.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
