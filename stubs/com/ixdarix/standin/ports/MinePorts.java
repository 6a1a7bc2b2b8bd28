package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in server (not part of the app): the Mine area's Port handlers; see StandInServer's comment.
 * <p>
 * Member columns (seed Mine.xml): VipStatus, HonorRole (answered as RoleType), RoleLevel, TitleLevel,
 * AudioEnabled/VideoEnabled, AudioPrice/VideoPrice/MessagePrice, PickerForbid, FreePickTime, NewVisitorCount,
 * NewReceiveGiftCount, HideState, CertState, AccountBalanceTotal. Tables: ChargeConfig / ChargeGrade (prices per
 * role level), Feedback (sent feedback), CertificationApply (submitted selfies); read here: PersonPorts' Visitor and
 * CallsPorts' GiftGive (MemberID giver, BeMemberID, GiftName, CallID, FromPage, GiveTime).
 * <p>
 * Rules: a member whose PickerForbid is Yes cannot change the call switches (Picker_Forbid); charging for messages
 * needs VIP for men (BecomeVIP) and the goddess role for women (BecomeFemaleGoddess); a call price must be one of
 * the configured prices and not above the maximum of the member's role level; key hide needs VIP (BecomeVIP).
 */
public final class MinePorts {
    /** 私信收费开启时的价格 */
    static final String NOTICE_PRICE = "10";

    private MinePorts() {
    }

    public static void register(StandInServer s) {
        s.handle("PersonalCentreInformationQuery", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            int inviteNoread = s.table("Invitation").where("Inviter", m.get("MemberID"), "Noread", "Yes").size();
            return Reply.ok()
                    .putAll(m, "IconImage", "Nickname", "MemberID", "VipStatus")
                    .put("RoleType", m.get("HonorRole", "1000"))
                    .put("RoleLevel", m.get("RoleLevel", "1"))
                    .put("TitleLevel", m.get("TitleLevel", ""))
                    .put("AudioEnabled", PersonPorts.setting(m, "AudioEnabled"))
                    .put("VideoEnabled", PersonPorts.setting(m, "VideoEnabled"))
                    .put("AudioPrice", PersonPorts.setting(m, "AudioPrice"))
                    .put("VideoPrice", PersonPorts.setting(m, "VideoPrice"))
                    .put("MessagePrice", m.get("MessagePrice", "0"))
                    .put("InviteNoread", inviteNoread)
                    .put("NewVisitorCount", m.get("NewVisitorCount", "0"))
                    .put("NewReceiveGiftCount", m.get("NewReceiveGiftCount", "0"));
        });

