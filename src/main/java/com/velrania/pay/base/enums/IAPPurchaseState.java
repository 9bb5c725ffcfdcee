/*
 * Purchase states, as GBSUtils maps them from Play Billing's purchase state.
 */
package com.velrania.pay.base.enums;

public enum IAPPurchaseState {
    UNSPECIFIED,
    PURCHASED,
    PENDING
}
