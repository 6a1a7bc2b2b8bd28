package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.Table;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in server (not part of the app): the Entity area's Port handlers (the first commit's entity
 * requests and packs that no present screen sends); see StandInServer's comment.
 * <p>
 * Tables (seed stubs/seed/Entity.xml): Dynamic (DynamicID, MemberID, IssueDateTime, Caption, Introduction,
 * ShowClip1..9, Price: 知币 to view, 0 free), DynamicComment (DynamicCommentID, DynamicID, MemberID, BeMemberID,
 * Content, BeContent, AddTime), DynamicPraise (DynamicID, MemberID, AddTime), DynamicPaid (DynamicID, MemberID),
 * DynamicChargeInterval (ChargeKnowCoin), DynamicChargeGrade (RoleLevel, MaxPrice), DynamicChargeConfig
 * (DefaultPrice, RemindText, RemindJumpType), BroadcastConfig, Broadcast (made here). Adverts: WalletPorts'
 * Advertisement table. Follows / blacklist: tables Attention (MemberID, BeMemberID) and Blacklist (MemberID,
 * BeMemberID). DistributeFreeTime is HomePorts' (its screen sends it). Member columns (Mine.xml seeds most): VipStatus, CertState, BanBroadcast, AccountBalanceTotal.
 * <p>
 * Calls (J6): table Call (CallID, Dialer, Picker, CallState, CallInitTime..ChargeMoney, HangBy), CallNote, CallEvaluate,
 * CallReport; the hang/touch verify writes the call's record.
 * <p>
 * Paying to view a dynamic is billing: it is answered unpaid (PaymentStatus Unpaid, or LackOfMoney when the
 * balance is short); nothing here adds a DynamicPaid row.
 */
public final class EntityPorts {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Likers per page of DynamicPraiseBrowse. */
    static final int PRAISE_PAGE_SIZE = 20;

    private EntityPorts() {
    }

    public static void register(StandInServer s) {
        // 大广告浏览
        s.handle("CAChatAdvertBrowse", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().list("Advertisements", "Advertisement",
                    WalletPorts.liveAdverts(s, call.get("AdvPage")), WalletPorts.ADVERT_COLUMNS);
        });

        // 直播验证
        s.handle("BroadcastVerifyNew", call -> {
            Row m = s.member(call.get("MemberID"));
            Reply refused = broadcastRefused(m);
            if (refused != null) {
                return refused;
            }
            return Reply.ok().put("IsVip", "Yes".equals(m.get("VipStatus")) ? "Yes" : "No");
        });

        // 开始直播: 每位会员一个直播间, 再次开始时沿用
        s.handle("BroadcastIncreaseNew", call -> {
            Row m = s.member(call.get("MemberID"));
            Reply refused = broadcastRefused(m);
            if (refused != null) {
                return refused;
            }
            Table broadcasts = s.table("Broadcast");
            Row live = broadcasts.find("MemberID", m.get("MemberID"));
            if (live == null) {
                String room = broadcasts.nextId("RoomID", 80001);
                live = broadcasts.add(Row.of("MemberID", m.get("MemberID"), "RoomID", room,
                        "LiveUNID", UUID.randomUUID().toString().replace("-", "").toUpperCase(),
                        "PushUrl", s.baseUrl() + "live/" + room));
            }
            Row config = s.table("BroadcastConfig").find();
            return Reply.ok().putAll(live, "PushUrl", "RoomID", "LiveUNID")
                    .put("MemberDevideRatio", m.get("DivideRatio", config == null ? "" : config.get("MemberDevideRatio")))
                    .putAll(config, "ApplyCallCountDown", "ApplyWaitCountDown", "ApplyCallMaxPrice");
        });

