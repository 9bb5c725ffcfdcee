/*
 * Doubles a displayed price and formats the result without trailing zeros.
 */
package com.jpeng.demo.vip;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Characters other than digits and dots are dropped first, so "$4.99" becomes 4.99, doubles to
     * 9.98 and returns "9.98". A string with no digits or with two dots makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String calculateDirectly(String rawPrice) {
        String cleanPrice = rawPrice.replaceAll("[^\\d.]", "");
        BigDecimal price = new BigDecimal(cleanPrice);
        BigDecimal result = price.multiply(new BigDecimal("2.0")).setScale(2, RoundingMode.HALF_UP);
        if (result == null) return rawPrice;
        return formatPrice(result);
    }

    private static String formatPrice(BigDecimal result) {
        String format = "";
        // 10.00 strips to scale -1 and prints "10", while 9.90 falls through to the last branch
        // and prints "9.9".
        if (result.stripTrailingZeros().scale() <= 0) {
            format += result.toBigInteger();
        } else if (result.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
            format += result.setScale(0, RoundingMode.UNNECESSARY);
        } else {
            String s = result.stripTrailingZeros().toPlainString();
            format += s.replaceFirst("\\.0*$", "");
        }
        return format;
    }


}
