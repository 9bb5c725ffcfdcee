package com.velrania.pay.base.iap;

import com.velrania.pay.base.enums.IAPChannelType;

/** Names the payment channel this build sells through. */
public final class IAPCommonInitializer {
    private IAPCommonInitializer() {
    }

    public static String getType() {
        return IAPChannelType.GOOGLE_PAY.name();
    }
}
