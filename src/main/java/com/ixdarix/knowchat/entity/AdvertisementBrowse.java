/*
 * Builds the CAChatAdvertBrowse request and parses its reply into a list of advertisements. The
 * constructor sets memberId and advPage. buildRequestUrl then gives the address and
 * buildRequestXml the body. The static parseXml turns the reply text into a new instance, filling
 * its advertisements list and the inherited return fields. The builders share no state beyond the
 * two request fields, so they can be called in any order.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 类名：AdvertisementBrowse 大广告浏览 接口名称：CAChatAdvertBrowse
 * <ul>
 * Class Description:
 * <li>1、请求体基类，用于拼装请求Xml</li>
 * <li>2、响应体基类，用于解析响应Xml</li>
 * <li>3、本类：封装接口的输入、输出及接口调用过程的异常值；</li>
 * </ul>
 * 
 *
 */
public class AdvertisementBrowse extends BaseResponse {

	public static final String mainConsumeAdvertise = "MainConsumeAdvertise";
	public static final String consumeAdvertise = "ConsumeAdvertise";

	public final String positionCode = "13_120";

	public String memberId;     // 会员UNID

	public String advPage;      // 广告页

	/**
	 * Stays null until parseXml meets the closing Advertisements tag, so a reply without that
	 * element leaves it null rather than empty.
	 */
	public List<Advertisement> advertisements; // 广告输出参数


	/**
	 * 构造请求体参数
	 */
	public AdvertisementBrowse () {

	}

	public AdvertisementBrowse (String memberId, String advPage) {
		this.memberId = memberId;
		this.advPage = advPage;
	}

	public String buildRequestUrl() {
		// 创建交易请求流水号(UUID)
		String transactionNo = UUID.randomUUID().toString();
		// randomUUID gives 36 characters with four hyphens. Stripping them and upper-casing leaves
		// a 32-character hex id, new for every call, so two URLs built from the same object never
		// share an Unid.
		transactionNo = transactionNo.replaceAll("-", "").toUpperCase();

		// 拼装本交易完整路径
		StringBuffer requestUrl = new StringBuffer();
		// No separator is added between the parts, giving baseUrl + portPath +
		// "PortCall?Unid=<id>&Port=CAChatAdvertBrowse".
		requestUrl.append(ServerAddress.baseUrl);
		requestUrl.append(ServerAddress.portPath);
		requestUrl.append("PortCall?Unid=");
		requestUrl.append(transactionNo);
		requestUrl.append("&Port=CAChatAdvertBrowse");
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
		requestXml.append("<CAChatAdvertBrowseOnPack>");
		// Values go in exactly as given; a null field becomes the text null.
		requestXml.append("<MemberID>" + memberId + "</MemberID>");
		requestXml.append("<AdvPage>" + advPage +"</AdvPage>");
		requestXml.append("</CAChatAdvertBrowseOnPack>");

		return requestXml.toString();
	}

	/**
	 * 解析响应XML内容
	 *
	 * @param responseXml
	 *            交易返回Xml
	 * @return 返回该交易的响应Xml实体bean
	 */
	public static AdvertisementBrowse parseXml(String responseXml) {

		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			// getBytes uses the platform default charset, which is UTF-8 on Android and matches
			// the encoding handed to the parser. A null responseXml throws here and the method
			// returns null.
			xmlParser.setInput(new ByteArrayInputStream(responseXml.getBytes()),
					"utf-8");
			AdvertisementBrowse responseEntity = null;
			List<Advertisement> advertisements = null;
			Advertisement advertisement = null;

			// 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int eventCode = xmlParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						responseEntity = new AdvertisementBrowse();
						break;
					case XmlPullParser.START_TAG:
						String tag = xmlParser.getName();
						// 通信错误代码
						if ("ReturnFlag".equals(tag)) {
							// nextText reads the element's text and leaves the parser on its end
							// tag. The loop's next() then steps past it, so END_TAG events for
							// leaf fields never reach the switch.
							responseEntity.returnFlag = xmlParser.nextText();
						}
						else if ("ReturnText".equals(tag)) {
							responseEntity.returnText = xmlParser.nextText();
						}
						// 广告组合开始
						else if ("Advertisements".equals(tag)) {
							advertisements = new ArrayList<Advertisement>();
						}
						// 广告明细
						else if ("Advertisement".equals(tag)) {
							// Each Advertisement start opens a new item, and its detail tags fill
							// it until the matching end tag adds it to the list. The handlers
							// write through these references, so detail tags are expected inside
							// Advertisement, and Advertisement inside Advertisements.
							advertisement = new Advertisement();
						} else if ("UNID".equals(tag)) {
							advertisement.unid = xmlParser.nextText();
						} else if ("AdvName".equals(tag)) {
							advertisement.advName = xmlParser.nextText();
						} else if ("AdvImgURL".equals(tag)) {
							advertisement.advImgUrl = xmlParser.nextText();
						} else if ("AdvStart".equals(tag)) {
							advertisement.advStart = xmlParser.nextText();
						} else if ("AdvStop".equals(tag)) {
							advertisement.advStop = xmlParser.nextText();
						} else if ("AdvURL".equals(tag)) {
							advertisement.advUrl = xmlParser.nextText();
						} else if ("AdvJumpType".equals(tag)) {
							advertisement.advJumpType = xmlParser.nextText();
						}

						break;
					case XmlPullParser.END_TAG:
						// 广告明细
						String endTag = xmlParser.getName();

						// 广告明细结束
						if ("Advertisement".equals(endTag)) {
							// Only elements not consumed by nextText reach END_TAG, which is why
							// the container tags are handled on close. Resetting to null ends the
							// item so the next one starts fresh.
							advertisements.add(advertisement);
							advertisement = null;
						}
						// 广告组合结束
						else if ("Advertisements".equals(endTag)) {
							responseEntity.advertisements = advertisements;
						}
						break;
				}
				eventCode = xmlParser.next();
			}
			// Any exception, from a null input to malformed XML, falls to the empty catch and the
			// method returns null. Callers see either a full entity or null.
			return responseEntity;
		} catch (Exception e) {

		}
		return null;
	}
}
