package com.ixdarix.standin.ports;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stand-in server (not part of the app): the Video area's Port handlers; see StandInServer's comment.
 * <p>
 * Tables (seed stubs/seed/Video.xml and Person.xml): Video (VideoID, MemberID, CoverURL, PraiseNum, VideoType,
 * GuessAnswer, AuditState Pass/Waiting, RegionCode; without RegionCode the owner's), VideoPraise (VideoID, MemberID),
 * VideoComment (VideoID, MemberID, Content, CreateTime), VideoGuess (MemberID, GuessResult); shared: Attention.
 * <p>
 * Lists ({@value #PAGE} a page, newest VideoID first, others see Pass only): VideoBrowse / RecommendVideoBrowse all
 * videos; RegionVideoBrowse those whose region starts with CityCode (CityCode empty or "0": with Province);
 * MemberVideoBrowse one member's (Tag = that member). StartIndex in = position of the page, out = position of the
 * next page; an empty page is the end. Deletable = Yes on the requester's own videos. VideoCommentBrowse pages the
 * same way, {@value #COMMENT_PAGE} comments a page, oldest first. VideoInfoQuery's Distance is the requester's to the
 * owner's position (member columns Lat, Lon; empty when one has none).
 * <p>
 * Publishing (SVideoRecordActivity): VideoClip (form MemberID, FileName, FileData Base64) keeps the upload in table
 * VideoClip (MemberID, VideoURL, Size) and answers its PicURL; VideoIncrease (MemberID, VideoURL, VideoType,
 * GuessAnswer) publishes one of the member's uploads as a new Video (AuditState Waiting, VideoType 2 with a guess
 * answer, else 1) and answers its VideoID.
 */
public final class VideoPorts {
    static final int PAGE = 5;
    static final int COMMENT_PAGE = 20;

    private VideoPorts() {
    }

    public static void register(StandInServer s) {
        s.handle(call -> page(s, call, v -> true, null), "VideoBrowse", "RecommendVideoBrowse");
        s.handle("RegionVideoBrowse", call -> {
            String city = call.get("CityCode", "");
            String prefix = city.isEmpty() || "0".equals(city) || "null".equals(city) ? call.get("Province", "") : city;
            return page(s, call, v -> region(s, v).startsWith(prefix), null);
        });
        s.handle("MemberVideoBrowse", call -> {
            String owner = call.get("MemberID");
            return page(s, call, v -> owner.equals(v.get("MemberID")), owner);
        });

        // 视频详情
        s.handle("VideoInfoQuery", call -> {
            Row v = s.table("Video").find("VideoID", call.get("VideoID"));
            if (v == null) {
                return Reply.fail("Video_Deleted", "该视频已被删除");
            }
            String me = call.get("MemberID");
            Row owner = s.member(v.get("MemberID"));
            if (owner == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            boolean mine = owner.get("MemberID").equals(me);
            boolean video = allow(owner, "VideoEnabled", "VideoChatPermission");
            boolean voice = allow(owner, "AudioEnabled", "VoiceChatPermission");
            boolean guessed = s.table("VideoComment").find("VideoID", v.get("VideoID"), "MemberID", me) != null;
            int guessCount = "2".equals(v.get("VideoType")) && !mine && !guessed ? 1 : 0;
            return Reply.ok()
                    .put("IconImage", owner.get("IconImage", ""))
                    .put("Nickname", owner.get("Nickname", ""))
                    .put("PraiseNum", v.getLong("PraiseNum", 0))
                    .put("CommentNum", s.table("VideoComment").where("VideoID", v.get("VideoID")).size())
                    .put("GuessCount", guessCount)
                    .put("GuessAnswer", guessCount > 0 ? v.get("GuessAnswer", "") : "")
                    .put("Distance", distance(s.member(me), owner))
                    .put("IsPraise", yes(s.table("VideoPraise").find("VideoID", v.get("VideoID"), "MemberID", me) != null))
                    .put("IsAttention", yes(s.table("Attention").find("MemberID", me, "BeMemberID", owner.get("MemberID")) != null))
                    .put("CanCall", yes(!mine))
                    .put("CallEnabled", yes(video || voice))
                    .put("CanVideoCall", yes(video))
                    .put("CanVoiceCall", yes(voice))
                    .put("VideoCallPrice", PersonPorts.setting(owner, "VideoPrice"))
                    .put("VoiceCallPrice", PersonPorts.setting(owner, "AudioPrice"));
        });

        // 点赞 / 取消点赞
        s.handle("VideoPraiseIncrease", call -> praise(s, call, true));
        s.handle("VideoPraiseDecrease", call -> praise(s, call, false));

        // 评论
        s.handle("VideoCommentIncrease", call -> {
            Row v = s.table("Video").find("VideoID", call.get("VideoID"));
            if (v == null) {
                return Reply.fail("Video_Deleted", "该视频已被删除");
            }
            String content = call.get("Content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail("Parameter_Error", "评论内容不能为空");
            }
            s.table("VideoComment").add(Row.of("VideoID", v.get("VideoID"), "MemberID", call.get("MemberID"),
                    "Content", content, "CreateTime", call.get("CreateTime", "")));
            return Reply.ok().put("CommentNum", s.table("VideoComment").where("VideoID", v.get("VideoID")).size());
        });
        s.handle("VideoCommentBrowse", call -> {
            List<Row> all = s.table("VideoComment").where("VideoID", call.get("VideoID"));
            int start = Math.min(all.size(), Math.max(0, call.getInt("StartIndex", 0)));
            List<Row> rows = new ArrayList<>();
            for (Row c : all.subList(start, Math.min(all.size(), start + COMMENT_PAGE))) {
                Row author = s.member(c.get("MemberID"));
                rows.add(Row.of("MemberID", c.get("MemberID"), "Nickname", author == null ? "" : author.get("Nickname", ""),
                        "IconImage", author == null ? "" : author.get("IconImage", ""),
                        "Content", c.get("Content"), "CreateTime", c.get("CreateTime", "")));
            }
            return Reply.ok().put("StartIndex", start + rows.size()).put("CommentNum", all.size())
                    .list("Comments", "Comment", rows);
        });

        // 竞猜结果
        s.handle("VideoGuessResult", call -> {
            s.table("VideoGuess").add(Row.of("MemberID", call.get("MemberID"), "GuessResult", call.get("GuessResult")));
            return Reply.ok();
        });

        // 删除自己的视频
        s.handle("VideoDecrease", call -> {
            Row v = s.table("Video").find("VideoID", call.get("VideoID"));
            if (v == null) {
                return Reply.fail("Video_Deleted", "该视频已被删除");
            }
            if (!v.get("MemberID").equals(call.memberId()) || !v.get("MemberID").equals(call.get("MemberID"))) {
                return Reply.fail("Parameter_Error", "只能删除自己的视频");
            }
            s.table("Video").remove(v);
            s.table("VideoComment").removeWhere("VideoID", v.get("VideoID"));
            s.table("VideoPraise").removeWhere("VideoID", v.get("VideoID"));
            return Reply.ok();
        });

        // 上传与发布小视频
        s.handle("VideoClip", call -> {
            String me = call.get("MemberID");
            int size;
            try {
                size = java.util.Base64.getMimeDecoder().decode(call.get("FileData", "")).length;
            } catch (IllegalArgumentException e) {
                size = 0;
            }
            if (s.member(me) == null || size == 0) {
                return Reply.fail("Parameter_Error", "视频上传失败");
            }
            String url = s.baseUrl() + "Files/video_" + me + "_" + s.table("VideoClip").size() + ".mp4";
            s.table("VideoClip").add(Row.of("MemberID", me, "VideoURL", url, "Size", String.valueOf(size)));
            return Reply.ok().put("PicURL", url);
        });
        s.handle("VideoIncrease", call -> {
            String me = call.get("MemberID");
            String url = call.get("VideoURL", "");
            if (!me.equals(call.memberId()) || s.table("VideoClip").find("MemberID", me, "VideoURL", url) == null) {
                return Reply.fail("Parameter_Error", "请先上传视频");
            }
            String answer = call.get("GuessAnswer", "").trim();
            String id = s.table("Video").nextId("VideoID", 70001);
            s.table("Video").add(Row.of("VideoID", id, "MemberID", me, "CoverURL", url, "PraiseNum", "0",
                    "VideoType", answer.isEmpty() ? "1" : "2", "GuessAnswer", answer, "AuditState", "Waiting"));
            return Reply.ok().put("VideoID", id);
        });

        // 播放鉴权（临时凭证，每次新发）
        s.handle("VideoPlayAuthQuery", call -> Reply.ok()
                .put("AccessKeyId", "STS." + call.get("MemberID") + "." + System.currentTimeMillis())
                .put("AccessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())))
                .put("SecurityToken", Long.toHexString(System.nanoTime())));
    }

    private static Reply page(StandInServer s, Call call, Predicate<Row> filter, String tag) {
        String me = call.get("MemberID");
        String requester = call.memberId();
        List<Row> all = s.table("Video").filter(v -> filter.test(v)
                && ("Pass".equals(v.get("AuditState")) || v.get("MemberID").equals(requester)));
        all.sort((a, b) -> b.get("VideoID").compareTo(a.get("VideoID")));
        int start = Math.max(0, call.getInt("StartIndex", 0));
        List<Row> rows = new ArrayList<>();
        for (int i = start; i < all.size() && rows.size() < PAGE; i++) {
            Row v = new Row(all.get(i));
            v.set("Deletable", yes(v.get("MemberID").equals(requester != null ? requester : me)));
            rows.add(v);
        }
        Reply reply = Reply.ok().put("StartIndex", start + rows.size());
        if (tag != null) {
            reply.put("Tag", tag);
        }
        return reply.list("MemberVideos", "MemberVideo", rows, "VideoID", "MemberID", "CoverURL", "PraiseNum", "VideoType",
                "AuditState", "Deletable");
    }

    private static Reply praise(StandInServer s, Call call, boolean increase) {
        Row v = s.table("Video").find("VideoID", call.get("VideoID"));
        if (v == null) {
            return Reply.fail("Video_Deleted", "该视频已被删除");
        }
        String me = call.get("MemberID");
        Row old = s.table("VideoPraise").find("VideoID", v.get("VideoID"), "MemberID", me);
        if (increase && old == null) {
            s.table("VideoPraise").add(Row.of("VideoID", v.get("VideoID"), "MemberID", me));
            v.set("PraiseNum", v.getLong("PraiseNum", 0) + 1);
        } else if (!increase && old != null) {
            s.table("VideoPraise").remove(old);
            v.set("PraiseNum", Math.max(0, v.getLong("PraiseNum", 0) - 1));
        }
        return Reply.ok().put("PraiseNum", v.getLong("PraiseNum", 0));
    }

    private static String region(StandInServer s, Row v) {
        String r = v.get("RegionCode");
        if (r == null || r.isEmpty()) {
            Row owner = s.member(v.get("MemberID"));
            r = owner == null ? "" : owner.get("RegionCode", "");
        }
        return r;
    }

    private static boolean allow(Row m, String column, String fallback) {
        String value = m.get(column);
        return "Allow".equals(value != null ? value : m.get(fallback));
    }

    private static String distance(Row a, Row b) {
        if (a == null || a.get("Lat") == null || b.get("Lat") == null) {
            return "";
        }
        LatLng from = new LatLng(Double.parseDouble(a.get("Lat")), Double.parseDouble(a.get("Lon")));
        LatLng to = new LatLng(Double.parseDouble(b.get("Lat")), Double.parseDouble(b.get("Lon")));
        return String.format(Locale.ROOT, "%.1fkm", PlaceBook.distance(from, to) / 1000);
    }

    private static String yes(boolean b) {
        return b ? "Yes" : "No";
    }
}
