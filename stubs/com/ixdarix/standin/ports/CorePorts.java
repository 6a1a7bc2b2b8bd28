package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.util.List;

/**
 * Stand-in server (not part of the app): the network/core Ports.
 * <ul>
 * <li>ConfigPolling (MainFrameActivity.pollNotices, form fields MemberID, PollingKeyFirst/Second): the 抢聊 info from
 * table Acquire (rows MemberID, AcquireText) counting the other members' rows; the keys name that state, and a poll
 * with the current keys gets no Configs.</li>
 * <li>UpdateVerify (Version): compares with the last row of table AppVersion (Version, UpdateContent, DownloadUrl).</li>
 * <li>MemberBlacklistDecrease (MemberID, BeMemberID): removes the pair from table Blacklist (MemberID, BeMemberID,
 * AddTime), which the blacklist browse/increase handlers share.</li>
 * <li>ShareConfigBrowse, ChatCallVerify (coreA): see register.</li>
 * </ul>
 */
public final class CorePorts {
    private static final long STARTED = System.currentTimeMillis();

    private CorePorts() {
    }

    public static void register(final StandInServer s) {
        s.handle("ConfigPolling", call -> configPolling(s, call));
        s.handle("UpdateVerify", call -> updateVerify(s, call));
        s.handle("MemberBlacklistDecrease", call -> {
            String member = call.get("MemberID");
            String beMember = call.get("BeMemberID");
            if (s.member(member) == null || s.member(beMember) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            s.table("Blacklist").removeWhere("MemberID", member, "BeMemberID", beMember);
            return Reply.ok().put("BeMemberID", beMember).put("BlackListExists", "No");
        });
        // coreA: share configs (seed CoreA.xml, table ShareConfig) for InviteConfigManager
        s.handle("ShareConfigBrowse", call -> Reply.ok().list("ShareConfigs", "ShareConfig", s.table("ShareConfig").all(),
                "MenuID", "Title", "Content", "ShareUrl", "ImageUrl", "Platforms"));
        // coreA: verification before dialing (CallVerifyRequest: call records, short videos): OfferCallVerify's rules
        // (PersonPorts) but the free-time ones; the answer names the picker's call channel and echoes the type
        s.handle("ChatCallVerify", call -> {
            Reply reply = PersonPorts.callVerify(s, call, false);
            return reply.isSuccess() ? reply.put("ChatType", call.get("ChatType")) : reply;
        });
    }

    private static Reply configPolling(StandInServer s, Call call) {
        String member = call.get("MemberID", call.memberId());
        if (s.member(member) == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        List<Row> others = s.table("Acquire").filter(r -> !r.get("MemberID", "").equals(member));
        StringBuilder state = new StringBuilder();
        for (Row r : others) {
            state.append(r.get("MemberID")).append(',');
        }
        String first = Integer.toHexString(state.toString().hashCode()).toUpperCase() + others.size();
        String second = Long.toString(STARTED, 36).toUpperCase();
        Reply reply = Reply.ok().put("PollingKeyFirst", first).put("PollingKeySecond", second);
        if (first.equals(call.get("PollingKeyFirst")) && second.equals(call.get("PollingKeySecond"))) {
            return reply;
        }
        String text = others.isEmpty() ? "" : others.get(others.size() - 1).get("AcquireText", "") ;
        Row config = Row.of("AcquireCount", String.valueOf(others.size()), "AcquireText", text);
        return reply.list("Configs", "Config", java.util.Collections.singletonList(config));
    }

    private static Reply updateVerify(StandInServer s, Call call) {
        List<Row> versions = s.table("AppVersion").all();
        if (versions.isEmpty()) {
            return Reply.ok().put("UpdateFlag", "No");
        }
        Row latest = versions.get(versions.size() - 1);
        if (compareVersion(call.get("Version", "0"), latest.get("Version", "0")) >= 0) {
            return Reply.ok().put("UpdateFlag", "No");
        }
        return Reply.ok().put("UpdateFlag", "Yes").putAll(latest, "UpdateContent", "DownloadUrl");
    }

    /** "5.9.0" vs "5.10.1": numeric by part */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
