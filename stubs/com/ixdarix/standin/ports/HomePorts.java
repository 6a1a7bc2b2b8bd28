package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.Table;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server (not part of the app): the Home area's Port handlers; see StandInServer's comment.
 * <ul>
 * <li>ProvideListBrowse / ProvidePopularBrowse / ProvideRookieBrowse (MemberID, Gender, CityCode, RegionCode, CallType,
 * PriceRange, StartIndex, DialerType): the other members with a HotValue, filtered by gender (All = any), call type
 * (Video/Audio = that permission is Allow), price range (1 under 30, 2 30..60, 3 over 60, on the price of the call
 * type, video first, as PersonPorts.setting reads it and the list shows it) and region (a province code of the City
 * table, 6 digits, matches the codes it begins; a city code matches exactly); recommend sorts by HotValue, popular
 * by HotValue too but only members with one over 500, rookie by newest MemberID. Pages of {@value #PAGE_SIZE} from
 * StartIndex; the reply's StartIndex is the next one and IsListEnd says whether that was the last page.</li>
 * <li>HallPopupAdvertiseQuery (MemberID, AdvPage): the last PopupAdvertisement row of that page.</li>
 * <li>DistributeFreeTime (MemberID, DistributeFreeTimeOnPack 11_125): once a day per member: the first call of the day records it (table FreeTime)
 * and answers #SUCCESS#$Distribute_Success$ with FreeCount, LeadTitle, LeadContent (table FreeTimeConfig); later
 * calls that day answer #SUCCESS#.</li>
 * <li>RecallUserCheck (MemberID, RecallID, Channel): an unknown RecallID fails; otherwise FreeLeadFlag 1 with the
 * recall's lead texts on the first check of the day per member (table RecallShown), else 0.</li>
 * <li>SubjectBrowse (MemberID): the subjects the member has not answered; SubjectAnswerIncrease (MemberID, SubjectID,
 * Answer): records an answer that is one of the subject's options.</li>
 * <li>IdentityAuthenVerify (MemberID, RealName, IDNumber, CardNumber): checks the formats (18-character ID number
 * with a valid check digit, 12..19 digit card) and marks the member IdentityVerified.</li>
 * <li>AcquireBrowse / AcquireIncrease / AcquireDecrease (MemberID, AcquireMemberID, ChatType PV/PA; the 求聊/抢聊
 * page): table Acquire (MemberID, ChatType, AcquireText) holds the open chat requests, one per member. Increase opens
 * or replaces the member's own ("<nickname>正在求聊"); Decrease closes AcquireMemberID's, whether its owner withdraws
 * it or a host grabs it, and fails when it is no longer open. Each answers MyChatType (the member's open request,
 * empty when none) and Acquires, the other members' requests, newest first.</li>
 * </ul>
 * The banner adverts of the lists (CAChatAdvertBrowse, AdvPage RecommendAdvertise...) come from table Advertisement,
 * served by EntityPorts; this area only seeds its rows (seed/Home.xml).
 */
public final class HomePorts {
    static final int PAGE_SIZE = 10;
    private static final String[] ALBUM_COLUMNS = {"MemberID", "NickName", "ImageUrl", "HotValue", "RegionCode",
            "VideoPrice", "VoicePrice", "VideoChatPermission", "VoiceChatPermission", "Emotion"};

    private HomePorts() {
    }

    public static void register(final StandInServer s) {
        s.handle("ProvideListBrowse", call -> provideList(s, call, "Recommend"));
        s.handle("ProvidePopularBrowse", call -> provideList(s, call, "Popular"));
        s.handle("ProvideRookieBrowse", call -> provideList(s, call, "Rookie"));
        s.handle("HallPopupAdvertiseQuery", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> ads = s.table("PopupAdvertisement").where("AdvPage", call.get("AdvPage"));
            List<Row> latest = ads.isEmpty() ? ads : ads.subList(ads.size() - 1, ads.size());
            return Reply.ok().list("Advertisements", "Advertisement", latest,
                    "AdvertiseID", "AdvPage", "AdvName", "AdvImgURL", "AdvURL", "AdvJumpType");
        });
        s.handle("DistributeFreeTime", call -> {
            String member = call.get("MemberID");
            if (s.member(member) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String today = LocalDate.now().toString();
            Table given = s.table("FreeTime");
            if (given.find("MemberID", member, "Day", today) != null) {
                return Reply.ok();
            }
            given.add(Row.of("MemberID", member, "Day", today));
            Row config = s.table("FreeTimeConfig").all().isEmpty() ? new Row() : s.table("FreeTimeConfig").all().get(0);
            return Reply.ok("Distribute_Success").put("FreeCount", config.get("FreeCount", "1"))
                    .putAll(config, "LeadTitle", "LeadContent");
        });
        s.handle("RecallUserCheck", call -> {
            String member = call.get("MemberID");
            Row recall = s.table("Recall").find("RecallID", call.get("RecallID"));
            if (s.member(member) == null || recall == null) {
                return Reply.fail("Parameter_Error", "回流标识无效");
            }
            String today = LocalDate.now().toString();
            Table shown = s.table("RecallShown");
            if (shown.find("MemberID", member, "Day", today) != null) {
                return Reply.ok().put("FreeLeadFlag", "0");
            }
            shown.add(Row.of("MemberID", member, "Day", today, "RecallID", recall.get("RecallID")));
            return Reply.ok().put("FreeLeadFlag", "1").putAll(recall, "LeadTitle", "LeadContent");
        });
        s.handle("SubjectBrowse", call -> {
            String member = call.get("MemberID");
            if (s.member(member) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            Table answers = s.table("SubjectAnswer");
            List<Row> open = s.table("Subject").filter(r -> answers.find("MemberID", member, "SubjectID", r.get("SubjectID")) == null);
            return Reply.ok().list("Subjects", "Subject", open, "SubjectID", "Title", "Options");
        });
        s.handle("SubjectAnswerIncrease", call -> {
            String member = call.get("MemberID");
            Row subject = s.table("Subject").find("SubjectID", call.get("SubjectID"));
            String answer = call.get("Answer", "");
            if (s.member(member) == null || subject == null
                    || !Arrays.asList(subject.get("Options", "").split("\\|")).contains(answer)) {
                return Reply.fail("Parameter_Error", "答案无效");
            }
            Table answers = s.table("SubjectAnswer");
            answers.removeWhere("MemberID", member, "SubjectID", subject.get("SubjectID"));
            answers.add(Row.of("MemberID", member, "SubjectID", subject.get("SubjectID"), "Answer", answer));
            return Reply.ok();
        });
        s.handle(call -> {
            String me = call.get("MemberID");
            Row member = s.member(me);
            Table acquire = s.table("Acquire");
            if (member == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            if ("AcquireIncrease".equals(call.port())) {
                String type = "PA".equals(call.get("ChatType")) ? "PA" : "PV";
                acquire.removeWhere("MemberID", me);
                acquire.add(Row.of("MemberID", me, "ChatType", type, "AcquireText", member.get("Nickname", "") + "正在求聊"));
            } else if ("AcquireDecrease".equals(call.port()) && acquire.removeWhere("MemberID", call.get("AcquireMemberID", me)) == 0) {
                return Reply.fail("Acquire_Closed", "该求聊已结束");
            }
            Row mine = acquire.find("MemberID", me);
            List<Row> others = new ArrayList<>();
            for (Row r : acquire.filter(r -> !me.equals(r.get("MemberID")))) {
                Row asker = s.member(r.get("MemberID"));
                others.add(0, new Row(r).set("Nickname", asker == null ? "" : asker.get("Nickname", ""))
                        .set("IconImage", asker == null ? "" : asker.get("IconImage", "")));
            }
            return Reply.ok().put("MyChatType", mine == null ? "" : mine.get("ChatType", "PV"))
                    .list("Acquires", "Acquire", others, "MemberID", "Nickname", "IconImage", "ChatType", "AcquireText");
        }, "AcquireBrowse", "AcquireIncrease", "AcquireDecrease");
        s.handle("IdentityAuthenVerify", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            if (call.get("RealName", "").trim().isEmpty() || !validIdNumber(call.get("IDNumber", ""))) {
                return Reply.fail("Parameter_Error", "身份证号不正确");
            }
            if (!call.get("CardNumber", "").matches("\\d{12,19}")) {
                return Reply.fail("Parameter_Error", "银行卡号不正确");
            }
            m.set("IdentityVerified", "Yes");
            return Reply.ok().text("认证成功");
        });
    }

    private static Reply provideList(StandInServer s, Call call, String kind) {
        String me = call.get("MemberID");
        if (s.member(me) == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        final String gender = call.get("Gender", "All");
        final String callType = call.get("CallType", "All");
        final String price = call.get("PriceRange", "0");
        final String region = call.get("RegionCode", "All");
        List<Row> list = s.members().filter(r -> !r.get("MemberID", "").equals(me)
                && !r.get("HotValue", "").isEmpty()
                && ("All".equals(gender) || gender.equals(r.get("Gender")))
                && callTypeMatches(r, callType)
                && priceMatches(r, callType, price)
                && regionMatches(r.get("RegionCode", ""), region)
                && (!"Popular".equals(kind) || r.getInt("HotValue", 0) > 500));
        if ("Rookie".equals(kind)) {
            list.sort(Comparator.comparingLong((Row r) -> r.getLong("MemberID", 0)).reversed());
        } else {
            list.sort(Comparator.comparingInt((Row r) -> r.getInt("HotValue", 0)).reversed());
        }
        int start = Math.max(0, call.getInt("StartIndex", 0));
        int end = Math.min(list.size(), start + PAGE_SIZE);
        List<Row> page = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Row r = new Row(list.get(i));
            r.set("NickName", r.get("Nickname", ""));
            r.set("ImageUrl", r.get("IconImage", ""));
            r.set("VideoPrice", PersonPorts.setting(r, "VideoPrice"));
            r.set("VoicePrice", PersonPorts.setting(r, "AudioPrice"));
            page.add(r);
        }
        return Reply.ok().list("AlbumItems", "AlbumItem", page, ALBUM_COLUMNS)
                .put("StartIndex", end)
                .put("IsListEnd", end >= list.size() ? "Yes" : "No")
                .put("DialerType", call.get("DialerType", ""));
    }

    private static boolean callTypeMatches(Row r, String callType) {
        if ("Video".equals(callType)) {
            return "Allow".equals(r.get("VideoChatPermission"));
        }
        if ("Audio".equals(callType)) {
            return "Allow".equals(r.get("VoiceChatPermission"));
        }
        return true;
    }

    private static boolean priceMatches(Row r, String callType, String range) {
        if ("0".equals(range) || range.isEmpty()) {
            return true;
        }
        boolean video = "Video".equals(callType)
                || (!"Audio".equals(callType) && "Allow".equals(r.get("VideoChatPermission")));
        int p = new BigDecimal(PersonPorts.setting(r, video ? "VideoPrice" : "AudioPrice")).intValue();
        switch (range) {
            case "1":
                return p < 30;
            case "2":
                return p >= 30 && p <= 60;
            case "3":
                return p > 60;
            default:
                return true;
        }
    }

    static boolean regionMatches(String memberRegion, String region) {
        if (region == null || region.isEmpty() || "All".equals(region)) {
            return true;
        }
        if (region.length() == 6) {
            return memberRegion.startsWith(region);
        }
        return memberRegion.equals(region);
    }

    /** 18 characters: 17 digits and a check character by the ISO 7064 MOD 11-2 rule. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }
}
