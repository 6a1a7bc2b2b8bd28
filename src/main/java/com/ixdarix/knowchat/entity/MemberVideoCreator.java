/*
 * Rebuilds MemberVideo objects from a Parcel and makes arrays of them; sharing the package lets it
 * call the protected constructor.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MemberVideo 的 Parcelable.Creator
 */
class MemberVideoCreator implements Parcelable.Creator<MemberVideo> {

    @Override
    public MemberVideo createFromParcel(Parcel in) {
        return new MemberVideo(in);
    }

    @Override
    public MemberVideo[] newArray(int size) {
        return new MemberVideo[size];
    }
}
