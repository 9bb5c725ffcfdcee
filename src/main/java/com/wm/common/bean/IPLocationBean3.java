/*
 * Location record filled by setters for IP, province, city, region and city code. The IPLocation
 * getters expose these under the interface's names: pro as province, region as district and
 * cityCode as adcode. Nation, latitude and longitude are always empty.
 */
package com.wm.common.bean;

import android.text.TextUtils;

/**
 * @Description: 位置信息
 */
public class IPLocationBean3 implements IPLocation {

    private String ip;
    private String pro;
    private String city;
    private String region;
    private String cityCode;

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String getNation() {
        return "";
    }

    @Override
    public String getProvince() {
        return pro;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return region;
    }

    @Override
    public String getAdcode() {
        return cityCode;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public String getLat() {
        return "";
    }

    @Override
    public String getLng() {
        return "";
    }

    /**
     * True only when both city and pro are non-empty; region, cityCode and ip do not count.
     */
    @Override
    public boolean isHasValue() {
        boolean b = !TextUtils.isEmpty(city);
        return b && !TextUtils.isEmpty(pro);
    }
}