        s.handle("MyBalanceQuery", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().put("AccountBalanceTotal", m.get("AccountBalanceTotal", "0"))
                    .put("FreePickTime", m.get("FreePickTime", "0"));
        });

        s.handle("AudioChargingSwitchModify", call -> switchModify(s, call, "AudioEnabled"));
        s.handle("VideoChargingSwitchModify", call -> switchModify(s, call, "VideoEnabled"));

        s.handle("NoticeChargingSettingModify", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String charging = call.get("NoticeCharging");
            if ("Charge".equals(charging)) {
                boolean female = "Female".equals(m.get("Gender"));
                if (!female && !"Yes".equals(m.get("VipStatus"))) {
                    return Reply.fail("BecomeVIP", "开通VIP后才能设置私信收费");
                }
                if (female && !"2002".equals(m.get("HonorRole"))) {
                    return Reply.fail("BecomeFemaleGoddess", "成为女神后才能设置私信收费");
                }
                m.set("MessagePrice", NOTICE_PRICE);
            } else if ("Free".equals(charging)) {
                m.set("MessagePrice", "0");
            } else {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            return Reply.ok().put("NoticePrice", m.get("MessagePrice"));
        });

        s.handle("AudioPaidChargeIntervalConfigQuery", call -> intervals(s, call, "Audio"));
        s.handle("VideoPaidChargeIntervalConfigQuery", call -> intervals(s, call, "Video"));
        s.handle("AudioChargingSettingModify", call -> priceModify(s, call, "Audio"));
        s.handle("VideoChargingSettingModify", call -> priceModify(s, call, "Video"));

        s.handle("KeyHideModify", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String state = call.get("HideState");
            if (!"Hide".equals(state) && !"Visible".equals(state)) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            if (!"Yes".equals(m.get("VipStatus"))) {
                return Reply.fail("BecomeVIP", "一键隐身是VIP特权，开通VIP后才能使用");
            }
            m.set("HideState", state);
            return Reply.ok();
        });

        s.handle("FeedbackIncrease", call -> {
            Row m = member(s, call);
            String content = call.get("Content", "").trim();
            if (m == null || content.isEmpty()) {
                return Reply.fail("Parameter_Error", "反馈内容不能为空");
            }
            s.table("Feedback").add(Row.of("MemberID", m.get("MemberID"), "Content", content,
                    "Time", String.valueOf(System.currentTimeMillis())));
            s.log("feedback from " + m.get("MemberID") + ": " + content);
            return Reply.ok();
        });

        s.handle("PageViewReport", call -> Reply.ok());

        // 谁看过我: 访问过我主页的会员 (PersonPorts 的 Visitor), 每人一行, 最近的在前; 看过后新访客数清零
        s.handle("MemberVisitorBrowse", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> rows = new ArrayList<>();
            List<Row> visits = s.table("Visitor").where("BeMemberID", m.get("MemberID"));
            for (int i = visits.size() - 1; i >= 0; i--) {
                Row who = s.member(visits.get(i).get("MemberID"));
                if (who != null && rows.stream().noneMatch(r -> r.get("MemberID").equals(who.get("MemberID")))) {
                    rows.add(Row.of("MemberID", who.get("MemberID"), "Nickname", who.get("Nickname", ""),
                            "VisitTime", visits.get(i).get("VisitTime")));
                }
            }
            m.set("NewVisitorCount", "0");
            return Reply.ok().list("Visitors", "Visitor", rows);
        });

        // 收到的礼物 (CallsPorts 记下的 GiftGive), 最近的在前; PortType All 为全部, 否则按送礼的页面
        // (FromPage) 和 PortTypeID (CallID, 空为不限) 过滤; 看自己的礼物后新礼物数清零
        s.handle("ReceivedGiftBrowse", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String type = call.get("PortType", "All");
            String typeId = call.get("PortTypeID", "");
            List<Row> rows = new ArrayList<>();
            for (Row g : s.table("GiftGive").where("BeMemberID", m.get("MemberID"))) {
                if ("All".equals(type) || type.equals(g.get("FromPage")) && (typeId.isEmpty() || typeId.equals(g.get("CallID")))) {
                    Row giver = s.member(g.get("MemberID"));
                    rows.add(0, Row.of("MemberID", g.get("MemberID"), "Nickname", giver == null ? "" : giver.get("Nickname", ""),
                            "GiftName", g.get("GiftName"), "GiveTime", g.get("GiveTime")));
                }
            }
            if (m == call.member()) {
                m.set("NewReceiveGiftCount", "0");
            }
            return Reply.ok().list("ReceivedGifts", "ReceivedGift", rows);
        });

        s.handle("PhotoCertificationQuery", call -> {
            Row m = member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().put("CertState", m.get("CertState", "None"));
        });

        // 示例图是 stubs/web/Files 下的图片，服务器原样发送
        s.handle("PhotoCertificationSampleQuery", call ->
                Reply.ok().put("SampleImageURL", s.baseUrl() + "Files/PhotoCertificationSample.png"));

        // 认证自拍照片上传（表单，不加密）：保存后给出照片地址
        s.handle("CertificationClip", call -> {
            Row m = s.member(call.get("MemberID"));
            String data = call.get("FileData", "");
            if (m == null || data.isEmpty()) {
                return Reply.fail("Parameter_Error", "照片上传失败");
            }
            String name = "cert_" + m.get("MemberID") + "_" + s.table("CertificationClip").size() + ".jpg";
            s.table("CertificationClip").add(Row.of("MemberID", m.get("MemberID"), "FileName", name,
                    "Size", String.valueOf(java.util.Base64.getDecoder().decode(data).length)));
            return Reply.ok().put("PicURL", s.baseUrl() + "Files/" + name);
        });

        s.handle("PhotoCertificationIncrease", call -> {
            Row m = member(s, call);
            String selfPic = call.get("SelfPicURL", "");
            if (m == null || selfPic.isEmpty()) {
                return Reply.fail("Parameter_Error", "请先上传自拍照片");
            }
            if ("Pass".equals(m.get("CertState"))) {
                return Reply.fail("Parameter_Error", "你已通过照片认证");
            }
            s.table("CertificationApply").add(Row.of("MemberID", m.get("MemberID"), "SelfPicURL", selfPic,
                    "SampleImageURL", call.get("SampleImageURL", "")));
            m.set("CertState", "Waiting");
            return Reply.ok().put("CertState", "Waiting");
        });
    }

    /** The member of the session, else the member the request names. */
    static Row member(StandInServer s, Call call) {
        Row m = call.member();
        return m != null ? m : s.member(call.get("MemberID"));
    }

    private static Reply switchModify(StandInServer s, Call call, String column) {
        Row m = member(s, call);
        if (m == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        String value = call.get(column);
        if (!"Allow".equals(value) && !"Forbid".equals(value)) {
            return Reply.fail("Parameter_Error", "参数错误");
        }
        if ("Yes".equals(m.get("PickerForbid"))) {
            return Reply.fail("Picker_Forbid", "你的接听功能已被限制，请联系客服");
        }
        m.set(column, value);
        return Reply.ok().put(column, value);
    }

    private static List<String> prices(StandInServer s, String type) {
        Row config = s.table("ChargeConfig").find("Type", type);
        return config == null ? new ArrayList<>() : Arrays.asList(config.get("Prices", "").split(","));
    }

    /** The member's own price once set above 0, else the configured default. */
    private static String defaultPrice(StandInServer s, Row m, String type) {
        Row config = s.table("ChargeConfig").find("Type", type);
        return m.getInt(type + "Price", 0) > 0 || config == null ? m.get(type + "Price", "0") : config.get("DefaultPrice", "0");
    }

    /** The highest price the member's role level may set. */
    static int maxPrice(StandInServer s, Row m, String type) {
        int level = m.getInt("RoleLevel", 1);
        int max = 0;
        for (Row g : s.table("ChargeGrade").where("Type", type)) {
            if (g.getInt("RoleLevel", 0) <= level) {
                max = Math.max(max, g.getInt("MaxPrice", 0));
            }
        }
        return max;
    }

    private static Reply intervals(StandInServer s, Call call, String type) {
        Row m = member(s, call);
        if (m == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        StringBuilder xml = new StringBuilder("<ChargeIntervals>");
        for (String p : prices(s, type)) {
            xml.append("<ChargeInterval><ChargeKnowCoin>").append(p).append("</ChargeKnowCoin></ChargeInterval>");
        }
        xml.append("</ChargeIntervals>");
        int max = maxPrice(s, m, type);
        Reply r = Reply.ok().xml(xml.toString())
                .put("DefaultPrice", defaultPrice(s, m, type))
                .put("RoleMaxPrice", max)
                .list("ChargeGrades", "ChargeGrade", s.table("ChargeGrade").where("Type", type), "RoleLevel", "MaxPrice");
        return r.put("RemindText", "你当前最高可设置" + max + "聊币/分钟，等级越高可设置的价格越高")
                .put("RemindJumpType", "MemberLevel");
    }

    private static Reply priceModify(StandInServer s, Call call, String type) {
        Row m = member(s, call);
        if (m == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        String price = call.get(type + "Price", "").trim();
        if (!prices(s, type).contains(price)) {
            return Reply.fail("Parameter_Error", "请选择列表中的价格");
        }
        if (Integer.parseInt(price) > maxPrice(s, m, type)) {
            return Reply.fail("Parameter_Error", "你的等级最高只能设置" + maxPrice(s, m, type) + "聊币/分钟");
        }
        m.set(type + "Price", price);
        return Reply.ok().put(type + "Price", price);
    }
}
