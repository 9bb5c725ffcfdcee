/*
 * Holds what a VIP purchase screen shows: the terms and privacy links, a list of feature lines,
 * the products for sale and a contact email, each with a plain getter and setter. The store flavor
 * is the one value not kept here. It is read from the CommonConfig singleton on every call.
 */
package com.wm.common.vip.bean;

import com.wm.common.CommonConfig;
import com.velrania.pay.base.product.IAPProduct;

import java.util.List;

/** What a VIP screen shows and sells. */
public class VipCenterInfo {
    private String termsOfServiceUrl;
    private String privacyPolicyUrl;
    private List<String> featureList;
    /**
     * The setter keeps the caller's list reference, not a copy, so changes the caller makes to
     * that list afterwards show through the getter.
     */
    private List<IAPProduct> skuList;
    private String devEmail;

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public void setTermsOfServiceUrl(String termsOfServiceUrl) {
        this.termsOfServiceUrl = termsOfServiceUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public List<String> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<String> featureList) {
        this.featureList = featureList;
    }

    public List<IAPProduct> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<IAPProduct> skuList) {
        this.skuList = skuList;
    }

    public String getDevEmail() {
        return devEmail;
    }

    public void setDevEmail(String devEmail) {
        this.devEmail = devEmail;
    }

    /** The store flavor of this build, as CommonConfig holds it; "google" when none is set. */
    public String getFlavorName() {
        // Nothing is cached, so a flavor set in CommonConfig after this object was built is still
        // returned.
        String flavor = CommonConfig.getInstance().getFlavor();
        return flavor == null ? "google" : flavor;
    }
}
