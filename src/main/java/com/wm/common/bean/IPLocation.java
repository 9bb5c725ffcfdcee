package com.wm.common.bean;

/** Where an IP address is, as an IP location service answers. */
public interface IPLocation {
    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getAdcode();

    String getIp();

    String getLat();

    String getLng();

    /** True when the answer holds a location. */
    boolean isHasValue();
}
