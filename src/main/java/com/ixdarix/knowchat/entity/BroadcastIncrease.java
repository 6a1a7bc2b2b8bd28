/*
 * Builds the BroadcastIncreaseNew request from a member id and parses its reply into a flat set of
 * string fields. The URL and body builders read only memberId. The static parseXml creates a new
 * instance and copies each recognised element's text into its field, along with the inherited
 * return fields. Every response value is kept as text, so callers convert counts, ratios and
 * prices themselves.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：BroadcastIncrease 广播接听 接口名称：BroadcastIncreaseNew
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class BroadcastIncrease extends BaseResponse {
	
	/**
	 * Failure markers of the form #FAILURE#$Name$, public and static so they are reachable without
	 * an instance.
	 */
	public static final String broadcastForbid = "#FAILURE#$Broadcast_Forbid$";
	public static final String banBroadcastError = "#FAILURE#$BanBroadcast_Error$";
	public static final String timeForbid = "#FAILURE#$Time_Forbid$";

	public String memberId;     		  	//会员UNID
	public String pushUrl;   	   	    //推流地址
	public String roomId;   	  	   	  //房间号
	public String liveUnid;      	      //直播ID
	/**
	 * The ratio, countdowns and price are stored as raw element text and stay null when their
	 * element is absent.
	 */
	public String memberDevideRatio;   //会员分成比例
	public String applyCallCountDown;	//申请接听倒计时
	public String applyWaitCountDown;	//申请等候倒计时
	public String applyCallMaxPrice;	//申请接听最大金额

	/**
	 * 构造请求体参数
	 */
	public BroadcastIncrease () {

	}

	public BroadcastIncrease (String memberId) {
		this.memberId = memberId;
	}

	public String buildRequestUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// Strips the four hyphens from the 36-character UUID and upper-cases it, giving a new
		// 32-character id for each call.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		// The same interface name forms the OnPack root element in buildRequestXml.
		requestUrl.append("&Port=BroadcastIncreaseNew");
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
		requestXml.append("<BroadcastIncreaseNewOnPack>");
		// memberId goes in as given; a null member id becomes the text null.
		requestXml.append("<MemberID>" + memberId + "</MemberID>");
		requestXml.append("</BroadcastIncreaseNewOnPack>");

		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 *
	 * @param responseXml
	 *            交易返回Xml
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static BroadcastIncrease parseXml(String responseXml) {

		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseXml.getBytes()),
					"utf-8");
			BroadcastIncrease responseEntity = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = xmlParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						responseEntity = new BroadcastIncrease();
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
						// 推流地址
						else if ("PushUrl".equals(tag)) {
							// Tags are matched by exact, case-sensitive name. An unrecognised tag
							// is skipped, and the loop still visits its children.
							responseEntity.pushUrl = xmlParser.nextText();
						}
						// 房间号
						else if ("RoomID".equals(tag)) {
							responseEntity.roomId = xmlParser.nextText();
						}
						// 直播ID
						else if ("LiveUNID".equals(tag)) {
							responseEntity.liveUnid = xmlParser.nextText();
						}else if ("MemberDevideRatio".equals(tag)) {
							responseEntity.memberDevideRatio = xmlParser.nextText();
						}else if ("ApplyCallCountDown".equals(tag)) {
							responseEntity.applyCallCountDown = xmlParser.nextText();
						}else if ("ApplyWaitCountDown".equals(tag)) {
							responseEntity.applyWaitCountDown = xmlParser.nextText();
						}else if ("ApplyCallMaxPrice".equals(tag)) {
							responseEntity.applyCallMaxPrice = xmlParser.nextText();
						}

						break;
					// No end tag needs handling because every field is a leaf read in one step by
					// nextText.
					case XmlPullParser.END_TAG:
						break;
				}
				eventCode = xmlParser.next();
			}
			// An exception anywhere, including a null responseXml, lands in the empty catch and
			// yields null.
			return responseEntity;
		} catch (Exception e) {

		}

		return null;
	}
}
