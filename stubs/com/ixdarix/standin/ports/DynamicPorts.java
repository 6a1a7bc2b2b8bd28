package com.ixdarix.standin.ports;

import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (not part of the app): the moments list of the notice tab's 动态 page (registered from
 * NoticePorts); see StandInServer's comment.
 * <ul>
 * <li>DynamicBrowse (MemberID, BrowseType New|Attention): the rows of table Dynamic (seed Entity.xml), newest first;
 * Attention keeps those of members the member follows (table Attention). Each row carries its owner's Nickname,
 * IconImage, Gender, Age, City (RegionCode), Relation, DynamicPraiseExist and the praise/comment counts; a paid
 * dynamic of another member not paid for (table DynamicPaid) shows only its first clip, as DynamicQueryNew does.</li>
 * </ul>
 */
public final class DynamicPorts {

    private DynamicPorts() {
    }

    public static void register(StandInServer s) {
        s.handle("DynamicBrowse", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            boolean attention = "Attention".equals(call.get("BrowseType"));
            List<Row> rows = new ArrayList<>();
            for (Row d : s.table("Dynamic").all()) {
                boolean followed = s.table("Attention").find("MemberID", me, "BeMemberID", d.get("MemberID")) != null;
                if (attention && !followed) {
                    continue;
                }
                Row owner = s.member(d.get("MemberID"));
                Row r = Row.of("DynamicID", d.get("DynamicID"), "MemberID", d.get("MemberID"),
                        "Nickname", owner == null ? "" : owner.get("Nickname", ""),
                        "IconImage", owner == null ? "" : owner.get("IconImage", ""),
                        "Gender", owner == null ? "" : owner.get("Gender", ""),
                        "Age", owner == null ? "" : owner.get("Age", ""),
                        "City", owner == null ? "" : owner.get("RegionCode", ""),
                        "Distance", "", "Relation", followed ? "Attention" : "None",
                        "DynamicPraiseExist", s.table("DynamicPraise").find("DynamicID", d.get("DynamicID"), "MemberID", me) != null ? "Yes" : "No",
                        "IssueDateTime", d.get("IssueDateTime"), "Caption", d.get("Caption", ""),
                        "Introduction", d.get("Introduction", ""),
                        "BePraisedNumber", String.valueOf(s.table("DynamicPraise").where("DynamicID", d.get("DynamicID")).size()),
                        "BeCommentedNumber", String.valueOf(s.table("DynamicComment").where("DynamicID", d.get("DynamicID")).size()));
                // 付费动态: 未付费的他人只看到第一张
                boolean locked = new BigDecimal(d.get("Price", "0")).signum() > 0 && !d.get("MemberID").equals(me)
                        && s.table("DynamicPaid").find("DynamicID", d.get("DynamicID"), "MemberID", me) == null;
                for (int i = 1; i <= 9; i++) {
                    r.set("ShowClip" + i, locked && i > 1 ? "" : d.get("ShowClip" + i, ""));
                }
                rows.add(r);
            }
            rows.sort(Comparator.comparing((Row r) -> r.get("IssueDateTime")).reversed());
            return Reply.ok().list("Dynamics", "Dynamic", rows);
        });
    }
}
