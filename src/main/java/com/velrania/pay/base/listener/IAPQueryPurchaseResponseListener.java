/*
 * Delivers past purchases found by a history query, together with the success flag, message and
 * code.
 */
package com.velrania.pay.base.listener;

import com.velrania.pay.base.order.IAPPurchaseOrder;

import java.util.List;

public interface IAPQueryPurchaseResponseListener {
    void onQueryPurchaseResponse(boolean success, String message, int code, List<IAPPurchaseOrder> orders);
}
