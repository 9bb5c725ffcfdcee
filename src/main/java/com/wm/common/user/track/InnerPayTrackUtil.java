/*
 * Reports in-app payment results to the analytics manager. Each public entry point compares the
 * result with "success". On success every pay item is sent as its own event carrying that item's
 * price; otherwise a single event is sent whose item fields are joined with commas and whose price
 * is the caller's. Both paths first drop a null or empty item list with an error log and send
 * nothing. A duration label is derived only for items typed "subscribe", by mapping the duration
 * code to a fixed name, and every event goes through track to the BriefAnalysisManager singleton.
 */
package com.wm.common.user.track;

import com.wm.common.analysis.BriefAnalysisManager;
import com.wm.common.pay.PayInfoBean;
import com.wm.common.util.LogUtil;

import java.util.List;

/**
 * 内购付款上报
 *
 */
public final class InnerPayTrackUtil {
    private static final String TAG = "InnerPayTrackUtil";

    private InnerPayTrackUtil() {
    }

    /**
     * 内购付款上报
     *
     * @param payResult    支付结果，成功时为“success”
     * @param price        价格（限单笔）
     * @param orderNo      订单号
     * @param payInfoBeans 支付的相关信息
     */
    public static void trackPay(String payResult, double price, String orderNo, List<PayInfoBean> payInfoBeans) {
        // The literal is the receiver, so a null result does not throw and is treated as a cancel
        // or failure.
        if ("success".equals(payResult)) {
            paySuccess(payResult, "alipay", orderNo, payInfoBeans);
        } else {
            payCancelOrFailure(payResult, "alipay", price, orderNo, payInfoBeans);
        }
    }

    /**
     * 支付宝 付款上报
     *
     * @param payResult    支付结果，成功时为“success”
     * @param price        价格（限单笔）
     * @param orderNo      订单号
     * @param payInfoBeans 支付的相关信息
     */
    public static void trackAlipay(String payResult, double price, String orderNo, List<PayInfoBean> payInfoBeans) {
        if ("success".equals(payResult)) {
            paySuccess(payResult, "alipay", orderNo, payInfoBeans);
        } else {
            payCancelOrFailure(payResult, "alipay", price, orderNo, payInfoBeans);
        }
    }

    /**
     * 微信上报
     *
     * @param payResult        支付结果，成功时为“success”
     * @param price            价格（限单笔）
     * @param orderNo          订单号
     * @param payInfoBeans     支付的相关信息
     */
    public static void trackWechat(String payResult, double price, String orderNo, List<PayInfoBean> payInfoBeans) {
        if ("success".equals(payResult)) {
            paySuccess(payResult, "wechat", orderNo, payInfoBeans);
        } else {
            payCancelOrFailure(payResult, "wechat", price, orderNo, payInfoBeans);
        }
    }

    /**
     * 付款成功上报，每个支付项单独上报一次
     *
     * @param payResult    支付结果
     * @param channel      支付渠道
     * @param orderNo      订单号
     * @param payInfoBeans 支付的相关信息
     */
    private static void paySuccess(String payResult, String channel, String orderNo, List<PayInfoBean> payInfoBeans) {
        if (check(payInfoBeans)) {
            return;
        }
        // The price argument of the public methods is not used on this path. Each event takes the
        // item's own price, so a two-item order produces two events with two prices.
        for (PayInfoBean payInfoBean : payInfoBeans) {
            String durationType = wrapDurationType(payInfoBean.getPayType(), payInfoBean.getDuration(), payInfoBean.getNum());
            // The item's count and discount are turned into strings here so that track receives
            // the same string shapes that the failure path sends as joined lists.
            track(payResult, channel, durationType, payInfoBean.getPrice(), orderNo, payInfoBean.getSource(), String.valueOf(payInfoBean.getNum()), String.valueOf(payInfoBean.getDiscount()));
        }
    }

