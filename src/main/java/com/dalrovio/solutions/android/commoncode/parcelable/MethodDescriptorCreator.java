/*
 * Parcelable.Creator for MethodDescriptor: createFromParcel delegates to
 * MethodDescriptor.readFromParcel, and the typed helpers return MethodDescriptor values instead of
 * raw Objects.
 */
package com.dalrovio.solutions.android.commoncode.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

class MethodDescriptorCreator
        implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel in) {
        return readDescriptor(in);
    }


    @Override
    public Object[] newArray(int size) {
        return newDescriptorArray(size);
    }


    public MethodDescriptor readDescriptor(Parcel in) {
        return MethodDescriptor.readFromParcel(in);
    }


    public MethodDescriptor[] newDescriptorArray(int size) {
        return new MethodDescriptor[size];
    }
}
