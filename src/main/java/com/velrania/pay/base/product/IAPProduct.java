/*
 * Holds one locally configured purchasable item identified by productId, together with its SKU
 * type, channel, duration and sale flags, plus optional display texts. IAPUtils.sortProductResults
 * orders fetched product results by where each product's id sits in a list of these. Two
 * constructors cover the store fields alone, or those fields plus the display texts. The offer
 * info and free-trial days can only be set through setters.
 */
package com.velrania.pay.base.product;

import com.velrania.pay.base.enums.IAPChannelType;
import com.velrania.pay.base.enums.IAPDurationType;
import com.velrania.pay.base.enums.IAPSkuType;

import java.io.Serializable;

/**
 * 本地配置类，用以过渡获取SKU详细信息之用。
 */
public class IAPProduct implements Serializable {
    /**
     * A product with a null or empty id gets no position in sortProductResults, so any result for
     * it sorts last.
     */
    private String productId;                       // ProductID
    private String title;                           // 标题
    private String subTitle;                        // 副标题
    private String tips;                            // 提示

    /**
     * The field shares its type's name and hides it in expressions; getProductType and
     * getIAPSkuType both return it, and both setters write it.
     */
    private IAPSkuType IAPSkuType;                      // SKU类型，是订阅还是一次性买断

    private IAPChannelType iapChannelType;                  // 渠道标识

    private IAPDurationType iapDurationType;              // 时长标签

    /**
     * These initial values last only until a constructor runs: both constructors overwrite them
     * with their arguments, so passing null leaves the flag null rather than false or true.
     */
    private Boolean isConsumable = false;           // 是否是消耗型

    private Boolean isAutoRenew = true;

    private Boolean isOnSale;                        // 是否在售

    /**
     * Neither constructor takes this, so it stays null until setSkuOfferInfo is called.
     */
    private SkuOfferInfo skuOfferInfo;

    private String showType;                                      // 标识用于显示

    private String timeUnit;                                      // 显示的时间单位

    /**
     * Not set by either constructor, so it stays 0 until setFreeTrialDays is called.
     */
    private int freeTrialDays;

    /**
     * Leaves title, subTitle, tips, showType and timeUnit null; productId is the first parameter
     * here but the fourth in the other constructor.
     */
    public IAPProduct(
            String productId,
            IAPSkuType IAPSkuType,
            IAPChannelType IAPChannelType,
            IAPDurationType IAPDurationType,
            Boolean isConsumable,
            Boolean isAutoRenew,
            Boolean isOnSale) {
        this.productId = productId;
        this.IAPSkuType = IAPSkuType;
        this.iapChannelType = IAPChannelType;
        this.iapDurationType = IAPDurationType;
        this.isConsumable = isConsumable;
        this.isAutoRenew = isAutoRenew;
        this.isOnSale = isOnSale;
    }

    /**
     * The first four parameters are all Strings with productId fourth, so swapped arguments still
     * compile; check the order at each call.
     */
    public IAPProduct(
            String title,
            String subTitle,
            String tips,
            String productId,
            IAPSkuType IAPSkuType,
            IAPChannelType iapChannelType,
            IAPDurationType iapDurationType,
            Boolean isConsumable,
            Boolean isAutoRenew,
            Boolean isOnSale,
            String showType,
            String timeUnit
    ) {
        this.title = title;
        this.subTitle = subTitle;
        this.tips = tips;
        this.productId = productId;
        this.IAPSkuType = IAPSkuType;
        this.iapChannelType = iapChannelType;
        this.iapDurationType = iapDurationType;
        this.isConsumable = isConsumable;
        this.isAutoRenew = isAutoRenew;
        this.isOnSale = isOnSale;
        this.showType = showType;
        this.timeUnit = timeUnit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public IAPSkuType getProductType() {
        return IAPSkuType;
    }

    public void setProductType(IAPSkuType IAPSkuType) {
        this.IAPSkuType = IAPSkuType;
    }

    /**
     * May return null if a constructor was given null.
     */
    public Boolean getConsumable() {
        return isConsumable;
    }

    public void setConsumable(Boolean consumable) {
        isConsumable = consumable;
    }

    public IAPChannelType getIapChannelType() {
        return iapChannelType;
    }

    public void setIapChannelType(IAPChannelType iapChannelType) {
        this.iapChannelType = iapChannelType;
    }

    public IAPDurationType getIapDurationType() {
        return iapDurationType;
    }

    public void setIapDurationType(IAPDurationType iapDurationType) {
        this.iapDurationType = iapDurationType;
    }

    public IAPSkuType getIAPSkuType() {
        return IAPSkuType;
    }

    public void setIAPSkuType(IAPSkuType IAPSkuType) {
        this.IAPSkuType = IAPSkuType;
    }

    public Boolean getAutoRenew() {
        return isAutoRenew;
    }

    public void setAutoRenew(Boolean autoRenew) {
        isAutoRenew = autoRenew;
    }

    public Boolean getOnSale() {
        return isOnSale;
    }

    public void setOnSale(Boolean onSale) {
        isOnSale = onSale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public int getFreeTrialDays() {
        return freeTrialDays;
    }

    public void setFreeTrialDays(int freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    public SkuOfferInfo getSkuOfferInfo() {
        return skuOfferInfo;
    }

    public void setSkuOfferInfo(SkuOfferInfo skuOfferInfo) {
        this.skuOfferInfo = skuOfferInfo;
    }
}
