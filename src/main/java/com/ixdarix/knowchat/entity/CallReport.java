/*
 * Builds a report about a call for either side and parses the reply's return fields. The direction
 * field is spliced into the port name and the root element, and in inverted form into the prefix
 * of the two report elements. parseXml reads only ReturnFlag and ReturnText into a new instance
 * made through the private constructor. The URL and body must come from the same direction for the
 * port and root to agree.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 类名：CallReport 聊天呼叫举报
 * 接口名称：ConsumeChatCallReport OR AcquireChatCallReport
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class CallReport extends BaseResponse {

	// 返回异常值
	public final String timeOutError ="#FAILURE#$Report_TimeOut$";

	/**
	 * Failure markers stored as final instance fields in the #FAILURE#$Name$ form.
	 */
	public final String reportForbidError ="#FAILURE#$Report_Forbid$";

	/**
	 * Used verbatim: any value is appended to the port and root names, and anything other than
	 * Consume counts as the non-Consume case.
	 */
	public String direction ="";               // 方向(Consume/Acquire)
	public String callId ="";               // 通信标识
	public String dialer ="";               // 发起人
	public String picker ="";               // 达人
	public String recordUrl ="";            // 记录地址
	public String reportText ="";           // 描述信息

	/**
	 * 用于解析响应的私有构造函数
	 */
	private CallReport() {

	}

	/**
	 * 构造请求体参数
	 */
	public CallReport (String direction, String callId, String dialer, String picker, String recordUrl, String reportText) {
		this.direction = direction;
		this.callId = callId;
		this.dialer = dialer;
		this.picker = picker;
		this.recordUrl = recordUrl;
		this.reportText = reportText;
	}
	
	public String buildRequestUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// A 32-character upper-case id from a random UUID with hyphens removed, new per call.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=");
		// Port is direction + "ChatCallReport"; for example, Consume gives ConsumeChatCallReport
		// and Acquire gives AcquireChatCallReport.
		requestUrl.append(direction);
		requestUrl.append("ChatCallReport");
		return requestUrl.toString();
	}
	
	/**
	 * 请求的XML串
	 * 
	 * @return 返回该请求的XML信息
	 */
	public String buildRequestXml() {

		// 创建xml请求
		StringBuffer requestXml = new StringBuffer();

		// 拼装请求体
		requestXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		requestXml.append("<");
		requestXml.append(direction);
		requestXml.append("ChatCallReportOnPack>");
		requestXml.append("<CallID>" + callId + "</CallID>");
		requestXml.append("<Dialer>" + dialer + "</Dialer>");
		requestXml.append("<Picker>" + picker + "</Picker>");
		// The tag prefix names the opposite side: direction Consume writes
		// AcquireBeReportRecordUrl, while Acquire or any other value writes
		// ConsumeBeReportRecordUrl. The opening and closing names use the same expression, so they
		// always agree.
		requestXml.append(
                "<"+("Consume".equals(direction) ? "Acquire" : "Consume")+"BeReportRecordUrl>"
                        + TextEncodeUtils.encode(recordUrl) + "</"+("Consume".equals(direction) ? "Acquire" : "Consume")+"BeReportRecordUrl>");
		// Same inversion for the text element. Both free-text values pass through
		// TextEncodeUtils.encode, while the ids do not.
		requestXml.append(
                "<"+("Consume".equals(direction) ? "Acquire" : "Consume")+"BeReportText>"
                        + TextEncodeUtils.encode(reportText) + "</"+("Consume".equals(direction) ? "Acquire" : "Consume")+"BeReportText>");
		// The closing root is built from the same direction as the opening one.
		requestXml.append("</");
		requestXml.append(direction);
		requestXml.append("ChatCallReportOnPack>");
		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 * 
	 * @param responseXml 交易返回Xml
	 *            
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static CallReport parseXml(String responseXml) {

		try {
			XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(responseXml.getBytes()), "utf-8");
			CallReport responseEntity = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = xmlParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						// Private constructor, so the parsed result keeps empty-string request
						// fields.
						responseEntity = new CallReport();
						break;
					case XmlPullParser.START_TAG:
						String tag = xmlParser.getName();
						// 通信错误代码
						if ("ReturnFlag".equals(tag)) {
							// Only the two inherited return fields are read; every other element
							// in the reply is skipped.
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
			// Returns null on any exception, including a null input.
			return responseEntity;
		} catch (Exception e) {

		}
		return null;
	}
}
