/*
 * Reports how one purchase ended: the success flag, a message, a code and the order.
 */
package com.velrania.pay.base.listener;

import com.velrania.pay.base.order.IAPPurchaseOrder;

public interface IAPProductPurchaseResponseListener {
    void onProductPurchaseResponse(boolean success, String message, int code, IAPPurchaseOrder order);
}
