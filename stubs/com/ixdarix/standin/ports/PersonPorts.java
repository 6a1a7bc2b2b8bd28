package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server (not part of the app): the Person area's Port handlers (a member's home page); see
 * StandInServer's comment.
 * <p>
 * Tables (seed stubs/seed/Person.xml): PrivateStory (MemberID, StoryName, StoryFlag Show/Hide), Video (VideoID,
 * MemberID, CoverURL, PraiseNum, VideoType, AuditState Pass/Waiting), GiftReceived (MemberID, GiftID, GiftName,
 * GiftIcon, GiftPrice, GiftCount), Guard (MemberID guarded, GuarderID), Visitor (MemberID visitor, BeMemberID,
 * VisitTime, made here); shared: Attention (MemberID follows BeMemberID), Blacklist (MemberID blacklisted
 * BeMemberID), Entity's Dynamic. Member columns: ShowClips (photo URLs, comma separated), EvaluateMark,
 * OnlineState (Online / Busy / Offline), CallIMType, FreeDialTime (free minutes left to dial), and Mine's / Wallet's
 * HonorRole, RoleLevel, VipStatus, Audio/VideoEnabled, Audio/VideoPrice, FreePickTime, PickerForbid, CertState,
 * NewVisitorCount, AccountBalanceTotal.
 * <p>
 * OfferCallVerify rules, in order: the peer has blacklisted the caller (Blacklist_Error); the peer may not answer or
 * has switched that call type off (Picker_Forbid); the peer is busy (Picker_Busy) or offline (Picker_Offline); the
 * peer's free answer time the caller saw is used up (NoFreePickTime); a charged call needs a balance of at least
 * one minute's price (LackOfMoney); a free call needs free dial minutes (NoFreeDialTime). The NoFree* refusals carry
 * the CallIMType too, since the app may start the call anyway. Nothing is charged here.
 */
public final class PersonPorts {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PersonPorts() {
    }

