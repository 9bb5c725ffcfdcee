/*
 * Mutable bean for one purchase order, filled through setters and read back by the payment code.
 * Apart from getDuration's null fallback it only stores values, and nothing checks that its fields
 * agree with each other.
 */
package com.velrania.pay.base.order;

import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.enums.IAPPurchaseState;

import java.util.Date;

public class IAPPurchaseOrder {
    private String productId;
    private Date orderTime;
    /**
     * The field has the same name as its enum type, so inside this class the bare name
     * IAPDurationType in an expression means the field, not the type.
     */
    private IAPDurationType IAPDurationType;
    private IAPChannelType IAPChannelType;
    private String orderId;
    private String purchaseToken;
    private IAPPurchaseState IAPPurchaseState;
    /**
     * Boxed flags start as null, so unboxing one into a boolean before it is set throws
     * NullPointerException.
     */
    private Boolean isAutoRenewing;
    private Boolean isVip;
    /**
     * The expiry is kept as an unparsed string, and nothing here checks its format.
     */
    private String timeExpire;
    /**
     * Stays 0 until setFreeTrialDays is called.
     */
    private int freeTrialDays;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns 0 when the duration type is unset; otherwise IAPDurationType.getDuration() is an
     * instance call on the field, which is why the null check must come first.
     */
    public long getDuration() {
        if (IAPDurationType == null) {
            return 0;
        }
        return IAPDurationType.getDuration();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * This pair and getIAPDurationType/setIAPDurationType read and write the same field, so a
     * value set through either one is seen through both.
     */
    public IAPDurationType getOrderDurationType() {
        return IAPDurationType;
    }

    public void setOrderDurationType(IAPDurationType IAPDurationType) {
        this.IAPDurationType = IAPDurationType;
    }

    /**
     * Aliases of getIAPChannelType/setIAPChannelType over the single channel field.
     */
    public IAPChannelType getOrderChannelType() {
        return IAPChannelType;
    }

    public void setOrderChannelType(IAPChannelType IAPChannelType) {
        this.IAPChannelType = IAPChannelType;
    }

    public IAPDurationType getIAPDurationType() {
        return IAPDurationType;
    }

    public void setIAPDurationType(IAPDurationType IAPDurationType) {
        this.IAPDurationType = IAPDurationType;
    }

    public IAPChannelType getIAPChannelType() {
        return IAPChannelType;
    }

    public void setIAPChannelType(IAPChannelType IAPChannelType) {
        this.IAPChannelType = IAPChannelType;
    }

    public IAPPurchaseState getIAPPurchaseState() {
        return IAPPurchaseState;
    }

    public void setIAPPurchaseState(IAPPurchaseState IAPPurchaseState) {
        this.IAPPurchaseState = IAPPurchaseState;
    }

    public Boolean getAutoRenewing() {
        return isAutoRenewing;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        isAutoRenewing = autoRenewing;
    }

    public Boolean getVip() {
        return isVip;
    }

    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public int getFreeTrialDays() {
        return freeTrialDays;
    }

    public void setFreeTrialDays(int freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }
}
