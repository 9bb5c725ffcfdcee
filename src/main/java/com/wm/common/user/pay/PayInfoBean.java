/*
 * Holds one purchase item for payment: a fixed item id and a purchase type set by whichever
 * constructor runs, plus a duration, a point count and a price. The public constructor taking a
 * count sets the type to "times" and rejects a count below 1. The one taking a duration string
 * sets "subscribe" and leaves the count at 0. Every constructor and setPrice reject a negative
 * price, so a price of 0 is accepted but -0.01 throws IllegalArgumentException.
 */
package com.wm.common.user.pay;

/**
 * 支付的相关信息
 *
 */

public final class PayInfoBean {
    /**
     * 购买项目id
     */
    private final String funcId;

    /**
     * payType : 购买选项类型 subscribe 包月; times 点数支付; subscribe_times 包月与点数组合
     */

    private final String payType;
    /**
     * duration : 购买项目时长
     */

    private String duration;
    /**
     * num : 点数
     */
    private int num;
    /**
     * price : 支付金额
     */
    private double price;

    /**
     * num 表示次数,其数值必须大于0,指某一次的点数
     */
    public PayInfoBean(String funcId, int num, double price) {
        // The type is assigned first, and duration is never set here, so a "times" item reports a
        // null duration.
        payType = "times";
        this.funcId = funcId;
        if (num <= 0) {
            throw new IllegalArgumentException("num must greater than 0");
        }
        this.num = num;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

    /**
     * @param duration 会员时间长度
     * @param price    支付金额
     */
    public PayInfoBean(String funcId, String duration, double price) {
        payType = "subscribe";
        this.funcId = funcId;
        // The duration is stored unchecked, so a null here is kept as is.
        this.duration = duration;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

    /**
     * @param duration 会员时间长度
     * @param num      点数，必须大于0
     * @param price    支付金额
     */
    private PayInfoBean(String funcId, String duration, int num, double price) {
        payType = "subscribe_times";
        this.funcId = funcId;
        this.duration = duration;
        if (num <= 0) {
            throw new IllegalArgumentException("num must greater than 0");
        }
        this.num = num;
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }


    public String getFuncId() {
        return funcId;
    }

    public String getPayType() {
        return payType;
    }

    public String getDuration() {
        return duration;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Keeps the same non-negative rule as the constructors, throwing before the field changes so
     * the old price survives a rejected call.
     */
    public void setPrice(double price) {
        if (price < 0) {
            throw new IllegalArgumentException("price cant less than 0");
        }
        this.price = price;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
