/*
 * Queries the state of one call by its id through CAChatCallQuery and parses the reply. The public
 * constructor fills callId for the request builders. The static parseXml uses the private
 * no-argument constructor and fills callId, callState, dialer, picker and the inherited return
 * fields from the reply. The request object and the parsed result are separate instances.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：CallQuery 呼叫查询 接口名称：CAChatCallQuery
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class CallQuery extends BaseResponse {
	public String callId;         // 唯一通信标识
	public String callState;      // 通话状态
	public String dialer;         // 用户标识
	public String picker;         // 达人标识

	/**
	 *  私有构造函数
	 */
	private CallQuery(){

	};

	/**
	 * 构造请求体参数
	 */
	public CallQuery (String callId) {
		this.callId = callId;
	}

	public String buildRequestUrl() {
		// 创建交易请求流水号(UUID),并去除字符串中的连字符，设置为大写
		String transactionNo = UUID.randomUUID().toString();
		// Removes the four hyphens and upper-cases, giving a 32-character id unique to this URL.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=CAChatCallQuery");
		return requestUrl.toString();
	}

	/**
	 * 请求呼叫通道的XML串
	 * 
	 * @return 返回该请求的XML信息
	 */
	public String buildRequestXml() {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();
		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<CAChatCallQueryOnPack>");
		// Only CallID is sent; a null id becomes the text null.
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("</CAChatCallQueryOnPack>");
		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 * 
	 * @param responseXml
	 *            交易返回Xml
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static CallQuery parseXml(String responseXml) {

		try {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(new ByteArrayInputStream(responseXml.getBytes()),
					"utf-8");
			CallQuery callData = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = pullParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						// A new parser is on START_DOCUMENT at first, so callData exists before
						// any field is written.
						callData = new CallQuery();
						break;
					case XmlPullParser.START_TAG:
						String tag = pullParser.getName();
						// 通信错误代码
						if ("ReturnFlag".equals(tag)) {
							callData.returnFlag = pullParser.nextText();
						}
						// 通信错误内容
						else if ("ReturnText".equals(tag)) {
							callData.returnText = pullParser.nextText();
						}
						// 唯一通信标识
						else if ("CallID".equals(tag)) {
							// The id in the reply is taken as read, so the result carries the
							// server's CallID even if it differs from the one sent.
							callData.callId = pullParser.nextText();
						}
						// 通话状态
						else if ("CallState".equals(tag)) {
							callData.callState = pullParser.nextText();
						}
						// 发起人
						else if ("Dialer".equals(tag)) {
							callData.dialer = pullParser.nextText();
						}
						// 达人
						else if ("Picker".equals(tag)) {
							callData.picker = pullParser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				eventCode = pullParser.next();
			}
			// Any exception, a null input included, is caught silently and gives null.
			return callData;
		} catch (Exception e) {

		}

		return null;
	}
}
