/*
 * Reads a person's home-page reply into flat profile, call-setting and relation fields plus
 * several lists: show clips, private stories, member videos, gifts, dynamic clips and guarders.
 * parse makes one pass with a pull parser and keeps a single marker naming the list entry
 * currently open. While that marker is set, child tags are written into that entry; once the
 * entry's closing tag arrives, tags go back to the page-level fields. Callers get the filled
 * object, or null if parsing threw at any point.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页信息查询应答：会员资料、通话设置、关系，以及
 * ShowClips[ShowClip]、PrivateStorys[PrivateStory: StoryName, StoryFlag]、
 * MemberVideos[MemberVideo: VideoID, MemberID, CoverURL, PraiseNum, VideoType, AuditState]、
 * Gifts[Gift: GiftID, GiftName, GiftIcon, GiftPrice, GiftCount]、DynamicClips[DynamicClip]、Guarders[Guarder: MemberID, Nickname, Gender, Age, IconImage]
 */
public class PersonHomeInfoQueryToPack {

    /**
     * Every String field holds the element text unconverted. A missing tag leaves null, and an
     * empty element leaves an empty string.
     */
    private String returnFlag;

    private String returnText;

    private String memberID;

    private String nickname;

    private String iconImage3;

    private String isVip;

    private String roleType;

    private String roleLevel;

    private String isAttation;

    private String gender;

    private String age;

    private String city;

    private String pickerBeEvaluateMark;

    private String audioEnabled;

    private String videoEnabled;

    private String audioPrice;

    private String videoPrice;

    private String freePickTime;

    private String certState;

    private String myCertState;

    private String blackListExists;

    private String recievedGiftSum;

    /**
     * The three counters are converted with NumberUtils.toInt and stay 0 when their tag is absent.
     */
    private int videoSum;

    private int dynamicSum;

    private int guardSum;

    /**
     * Each list is created empty here and never replaced, so its getter returns a non-null list
     * even when the reply has no entries; parse only appends.
     */
    private ArrayList<String> showClips = new ArrayList<>();

    private ArrayList<EmotionStoryBean> privateStorys = new ArrayList<>();

    private List<MemberVideo> memberVideos = new ArrayList<>();

    private List<Gift> gifts = new ArrayList<>();

    /** 最近动态的图片 */
    private List<String> dynamicClips = new ArrayList<>();

    /** 守护者头像 */
    private List<String> guarderIcons = new ArrayList<>();

