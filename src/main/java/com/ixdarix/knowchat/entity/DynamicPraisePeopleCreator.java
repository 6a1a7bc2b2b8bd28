/*
 * Rebuilds a DynamicPraisePeople from a Parcel as five strings and creates typed arrays for the
 * Parcelable machinery.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicPraisePeopleCreator implements Parcelable.Creator<DynamicPraisePeople> {
    @Override
    public DynamicPraisePeople createFromParcel(Parcel source) {
        return readPeople(source);
    }

    public DynamicPraisePeople readPeople(Parcel source) {
        DynamicPraisePeople dynamicPraisePeople = new DynamicPraisePeople();
        // Fields are read in a fixed order: member id, remark, nickname, icon image, add time. The
        // writer must write them in that same order, or values land in the wrong fields.
        dynamicPraisePeople.memberId = source.readString();
        dynamicPraisePeople.remark = source.readString();
        dynamicPraisePeople.nickname = source.readString();
        dynamicPraisePeople.iconImage = source.readString();
        dynamicPraisePeople.addTime = source.readString();
        return dynamicPraisePeople;
    }

    @Override
    public DynamicPraisePeople[] newArray(int size) {
        return newPeopleArray(size);
    }

    public DynamicPraisePeople[] newPeopleArray(int size) {
        return new DynamicPraisePeople[size];
    }
}
