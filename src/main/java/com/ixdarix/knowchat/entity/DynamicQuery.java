/*
 * Fetches the full detail of one dynamic and parses the reply into a single object: owner profile,
 * counts, up to nine image addresses and the comment list. The request carries the owner id, the
 * viewer's id, the dynamic id, and the viewer's longitude and latitude. parse walks the reply once
 * and writes top-level fields directly. Each DynamicComment is built between its own tags, added
 * to a list, and the list is attached at the closing DynamicComments tag. An owner flag decides
 * whether MemberID, Nickname and IconImage belong to a comment or to the dynamic's owner.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>动态查询15_131<br>
 */
public class DynamicQuery extends BaseResponse {
    public final String requestCode = "15_131";//工号

    /**
     * Unlike the other flag constants in these classes, this one is static, so callers can compare
     * a parsed returnFlag with it without an instance; parse itself does not check it.
     */
    public final static String dynamicNotExistFlag = "#FAILURE#$DynamicNotExist$";//动态不存在标识

    public String memberId = "";//用户编号

    public String myMemberId = "";//自己的用户编号

    public String dynamicId = "";//动态编号

    public String lon = "";//当前经度

    public String lat = "";//当前纬度

    public String praiseExist = "";//点赞标记

    public String relation = "";//关注标记

    public String blackListExists = "";//拉黑标记

    public String nickname = "";//动态所有者昵称

    public String gender = "";//动态所有者性别

    /**
     * Filled from BePraisedNumber through NumberUtils.toInt, and stays 0 when the tag is absent.
     */
    public int praisedCount;//被点赞数

    public int commentedCount;//被评论数

    /**
     * Null until ShowClip1 is read. Afterwards it holds only the non-empty values of ShowClip1
     * through ShowClip9, in reply order, so its size ranges from 0 to 9.
     */
    public ArrayList<String> showClips;//展示的图片地址列表

    public String iconImage = "";//动态所有者头像地址

    public String age = "";//动态所有者年龄

    public String issueDateTime = "";//发布时间

    public String caption = "";//标题

    public String introduction = "";//引言

    /**
     * Null unless the reply contains a closed DynamicComments element.
     */
    public List<DynamicComment> comments;//评论列表

    public String city = "";//城市

    public String distance = "";//距离

    /**
     * Only parse uses this constructor, so fields the reply omits keep their empty defaults.
     */
    private DynamicQuery() {
    }

