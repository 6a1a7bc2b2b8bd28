/*
 * Base for request/response pairs: subclasses override buildUrl and buildXml, and parse turns
 * reply XML into the return flag and text. Success is decided by the flag's prefix alone. After
 * parsing, the flag and text are copied into both alias pairs, so callers using either name read
 * the same values.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.volley.VolleyError;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 请求体/响应体基类：子类用 buildUrl、buildXml 拼装请求，解析响应的 ReturnFlag（返回标识）与 ReturnText（返回说明）。
 * 返回标识以 "#SUCCESS#" 开头为成功（如 "#SUCCESS#$Distribute_Success$"），失败为 "#FAILURE#[$代码$]"。
 * responseCode/resultCode 与 exceptionInfo/resultMessage 是同一组值的其它叫法。
 */
public class BaseResponse {

    public static final String SUCCESS = "#SUCCESS#";
    public static final String FAILURE = "#FAILURE#";

    /** 返回标识 */
    public String returnFlag;
    /** 返回说明 */
    public String returnText;

    public String responseCode;
    public String exceptionInfo;
    public String resultCode;
    public String resultMessage;

    /** 请求地址，由子类拼装 */
    public String buildUrl() {
        // The default returns null; a subclass that sends a request overrides both this and
        // buildXml.
        return null;
    }

    /** 请求报文，由子类拼装 */
    public String buildXml() {
        return null;
    }

    /** 是否成功：返回标识以 #SUCCESS# 开头 */
    public boolean isSuccess() {
        return isSuccess(returnFlag);
    }

    /**
     * Prefix check: "#SUCCESS#$Distribute_Success$" gives true, while a #FAILURE# flag or null
     * gives false.
     */
    public static boolean isSuccess(String returnFlag) {
        return returnFlag != null && returnFlag.startsWith(SUCCESS);
    }

    /**
     * 解析响应中的 ReturnFlag 与 ReturnText
     *
     * @return 解析出错或没有 ReturnFlag 时为 null
     */
    public static BaseResponse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            BaseResponse response = new BaseResponse();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.returnText = parser.nextText();
                    }
                }
                event = parser.next();
            }
            // A reply with no ReturnFlag is treated like a parse failure. A missing ReturnText
            // alone only leaves the text fields null.
            if (response.returnFlag == null) {
                return null;
            }
            response.responseCode = response.resultCode = response.returnFlag;
            response.exceptionInfo = response.resultMessage = response.returnText;
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public static BaseResponse parseResponse(String xml) {
        return parse(xml);
    }

    /** 记录响应解析失败（请求代码 大类_小类） */
    public static void reportParseError(Context context, String requestCode) {
        // Only writes a warning log; nothing is thrown.
        Log.w("BaseResponse", "response parse error, request " + requestCode);
    }

    /** 记录请求失败（网络或服务器错误） */
    public static void reportRequestError(Context context, String requestCode, VolleyError error) {
        Log.w("BaseResponse", "request error, request " + requestCode + ": " + error);
    }
}
