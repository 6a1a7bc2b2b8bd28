/*
 * One class serves three photo certification ports. The caller sets the port and member ID, reads
 * getUrl and getBody, then hands the reply to parse, which returns a new instance. The port
 * decides both the endpoint and the body shape. Every reply field starts empty, so missing tags
 * read as empty strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 照片认证：状态查询（PORT_STATE_QUERY）、示例图查询（PORT_SAMPLE_QUERY）、提交认证（PORT_COMMIT，默认）
 * 响应：callFlag（ReturnFlag）、callDesc（ReturnText）、certState（CertState：None|Waiting|Pass|NotPass）、sampleImageUrl
 */
public class CertificationInfo {

    public static final String PORT_STATE_QUERY = "PhotoCertificationQuery";
    public static final String PORT_SAMPLE_QUERY = "PhotoCertificationSampleQuery";
    public static final String PORT_COMMIT = "PhotoCertificationIncrease";

    /** 接口名称 */
    public String port = PORT_COMMIT;

    public String userId;
    /** 自拍照片上传后的地址 */
    public String selfPicUrl = "";
    /** 示例图地址 */
    public String sampleImageUrl = "";

    public String callFlag = "";
    public String callDesc = "";
    public String certState = "";

    public CertificationInfo() {
    }

    public CertificationInfo(String port, String userId) {
        this.port = port;
        this.userId = userId;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + port;
    }

    public String getBody() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<").append(port).append("OnPack>");
        xml.append("<MemberID>").append(userId).append("</MemberID>");
        // Only the commit body carries the photo URLs. For example, PORT_STATE_QUERY gives a
        // PhotoCertificationQueryOnPack root with just MemberID inside.
        if (PORT_COMMIT.equals(port)) {
            xml.append("<SelfPicURL>").append(selfPicUrl).append("</SelfPicURL>");
            xml.append("<SampleImageURL>").append(sampleImageUrl).append("</SampleImageURL>");
        }
        xml.append("</").append(port).append("OnPack>");
        return xml.toString();
    }

    /**
     * @return 解析出错时为 null
     */
    public static CertificationInfo parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            // The parsed instance keeps port at PORT_COMMIT and userId null; only the four reply
            // fields are set.
            CertificationInfo response = new CertificationInfo();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.callFlag = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.callDesc = parser.nextText();
                    } else if ("CertState".equals(tag)) {
                        response.certState = parser.nextText();
                    } else if ("SampleImageURL".equals(tag)) {
                        response.sampleImageUrl = parser.nextText();
                    }
                }
                event = parser.next();
            }
            // Unlike BaseResponse.parse, a reply without ReturnFlag still returns an instance,
            // with callFlag left empty; only an exception gives null.
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
