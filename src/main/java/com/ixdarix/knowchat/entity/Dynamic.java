/*
 * Plain holder for one feed post; photos starts as an empty list, the two counts are numbers and
 * the rest are strings.
 */
package com.ixdarix.knowchat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态：发布者、内容、图片、点赞评论数
 */
public class Dynamic {

    public String dynamicId;
    public String userId;       // 发布者会员号
    public String nickName;
    public String iconUrl;
    public String gender;       // "Male" / "Female"
    public String age;
    public String city;         // 地区编码
    public String distance;
    public String relation;     // 与我的关系：Friend / Attention / Fans / Strager
    public String releaseTime;
    public String content;
    public List<String> photos = new ArrayList<>();
    public long praiseCount;
    public long commentCount;
    public String praiseFlag;   // "Yes" 为我已点赞

    /** 我已关注发布者 */
    public boolean isFollowed() {
        // True for Friend or Attention; Fans, Strager, null or any other value gives false.
        return "Friend".equals(relation) || "Attention".equals(relation);
    }
}
