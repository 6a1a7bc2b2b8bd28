/*
 * Holds one member who praised a dynamic and lets it travel in a Parcel as five strings.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b>功能：</b>动态点赞人 (DynamicPraiseBrowse 的 People 节点)<br>
 */
public class DynamicPraisePeople implements Parcelable {

    /**
     * Parcelable requires a static field named CREATOR; the framework uses it to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<DynamicPraisePeople> CREATOR = new DynamicPraisePeopleCreator();

    public String memberId = "";//点赞人编号

    public String remark = "";//备注

    public String nickname = "";//昵称

    public String iconImage = "";//头像地址

    public String addTime = "";//点赞时间

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 与 DynamicPraisePeopleCreator.readPeople 的读取顺序一致
        dest.writeString(memberId);
        dest.writeString(remark);
        dest.writeString(nickname);
        dest.writeString(iconImage);
        dest.writeString(addTime);
    }
}
