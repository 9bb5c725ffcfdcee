/*
 * Location record that fills the IPLocation getters from a province, city, area code and a
 * bounding rectangle string. Setting the rectangle parses it into a flat coordinate list, and the
 * latitude and longitude getters read the first two entries of that list. Nation, district and IP
 * are always returned empty.
 */
package com.wm.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 位置信息
 */
public class IPLocationBean implements IPLocation {

    private String province;
    private String city;
    private String adcode;
    private String rectangle;//"lon,lat;lon,lat"
    /**
     * Flattened rectangle coordinates, rebuilt on every setRectangle call and null when the
     * rectangle was null or empty; setLonlatValue replaces it without touching rectangle, so the
     * two can disagree.
     */
    private List<String> lonlatValue;

    @Override
    public String getNation() {
        return "";
    }

    @Override
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getAdcode() {
        return adcode;
    }

    @Override
    public String getIp() {
        return "";
    }

    @Override
    public String getLat() {
        return getLatitude();
    }

    @Override
    public String getLng() {
        return getLongitude();
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setLonlatValue(List<String> lonlatValue) {
        this.lonlatValue = lonlatValue;
    }

    /**
     * Index 0 is the first longitude: "116.1,39.9;116.5,40.1" flattens to [116.1, 39.9, 116.5,
     * 40.1], so this returns "116.1" and getLatitude returns "39.9"; the second corner is never
     * read.
     */
    public String getLongitude(){
        if (null != lonlatValue && lonlatValue.size() >= 1){
            return lonlatValue.get(0);
        }else {
            return "";
        }
    }
    public String getLatitude(){
        // Needs at least two entries: a rectangle of just "116.1" gives a one-item list, so the
        // longitude is set but the latitude is empty.
        if (null != lonlatValue && lonlatValue.size() >= 2){
            return lonlatValue.get(1);
        }else {
            return "";
        }
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
        lonlatValue = parseLonLatValue(rectangle);
    }

    @Override
    public boolean isHasValue() {
        // Only city and province decide this; null or empty in either makes it false, and adcode
        // and coordinates are ignored.
        boolean b = !TextUtils.isEmpty(city);
        return b && !TextUtils.isEmpty(province);
    }

    /**
     * 解析经纬度
     */
    private static List<String> parseLonLatValue(String rectangle) {
        if (TextUtils.isEmpty(rectangle)){
            return null;
        }
        List<String> stringList = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a,b;" yields a single pair; pieces are
        // kept as raw strings with no trimming or numeric check.
        String[] split = rectangle.split(";");
        if (null != split){
            for (String s : split) {
                String[] coordinates = s.split(",");
                if (null != coordinates){
                    stringList.addAll(Arrays.asList(coordinates));
                }
            }
            return stringList;
        }else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "IPLocationBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", adcode='" + adcode + '\'' +
                ", rectangle='" + rectangle + '\'' +
                '}';
    }
}
