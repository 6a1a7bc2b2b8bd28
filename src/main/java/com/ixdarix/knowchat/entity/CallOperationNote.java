package com.ixdarix.knowchat.entity;

/**
 * <b>功能：</b>呼叫操作备注 (CallVerify 的 Note 节点)<br>
 */
public class CallOperationNote {

    public String operTime = "";//操作时间

    public String operType = "";//操作类型

    public CallOperationNote() {
    }

    public CallOperationNote(String operTime, String operType) {
        this.operTime = operTime;
        this.operType = operType;
    }
}
