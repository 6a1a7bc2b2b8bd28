/*
 * The Creator behind CallingParameter.CREATOR: it rebuilds one instance through the Parcel
 * constructor and allocates arrays of the requested size, filled with null.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

class CallingParameterCreator implements Parcelable.Creator<CallingParameter> {
    @Override
    public CallingParameter createFromParcel(Parcel in) {
        return new CallingParameter(in);
    }

    @Override
    public CallingParameter[] newArray(int size) {
        return new CallingParameter[size];
    }
}
