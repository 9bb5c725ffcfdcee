package com.velrania.pay.base.enums;

/** How long one period of a plan lasts. */
public enum IAPDurationType {
    ANNUAL(365),
    MONTHLY(30),
    WEEKLY(7);

    public final int days;

    IAPDurationType(int days) {
        this.days = days;
    }

    /** The period in milliseconds. */
    public long getDuration() {
        return days * 24L * 60 * 60 * 1000;
    }
}
