/*
 * A Parcelable carrier for the call details handed to the call fragments; the dialer fills it from
 * the ChatCallIncrease reply. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, two ints among six strings, or the values shift into the wrong
 * fields.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话页面参数：对方、通话 ID、类型（1 为 CAChatVideo）、头衔等级、幸运红包时间、美颜设置
 */
public class CallingParameter implements Parcelable {

    public String remoteUserId;
    public String remoteNickName;
    public String remoteIcon;
    public String callId;
    public int callType;
    public String titleLevel;
    /**
     * Parsed from the LuckRedPacketTime tag; 0 when that tag is empty or missing.
     */
    public int luckRedPacketTime;
    public String beautySetting;

    public CallingParameter() {
    }

    protected CallingParameter(Parcel in) {
        remoteUserId = in.readString();
        remoteNickName = in.readString();
        remoteIcon = in.readString();
        callId = in.readString();
        callType = in.readInt();
        titleLevel = in.readString();
        luckRedPacketTime = in.readInt();
        beautySetting = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remoteUserId);
        dest.writeString(remoteNickName);
        dest.writeString(remoteIcon);
        dest.writeString(callId);
        dest.writeInt(callType);
        dest.writeString(titleLevel);
        dest.writeInt(luckRedPacketTime);
        dest.writeString(beautySetting);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to CallingParameterCreator.
     */
    public static final Creator<CallingParameter> CREATOR = new CallingParameterCreator();
}