    /**
     * 支付取消或支付失败埋点，各支付项的值用逗号分隔后一次上报
     *
     * @param payResult    支付结果
     * @param channel      支付渠道
     * @param price        价格
     * @param orderNo      订单号
     * @param payInfoBeans 支付的相关信息
     */
    private static void payCancelOrFailure(String payResult, String channel, double price, String orderNo, List<PayInfoBean> payInfoBeans) {
        if (check(payInfoBeans)) {
            return;
        }
        StringBuilder durationTypeStringBuilder = new StringBuilder();
        StringBuilder functionUseNameStringBuilder = new StringBuilder();
        StringBuilder numbersStringBuilder = new StringBuilder();
        StringBuilder discountStringBuilder = new StringBuilder();
        for (int i = 0; i < payInfoBeans.size(); i++) {
            PayInfoBean payInfoBean = payInfoBeans.get(i);
            // The last item is appended without a trailing comma, so items with counts 5 and 2
            // give numbers "5,2". Non-subscribe items still add an empty duration entry, so for a
            // "times" item followed by a "subscribe" item with duration "1" the duration types
            // read ",one_month" and stay aligned by position with the other lists.
            if (i == payInfoBeans.size() - 1) {
                String durationType = wrapDurationType(payInfoBean.getPayType(), payInfoBean.getDuration(), payInfoBean.getNum());
                durationTypeStringBuilder.append(durationType);
                functionUseNameStringBuilder.append(payInfoBean.getSource());
                numbersStringBuilder.append(payInfoBean.getNum());
                discountStringBuilder.append(payInfoBean.getDiscount());
            } else {//非最后一个
                functionUseNameStringBuilder.append(payInfoBean.getSource()).append(",");
                numbersStringBuilder.append(payInfoBean.getNum()).append(",");
                durationTypeStringBuilder.append(wrapDurationType(payInfoBean.getPayType(), payInfoBean.getDuration(), payInfoBean.getNum())).append(",");
                discountStringBuilder.append(payInfoBean.getDiscount()).append(",");

            }
        }
        String durationTypes = durationTypeStringBuilder.toString();
        String functionUseNames = functionUseNameStringBuilder.toString();
        String numbers = numbersStringBuilder.toString();
        String discounts = discountStringBuilder.toString();
        // One event covers the whole order, with the caller's single price rather than a sum of
        // the items.
        track(payResult, channel, durationTypes, price, orderNo, functionUseNames, numbers, discounts);
    }

    /**
     * Returns true when the list cannot be reported, which is why callers return early on true.
     */
    private static boolean check(List<PayInfoBean> payInfoBeans) {
        if (payInfoBeans == null || payInfoBeans.size() == 0) {
            LogUtil.e(TAG, "payInfoBeans ==null || payInfoBeans.size() == 0");
            return true;
        }
        return false;
    }

    /**
     * @param payResult        支付结果
     * @param payChannel       支付渠道
     * @param durationTypes    包月时间类型
     * @param price            价格
     * @param orderNo          订单号
     * @param functionUseNames 功能使用名
     * @param numbers          点数
     * @param discounts        折扣
     */
    private static void track(String payResult, String payChannel, String durationTypes, double price, String orderNo,
                              String functionUseNames, String numbers, String discounts) {
        // The singleton is fetched on every call rather than cached in a field.
        BriefAnalysisManager.getInstance()
                .onAnalysisPayEvent(payResult, payChannel, durationTypes, price, orderNo, functionUseNames, numbers, discounts);
    }

    /**
     * 为支付上传day类型 埋点相关做封装
     */
    private static String wrapDurationType(String payType, String duration, int num) {
        // Only "subscribe" maps to a label; "times", "subscribe_times" and any other type give an
        // empty string.
        if ("subscribe".equals(payType)) {
            return getDurationType(duration);
        }
        return "";
    }

    /**
     * 通过日月年时间 获取对应的上报天数类型
     *
     * @param duration 1表示月包，-7,表示一周包，以此类推
     * @return 判断不正常时候 返回空字符串
     */
    private static String getDurationType(String duration) {
        // Positive codes count months and negative codes count days, with "13" meaning permanent;
        // for example "-7" gives "one_week" and "2" falls through to the empty default. A switch
        // on a null string throws NullPointerException, so a "subscribe" item needs a non-null
        // duration.
        String type = "";
        switch (duration) {
            case "1":
                type = "one_month";
                break;
            case "3":
                type = "three_month";
                break;
            case "6":
                type = "six_month";
                break;
            case "12":
                type = "one_year";
                break;
            case "24":
                type = "two_year";
                break;
            case "13":
                type = "permanent";
                break;
            case "-1":
                type = "one_day";
                break;
            case "-3":
                type = "three_day";
                break;
            case "-7":
                type = "one_week";
                break;
        }
        return type;
    }

}
