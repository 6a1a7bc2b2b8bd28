/*
 * Rebuilds a Notice from a Parcel through its Parcel constructor and allocates typed arrays for
 * the Parcelable machinery.
 */
package com.ixdarix.knowchat.entity.notice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notice 的 Parcelable.Creator
 */
class NoticeCreator implements Parcelable.Creator<Notice> {

    @Override
    public Notice createFromParcel(Parcel in) {
        return new Notice(in);
    }

    @Override
    public Notice[] newArray(int size) {
        return new Notice[size];
    }
}
