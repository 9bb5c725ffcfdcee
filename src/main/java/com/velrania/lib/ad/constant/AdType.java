package com.velrania.lib.ad.constant;

/** The ad networks AdManager knows; each value names its adapters in AdManager. */
public final class AdType {
    public static final String ADMOB = "admob";
    public static final String HUAWEI = "huawei";
    public static final String YANDEX = "yandex";

    private AdType() {
    }
}