    /**
     * lon and lat are passed through as strings, without checking, into the Lon and Lat elements.
     */
    public DynamicQuery(String memberId, String myMemberId, String dynamicId, String lon, String lat) {
        this.memberId = memberId;
        this.myMemberId = myMemberId;
        this.dynamicId = dynamicId;
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * 生成url连接
     *
     * @return url
     */
    @Override
    public String buildUrl() {
        // A random UUID with its hyphens stripped and upper-cased gives a fresh 32-character Unid;
        // the port is DynamicQueryNew.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicQueryNew";
    }

    /**
     * 生成请求xml
     *
     * @return xml
     */
    @Override
    public String buildXml() {
        StringBuffer stringBuffer = new StringBuffer();
        // Values are inserted exactly as given, in the order owner id, viewer id, dynamic id, lon,
        // lat.
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicQueryNewOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<MyMemberID>" + myMemberId + "</MyMemberID>")
                .append("<DynamicID>" + dynamicId + "</DynamicID>")
                .append("<Lon>" + lon + "</Lon>")
                .append("<Lat>" + lat + "</Lat>")
                .append("</DynamicQueryNewOnPack>");
        return stringBuffer.toString();
    }

    /**
     * 解析返回数据
     *
     * @param xml
     * @return DynamicQuery，解析出错时为null
     */
    public static DynamicQuery parse(String xml) {
        DynamicQuery result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // A null or malformed reply, or any exception inside the loop, is swallowed by the
            // empty catch and yields null.
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int event = xmlPullParser.getEventType();
            List<DynamicComment> dynamicComments = null;
            DynamicComment dynamicComment = null;
            // Holds DynamicComment while the parser is inside a comment element and is reset to
            // empty when that element closes. The MemberID, Nickname and IconImage branches read
            // it to pick where their value goes.
            String owner = "";// 当前是否在评论节点内
            DynamicQuery dynamicQuery = null;
            String name;
            while (event != XmlPullParser.END_DOCUMENT) {
                // The name is read before the switch for every event; at START_DOCUMENT the pull
                // parser returns null, and that case does not use the name.
                name = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // The object is created at the first event, so every later branch can
                        // write into it.
                        dynamicQuery = new DynamicQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(name)) {
                            dynamicQuery.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            dynamicQuery.returnText = xmlPullParser.nextText();
                        } else if ("MyMemberID".equals(name)) {
                            // A MyMemberID in the reply overwrites the request value. MemberID is
                            // handled further down, because its target depends on owner.
                            dynamicQuery.myMemberId = xmlPullParser.nextText();
                        } else if ("DynamicPraiseExist".equals(name)) {
                            dynamicQuery.praiseExist = xmlPullParser.nextText();
                        } else if ("Relation".equals(name)) {
                            dynamicQuery.relation = xmlPullParser.nextText();
                        } else if ("BlackListExists".equals(name)) {
                            dynamicQuery.blackListExists = xmlPullParser.nextText();
                        } else if ("Gender".equals(name)) {
                            dynamicQuery.gender = xmlPullParser.nextText();
                        } else if ("Age".equals(name)) {
                            dynamicQuery.age = xmlPullParser.nextText();
                        } else if ("City".equals(name)) {
                            dynamicQuery.city = xmlPullParser.nextText();
                        } else if ("Distance".equals(name)) {
                            dynamicQuery.distance = xmlPullParser.nextText();
                        } else if ("DynamicID".equals(name)) { // 动态Id
                            dynamicQuery.dynamicId = xmlPullParser.nextText();
                        } else if ("IssueDateTime".equals(name)) { // 发布时间
                            dynamicQuery.issueDateTime = xmlPullParser.nextText();
                        } else if ("Caption".equals(name)) { // 动态标题
                            dynamicQuery.caption = xmlPullParser.nextText();
                        } else if ("Introduction".equals(name)) { // 引言
                            dynamicQuery.introduction = xmlPullParser.nextText();
                        } else if ("BePraisedNumber".equals(name)) {
                            // The count text goes through NumberUtils.toInt, which decides how
                            // empty or non-numeric text is handled.
                            dynamicQuery.praisedCount = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("BeCommentedNumber".equals(name)) {
                            dynamicQuery.commentedCount = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("ShowClip1".equals(name)) {
                            // The list is created only here, so ShowClip2 through ShowClip9 rely
                            // on ShowClip1 coming first; otherwise add throws on the null list and
                            // parse returns null. Empty clip values are skipped. For example,
                            // clips 1 and 3 filled with clip 2 empty give a two-element list.
                            dynamicQuery.showClips = new ArrayList<>();
                            String showClip1 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip1)) {
                                dynamicQuery.showClips.add(showClip1);
                            }
                        } else if ("ShowClip2".equals(name)) {
                            String showClip2 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip2)) {
                                dynamicQuery.showClips.add(showClip2);
                            }
                        } else if ("ShowClip3".equals(name)) {
                            String showClip3 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip3)) {
                                dynamicQuery.showClips.add(showClip3);
                            }
                        } else if ("ShowClip4".equals(name)) {
                            String showClip4 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip4)) {
                                dynamicQuery.showClips.add(showClip4);
                            }
                        } else if ("ShowClip5".equals(name)) {
                            String showClip5 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip5)) {
                                dynamicQuery.showClips.add(showClip5);
                            }
                        } else if ("ShowClip6".equals(name)) {
                            String showClip6 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip6)) {
                                dynamicQuery.showClips.add(showClip6);
                            }
                        } else if ("ShowClip7".equals(name)) {
                            String showClip7 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip7)) {
                                dynamicQuery.showClips.add(showClip7);
                            }
                        } else if ("ShowClip8".equals(name)) {
                            String showClip8 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip8)) {
                                dynamicQuery.showClips.add(showClip8);
                            }
                        } else if ("ShowClip9".equals(name)) {
                            String showClip9 = xmlPullParser.nextText();
                            if (StringUtils.isNotEmpty(showClip9)) {
                                dynamicQuery.showClips.add(showClip9);
                            }
                        } else if ("DynamicComments".equals(name)) {
                            dynamicComments = new ArrayList<>();
                        } else if ("DynamicComment".equals(name)) {// 评论信息
                            // Marks entry into a comment. Comment-only tags such as
                            // DynamicCommentID, BeMemberID and Content write into this object, so
                            // if they appear outside a comment they hit null and parse returns
                            // null.
                            dynamicComment = new DynamicComment();
                            owner = "DynamicComment";
                        } else if ("DynamicCommentID".equals(name)) {// 动态评论ID
                            dynamicComment.commentId = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            // For example, a MemberID seen before any DynamicComment has owner
                            // empty and becomes the dynamic owner's id. A MemberID inside a
                            // DynamicComment becomes that comment's memberId.
                            String temp = xmlPullParser.nextText();
                            if ("DynamicComment".equals(owner)) {// 评论者
                                dynamicComment.memberId = temp;
                            } else {// 动态所有者
                                dynamicQuery.memberId = temp;
                            }
                        } else if ("Nickname".equals(name)) {
                            String temp = xmlPullParser.nextText();
                            if ("DynamicComment".equals(owner)) {
                                dynamicComment.nickname = temp;
                            } else {
                                dynamicQuery.nickname = temp;
                            }
                        } else if ("IconImage".equals(name)) {// 头像
                            String temp = xmlPullParser.nextText();
                            if ("DynamicComment".equals(owner)) {
                                dynamicComment.iconImage = temp;
                            } else {
                                dynamicQuery.iconImage = temp;
                            }
                        } else if ("BeMemberID".equals(name)) {// 被回复者编号
                            dynamicComment.beMemberId = xmlPullParser.nextText();
                        } else if ("BeNickname".equals(name)) {// 被回复者昵称
                            dynamicComment.beNickname = xmlPullParser.nextText();
                        } else if ("Content".equals(name)) {// 评论内容
                            dynamicComment.content = xmlPullParser.nextText();
                        } else if ("BeContent".equals(name)) {// 被回复内容
                            dynamicComment.beContent = xmlPullParser.nextText();
                        } else if ("AddTime".equals(name)) {// 评论时间
                            dynamicComment.addTime = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Leaf end tags never reach this case, because nextText already stepped
                        // past them. The finished comment is appended here, then owner is cleared
                        // so that later MemberID, Nickname and IconImage values go to the owner
                        // again. A DynamicComment outside DynamicComments finds a null list and
                        // ends the parse with null.
                        if ("DynamicComment".equals(name)) {
                            dynamicComments.add(dynamicComment);
                            owner = "";
                            dynamicComment = null;
                        } else if ("DynamicComments".equals(name)) {
                            // Comments appear on the result only at this closing tag; with three
                            // comments, the list holds three entries in reply order.
                            dynamicQuery.comments = dynamicComments;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
            // 只有完整解析后才返回结果
            result = dynamicQuery;
        } catch (Exception e) {

        }
        return result;
    }
}
