/*
 * Describes one purchase for a function as a funcId plus a payType fixed at construction. That
 * type is "times" with a positive count, "subscribe" with a duration, or "subscribe_times" with
 * both. The constructors that take a discount first delegate to the matching base constructor and
 * then store a discount in the range 0..1 and a source. The constructors and setPrice throw
 * IllegalArgumentException on out-of-range values, while the other setters store what they are
 * given.
 */
package com.wm.common.pay;

public final class PayInfoBean {
    /**
     * funcId and payType are final, so the billing kind cannot change after construction; the
     * setters only touch duration, num, price, discount and source.
     */
    private final String funcId;
    //订阅制、消耗制 default subscribe:订阅制  times:消耗制  subscribe_times:订阅并包含次数
    private final String payType;
    //时长
    private String duration;
    //消耗制次数
    private int num;
    //价格
    private double price;
    //折扣 default 1
    private float discount = 1;
    //来源
    private String source;


    /**
     * 消耗制
     *
     * @param funcId 功能id
     * @param num    消耗次数
     */
    public PayInfoBean(String funcId, int num, double price) {
        this.payType = "times";
        this.funcId = funcId;
        // num must be at least 1: zero or a negative count throws before price is checked.
        if (num > 0) {
            this.num = num;
        } else {
            throw new IllegalArgumentException("num must greater than 0");
        }
        // Written as !(price < 0), so 0 is allowed, and NaN also passes because every comparison
        // with NaN is false.
        if (!(price < 0)) {
            this.price = price;
        } else {
            throw new IllegalArgumentException("price cant less than 0");
        }
    }

    /**
     * 订阅制
     *
     * @param funcId   功能id
     * @param duration 订阅时长
     */
    public PayInfoBean(String funcId, String duration, double price) {
        this.payType = "subscribe";
        this.funcId = funcId;
        // duration is stored without any check, so null or empty is kept as given.
        this.duration = duration;
        if (!(price < 0)) {
            this.price = price;
        } else {
            throw new IllegalArgumentException("price cant less than 0");
        }
    }

    /**
     * 订阅制并增加定额次数
     *
     * @param funcId   功能id
     * @param duration 订阅时长
     * @param num      付费此金额所获得的额外次数
     */
    private PayInfoBean(String funcId, String duration, int num, double price) {
        this.payType = "subscribe_times";
        this.funcId = funcId;
        this.duration = duration;
        if (num > 0) {
            this.num = num;
        } else {
            throw new IllegalArgumentException("num must greater than 0");
        }
        if (!(price < 0)) {
            this.price = price;
        } else {
            throw new IllegalArgumentException("price cant less than 0");
        }
    }

    /**
     * 订阅制
     *
     * @param discount 折扣 (0~1)
     */
    public PayInfoBean(String funcId, String duration, double price, float discount, String source) {
        this(funcId, duration, price);
        // 0 and 1 are both accepted, so 0.8f is stored while 1.2f throws. The delegated
        // constructor has already validated num and price, so a bad price throws before the
        // discount is looked at.
        if (!(discount < 0 || discount > 1)) {
            this.discount = discount;
            this.source = source;
        } else {
            throw new IllegalArgumentException("discount can not less 0 and more than 1");
        }
    }

    /**
     * 消耗制
     *
     * @param discount 折扣 (0~1)
     */
    public PayInfoBean(String funcId, int num, double price, float discount, String source) {
        this(funcId, num, price);
        if (!(discount < 0 || discount > 1)) {
            this.discount = discount;
            this.source = source;
        } else {
            throw new IllegalArgumentException("discount can not less 0 and more than 1");
        }
    }

    /**
     * 订阅制并增加定额次数
     *
     * @param discount 折扣 (0~1)
     */
    public PayInfoBean(String funcId, String duration, int num, double price, float discount, String source) {
        this(funcId, duration, num, price);
        // Same inclusive 0..1 rule as the other discount constructors; here num and price were
        // checked by the private constructor.
        if (!(discount < 0 || discount > 1)) {
            this.discount = discount;
            this.source = source;
        } else {
            throw new IllegalArgumentException("discount can not less 0 and more than 1");
        }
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

    public float getDiscount() {
        return discount;
    }

    public String getSource() {
        return source;
    }

    /**
     * Applies the same non-negative rule as the constructors, so 0 is accepted and -0.01 throws.
     */
    public void setPrice(double price) {
        if (!(price < 0)) {
            this.price = price;
        } else {
            throw new IllegalArgumentException("price cant less than 0");
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // All seven fields appear with string values quoted, so a null duration or source prints
        // as 'null' inside the quotes.
        return "PayInfoBean{" +
                "funcId='" + funcId + '\'' +
                ", payType='" + payType + '\'' +
                ", duration='" + duration + '\'' +
                ", num=" + num +
                ", price=" + price +
                ", discount=" + discount +
                ", source='" + source + '\'' +
                '}';
    }
}
