/*
 * Reads the ChatCallVerify reply under call-log names: CallVerifyRequest.parseResponse does the
 * parsing, and three of its fields are copied over, leaving out the ChatType value.
 */
package com.ixdarix.knowchat.entity.call;

/**
 * ChatCallVerify 的应答（通话记录页读取）：resultCode（ReturnFlag）、resultMessage（ReturnText）、
 * token（CallIMType，通话通道）。与 CallVerifyRequest.parseResponse 读同一份应答。
 */
public class CallVerifyResponse {

    public String resultCode;
    public String resultMessage;
    public String token;

    /** 无法解析时为 null */
    public static CallVerifyResponse parse(String responseXml) {
        CallVerifyRequest reply = CallVerifyRequest.parseResponse(responseXml);
        // A parse failure is passed on as null rather than as an empty response.
        if (reply == null) {
            return null;
        }
        CallVerifyResponse response = new CallVerifyResponse();
        response.resultCode = reply.responseCode;
        response.resultMessage = reply.exceptionInfo;
        response.token = reply.callId;
        return response;
    }
}