    /** 守护者（守护榜） */
    private List<ContactInfo> guarders = new ArrayList<>();

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PersonHomeInfoQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            PersonHomeInfoQueryToPack toPack = new PersonHomeInfoQueryToPack();
            // 当前所在的列表条目（PrivateStory / MemberVideo / Gift / Guarder），条目内的同名标签属于条目
            String item = null;
            // Holds the entry currently being filled for each kind. Each is replaced when its
            // opening tag appears, so child fields always go to the latest entry of that kind.
            EmotionStoryBean story = null;
            MemberVideo video = null;
            Gift gift = null;
            ContactInfo guarder = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    // Entry tags are checked before the item branches, so an entry's opening tag
                    // starts a new entry even while another is still open. The entry is added to
                    // its list before its fields are read, so a partly filled entry stays in the
                    // list.
                    if ("PrivateStory".equals(name)) {
                        item = name;
                        story = new EmotionStoryBean();
                        toPack.privateStorys.add(story);
                    } else if ("MemberVideo".equals(name)) {
                        item = name;
                        video = new MemberVideo();
                        toPack.memberVideos.add(video);
                    } else if ("Gift".equals(name)) {
                        item = name;
                        gift = new Gift();
                        toPack.gifts.add(gift);
                    } else if ("Guarder".equals(name)) {
                        item = name;
                        guarder = new ContactInfo();
                        toPack.guarders.add(guarder);
                    } else if ("PrivateStory".equals(item)) {
                        if ("StoryName".equals(name)) {
                            story.setStoryName(xmlPullParser.nextText());
                        } else if ("StoryFlag".equals(name)) {
                            story.setStoryFlag(xmlPullParser.nextText());
                        }
                    } else if ("MemberVideo".equals(item)) {
                        if ("VideoID".equals(name)) {
                            video.videoId = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            video.memberId = xmlPullParser.nextText();
                        } else if ("CoverURL".equals(name)) {
                            video.coverUrl = xmlPullParser.nextText();
                        } else if ("PraiseNum".equals(name)) {
                            // PraiseNum and VideoType are converted with NumberUtils.toInt; the
                            // other video fields keep the raw text.
                            video.praiseNum = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("VideoType".equals(name)) {
                            video.videoType = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("AuditState".equals(name)) {
                            // isAudit is true only for the exact text Waiting; any other state, or
                            // an empty element, gives false.
                            video.isAudit = "Waiting".equals(xmlPullParser.nextText());
                        }
                    } else if ("Gift".equals(item)) {
                        if ("GiftID".equals(name)) {
                            gift.id = xmlPullParser.nextText();
                        } else if ("GiftName".equals(name)) {
                            gift.name = xmlPullParser.nextText();
                        } else if ("GiftIcon".equals(name)) {
                            gift.icon = xmlPullParser.nextText();
                        } else if ("GiftPrice".equals(name)) {
                            // The price stays as text, while the count is converted to int.
                            gift.price = xmlPullParser.nextText();
                        } else if ("GiftCount".equals(name)) {
                            gift.count = NumberUtils.toInt(xmlPullParser.nextText());
                        }
                    } else if ("Guarder".equals(item)) {
                        if ("IconImage".equals(name)) {
                            guarder.headUrl = xmlPullParser.nextText();
                            // guarderIcons gets one entry for each IconImage seen inside a
                            // Guarder, so it lines up with guarders only when every Guarder has
                            // exactly one IconImage. For example, two guarders where one lacks an
                            // icon give guarders size 2 and guarderIcons size 1.
                            toPack.guarderIcons.add(guarder.headUrl);
                        } else if ("MemberID".equals(name)) {
                            guarder.memberId = xmlPullParser.nextText();
                        } else if ("Nickname".equals(name)) {
                            guarder.nickname = xmlPullParser.nextText();
                        } else if ("Gender".equals(name)) {
                            guarder.gender = xmlPullParser.nextText();
                        } else if ("Age".equals(name)) {
                            guarder.age = xmlPullParser.nextText();
                        }
                    } else if ("ShowClip".equals(name)) {
                        // ShowClip and DynamicClip are matched only outside an entry and are
                        // appended in document order; repeats add more items rather than
                        // overwrite.
                        toPack.showClips.add(xmlPullParser.nextText());
                    } else if ("DynamicClip".equals(name)) {
                        toPack.dynamicClips.add(xmlPullParser.nextText());
                    } else if ("ReturnFlag".equals(name)) {
                        // The top-level scalars are reached only while item is null. A repeated
                        // tag overwrites the earlier value, so the last one wins.
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("MemberID".equals(name)) {
                        toPack.memberID = xmlPullParser.nextText();
                    } else if ("Nickname".equals(name)) {
                        toPack.nickname = xmlPullParser.nextText();
                    } else if ("IconImage3".equals(name)) {
                        toPack.iconImage3 = xmlPullParser.nextText();
                    } else if ("IsVip".equals(name)) {
                        toPack.isVip = xmlPullParser.nextText();
                    } else if ("RoleType".equals(name)) {
                        toPack.roleType = xmlPullParser.nextText();
                    } else if ("RoleLevel".equals(name)) {
                        toPack.roleLevel = xmlPullParser.nextText();
                    } else if ("IsAttation".equals(name)) {
                        toPack.isAttation = xmlPullParser.nextText();
                    } else if ("Gender".equals(name)) {
                        toPack.gender = xmlPullParser.nextText();
                    } else if ("Age".equals(name)) {
                        toPack.age = xmlPullParser.nextText();
                    } else if ("City".equals(name)) {
                        toPack.city = xmlPullParser.nextText();
                    } else if ("PickerBeEvaluateMark".equals(name)) {
                        toPack.pickerBeEvaluateMark = xmlPullParser.nextText();
                    } else if ("AudioEnabled".equals(name)) {
                        toPack.audioEnabled = xmlPullParser.nextText();
                    } else if ("VideoEnabled".equals(name)) {
                        toPack.videoEnabled = xmlPullParser.nextText();
                    } else if ("AudioPrice".equals(name)) {
                        toPack.audioPrice = xmlPullParser.nextText();
                    } else if ("VideoPrice".equals(name)) {
                        toPack.videoPrice = xmlPullParser.nextText();
                    } else if ("FreePickTime".equals(name)) {
                        toPack.freePickTime = xmlPullParser.nextText();
                    } else if ("CertState".equals(name)) {
                        toPack.certState = xmlPullParser.nextText();
                    } else if ("MyCertState".equals(name)) {
                        toPack.myCertState = xmlPullParser.nextText();
                    } else if ("BlackListExists".equals(name)) {
                        toPack.blackListExists = xmlPullParser.nextText();
                    } else if ("RecievedGiftSum".equals(name)) {
                        toPack.recievedGiftSum = xmlPullParser.nextText();
                    } else if ("VideoSum".equals(name)) {
                        toPack.videoSum = NumberUtils.toInt(xmlPullParser.nextText());
                    } else if ("DynamicSum".equals(name)) {
                        toPack.dynamicSum = NumberUtils.toInt(xmlPullParser.nextText());
                    } else if ("GuardSum".equals(name)) {
                        toPack.guardSum = NumberUtils.toInt(xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG && xmlPullParser.getName().equals(item)) {
                    item = null;
                }
                eventCode = xmlPullParser.next();
            }
            // The object is returned however many known tags were found; a reply carrying only
            // ReturnFlag yields empty lists and null fields.
            return toPack;
        } catch (Exception e) {
            // Any exception discards everything parsed so far. Examples are a null xml, malformed
            // markup, or a matched field tag that contains child elements, which makes nextText
            // throw.
            return null;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconImage3() {
        return iconImage3;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getIsAttation() {
        return isAttation;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getPickerBeEvaluateMark() {
        return pickerBeEvaluateMark;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getFreePickTime() {
        return freePickTime;
    }

    public String getCertState() {
        return certState;
    }

    public String getMyCertState() {
        return myCertState;
    }

    public String getBlackListExists() {
        return blackListExists;
    }

    public String getRecievedGiftSum() {
        return recievedGiftSum;
    }

    /**
     * Zero here can mean either an explicit 0 or a missing VideoSum tag.
     */
    public int getVideoSum() {
        return videoSum;
    }

    public int getDynamicSum() {
        return dynamicSum;
    }

    public int getGuardSum() {
        return guardSum;
    }

    /**
     * The list getters return the same list objects the parser filled, not copies, so a caller's
     * changes are seen by every later reader of this object.
     */
    public ArrayList<String> getShowClips() {
        return showClips;
    }

    public ArrayList<EmotionStoryBean> getPrivateStorys() {
        return privateStorys;
    }

    public List<MemberVideo> getMemberVideos() {
        return memberVideos;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public List<String> getDynamicClips() {
        return dynamicClips;
    }

    /**
     * May be shorter than getGuarders, as explained where the icons are added during parsing.
     */
    public List<String> getGuarderIcons() {
        return guarderIcons;
    }

    public List<ContactInfo> getGuarders() {
        return guarders;
    }
}
