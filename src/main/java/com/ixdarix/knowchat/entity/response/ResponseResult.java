/*
 * Reduces a generic reply to its ReturnFlag and ReturnText by delegating to BaseResponse.parse and
 * copying both values into code and message.
 */
package com.ixdarix.knowchat.entity.response;

import com.ixdarix.knowchat.entity.BaseResponse;

/**
 * 通用响应结果：code（ReturnFlag）、message（ReturnText），以及需区别处理的失败标识
 */
public class ResponseResult {

    /** 登录失效，需重新登录 */
    public final String loginCode = "#FAILURE#$Login_Error$";
    /** 参数错误 */
    public final String invalidParamCode = "#FAILURE#$Parameter_Error$";
    /** 服务器（数据库）异常 */
    public final String dbExceptionCode = "#FAILURE#$System_Error$";

    public String code;
    public String message;

    /**
     * @return 解析出错时为 null
     */
    public static ResponseResult parse(String xml) {
        BaseResponse response = BaseResponse.parse(xml);
        // A null from BaseResponse.parse is passed on, so callers check for null before comparing
        // code with the failure constants.
        if (response == null) {
            return null;
        }
        ResponseResult result = new ResponseResult();
        result.code = response.returnFlag;
        result.message = response.returnText;
        return result;
    }
}
