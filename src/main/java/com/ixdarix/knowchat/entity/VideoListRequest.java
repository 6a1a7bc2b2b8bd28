/*
 * Builds the request for one page of the short-video list and reads the reply. A caller constructs
 * it with the member ID and start index, adding province and city code for the regional list. It
 * sends buildParams to buildUrl, using the same prefix for both, and passes the reply XML to
 * parseResponse. parseResponse hands the tag walk to parseVideos, which fills a small head array
 * and returns the video list. It then copies each value into both of its paired fields, and the
 * returned startIndex is where the next page starts.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 小视频列表 接口名称：VideoBrowse（""）、RecommendVideoBrowse（"Recommend"）推荐，RegionVideoBrowse（"Region"）城市
 * 请求：会员ID、起始位置[、省编码、城市编码]
 * 应答：ReturnFlag、ReturnText、StartIndex（下一页起始位置）、MemberVideos/MemberVideo
 * code/responseCode、message/exceptionInfo、videos/videoList 为同一组值的两种叫法
 */
public class VideoListRequest {

    public String memberId;
    /**
     * Sent as StartIndex; on a parsed reply it holds the reply's StartIndex, the position to
     * request next.
     */
    public int startIndex;
    /**
     * Written to the request only when the prefix is Region.
     */
    public String province;
    public String cityCode;

    // 应答
    public String code;
    public String responseCode;
    public String message;
    public String exceptionInfo;
    public ArrayList<MemberVideo> videos;
    public ArrayList<MemberVideo> videoList;

    /**
     * Package-private so parseResponse can build a result with no request fields set.
     */
    VideoListRequest() {
    }

    public VideoListRequest(String memberId, int startIndex) {
        this.memberId = memberId;
        this.startIndex = startIndex;
    }

    public VideoListRequest(String memberId, int startIndex, String province, String cityCode) {
        this(memberId, startIndex);
        this.province = province;
        this.cityCode = cityCode;
    }

    /**
     * @param which ""、"Recommend" 或 "Region"，放在接口名前
     */
    public String buildUrl(String which) {
        // A random UUID with its four dashes removed and upper-cased gives 32 hex characters, so
        // each call's Unid differs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Example: which = "Recommend" gives Port=RecommendVideoBrowse, and an empty string gives
        // Port=VideoBrowse.
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + which + "VideoBrowse";
    }

    public String buildParams(String which) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        // The root element carries the same prefix as the Port in buildUrl, e.g.
        // RegionVideoBrowseOnPack, so both must be called with the same value.
        xml.append("<").append(which).append("VideoBrowseOnPack>");
        xml.append("<MemberID>").append(memberId).append("</MemberID>");
        xml.append("<StartIndex>").append(startIndex).append("</StartIndex>");
        // Exact, case-sensitive match; for "" or Recommend the location elements are left out.
        if ("Region".equals(which)) {
            xml.append("<Province>").append(province).append("</Province>");
            xml.append("<CityCode>").append(cityCode).append("</CityCode>");
        }
        xml.append("</").append(which).append("VideoBrowseOnPack>");
        return xml.toString();
    }

    public static VideoListRequest parse(String response) {
        return parseResponse(response);
    }

    /** 解析应答，无法解析时为 null */
    public static VideoListRequest parseResponse(String response) {
        VideoListRequest result = new VideoListRequest();
        // Slots 0 to 2 receive ReturnFlag, ReturnText and StartIndex; with length 3 a Tag element
        // is ignored.
        String[] head = new String[3];
        result.videoList = parseVideos(response, head);
        // A missing ReturnFlag and a parse failure, which clears head[0], both end here, so null
        // means the reply could not be used.
        if (head[0] == null) {
            return null;
        }
        // videos and videoList share one list instance, and the code and message pairs get the
        // same strings, so callers using either name see the same data.
        result.videos = result.videoList;
        result.code = result.responseCode = head[0];
        result.message = result.exceptionInfo = head[1];
        result.startIndex = NumberUtils.toInt(head[2]);
        return result;
    }

    /**
     * 解析 MemberVideos 列表；head 依次放 ReturnFlag、ReturnText、StartIndex、Tag（数组够长时）
     *
     * @return 没有 MemberVideos 时为 null
     */
    static ArrayList<MemberVideo> parseVideos(String response, String[] head) {
        // Stays null unless a MemberVideos element appears, even when ReturnFlag is present.
        ArrayList<MemberVideo> list = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes("utf-8")), "utf-8");
            MemberVideo video = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        head[0] = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        head[1] = parser.nextText();
                    } else if ("StartIndex".equals(tag)) {
                        head[2] = parser.nextText();
                    } else if ("Tag".equals(tag) && head.length > 3) {
                        head[3] = parser.nextText();
                    } else if ("MemberVideos".equals(tag)) {
                        list = new ArrayList<>();
                    } else if ("MemberVideo".equals(tag)) {
                        video = new MemberVideo();
                    } else if (video != null) {
                        if ("VideoID".equals(tag)) {
                            video.videoId = parser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            video.memberId = parser.nextText();
                        } else if ("CoverURL".equals(tag)) {
                            video.coverUrl = parser.nextText();
                        } else if ("PraiseNum".equals(tag)) {
                            video.praiseNum = NumberUtils.parseLong(parser.nextText());
                        } else if ("VideoType".equals(tag)) {
                            video.videoType = NumberUtils.toInt(parser.nextText());
                        } else if ("AuditState".equals(tag)) {
                            // isAudit is true only for the exact text Waiting; any other audit
                            // state gives false.
                            video.isAudit = "Waiting".equals(parser.nextText());
                        } else if ("Deletable".equals(tag)) {
                            video.deletable = "Yes".equals(parser.nextText());
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "MemberVideo".equals(parser.getName())) {
                    // A MemberVideo outside a MemberVideos list is dropped; video is reset either
                    // way, so stray child tags after it are ignored.
                    if (list != null && video != null) {
                        list.add(video);
                    }
                    video = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Clearing the flag signals the failure to parseResponse, which then returns null even
            // if some videos were already gathered.
            head[0] = null;
        }
        return list;
    }
}
