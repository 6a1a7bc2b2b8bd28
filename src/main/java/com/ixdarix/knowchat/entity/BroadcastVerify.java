/*
 * Builds the BroadcastVerifyNew request for one member and parses the reply, whose only field
 * beyond the inherited return fields is IsVip. buildRequestUrl and buildRequestXml depend only on
 * memberId. parseXml is static and creates its own instance, so the request object and the parsed
 * result are separate objects.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：BroadcastVerify 广播验证 接口名称：BroadcastVerifyNew
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class BroadcastVerify extends BaseResponse {

	// 返回异常值

	public final String banBroadcastError = "#FAILURE#$BanBroadcast_Error$";

	/**
	 * These failure markers are final instance fields, not static, so they are read through an
	 * instance; each follows the #FAILURE#$Name$ pattern.
	 */
	public final String noCertError = "#FAILURE#$NoCert_Error$";

	public final String roleLevelLimit = "#FAILURE#$RoleLevel_Limit$";

	public final String timeForbid = "#FAILURE#$Time_Forbid$";

	public final String withdrawRmbError = "#FAILURE#$WithdrawRMB_Error$";

	public final String authenCertError = "#FAILURE#$AuthenCert_Error$";

	public String memberId;     		//会员UNID
	/**
	 * Starts as an empty string, so a reply without IsVip leaves it empty rather than null.
	 */
	public String isVip = "";   	    //是否是Vip会员

	/**
	 * 构造请求体参数
	 */
	public BroadcastVerify () {

	}

	public BroadcastVerify (String memberId) {
		this.memberId = memberId;
	}

	public String buildRequestUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// A new 32-character upper-case hex id per call, made from a random UUID with its hyphens
		// removed.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=BroadcastVerifyNew");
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
		requestXml.append("<BroadcastVerifyNewOnPack>");
		// A null memberId appears in the body as the text null.
		requestXml.append("<MemberID>" + memberId + "</MemberID>");
		requestXml.append("</BroadcastVerifyNewOnPack>");

		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 *
	 * @param responseXml
	 *            交易返回Xml
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static BroadcastVerify parseXml(String responseXml) {

		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseXml.getBytes()),
					"utf-8");
			BroadcastVerify responseEntity = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = xmlParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						responseEntity = new BroadcastVerify();
						break;
					case XmlPullParser.START_TAG:
						String tag = xmlParser.getName();
						// 通信错误代码
						if ("ReturnFlag".equals(tag)) {
							responseEntity.returnFlag = xmlParser.nextText();
						}
						// 通信错误内容
						else if ("ReturnText".equals(tag)) {
							responseEntity.returnText = xmlParser.nextText();
						}
						// 是否是Vip会员
						else if ("IsVip".equals(tag)) {
							responseEntity.isVip = xmlParser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				eventCode = xmlParser.next();
			}
			// Returns null instead of throwing for any exception, including a null input.
			return responseEntity;
		} catch (Exception e) {

		}

		return null;
	}
}
