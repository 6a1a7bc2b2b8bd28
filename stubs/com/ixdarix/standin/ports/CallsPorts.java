package com.ixdarix.standin.ports;

import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in server (not part of the app): the Calls area's Port handlers; see StandInServer's comment.
 * <p>
 * ChatCallIncrease starts a call (table Call, CallState Calling; refused with LackOfMoney when the dialer's
 * AccountBalanceTotal is below one minute at the picker's price as PersonPorts.setting reads it). The dialer's
 * CAChatCallHangVerify (EntityPorts) ends it and calls charge(): ChargeTime as the dialer counted it, charged per
 * started minute at the picker's price (at most the balance), paid to the picker, WalletRecord rows. CAChatCallCardReceive pays CallConfig's RedPacketCoin once per call.
 * GiftConfigBrowse lists GiftConfig; GiftGive charges GiftPrice, adds to PersonPorts' GiftReceived and records the give
 * (GiftGive, which MinePorts' ReceivedGiftBrowse lists).
 */
public final class CallsPorts {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CallsPorts() {
    }

    public static void register(StandInServer s) {
        s.handle("ChatCallIncrease", call -> {
            Row dialer = s.member(call.get("Dialer"));
            Row picker = s.member(call.get("Picker"));
            if (dialer == null || picker == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String column = "PA".equals(call.get("ChatType")) ? "AudioPrice" : "VideoPrice";
            int price = new BigDecimal(PersonPorts.setting(picker, column)).intValue();
            int balance = dialer.getInt("AccountBalanceTotal", 0);
            if (balance < price) {
                return Reply.fail("LackOfMoney", "知币不足，请先充值");
            }
            Row c = s.table("Call").add(Row.of("CallID", s.table("Call").nextId("CallID", 100001),
                    "Dialer", dialer.get("MemberID"), "Picker", picker.get("MemberID"), "ChatType", call.get("ChatType"),
                    "CallInitTime", LocalDateTime.now().format(TIME), "ChargeTime", "0", "CallState", "Calling",
                    "Price", String.valueOf(price)));
            Row config = s.table("CallConfig").find();
            return Reply.ok().put("CallID", c.get("CallID")).put("Price", price).put("AccountBalanceTotal", balance)
                    .put("TitleLevel", dialer.get("TitleLevel", ""))
                    .put("LuckRedPacketTime", config == null ? "0" : config.get("LuckRedPacketTime", "0"));
        });

        s.handle("CAChatCallCardReceive", call -> {
            Row c = s.table("Call").find("CallID", call.get("CallID"));
            String me = call.memberId();
            if (c == null || !(c.get("Dialer").equals(me) || c.get("Picker").equals(me))) {
                return Reply.fail("Parameter_Error", "通话不存在");
            }
            if (s.table("CallCard").find("CallID", c.get("CallID"), "MemberID", me) != null) {
                return Reply.fail("Received", "红包已领取");
            }
            Row config = s.table("CallConfig").find();
            int coin = config == null ? 0 : config.getInt("RedPacketCoin", 0);
            s.table("CallCard").add(Row.of("CallID", c.get("CallID"), "MemberID", me));
            Row m = s.member(me);
            m.set("AccountBalanceTotal", m.getInt("AccountBalanceTotal", 0) + coin);
            return Reply.ok().text("领取幸运红包" + coin + "知币");
        });

        s.handle("GiftConfigBrowse", call -> Reply.ok().list("Gifts", "Gift", s.table("GiftConfig").all(),
                "GiftID", "GiftName", "GiftIcon", "GiftPrice"));

        s.handle("GiftGive", call -> {
            Row gift = s.table("GiftConfig").find("GiftID", call.get("GiftID"));
            Row me = s.member(call.memberId());
            Row to = s.member(call.get("BeMemberID"));
            if (gift == null || me == null || to == null) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            int price = gift.getInt("GiftPrice", 0);
            int balance = me.getInt("AccountBalanceTotal", 0);
            if (balance < price) {
                return Reply.fail("LackOfMoney", "知币不足，请先充值");
            }
            me.set("AccountBalanceTotal", balance - price);
            Row got = s.table("GiftReceived").find("MemberID", to.get("MemberID"), "GiftID", gift.get("GiftID"));
            if (got == null) {
                s.table("GiftReceived").add(Row.of("MemberID", to.get("MemberID"), "GiftID", gift.get("GiftID"),
                        "GiftName", gift.get("GiftName"), "GiftIcon", gift.get("GiftIcon"), "GiftPrice",
                        String.valueOf(price), "GiftCount", "1"));
            } else {
                got.set("GiftCount", got.getInt("GiftCount", 0) + 1);
            }
            record(s, me, "Expend", "赠送" + gift.get("GiftName"), price);
            // 每次赠送 (收到的礼物列表读它)
            s.table("GiftGive").add(Row.of("MemberID", me.get("MemberID"), "BeMemberID", to.get("MemberID"),
                    "GiftName", gift.get("GiftName"), "CallID", call.get("CallID", ""), "FromPage", call.get("FromPage", ""),
                    "GiveTime", LocalDateTime.now().format(TIME)));
            to.set("NewReceiveGiftCount", to.getInt("NewReceiveGiftCount", 0) + 1);
            return Reply.ok().text("赠送成功").put("AccountBalanceTotal", balance - price);
        });
    }

    /**
     * Called by EntityPorts' CAChatCallHangVerify after it wrote the call's record: a call started by ChatCallIncrease
     * is charged once, per started minute of the reported ChargeTime at the picker's price (at most the balance).
     */
    public static Reply charge(StandInServer s, Row c) {
        if (c.get("Price", "").isEmpty() || "Yes".equals(c.get("Charged", ""))) {
            return Reply.ok();
        }
        int seconds = Math.max(0, c.getInt("ChargeTime", 0));
        Row dialer = s.member(c.get("Dialer"));
        Row picker = s.member(c.get("Picker"));
        int balance = dialer.getInt("AccountBalanceTotal", 0);
        int charge = Math.min(balance, (seconds + 59) / 60 * c.getInt("Price", 0));
        dialer.set("AccountBalanceTotal", balance - charge);
        picker.set("AccountBalanceTotal", picker.getInt("AccountBalanceTotal", 0) + charge);
        c.set("ChargeMoney", charge).set("Charged", "Yes");
        record(s, dialer, "Expend", "与" + picker.get("Nickname", picker.get("MemberID")) + "通话", charge);
        record(s, picker, "Income", "与" + dialer.get("Nickname", dialer.get("MemberID")) + "通话", charge);
        return Reply.ok().text("通话结束，花费" + charge + "知币");
    }

    private static void record(StandInServer s, Row member, String type, String remark, int amount) {
        s.table("WalletRecord").add(Row.of("MemberID", member.get("MemberID"), "Type", type, "TradeRemark", remark,
                "AccountingDateTime", LocalDateTime.now().format(TIME), "DivideRatio", "", "TradeAmount",
                String.valueOf(amount)));
    }
}
