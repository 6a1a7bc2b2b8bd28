/*
 * Asks for the daily free call allowance and reads the reply into a FreeTimeRequest. Both the URL
 * and the XML body come from a new DistributeFreeTimeOnPack, so the request content is whatever
 * that pack builds. parse collects the return flag, text, free count and the lead dialog title and
 * content into a fresh instance.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.homepage.DistributeFreeTimeOnPack;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 每日免费通话时长 接口名称：DistributeFreeTime（请求包 DistributeFreeTimeOnPack 11_125）
 * 请求：会员ID（当前登录会员）；响应：code（#SUCCESS#$Distribute_Success$ 为本次分配成功，#SUCCESS# 为今天已分配）、
 * FreeCount 免费次数、LeadTitle/LeadContent 引导框标题与内容、message
 */
public class FreeTimeRequest {

    public String memberId;

    /**
     * Defaults are empty strings and zero, and they stay that way when a tag is missing from the
     * reply.
     */
    public String code = "";
    public String message = "";
    public int freeCount;
    public String leadTitle = "";
    public String leadContent = "";

    public FreeTimeRequest() {
    }

    public FreeTimeRequest(String memberId) {
        this.memberId = memberId;
    }

    public String getUrl() {
        // Each call creates its own pack object, so the URL and body come from separate instances.
        return ServiceUrls.getUrl(new DistributeFreeTimeOnPack());
    }

    public String getBody() {
        return new DistributeFreeTimeOnPack().getXml();
    }

    /**
     * @return 解析出错时为 null
     */
    public static FreeTimeRequest parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            FreeTimeRequest response = new FreeTimeRequest();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only start tags are read; any tag not listed below is skipped.
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("FreeCount".equals(tag)) {
                        // The count text is converted with NumberUtils.toInt before it is stored.
                        response.freeCount = NumberUtils.toInt(parser.nextText());
                    } else if ("LeadTitle".equals(tag)) {
                        response.leadTitle = parser.nextText();
                    } else if ("LeadContent".equals(tag)) {
                        response.leadContent = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Null on any parse or encoding failure, or a null xml.
            return null;
        }
    }
}