        // 动态查询 (含评论)
        s.handle("DynamicQueryNew", call -> {
            Row d = s.table("Dynamic").find("DynamicID", call.get("DynamicID"));
            if (d == null) {
                return Reply.fail("DynamicNotExist", "动态不存在");
            }
            Row owner = s.member(d.get("MemberID"));
            String me = call.get("MyMemberID");
            Reply reply = Reply.ok().put("MemberID", d.get("MemberID")).put("MyMemberID", me)
                    .put("Nickname", owner == null ? "" : owner.get("Nickname"))
                    .put("IconImage", owner == null ? "" : owner.get("IconImage"))
                    .put("Gender", owner == null ? "" : owner.get("Gender"))
                    .put("Age", owner == null ? "" : owner.get("Age"))
                    .put("City", owner == null ? "" : owner.get("City"))
                    .put("Distance", "")
                    .put("DynamicPraiseExist", s.table("DynamicPraise").find("DynamicID", d.get("DynamicID"), "MemberID", me) != null ? "Yes" : "No")
                    .put("Relation", s.table("Attention").find("MemberID", me, "BeMemberID", d.get("MemberID")) != null ? "Attention" : "None")
                    .put("BlackListExists", s.table("Blacklist").find("MemberID", me, "BeMemberID", d.get("MemberID")) != null ? "Yes" : "No")
                    .putAll(d, "DynamicID", "IssueDateTime", "Caption", "Introduction")
                    .put("BePraisedNumber", s.table("DynamicPraise").where("DynamicID", d.get("DynamicID")).size())
                    .put("BeCommentedNumber", s.table("DynamicComment").where("DynamicID", d.get("DynamicID")).size());
            // 付费动态: 未付费的他人只看到第一张
            boolean locked = new BigDecimal(d.get("Price", "0")).signum() > 0 && !d.get("MemberID").equals(me)
                    && s.table("DynamicPaid").find("DynamicID", d.get("DynamicID"), "MemberID", me) == null;
            for (int i = 1; i <= 9; i++) {
                reply.put("ShowClip" + i, locked && i > 1 ? "" : d.get("ShowClip" + i, ""));
            }
            List<Row> comments = new ArrayList<>();
            for (Row c : s.table("DynamicComment").where("DynamicID", d.get("DynamicID"))) {
                Row author = s.member(c.get("MemberID"));
                Row be = s.member(c.get("BeMemberID"));
                comments.add(Row.of("DynamicCommentID", c.get("DynamicCommentID"), "MemberID", c.get("MemberID"),
                        "Nickname", author == null ? "" : author.get("Nickname"),
                        "IconImage", author == null ? "" : author.get("IconImage"),
                        "BeMemberID", c.get("BeMemberID", ""), "BeNickname", be == null ? "" : be.get("Nickname"),
                        "Content", c.get("Content"), "BeContent", c.get("BeContent", ""), "AddTime", c.get("AddTime")));
            }
            return reply.list("DynamicComments", "DynamicComment", comments);
        });

        s.handle("DynamicPraiseIncrease", call -> {
            Row d = s.table("Dynamic").find("DynamicID", call.get("DynamicID"));
            if (d == null) {
                return Reply.fail("DynamicNotExist", "动态不存在");
            }
            Table praises = s.table("DynamicPraise");
            if (praises.find("DynamicID", d.get("DynamicID"), "MemberID", call.get("MemberID")) == null) {
                praises.add(Row.of("DynamicID", d.get("DynamicID"), "MemberID", call.get("MemberID"),
                        "AddTime", LocalDateTime.now().format(TIME)));
            }
            return Reply.ok();
        });

        s.handle("DynamicPraiseDecrease", call -> {
            if (s.table("Dynamic").find("DynamicID", call.get("DynamicID")) == null) {
                return Reply.fail("DynamicNotExist", "动态不存在");
            }
            s.table("DynamicPraise").removeWhere("DynamicID", call.get("DynamicID"), "MemberID", call.get("MemberID"));
            return Reply.ok();
        });

        // 点赞人浏览: 新的在前, 首页定下 InitTime, 之后的页不受新点赞影响
        s.handle("DynamicPraiseBrowse", call -> {
            Row d = s.table("Dynamic").find("DynamicID", call.get("DynamicID"));
            if (d == null) {
                return Reply.fail("DynamicNotExist", "动态不存在");
            }
            String initTime = call.get("InitTime", "");
            if (initTime.isEmpty() || "null".equals(initTime)) {
                initTime = LocalDateTime.now().format(STAMP);
            }
            String until = LocalDateTime.parse(initTime, STAMP).format(TIME);
            int cursor = Math.max(0, call.getInt("CursorLocation", 0));
            List<Row> praises = s.table("DynamicPraise").filter(r -> d.get("DynamicID").equals(r.get("DynamicID"))
                    && r.get("AddTime", "").compareTo(until) <= 0);
            praises.sort(Comparator.comparing((Row r) -> r.get("AddTime")).reversed());
            List<Row> people = new ArrayList<>();
            for (Row p : praises.subList(Math.min(cursor, praises.size()), Math.min(cursor + PRAISE_PAGE_SIZE, praises.size()))) {
                Row m = s.member(p.get("MemberID"));
                people.add(Row.of("MemberID", p.get("MemberID"), "Nickname", m == null ? "" : m.get("Nickname"),
                        "IconImage", m == null ? "" : m.get("IconImage"), "AddTime", p.get("AddTime")));
            }
            return Reply.ok().put("InitTime", initTime).put("DynamicID", d.get("DynamicID"))
                    .put("CursorLocation", cursor + people.size()).list("Peoples", "People", people);
        });

