/*
 * Holds one ad record as plain mutable fields: four strings, six int counters and three double
 * rates, each with its own getter and setter. No setter validates its value and no value is
 * derived from another. Nothing links a count to its matching frequency, so callers keep them
 * consistent themselves.
 */
package com.wm.common.bean;

public class AdBean {

    /**
     * Strings stay null until set, and the getters pass null through unchanged.
     */
    private String type;
    private String platform;
    private String appId;
    private String adId;
    /**
     * first and second are stored and returned unchanged; the class gives them no meaning and
     * applies no range.
     */
    private int first;
    private int second;
    /**
     * Each count starts at 0 and each frequency at 0.0 until a setter runs; no setter rejects
     * negative values.
     */
    private int requestNum;
    private double requestFrequency;
    private int showNum;
    private double showFrequency;
    private int clickNum;
    private double clickFrequency;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public double getShowFrequency() {
        return showFrequency;
    }

    public void setShowFrequency(double showFrequency) {
        this.showFrequency = showFrequency;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public double getClickFrequency() {
        return clickFrequency;
    }

    public void setClickFrequency(double clickFrequency) {
        this.clickFrequency = clickFrequency;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public double getRequestFrequency() {
        return requestFrequency;
    }

    public void setRequestFrequency(double requestFrequency) {
        this.requestFrequency = requestFrequency;
    }

    /**
     * Prints all twelve fields in declaration order; unset strings show as null and unset numbers
     * as 0 or 0.0, so an unfilled record is easy to spot in logs.
     */
    @Override
    public String toString() {
        return "AdBean{" +
                "type='" + type + '\'' +
                ", platform='" + platform + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", first=" + first +
                ", second=" + second +
                ", requestNum=" + requestNum +
                ", requestFrequency=" + requestFrequency +
                ", showNum=" + showNum +
                ", showFrequency=" + showFrequency +
                ", clickNum=" + clickNum +
                ", clickFrequency=" + clickFrequency +
                '}';
    }
}
