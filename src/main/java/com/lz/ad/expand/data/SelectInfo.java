/*
 * Pairs any value with a selection flag. The flag is false unless given, and the value stays null
 * with the no-argument constructor.
 */
package com.lz.ad.expand.data;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class SelectInfo<D> {
    private D data;
    private boolean select;

    public D getData() {
        return data;
    }

    public boolean isSelect() {
        return select;
    }

    public SelectInfo() {
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SelectInfo(D data) {
        this.data = data;
    }

    public SelectInfo(D data, boolean select) {
        this.data = data;
        this.select = select;
    }
}
