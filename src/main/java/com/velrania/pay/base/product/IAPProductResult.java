package com.velrania.pay.base.product;

import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPSkuType;

/**
 * A product as the store answered for it: its regular price (formattedPrice, payPrice as a plain
 * number), the USD figure and currency. With an introductory offer, getSkuOfferInfo holds the
 * offer's lower price.
 */
public class IAPProductResult extends IAPProduct {
    private String formattedPrice;
    private String payPrice;
    private String usdPrice;
    private String currencyCode;

    public IAPProductResult(String productId, IAPSkuType skuType) {
        super(productId, skuType, IAPChannelType.GOOGLE_PAY, null, false, true, true);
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

    public String getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(String usdPrice) {
        this.usdPrice = usdPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean isAutoRenew() {
        return Boolean.TRUE.equals(getAutoRenew());
    }
}
