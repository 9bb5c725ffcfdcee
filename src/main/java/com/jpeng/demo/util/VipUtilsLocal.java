/*
 * Answers VIP status by asking the IAPCommon singleton's isVIP3 check.
 */
package com.jpeng.demo.util;

import com.velrania.pay.base.iap.IAPCommon;

public final class VipUtilsLocal {

    public static boolean isVip() {
        return IAPCommon.getInstance().isVIP3();
    }

}