    public static void register(StandInServer s) {
        // 个人主页信息
        s.handle("PersonHomeInfoQuery", call -> {
            Row m = s.member(call.get("MemberID"));
            Row me = s.member(call.get("MyMemberID"));
            if (m == null || me == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String id = m.get("MemberID");
            String myId = me.get("MemberID");
            Reply reply = Reply.ok().put("MemberID", id)
                    .put("Nickname", m.get("Nickname", ""))
                    .put("IconImage3", m.get("IconImage", ""))
                    .put("IsVip", "Yes".equals(m.get("VipStatus")) ? "Yes" : "No")
                    .put("RoleType", m.get("HonorRole", "1000"))
                    .put("RoleLevel", m.get("RoleLevel", "1"))
                    .put("IsAttation", yes(s.table("Attention").find("MemberID", myId, "BeMemberID", id) != null))
                    .putAll(m, "Gender", "Age", "City")
                    .put("PickerBeEvaluateMark", m.get("EvaluateMark", ""))
                    .put("AudioEnabled", setting(m, "AudioEnabled"))
                    .put("VideoEnabled", setting(m, "VideoEnabled"))
                    .put("AudioPrice", setting(m, "AudioPrice"))
                    .put("VideoPrice", setting(m, "VideoPrice"))
                    .put("FreePickTime", m.get("FreePickTime", "0"))
                    .put("CertState", m.get("CertState", "None"))
                    .put("MyCertState", me.get("CertState", "None"))
                    .put("BlackListExists", yes(s.table("Blacklist").find("MemberID", myId, "BeMemberID", id) != null));
            StringBuilder clips = new StringBuilder("<ShowClips>");
            for (String url : m.get("ShowClips", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    clips.append("<ShowClip>").append(Reply.esc(url.trim())).append("</ShowClip>");
                }
            }
            reply.xml(clips.append("</ShowClips>").toString());
            reply.list("PrivateStorys", "PrivateStory", s.table("PrivateStory").where("MemberID", id), "StoryName", "StoryFlag");
            // 他人只看到审核通过的视频
            List<Row> videos = s.table("Video").filter(v -> id.equals(v.get("MemberID"))
                    && (id.equals(myId) || "Pass".equals(v.get("AuditState"))));
            reply.put("VideoSum", videos.size())
                    .list("MemberVideos", "MemberVideo", videos, "VideoID", "MemberID", "CoverURL", "PraiseNum", "VideoType", "AuditState");
            List<Row> gifts = s.table("GiftReceived").where("MemberID", id);
            int giftSum = 0;
            for (Row g : gifts) {
                giftSum += g.getInt("GiftCount", 0);
            }
            reply.put("RecievedGiftSum", giftSum)
                    .list("Gifts", "Gift", gifts, "GiftID", "GiftName", "GiftIcon", "GiftPrice", "GiftCount");
            List<Row> dynamics = s.table("Dynamic").where("MemberID", id);
            StringBuilder dynamicClips = new StringBuilder("<DynamicClips>");
            for (Row d : dynamics) {
                if (!d.get("ShowClip1", "").isEmpty()) {
                    dynamicClips.append("<DynamicClip>").append(Reply.esc(d.get("ShowClip1"))).append("</DynamicClip>");
                }
            }
            reply.put("DynamicSum", dynamics.size()).xml(dynamicClips.append("</DynamicClips>").toString());
            List<Row> guarders = new ArrayList<>();
            for (Row g : s.table("Guard").where("MemberID", id)) {
                Row guarder = s.member(g.get("GuarderID"));
                if (guarder != null) {
                    guarders.add(Row.of("MemberID", guarder.get("MemberID"), "Nickname", guarder.get("Nickname", ""),
                            "Gender", guarder.get("Gender", ""), "Age", guarder.get("Age", ""), "IconImage", guarder.get("IconImage", "")));
                }
            }
            return reply.put("GuardSum", guarders.size()).list("Guarders", "Guarder", guarders);
        });

        // 访问他人主页: 记一条访客，被访问者的新访客数加一
        s.handle("MemberVisitorIncrease", call -> {
            Row visitor = s.member(call.get("MemberID"));
            Row be = s.member(call.get("BeMemberID"));
            if (visitor == null || be == null || visitor == be) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            s.table("Visitor").add(Row.of("MemberID", visitor.get("MemberID"), "BeMemberID", be.get("MemberID"),
                    "VisitTime", LocalDateTime.now().format(TIME)));
            be.set("NewVisitorCount", be.getInt("NewVisitorCount", 0) + 1);
            return Reply.ok();
        });

        // 私密故事
        s.handle("PrivateStoryBrowse", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().list("PrivateStorys", "PrivateStory",
                    s.table("PrivateStory").where("MemberID", call.get("MemberID")), "StoryName", "StoryFlag");
        });

        // 关注 / 取消关注
        s.handle("MemberAttentionIncrease", call -> {
            String me = call.get("MemberID");
            String be = call.get("BeMemberID");
            if (s.member(me) == null || s.member(be) == null || me.equals(be)) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            if (s.table("Blacklist").find("MemberID", be, "BeMemberID", me) != null) {
                return Reply.fail("Blacklist_Error", "对方已将你加入黑名单，无法关注");
            }
            if (s.table("Attention").find("MemberID", me, "BeMemberID", be) == null) {
                s.table("Attention").add(Row.of("MemberID", me, "BeMemberID", be, "AddTime", LocalDateTime.now().format(TIME)));
            }
            return Reply.ok().put("BeMemberID", be).put("AttentionRelation", relation(s, me, be));
        });
        s.handle("MemberAttentionDecrease", call -> {
            String me = call.get("MemberID");
            String be = call.get("BeMemberID");
            if (s.member(me) == null || s.member(be) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            s.table("Attention").removeWhere("MemberID", me, "BeMemberID", be);
            return Reply.ok().put("BeMemberID", be).put("AttentionRelation", relation(s, me, be));
        });

        // 加入黑名单: 同时取消我对TA的关注（移出黑名单是 CorePorts 的 MemberBlacklistDecrease）
        s.handle("MemberBlacklistIncrease", call -> {
            String me = call.get("MemberID");
            String be = call.get("BeMemberID");
            if (s.member(me) == null || s.member(be) == null || me.equals(be)) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            if (s.table("Blacklist").find("MemberID", me, "BeMemberID", be) == null) {
                s.table("Blacklist").add(Row.of("MemberID", me, "BeMemberID", be, "AddTime", LocalDateTime.now().format(TIME)));
            }
            s.table("Attention").removeWhere("MemberID", me, "BeMemberID", be);
            return Reply.ok().put("BeMemberID", be).put("BlackListExists", "Yes");
        });

        s.handle("OfferCallVerify", call -> offerCallVerify(s, call));
    }

    static Reply offerCallVerify(StandInServer s, Call call) {
        return callVerify(s, call, true);
    }

    /**
     * The OfferCallVerify rules; CorePorts' ChatCallVerify applies them without the free-time ones (NoFreePickTime,
     * NoFreeDialTime: freeTimeRules false), which the home page asks about in a dialog that may call anyway.
     */
    static Reply callVerify(StandInServer s, Call call, boolean freeTimeRules) {
        Row dialer = s.member(call.get("Dialer"));
        Row picker = s.member(call.get("Picker"));
        if (dialer == null || picker == null || dialer == picker) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        boolean video = !"PA".equals(call.get("ChatType"));
        if (s.table("Blacklist").find("MemberID", picker.get("MemberID"), "BeMemberID", dialer.get("MemberID")) != null) {
            return Reply.fail("Blacklist_Error", "对方已将你加入黑名单");
        }
        if ("Yes".equals(picker.get("PickerForbid"))
                || !"Allow".equals(setting(picker, video ? "VideoEnabled" : "AudioEnabled"))) {
            return Reply.fail("Picker_Forbid", video ? "对方暂不接听视频通话" : "对方暂不接听语音通话");
        }
        String online = picker.get("OnlineState", "Online");
        if ("Busy".equals(online)) {
            return Reply.fail("Picker_Busy", "对方正在通话中，请稍后再拨");
        }
        if ("Offline".equals(online)) {
            return Reply.fail("Picker_Offline", "对方不在线");
        }
        int freePick = picker.getInt("FreePickTime", 0);
        if (freeTimeRules && parseInt(call.get("FreePickTime")) > 0 && freePick <= 0) {
            return Reply.fail("NoFreePickTime", "对方的免费接听时长已用完，继续拨打将按价格收费")
                    .put("CallIMType", picker.get("CallIMType", "NIM"));
        }
        BigDecimal price = new BigDecimal(setting(picker, video ? "VideoPrice" : "AudioPrice"));
        if (freePick <= 0 && price.signum() > 0) {
            BigDecimal balance = new BigDecimal(dialer.get("AccountBalanceTotal", "0"));
            if (balance.compareTo(price) < 0) {
                return Reply.fail("LackOfMoney", "余额不足，请先充值");
            }
        } else if (freeTimeRules && freePick <= 0 && dialer.getInt("FreeDialTime", 0) <= 0) {
            return Reply.fail("NoFreeDialTime", "你的免费拨打时长已用完").put("CallIMType", picker.get("CallIMType", "NIM"));
        }
        return Reply.ok().put("CallIMType", picker.get("CallIMType", "NIM"));
    }

    /**
     * A call setting in Mine's columns (AudioEnabled/VideoEnabled Allow/Forbid, AudioPrice/VideoPrice); members seeded
     * only by Home's list (Voice/VideoChatPermission Allow/Deny, VoicePrice) fall back on those. Every port that shows
     * or charges a call price reads it here.
     */
    static String setting(Row m, String column) {
        String v = m.get(column);
        if (v != null) {
            return v;
        }
        switch (column) {
            case "AudioEnabled":
                return "Allow".equals(m.get("VoiceChatPermission")) ? "Allow" : "Forbid";
            case "VideoEnabled":
                return "Allow".equals(m.get("VideoChatPermission")) ? "Allow" : "Forbid";
            case "AudioPrice":
                return m.get("VoicePrice", "0");
            default:
                return "0";
        }
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String yes(boolean b) {
        return b ? "Yes" : "No";
    }

    /** 我与TA的关注关系: Friend 互相关注 / Attention 我关注TA / Fans TA关注我 / Strager（应用的拼写）*/
    static String relation(StandInServer s, String me, String other) {
        boolean follow = s.table("Attention").find("MemberID", me, "BeMemberID", other) != null;
        boolean fan = s.table("Attention").find("MemberID", other, "BeMemberID", me) != null;
        return follow && fan ? "Friend" : follow ? "Attention" : fan ? "Fans" : "Strager";
    }
}
