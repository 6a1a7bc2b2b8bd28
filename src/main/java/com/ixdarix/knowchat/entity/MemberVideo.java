/*
 * Describes one member short video and writes it to and from a Parcel, with MemberVideoCreator
 * rebuilding instances through the Parcel constructor.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员小视频
 */
public class MemberVideo implements Parcelable {

    public String videoId;
    public String memberId;     // 发布者
    public String coverUrl;
    public long praiseNum;
    public int videoType;
    public boolean deletable;   // 发布者可删除
    public boolean isAudit;     // 审核中

    public MemberVideo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected MemberVideo(Parcel in) {
        videoId = in.readString();
        memberId = in.readString();
        coverUrl = in.readString();
        praiseNum = in.readLong();
        videoType = in.readInt();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        deletable = in.readByte() != 0;
        isAudit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(memberId);
        dest.writeString(coverUrl);
        dest.writeLong(praiseNum);
        dest.writeInt(videoType);
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeByte((byte) (isAudit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberVideo> CREATOR = new MemberVideoCreator();
}
