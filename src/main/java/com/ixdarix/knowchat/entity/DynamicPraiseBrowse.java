/*
 * Requests one page of the people who liked a dynamic and parses the reply into a list of
 * DynamicPraisePeople. The request carries an init time, the dynamic id and a cursor, and parse
 * reads those three values back from the reply. Each person is built between People tags and
 * appended at the closing People tag. The whole list is attached to the result only when Peoples
 * closes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>动态点赞人浏览15_114<br>
 */
public class DynamicPraiseBrowse extends BaseResponse {
    public final String requestCode = "15_114";//工号

    public String initTime="";//初始化时间

    public String dynamicId="";//动态编号

    /**
     * Sent as CursorLocation, then overwritten by parse with the value the server returns.
     */
    public String cursorLocation="";//记录游标

    /**
     * Stays null unless the reply contains a closed Peoples element; an empty Peoples element
     * gives an empty list.
     */
    public List<DynamicPraisePeople> praisePeoples;

    private DynamicPraiseBrowse(){

    }

    /**
     * Arguments are taken in the order initTime, dynamicId, cursorLocation, which matches the
     * element order in buildXml.
     */
    public DynamicPraiseBrowse(String initTime,String dynamicId,String cursorLocation){
        this.initTime= initTime;
        this.cursorLocation=cursorLocation;
        this.dynamicId = dynamicId;
    }

    /**
     * 生成url连接
     * @return url
     */
    @Override
    public String buildUrl(){
        // A hyphen-free, upper-cased UUID gives each call a new 32-character Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicPraiseBrowse";
    }

    /**
     * 生成请求xml
     * @return xml
     */
    @Override
    public String buildXml(){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicPraiseBrowseOnPack>")
                .append("<InitTime>"+initTime+"</InitTime>")
                .append("<DynamicID>" + dynamicId + "</DynamicID>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</DynamicPraiseBrowseOnPack>");
        return stringBuffer.toString();
    }

    /**
     * 解析返回数据
     * @param xml
     * @return DynamicPraiseBrowse，解析出错时为null
     */
    public static DynamicPraiseBrowse parse(String xml){
        DynamicPraiseBrowse result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // Null or malformed input raises an exception that the empty catch turns into a null
            // return.
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            String name ;
            DynamicPraiseBrowse dynamicPraiseBrowse = null;
            // The current person and the current list stay local until their closing tags; they
            // reach the result object only through the END_TAG branch.
            DynamicPraisePeople dynamicPraisePeople = null;
            List<DynamicPraisePeople> praisePeoples = null;
            while (eventCode != XmlPullParser.END_DOCUMENT){
                switch (eventCode){
                    case XmlPullParser.START_DOCUMENT:
                        dynamicPraiseBrowse = new DynamicPraiseBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if("ReturnFlag".equals(name)){
                            dynamicPraiseBrowse.returnFlag = xmlPullParser.nextText();
                        } else if("ReturnText".equals(name)){
                            dynamicPraiseBrowse.returnText = xmlPullParser.nextText();
                        } else if("InitTime".equals(name)){
                            dynamicPraiseBrowse.initTime = xmlPullParser.nextText();
                        } else if("DynamicID".equals(name)){//动态编号
                            dynamicPraiseBrowse.dynamicId = xmlPullParser.nextText();
                        } else if("CursorLocation".equals(name)){
                            dynamicPraiseBrowse.cursorLocation = xmlPullParser.nextText();
                        } else if ("Peoples".equals(name)){
                            praisePeoples = new ArrayList<>();
                        } else if ("People".equals(name)){
                            // MemberID, Nickname, IconImage and AddTime are written into this
                            // current person, so they must appear inside a People element. Outside
                            // one, the person reference is null, the write throws, and parse
                            // returns null.
                            dynamicPraisePeople = new DynamicPraisePeople();
                        } else if("MemberID".equals(name)){
                            dynamicPraisePeople.memberId = xmlPullParser.nextText();
                        } else if("Nickname".equals(name)){
                            dynamicPraisePeople.nickname = xmlPullParser.nextText();
                        } else if("IconImage".equals(name)){
                            dynamicPraisePeople.iconImage = xmlPullParser.nextText();
                        } else if("AddTime".equals(name)){
                            dynamicPraisePeople.addTime = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        // Only container end tags arrive here, because nextText has already moved
                        // past each leaf's end tag. People must sit inside Peoples, or the list is
                        // null when a person is added. For example, with two People elements
                        // inside Peoples, the list grows to two at the second People end tag and
                        // is attached at the Peoples end tag.
                        if("People".equals(name)){
                            praisePeoples.add(dynamicPraisePeople);
                            dynamicPraisePeople = null;
                        } else if ("Peoples".equals(name)){
                            dynamicPraiseBrowse.praisePeoples = praisePeoples;
                        }
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            //只有完整解析后才返回结果
            result = dynamicPraiseBrowse;
        }catch (Exception e){

        }
        return  result;
    }
}
