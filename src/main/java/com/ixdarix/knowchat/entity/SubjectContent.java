/*
 * Parcelable question record; the Parcel constructor reads subjectId, title and options in the
 * same order writeToParcel writes them, and CREATOR delegates to SubjectContentCreator.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一道应答题：题目ID、题目、可选答案（以 | 分隔）
 */
public class SubjectContent implements Parcelable {
    public String subjectId;
    public String title;
    public String options;

    public SubjectContent() {
    }

    protected SubjectContent(Parcel in) {
        subjectId = in.readString();
        title = in.readString();
        options = in.readString();
    }

    /**
     * Null or empty options give an empty array; otherwise split on a literal | (escaped because
     * split takes a regex), e.g. "A|B|C" gives three choices.
     */
    public String[] getOptions() {
        return options == null || options.length() == 0 ? new String[0] : options.split("\\|");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(title);
        dest.writeString(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubjectContent> CREATOR = new SubjectContentCreator();
}
