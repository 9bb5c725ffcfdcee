/*
 * Extends SimpleData with an extra int, string and boolean, read through IFullData, and sends all
 * five values through a Parcel. writeToParcel and the Parcel constructor must keep one order: id,
 * content, expandInt, expandStr, then the boolean as an int. A field added here must go into both
 * at the same position.
 */
package com.lz.ad.expand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.ad.expand.interf.IFullData;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class FullData extends SimpleData implements IFullData {

    private int expandInt;
    private String expandStr;
    private boolean expandBool;

    public FullData() {
    }

    public FullData(int simpleId) {
        super(simpleId);
    }

    public FullData(int simpleId, String simpleContent) {
        super(simpleId, simpleContent);
    }

    // Only expandInt is set here; expandStr stays null and expandBool stays false.
    public FullData(int simpleId, int expandInt) {
        super(simpleId);
        this.expandInt = expandInt;
    }

    public FullData(String simpleContent, String expandStr) {
        super(simpleContent);
        this.expandStr = expandStr;
    }

    public FullData(int simpleId, String simpleContent, int expandInt, String expandStr, boolean expandBool) {
        super(simpleId, simpleContent);
        this.expandInt = expandInt;
        this.expandStr = expandStr;
        this.expandBool = expandBool;
    }

    @Override
    public boolean getExpandBool() {
        return expandBool;
    }

    @Override
    public int getExpandInt() {
        return expandInt;
    }

    @Override
    public String getExpandStr() {
        return expandStr;
    }

    public void setExpandBool(boolean expandBool) {
        this.expandBool = expandBool;
    }

    public void setExpandInt(int expandInt) {
        this.expandInt = expandInt;
    }

    public void setExpandStr(String expandStr) {
        this.expandStr = expandStr;
    }

    // Rebuilds the object through setters in exactly the order writeToParcel writes. Swapping any
    // two reads would pair ints and strings with the wrong fields.
    protected FullData(Parcel in) {
        setSimpleId(in.readInt());
        setSimpleContent(in.readString());
        setExpandInt(in.readInt());
        setExpandStr(in.readString());
        // A Parcel holds no boolean here, so any nonzero int reads as true, matching the 1 or 0
        // written below.
        setExpandBool(in.readInt() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getSimpleId());
        dest.writeString(getSimpleContent());
        dest.writeInt(expandInt);
        dest.writeString(expandStr);
        dest.writeInt(expandBool ? 1 : 0);
    }

    // Hides the parent's CREATOR with the same declared type. It still builds FullData objects and
    // FullData arrays, which callers can cast back.
    public static final Parcelable.Creator<SimpleData> CREATOR = new Parcelable.Creator<SimpleData>() {
        @Override
        public SimpleData createFromParcel(Parcel in) {
            return new FullData(in);
        }

        @Override
        public SimpleData[] newArray(int size) {
            return new FullData[size];
        }
    };
}
