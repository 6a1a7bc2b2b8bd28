package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server (not part of the app): the Notice area's Port handlers; see StandInServer's comment.
 * <ul>
 * <li>ChatCallRecordBrowse (MemberID, CursorLocation, InitTime): the member's rows of table Call (Dialer or Picker;
 * CallInitTime, ChatType, CallState Finish/Refuse/Miss, ChargeTime seconds), newest first, minus table
 * CallRecordDeleted (MemberID, CallID), at most {@value #CALL_PAGE} a page; InitTime fixes the list's time.</li>
 * <li>ChatCallRecordDecrease (CallID, MemberID): hides that record for the member.</li>
 * <li>CallMissedSummary (CallID, MemberID): refused/missed incoming calls after that call: MissedCount, Nickname.</li>
 * <li>MemberFriendBrowse / MemberFansBrowse / MemberAttentionBrowse / MemberBlacklistBrowse / MemberSearch (Keyword:
 * nickname part or member id): Peoples/People of members from tables Attention and Blacklist, {@value #PEOPLE_PAGE}
 * a page.</li>
 * <li>MemberNearbyBrowse (MemberID, Lat, Lon; no first-commit request, for the 附近 page): the other members with
 * Lat/Lon columns, nearest first, at most {@value #PEOPLE_PAGE}: Peoples/People with Distance (km, one decimal).</li>
 * </ul>
 */
public final class NoticePorts {
    static final int CALL_PAGE = 5;
    static final int PEOPLE_PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private NoticePorts() {
    }

    public static void register(StandInServer s) {
        DynamicPorts.register(s);
        s.handle("ChatCallRecordBrowse", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String initTime = call.get("InitTime", "").isEmpty() ? LocalDateTime.now().format(TIME) : call.get("InitTime");
            List<Row> rows = s.table("Call").filter(r -> (me.equals(r.get("Dialer")) || me.equals(r.get("Picker")))
                    && r.get("CallInitTime", "").compareTo(initTime) <= 0
                    && s.table("CallRecordDeleted").find("MemberID", me, "CallID", r.get("CallID")) == null);
            rows.sort(Comparator.comparing((Row r) -> r.get("CallInitTime", "")).reversed());
            int cursor = call.getInt("CursorLocation", 0);
            List<Row> page = new ArrayList<>();
            for (Row r : rows.subList(Math.min(cursor, rows.size()), Math.min(cursor + CALL_PAGE, rows.size()))) {
                boolean come = me.equals(r.get("Picker"));
                Row peer = s.member(come ? r.get("Dialer") : r.get("Picker"));
                String state = r.get("CallState", "Finish");
                int sec = r.getInt("ChargeTime", 0);
                page.add(Row.of("CallID", r.get("CallID"), "Dialer", r.get("Dialer"), "Picker", r.get("Picker"),
                        "ChatType", r.get("ChatType", "PV"), "CallDirection", come ? "Come" : "Go",
                        "Nickname", peer == null ? "" : peer.get("Nickname"), "IconImage", peer == null ? "" : peer.get("IconImage"),
                        "CallTime", r.get("CallInitTime"), "CallDuration", "Refuse".equals(state) ? (come ? "已拒接" : "对方已拒接")
                                : "Miss".equals(state) ? (come ? "未接听" : "对方未接听") : "通话" + sec / 60 + "分" + sec % 60 + "秒"));
            }
            return Reply.ok().list("Calls", "Call", page).put("CursorLocation", cursor + page.size()).put("InitTime", initTime);
        });
        s.handle("ChatCallRecordDecrease", call -> {
            Row c = s.table("Call").find("CallID", call.get("CallID"));
            String me = call.get("MemberID");
            if (c == null || !(me.equals(c.get("Dialer")) || me.equals(c.get("Picker")))) {
                return Reply.fail(null, "通话记录不存在");
            }
            s.table("CallRecordDeleted").add(Row.of("MemberID", me, "CallID", c.get("CallID")));
            return Reply.ok();
        });
        s.handle("CallMissedSummary", call -> {
            String me = call.get("MemberID");
            Row last = s.table("Call").find("CallID", call.get("CallID"));
            String after = last == null ? "" : last.get("CallInitTime", "");
            List<Row> missed = s.table("Call").filter(r -> me.equals(r.get("Picker")) && r.get("CallInitTime", "").compareTo(after) > 0
                    && ("Refuse".equals(r.get("CallState")) || "Miss".equals(r.get("CallState"))));
            missed.sort(Comparator.comparing((Row r) -> r.get("CallInitTime", "")).reversed());
            Row peer = missed.isEmpty() ? null : s.member(missed.get(0).get("Dialer"));
            return Reply.ok().put("MissedCount", missed.size()).put("Nickname", peer == null ? "" : peer.get("Nickname"));
        });
        for (String port : new String[]{"MemberFriendBrowse", "MemberFansBrowse", "MemberAttentionBrowse", "MemberBlacklistBrowse", "MemberSearch"}) {
            s.handle(port, call -> people(s, call, port));
        }
        s.handle("MemberNearbyBrowse", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            double lat = Double.parseDouble(call.get("Lat", "0"));
            double lon = Double.parseDouble(call.get("Lon", "0"));
            List<Row> near = s.table("Member").filter(m -> !me.equals(m.get("MemberID")) && !m.get("Lat", "").isEmpty());
            near.sort(Comparator.comparingDouble(m -> km(lat, lon, m)));
            List<Row> page = new ArrayList<>();
            for (Row m : near.subList(0, Math.min(PEOPLE_PAGE, near.size()))) {
                page.add(new Row(m).set("Distance", String.format(Locale.US, "%.1f", km(lat, lon, m))));
            }
            return Reply.ok().list("Peoples", "People", page, "MemberID", "Nickname", "IconImage", "IsVip", "RoleType",
                    "RoleLevel", "Gender", "Age", "City", "Distance");
        });
    }

    /** Great-circle distance in km from (lat, lon) to the member's Lat/Lon. */
    private static double km(double lat, double lon, Row m) {
        double lat2 = Math.toRadians(Double.parseDouble(m.get("Lat")));
        double lat1 = Math.toRadians(lat);
        double dLon = Math.toRadians(Double.parseDouble(m.get("Lon")) - lon);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static Reply people(StandInServer s, Call call, String port) {
        String me = call.get("MemberID");
        if (s.member(me) == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        String key = call.get("Keyword", "");
        List<Row> members = s.table("Member").filter(m -> {
            String id = m.get("MemberID");
            boolean follow = s.table("Attention").find("MemberID", me, "BeMemberID", id) != null;
            boolean fan = s.table("Attention").find("MemberID", id, "BeMemberID", me) != null;
            switch (port) {
                case "MemberFriendBrowse": return follow && fan;
                case "MemberFansBrowse": return fan;
                case "MemberAttentionBrowse": return follow;
                case "MemberBlacklistBrowse": return s.table("Blacklist").find("MemberID", me, "BeMemberID", id) != null;
                default: return !key.isEmpty() && !id.equals(me) && (id.equals(key) || m.get("Nickname", "").contains(key));
            }
        });
        int cursor = call.getInt("CursorLocation", 0);
        List<Row> page = new ArrayList<>();
        for (Row m : members.subList(Math.min(cursor, members.size()), Math.min(cursor + PEOPLE_PAGE, members.size()))) {
            String id = m.get("MemberID");
            boolean follow = s.table("Attention").find("MemberID", me, "BeMemberID", id) != null;
            boolean fan = s.table("Attention").find("MemberID", id, "BeMemberID", me) != null;
            page.add(new Row(m).set("Relation", follow && fan ? "Friend" : follow ? "Attention" : fan ? "Fans" : "Strager"));
        }
        String initTime = call.get("InitTime", "").isEmpty() ? LocalDateTime.now().format(TIME) : call.get("InitTime");
        return Reply.ok().list("Peoples", "People", page, "MemberID", "Nickname", "IconImage", "IsVip", "RoleType", "RoleLevel",
                "Gender", "Age", "City", "Relation").put("CursorLocation", cursor + page.size()).put("InitTime", initTime);
    }
}
