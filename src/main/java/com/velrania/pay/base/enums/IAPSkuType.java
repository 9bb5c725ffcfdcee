package com.velrania.pay.base.enums;

/** A subscription, or a one-time purchase. */
public enum IAPSkuType {
    SUBS,
    INAPP
}
