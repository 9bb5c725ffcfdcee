package com.velrania.pay.base.iap;

public final class IAPConstants {
    /** How order times and expiry times are written. */
    public static final String IAPDateFormat = "yyyy-MM-dd HH:mm:ss";

    private IAPConstants() {
    }
}
