package com.velrania.pay.base.enums;

/** The store or payment service that sells a product. */
public enum IAPChannelType {
    GOOGLE_PAY,
    TECH_PAY,
    HUAWEI_PAY,
    XIAOMI_PAY,
    RUSTORE_PAY
}
