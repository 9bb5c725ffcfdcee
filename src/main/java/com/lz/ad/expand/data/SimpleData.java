/*
 * Holds an integer id and a text content, read through ISimpleData, and writes both to a Parcel so
 * instances can be passed between Android components. writeToParcel writes the id first and then
 * the content, and the Parcel constructor reads them back in that same order. FullData appends its
 * own fields after these two.
 */
package com.lz.ad.expand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.ad.expand.interf.ISimpleData;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class SimpleData implements ISimpleData , Parcelable {
    private int simpleId;
    private String simpleContent;

    public SimpleData() {
    }

    public SimpleData(int simpleId) {
        this.simpleId = simpleId;
    }

    // The id stays 0 when only content is given.
    public SimpleData(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public SimpleData(int simpleId, String simpleContent) {
        this.simpleId = simpleId;
        this.simpleContent = simpleContent;
    }

    @Override
    public String getSimpleContent() {
        return simpleContent;
    }

    @Override
    public int getSimpleId() {
        return simpleId;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public void setSimpleId(int simpleId) {
        this.simpleId = simpleId;
    }

    protected SimpleData(Parcel in) {
        simpleId = in.readInt();
        simpleContent = in.readString();
    }

    // Zero means the flattened data holds no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(simpleId);
        dest.writeString(simpleContent);
    }

    // A subclass that adds fields needs its own CREATOR, as FullData has. Otherwise this one would
    // be used, giving back a plain SimpleData with only the id and content.
    public static final Parcelable.Creator<SimpleData> CREATOR = new Parcelable.Creator<SimpleData>() {
        @Override
        public SimpleData createFromParcel(Parcel in) {
            return new SimpleData(in);
        }

        @Override
        public SimpleData[] newArray(int size) {
            return new SimpleData[size];
        }
    };
}
