/*
 * Builds the hang-up and touch verification requests for a call from a ChatCallRecord, and parses
 * the reply's return fields. The hang pair and the touch pair each combine a URL builder, whose
 * Port names the interface, with a body builder whose root element carries the same name. The two
 * bodies are otherwise identical. Each body has a Main section of call and charge values from the
 * record and a Detail section with one Note element per operation note. The instance holds no
 * request state, so one object can build both kinds.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：CallVerify 聊天呼叫验证
 * 接口名称：CAChatCallHangVerify OR CAChatCallTouchVerify
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class CallVerify extends BaseResponse {

	/**
	 * Holds no fields of its own; the record is passed to each body builder instead.
	 */
	public CallVerify () {

	}

	public String buildHangUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// Removes the four hyphens from a random UUID and upper-cases it, giving a new
		// 32-character id per call.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=CAChatCallHangVerify");
		// Paired with buildHangXml.
		return requestUrl.toString();
	}

	/**
	 * 挂断验证请求的XML串
	 *
	 * @return 返回该请求的XML信息
	 */
	public String buildHangXml(ChatCallRecord chatCallRecord) {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();
		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<CAChatCallHangVerifyOnPack>");
		// 呼叫记录明细
		requestXml.append("<Main>");
		// chatCallRecord must not be null, since its fields are read directly. Every value is
		// written as given, so a null field shows as the text null.
		requestXml.append("<Role>" + chatCallRecord.role + "</Role>");
		requestXml.append("<CallID>" + chatCallRecord.callId + "</CallID>");
		requestXml.append("<Dialer>" + chatCallRecord.dialer + "</Dialer>");
		requestXml.append("<Picker>" + chatCallRecord.picker + "</Picker>");
		requestXml.append("<CallInitTime>" + chatCallRecord.callInitTime
				+ "</CallInitTime>");
		requestXml.append("<CallTermTime>" + chatCallRecord.callTermTime
				+ "</CallTermTime>");
		requestXml.append("<ChargeInitTime>" + chatCallRecord.chargeInitTime
				+ "</ChargeInitTime>");
		requestXml.append("<ChargeTermTime>" + chatCallRecord.chargeTermTime
				+ "</ChargeTermTime>");
		// Charge time and money are written in whatever text form the record's fields produce; no
		// formatting or rounding is done here.
		requestXml.append("<ChargeTime>" + chatCallRecord.chargeTime + "</ChargeTime>");
		requestXml.append("<ChargeMoney>" + chatCallRecord.chargeMoney + "</ChargeMoney>");
		requestXml.append("<CallState>" + chatCallRecord.callState + "</CallState>");
		requestXml.append("</Main>");
		// 呼叫操作备注明细
		requestXml.append("<Detail>");
		// 存在操作备注
		if (chatCallRecord.notes != null && chatCallRecord.notes.size() > 0) {
			for (CallOperationNote callOperationNote : chatCallRecord.notes) {
				// Each note becomes one element with OperTime and OperType in single-quoted
				// attributes and a Flag that is always empty; two notes give two Note elements in
				// list order.
				requestXml.append("<Note OperTime = '");
				requestXml.append(callOperationNote.operTime);
				requestXml.append("' OperType = '");
				requestXml.append(callOperationNote.operType);
				requestXml.append("' Flag = ''></Note >");
			}
		}
		requestXml.append("</Detail>");
		requestXml.append("</CAChatCallHangVerifyOnPack>");

		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 *
	 * @param responseXml
	 *            交易返回Xml
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static CallVerify parseXml(String responseXml) {

		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseXml.getBytes()),
					"utf-8");
			CallVerify responseEntity = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = xmlParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						responseEntity = new CallVerify();
						break;
					case XmlPullParser.START_TAG:
						String tag = xmlParser.getName();
						// 通信错误代码
						if ("ReturnFlag".equals(tag)) {
							// Only the inherited return fields are read; other reply elements are
							// skipped.
							responseEntity.returnFlag = xmlParser.nextText();
						}
						// 通信错误内容
						else if ("ReturnText".equals(tag)) {
							responseEntity.returnText = xmlParser.nextText();
						}

						break;
					case XmlPullParser.END_TAG:
						break;
				}
				eventCode = xmlParser.next();
			}
			// Any exception, a null input included, falls to the empty catch and the method
			// returns null.
			return responseEntity;
		} catch (Exception e) {

		}
		return null;
	}

	public String buildTouchUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		// Paired with buildTouchXml.
		requestUrl.append("&Port=CAChatCallTouchVerify");
		return requestUrl.toString();
	}

	/**
	 * Touch验证请求的XML串
	 *
	 * @return 返回该请求的XML信息
	 */
	public String buildTouchXml(ChatCallRecord chatCallRecord) {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();
		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<CAChatCallTouchVerifyOnPack>");
		// 呼叫记录明细
		requestXml.append("<Main>");
		// Same Main section as the hang body, read from the record the same way, so a null record
		// fails here too.
		requestXml.append("<Role>" + chatCallRecord.role + "</Role>");
		requestXml.append("<CallID>" + chatCallRecord.callId + "</CallID>");
		requestXml.append("<Dialer>" + chatCallRecord.dialer + "</Dialer>");
		requestXml.append("<Picker>" + chatCallRecord.picker + "</Picker>");
		requestXml.append("<CallInitTime>" + chatCallRecord.callInitTime
				+ "</CallInitTime>");
		requestXml.append("<CallTermTime>" + chatCallRecord.callTermTime
				+ "</CallTermTime>");
		requestXml.append("<ChargeInitTime>" + chatCallRecord.chargeInitTime
				+ "</ChargeInitTime>");
		requestXml.append("<ChargeTermTime>" + chatCallRecord.chargeTermTime
				+ "</ChargeTermTime>");
		requestXml.append("<ChargeTime>" + chatCallRecord.chargeTime + "</ChargeTime>");
		requestXml.append("<ChargeMoney>" + chatCallRecord.chargeMoney + "</ChargeMoney>");
		requestXml.append("<CallState>" + chatCallRecord.callState + "</CallState>");
		requestXml.append("</Main>");
		// 呼叫操作备注明细
		requestXml.append("<Detail>");
		// 存在操作备注
		if (chatCallRecord.notes != null && chatCallRecord.notes.size() > 0) {
			for (CallOperationNote callOperationNote : chatCallRecord.notes) {
				// One Note per operation note, with single-quoted attributes and an empty Flag, in
				// list order.
				requestXml.append("<Note OperTime = '");
				requestXml.append(callOperationNote.operTime);
				requestXml.append("' OperType = '");
				requestXml.append(callOperationNote.operType);
				requestXml.append("' Flag = ''></Note >");
			}
		}
		requestXml.append("</Detail>");
		requestXml.append("</CAChatCallTouchVerifyOnPack>");

		return requestXml.toString();
	}
}
