/*
 * Data holder describing how a paid feature is used up: by time, by count or forever, with the
 * amount used each time for the time or count kinds.
 */
package com.wm.common.vip.bean;

public class PayFunInfo {
    public static String TYPE_TIME = "time";//基于时间
    public static String TYPE_NUMBER = "number";//基于次数
    public static String TYPE_FOREVER = "forever";//永久

    private String key;//key
    private String funType;//功能类型
    private Integer onceNumber;//基于次数 每次用的次数
    private Long onceDuration;//基于时间 每次用的时长

    public PayFunInfo() {
    }

    public PayFunInfo(String funType) {
        this.funType = funType;
    }

    /**
     * Both Integer constructors set the type to count-based. The duration can be set only through
     * its setter.
     */
    public PayFunInfo(Integer onceNumber) {
        this.funType = TYPE_NUMBER;
        this.onceNumber = onceNumber;
    }
    public PayFunInfo(String key,Integer onceNumber) {
        this.key = key;
        this.funType = TYPE_NUMBER;
        this.onceNumber = onceNumber;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFunType() {
        return funType;
    }

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public Integer getOnceNumber() {
        return onceNumber;
    }

    public void setOnceNumber(Integer onceNumber) {
        this.onceNumber = onceNumber;
    }

    public Long getOnceDuration() {
        return onceDuration;
    }

    public void setOnceDuration(Long onceDuration) {
        this.onceDuration = onceDuration;
    }
}
