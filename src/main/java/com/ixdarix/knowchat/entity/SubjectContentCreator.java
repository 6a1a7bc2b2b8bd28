package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SubjectContent: rebuilds one instance through its Parcel constructor and
 * makes typed arrays of a requested size.
 */
class SubjectContentCreator implements Parcelable.Creator<SubjectContent> {
    @Override
    public SubjectContent createFromParcel(Parcel in) {
        return new SubjectContent(in);
    }

    @Override
    public SubjectContent[] newArray(int size) {
        return new SubjectContent[size];
    }
}