        // 付费查看动态: 计费是替身, 不会付费成功
        s.handle("DynamicPayment", call -> {
            Row d = s.table("Dynamic").find("DynamicID", call.get("DynamicID"));
            if (d == null) {
                return Reply.fail("DynamicNotExist", "动态不存在");
            }
            String me = call.get("MyMemberID");
            BigDecimal price = new BigDecimal(d.get("Price", "0"));
            if (price.signum() <= 0 || d.get("MemberID").equals(me)) {
                return Reply.ok().put("PaymentStatus", "Free");
            }
            if (s.table("DynamicPaid").find("DynamicID", d.get("DynamicID"), "MemberID", me) != null) {
                return Reply.ok().put("PaymentStatus", "Paid");
            }
            Row viewer = s.member(me);
            if (viewer == null || new BigDecimal(viewer.get("AccountBalanceTotal", "0")).compareTo(price) < 0) {
                return Reply.fail("LackOfMoney", "余额不足");
            }
            s.log("DynamicPayment " + d.get("DynamicID") + " by " + me + ": billing stand-in, left unpaid");
            return Reply.ok().put("PaymentStatus", "Unpaid").text("支付未完成");
        });

        // 付费动态价格区间
        s.handle("DynamicPaidChargeIntervalConfigQuery", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null || !"Dynamic".equals(call.get("ChargeIntervalType"))) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            Row config = s.table("DynamicChargeConfig").find();
            Row grade = s.table("DynamicChargeGrade").find("RoleLevel", m.get("RoleLevel"));
            return Reply.ok()
                    .list("ChargeIntervals", "ChargeInterval", s.table("DynamicChargeInterval").all(), "ChargeKnowCoin")
                    .list("ChargeGrades", "ChargeGrade", s.table("DynamicChargeGrade").all(), "RoleLevel", "MaxPrice")
                    .put("RoleMaxPrice", grade == null ? "" : grade.get("MaxPrice"))
                    .putAll(config, "DefaultPrice", "RemindText", "RemindJumpType");
        });

        // 通话状态查询
        s.handle("CAChatCallQuery", call -> {
            Row c = s.table("Call").find("CallID", call.get("CallID"));
            if (c == null) {
                return Reply.fail("Parameter_Error", "通话不存在");
            }
            return Reply.ok().putAll(c, "CallID", "CallState", "Dialer", "Picker");
        });

        // 挂断/接通校验: 记下通话记录明细和操作备注
        s.handle(call -> callVerify(s, call), "CAChatCallHangVerify", "CAChatCallTouchVerify");

        // 主动挂断: Consume 为拨号方, Acquire 为接听方
        s.handle(call -> callSide(s, call, "Consume", c -> c.set("CallState", "Hang").set("HangBy", c.get("Dialer"))),
                "ConsumeChatCallInitiativeHang");
        s.handle(call -> callSide(s, call, "Acquire", c -> c.set("CallState", "Hang").set("HangBy", c.get("Picker"))),
                "AcquireChatCallInitiativeHang");

        // 通话评价: 评价对方 (文字与 1-5 分), 每方一次
        s.handle(call -> evaluate(s, call, "Consume", "Acquire"), "ConsumeChatCallEvaluateIncrease");
        s.handle(call -> evaluate(s, call, "Acquire", "Consume"), "AcquireChatCallEvaluateIncrease");

        // 通话举报: 每方一次, 通话结束一天后不再受理
        s.handle(call -> report(s, call, "Consume", "Acquire"), "ConsumeChatCallReport");
        s.handle(call -> report(s, call, "Acquire", "Consume"), "AcquireChatCallReport");

        // 分享故事弹窗: 每位会员弹一次
        s.handle("ShareStoryPopQuery", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            boolean pop = !"Yes".equals(m.get("ShareStoryPopped"));
            m.set("ShareStoryPopped", "Yes");
            return Reply.ok().put("NeedPop", pop ? "Yes" : "No");
        });

        // 社交关系
        s.handle("RelationQuery", call -> relation(s, call));

        // 签出推荐: 与被拨号人同性别的其他会员
        s.handle("ProvideRecommendUserBrowse", call -> {
            Row picker = s.member(call.get("picker"));
            String dialer = call.get("dialer");
            if (picker == null || s.member(dialer) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> users = s.members().filter(r -> picker.get("Gender", "").equals(r.get("Gender"))
                    && !r.get("MemberID").equals(picker.get("MemberID")) && !r.get("MemberID").equals(dialer));
            return Reply.ok().list("Peoples", "People", users, "MemberID", "Nickname", "IconImage", "Age", "City");
        });
    }

    /** Reasons a member may not broadcast, or null. */
    static Reply broadcastRefused(Row m) {
        if (m == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        if ("Yes".equals(m.get("BanBroadcast"))) {
            return Reply.fail("BanBroadcast_Error", "你已被禁止直播");
        }
        if (!"Pass".equals(m.get("CertState"))) {
            return Reply.fail("NoCert_Error", "请先完成真人认证");
        }
        return null;
    }

    static Reply relation(StandInServer s, Call call) {
        String other = call.get("MemberID");
        String me = call.get("MyMemberID");
        if (s.member(other) == null || s.member(me) == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        boolean follow = s.table("Attention").find("MemberID", me, "BeMemberID", other) != null;
        boolean fan = s.table("Attention").find("MemberID", other, "BeMemberID", me) != null;
        String relation = follow && fan ? "Friend" : follow ? "Attention" : fan ? "Fans" : "None";
        return Reply.ok().put("MemberID", other).put("Relation", relation)
                .put("BlackListExists", s.table("Blacklist").find("MemberID", me, "BeMemberID", other) != null ? "Yes" : "No");
    }

    static Reply callVerify(StandInServer s, Call call) {
        if (s.member(call.get("Dialer")) == null || s.member(call.get("Picker")) == null || call.get("CallID", "").isEmpty()) {
            return Reply.fail("Parameter_Error", "参数错误");
        }
        Table calls = s.table("Call");
        Row c = calls.find("CallID", call.get("CallID"));
        if (c == null) {
            c = calls.add(Row.of("CallID", call.get("CallID")));
        } else if (!call.get("Dialer").equals(c.get("Dialer")) || !call.get("Picker").equals(c.get("Picker"))) {
            return Reply.fail("Parameter_Error", "通话双方不符");
        }
        for (String column : new String[]{"Dialer", "Picker", "CallInitTime", "CallTermTime", "ChargeInitTime",
                "ChargeTermTime", "ChargeTime", "ChargeMoney", "CallState"}) {
            c.set(column, call.get(column));
        }
        for (Row note : call.list("Note")) {
            s.table("CallNote").add(Row.of("CallID", c.get("CallID"), "Role", call.get("Role"),
                    "OperTime", note.get("OperTime"), "OperType", note.get("OperType")));
        }
        return "CAChatCallHangVerify".equals(call.port()) ? CallsPorts.charge(s, c) : Reply.ok();
    }

    interface CallChange {
        void apply(Row c);
    }

    /** The call named by CallID/Dialer/Picker, changed when the session member is that side. */
    static Reply callSide(StandInServer s, Call call, String side, CallChange change) {
        Row c = s.table("Call").find("CallID", call.get("CallID"), "Dialer", call.get("Dialer"), "Picker", call.get("Picker"));
        if (c == null) {
            return Reply.fail("Parameter_Error", "通话不存在");
        }
        String me = "Consume".equals(side) ? c.get("Dialer") : c.get("Picker");
        if (call.memberId() != null && !call.memberId().equals(me)) {
            return Reply.fail("Parameter_Error", "不是通话的这一方");
        }
        change.apply(c);
        return Reply.ok();
    }

    static Reply evaluate(StandInServer s, Call call, String side, String other) {
        int mark = call.getInt(other + "BeEvaluateMark", 0);
        if (mark < 1 || mark > 5) {
            return Reply.fail("Parameter_Error", "评分应为1-5");
        }
        return callSide(s, call, side, c -> {
            s.table("CallEvaluate").removeWhere("CallID", c.get("CallID"), "Side", side);
            s.table("CallEvaluate").add(Row.of("CallID", c.get("CallID"), "Side", side,
                    "Text", call.get(other + "BeEvaluateText", ""), "Mark", String.valueOf(mark)));
        });
    }

    static Reply report(StandInServer s, Call call, String side, String other) {
        Row c = s.table("Call").find("CallID", call.get("CallID"), "Dialer", call.get("Dialer"), "Picker", call.get("Picker"));
        if (c == null) {
            return Reply.fail("Parameter_Error", "通话不存在");
        }
        if (s.table("CallReport").find("CallID", c.get("CallID"), "Side", side) != null) {
            return Reply.fail("Report_Forbid", "已举报过这次通话");
        }
        String end = c.get("CallTermTime", "");
        if (!end.isEmpty() && end.compareTo(LocalDateTime.now().minusDays(1).format(TIME)) < 0) {
            return Reply.fail("Report_TimeOut", "通话已超过一天, 不能再举报");
        }
        return callSide(s, call, side, r -> s.table("CallReport").add(Row.of("CallID", r.get("CallID"), "Side", side,
                "RecordUrl", call.get(other + "BeReportRecordUrl", ""), "Text", call.get(other + "BeReportText", ""))));
    }
}
