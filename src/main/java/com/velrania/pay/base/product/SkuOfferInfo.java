/*
 * Plain holder for one offer's details: a type code, a numeric duration next to a duration enum,
 * and price strings for display and for payment. Every field starts at 0 or null and is filled
 * only by setters.
 */
package com.velrania.pay.base.product;

import com.velrania.pay.base.enums.IAPDurationType;

public class SkuOfferInfo {
    private int offerType;                      //子品类型
    /**
     * Stored separately from iapDurationType, and nothing here keeps the two consistent.
     */
    private int duration;                       //时长
    private IAPDurationType iapDurationType;
    /**
     * Prices stay strings, so this class does no arithmetic or currency handling.
     */
    private String formattedPrice;              //格式化后的金额
    private String payPrice;                    //需要支付的的三方支付金额

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public IAPDurationType getIapDurationType() {
        return iapDurationType;
    }

    public void setIapDurationType(IAPDurationType iapDurationType) {
        this.iapDurationType = iapDurationType;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
