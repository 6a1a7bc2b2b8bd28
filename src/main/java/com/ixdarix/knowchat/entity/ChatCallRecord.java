package com.ixdarix.knowchat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能：</b>呼叫记录 (CallVerify 的 Main 与 Detail)<br>
 */
public class ChatCallRecord {

    public String role = "";//角色(Dialer/Picker)

    public String callId = "";//呼叫ID

    public String dialer = "";//拨号人

    public String picker = "";//接听人

    public String callInitTime = "";//呼叫开始时间

    public String callTermTime = "";//呼叫结束时间

    public String chargeInitTime = "";//计费开始时间

    public String chargeTermTime = "";//计费结束时间

    public String chargeTime = "";//计费时长

    public String chargeMoney = "";//计费金额

    public String callState = "";//呼叫状态

    public List<CallOperationNote> notes = new ArrayList<>();//操作备注
}
