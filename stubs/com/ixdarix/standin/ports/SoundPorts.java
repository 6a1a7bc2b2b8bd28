package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (not part of the app): the Sound area's Port handlers (音遇); see StandInServer's comment.
 * <p>
 * Tables (seed stubs/seed/Sound.xml): Sound (SoundID, SoundMemberID, ResourceID, SoundFile, AuditState Pass/Wait,
 * CreateTime, LikeCount, DislikeCount), Song (ResourceID, ResourceName, ResourceUser, ResourceContent with "##" line
 * breaks), SoundFeel (MemberID, SoundID, FeelType 1/0, FeelTime; made here), SoundClip (ClipID, MemberID, SoundFile,
 * Size; made here by the upload), Complain (made here). Member columns read: Nickname, IconImage, AppearanceGrade.
 * <p>
 * Paging: InitTime (yyyyMMddHHmmss) fixes the list at the first page, CursorLocation is the index of the next
 * record; IsListEnd 1 on the last page. The feed of a member holds the passed sounds of other members that the
 * member had not rated before InitTime, newest first, so rating sounds while browsing does not move later pages.
 * Sound files: SoundURL is {@code <base>SoundFile?Port=SoundFile&File=<name>}; uploaded clips are kept in memory
 * ({@link #clipData}). Under Robolectric the MediaPlayer shadow needs no real audio.
 */
public final class SoundPorts {
    /** Records per page of the feed, the song cards and each search list. */
    public static final int PAGE_SIZE = 10;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Uploaded clip bytes by file name. */
    private static final Map<String, byte[]> CLIPS = new ConcurrentHashMap<>();

    private SoundPorts() {
    }

    public static void register(StandInServer s) {
        // 种子里的 MinutesAgo 换算成创建时间
        for (Row r : s.table("Sound").all()) {
            if (r.get("CreateTime") == null) {
                r.set("CreateTime", LocalDateTime.now().minusMinutes(r.getInt("MinutesAgo", 0)).format(TIME));
            }
        }

        s.handle("SoundBrowse", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String initTime = initTime(call);
            String until = LocalDateTime.parse(initTime, STAMP).format(TIME);
            List<Row> rows = s.table("Sound").filter(r -> "Pass".equals(r.get("AuditState"))
                    && !me.equals(r.get("SoundMemberID"))
                    && r.get("CreateTime", "").compareTo(until) <= 0
                    && s.table("SoundFeel").filter(f -> me.equals(f.get("MemberID"))
                    && r.get("SoundID").equals(f.get("SoundID"))
                    && f.get("FeelTime", "").compareTo(until) < 0).isEmpty());
            rows.sort(Comparator.comparing((Row r) -> r.get("CreateTime"))
                    .thenComparing(r -> r.getLong("SoundID", 0)).reversed());
            int cursor = Math.max(0, call.getInt("CursorLocation", 0));
            List<Row> page = page(rows, cursor);
            List<Row> sounds = new ArrayList<>();
            for (Row r : page) {
                Row owner = s.member(r.get("SoundMemberID"));
                sounds.add(Row.of("SoundID", r.get("SoundID"), "SoundURL", soundUrl(s, r.get("SoundFile")),
                        "SoundMemberID", r.get("SoundMemberID"),
                        "NickName", owner == null ? "" : owner.get("Nickname", ""),
                        "IconImage", owner == null ? "" : owner.get("IconImage", ""),
                        "AppearanceGrade", owner == null ? "0" : owner.get("AppearanceGrade", "0")));
            }
            return Reply.ok().put("InitTime", initTime).put("CursorLocation", cursor + page.size())
                    .put("IsListEnd", cursor + page.size() >= rows.size() ? 1 : 0)
                    .list("Sounds", "Sound", sounds);
        });

        s.handle("SoundFeelIncrease", call -> {
            String me = call.get("MemberID");
            Row member = s.member(me);
            Row sound = s.table("Sound").find("SoundID", call.get("SoundID"));
            String feelType = call.get("FeelType", "");
            if (member == null || sound == null || !("1".equals(feelType) || "0".equals(feelType))) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            s.table("SoundFeel").removeWhere("MemberID", me, "SoundID", sound.get("SoundID"));
            s.table("SoundFeel").add(Row.of("MemberID", me, "SoundID", sound.get("SoundID"), "FeelType", feelType,
                    "FeelTime", LocalDateTime.now().format(TIME)));
            String counter = "1".equals(feelType) ? "LikeCount" : "DislikeCount";
            sound.set(counter, sound.getInt(counter, 0) + 1);
            Reply reply = Reply.ok();
            if ("1".equals(feelType)) {
                reply.put("LikeMessage", member.get("Nickname", me) + "喜欢了你的声音，想和你认识一下");
            }
            return reply;
        });

        s.handle("SoundPopQuery", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            // 还没有录过声音的会员弹出录音引导
            boolean hasSound = !s.table("Sound").where("SoundMemberID", me).isEmpty();
            int songs = s.table("Song").size();
            return Reply.ok().put("IsNeedPop", hasSound ? 0 : 1)
                    .put("GuideText", hasSound ? "" : "录一段你的声音吧，已有" + songs + "首歌词可以选择，让更多人听到你");
        });

        s.handle("SoundResourceBrowse", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> rows = new ArrayList<>(s.table("Song").all());
            rows.sort(Comparator.comparing((Row r) -> r.getLong("ResourceID", 0)));
            int cursor = Math.max(0, call.getInt("CursorLocation", 0));
            List<Row> page = page(rows, cursor);
            return Reply.ok().put("InitTime", initTime(call)).put("CursorLocation", cursor + page.size())
                    .put("IsListEnd", cursor + page.size() >= rows.size() ? 1 : 0)
                    .list("Resources", "Resource", page, "ResourceID", "ResourceName", "ResourceUser", "ResourceContent");
        });

        s.handle("SoundResourceSearch", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            String keyword = call.get("Keyword", "").trim();
            if (keyword.isEmpty()) {
                return Reply.fail("Parameter_Error", "请输入歌曲名/歌手名");
            }
            int type = call.getInt("SearchType", 2);
            int cursor = Math.max(0, call.getInt("CursorLocation", 0));
            Reply reply = Reply.ok().put("InitTime", initTime(call));
            if (type == 0 || type == 2) {
                reply.xml(searchResult(s, "SongResult", "ResourceName", keyword, cursor));
            }
            if (type == 1 || type == 2) {
                reply.xml(searchResult(s, "SingerResult", "ResourceUser", keyword, cursor));
            }
            return reply;
        });

        s.handle("SoundClip", call -> {
            String me = call.get("MemberID");
            String data = call.get("FileData", "");
            if (s.member(me) == null || data.isEmpty()) {
                return Reply.fail("Parameter_Error", "上传失败");
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                return Reply.fail("Parameter_Error", "文件内容无法解码");
            }
            String clipId = s.table("SoundClip").nextId("ClipID", 1);
            String file = "clip_" + me + "_" + clipId + ".wav";
            CLIPS.put(file, bytes);
            s.table("SoundClip").add(Row.of("ClipID", clipId, "MemberID", me, "SoundFile", file,
                    "Size", String.valueOf(bytes.length)));
            s.log("SoundClip stored " + file + " (" + bytes.length + " bytes)");
            return Reply.ok().put("SoundURL", soundUrl(s, file));
        });

        s.handle("SoundIncrease", call -> {
            String me = call.get("MemberID");
            Row song = s.table("Song").find("ResourceID", call.get("ResourceID"));
            String url = call.get("SoundURL", "");
            Row clip = null;
            for (Row c : s.table("SoundClip").where("MemberID", me)) {
                if (url.equals(soundUrl(s, c.get("SoundFile")))) {
                    clip = c;
                }
            }
            if (s.member(me) == null || song == null || clip == null) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            // 没有审核员: 提交的声音直接通过, 进入其他会员的音遇
            String soundId = s.table("Sound").nextId("SoundID", 1);
            s.table("Sound").add(Row.of("SoundID", soundId, "SoundMemberID", me,
                    "ResourceID", song.get("ResourceID"), "SoundFile", clip.get("SoundFile"), "AuditState", "Pass",
                    "CreateTime", LocalDateTime.now().format(TIME), "LikeCount", "0", "DislikeCount", "0"));
            return Reply.ok().put("SoundID", soundId);
        });

        s.handle("ComplainIncrease", call -> {
            String me = call.get("MemberID");
            if (s.member(me) == null || s.member(call.get("BeInformer")) == null
                    || call.get("Reason", "").isEmpty()) {
                return Reply.fail("Parameter_Error", "参数错误");
            }
            if ("SoundMeet".equals(call.get("ComplainType"))
                    && s.table("Sound").find("SoundID", call.get("ReportID")) == null) {
                return Reply.fail("Parameter_Error", "举报的声音不存在");
            }
            s.table("Complain").add(Row.of("MemberID", me, "BeInformer", call.get("BeInformer"),
                    "ReportID", call.get("ReportID"), "ComplainType", call.get("ComplainType"),
                    "Reason", call.get("Reason"), "Description", call.get("Description", ""),
                    "ComplainTime", LocalDateTime.now().format(TIME)));
            return Reply.ok();
        });
    }

    /** Bytes of an uploaded clip, or null. */
    public static byte[] clipData(String file) {
        return CLIPS.get(file);
    }

    private static String initTime(Call call) {
        String initTime = call.get("InitTime", "");
        if (!initTime.matches("\\d{14}")) {
            initTime = LocalDateTime.now().format(STAMP);
        }
        return initTime;
    }

    private static List<Row> page(List<Row> rows, int cursor) {
        return new ArrayList<>(rows.subList(Math.min(cursor, rows.size()), Math.min(cursor + PAGE_SIZE, rows.size())));
    }

    private static String soundUrl(StandInServer s, String file) {
        return s.baseUrl() + "SoundFile?Port=SoundFile&File=" + file;
    }

    private static String searchResult(StandInServer s, String tag, String column, String keyword, int cursor) {
        List<Row> rows = s.table("Song").filter(r -> r.get(column, "").contains(keyword));
        rows.sort(Comparator.comparing((Row r) -> r.getLong("ResourceID", 0)));
        List<Row> page = page(rows, cursor);
        StringBuilder xml = new StringBuilder("<").append(tag).append("><Resources>");
        for (Row r : page) {
            xml.append("<Resource>");
            for (String c : new String[]{"ResourceID", "ResourceName", "ResourceUser", "ResourceContent"}) {
                xml.append('<').append(c).append('>').append(Reply.esc(r.get(c, ""))).append("</").append(c).append('>');
            }
            xml.append("</Resource>");
        }
        return xml.append("</Resources><CursorLocation>").append(cursor + page.size())
                .append("</CursorLocation><IsListEnd>").append(cursor + page.size() >= rows.size() ? 1 : 0)
                .append("</IsListEnd></").append(tag).append('>').toString();
    }
}
