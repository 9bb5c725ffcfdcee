/*
 * Turns localized price strings into BigDecimal values and back, so that a total price can be
 * shown per week in the same style and the saving between two prices can be given as a whole
 * percentage. Parsing and formatting share inferNumberFormat, which guesses from the string which
 * of ',' and '.' is the decimal mark. divideFormattedPrice reuses that guess, plus the extracted
 * currency symbol, when it prints the result. Weekly prices round HALF_EVEN to cents and
 * percentages to whole numbers, and every method is static with no shared state.
 */
package com.jpeng.demo.vip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceCalculator {

    /**
     * 提取货币符号 / Extract currency symbol
     */
    private static String extractCurrencySymbol(String formattedPrice) {
        // Takes the first run of characters that are not digits, '.', ',', whitespace or '-', so
        // "US$ 9.99" gives "US$"; input with no such run gives an empty symbol.
        Pattern pattern = Pattern.compile("[^\\d.,\\s-]+");
        Matcher matcher = pattern.matcher(formattedPrice);
        if (matcher.find()) {
            return matcher.group().trim();
        }
        return "";
    }

    /**
     * 提取数值部分 / Extract numeric part
     */
    private static String extractNumericPart(String formattedPrice) {
        // Keeps digits, both separators and the minus sign, so "€ 1.234,56" becomes "1.234,56".
        return formattedPrice.replaceAll("[^\\d.,-]", "");
    }

    /**
     * 推断数字格式（分组符 + 小数点符）/ Infer number format
     */
    private static String[] inferNumberFormat(String formattedPrice) {
        // These defaults are returned for empty input and for digit strings that contain neither
        // separator.
        String groupingSeparator = ",";
        String decimalSeparator = ".";

        if (formattedPrice == null || formattedPrice.isEmpty()) {
            return new String[]{groupingSeparator, decimalSeparator};
        }

        String cleanPrice = formattedPrice.replaceAll("[^0-9.,]", "");

        boolean hasComma = cleanPrice.contains(",");
        boolean hasDot = cleanPrice.contains(".");

        if (hasComma && hasDot) {
            int lastComma = cleanPrice.lastIndexOf(',');
            int lastDot = cleanPrice.lastIndexOf('.');

            // With both separators present, whichever comes last is the decimal mark: in
            // "1.234,56" the last ',' follows the last '.', so the roles swap.
            if (lastComma > lastDot) {
                decimalSeparator = ",";
                groupingSeparator = ".";
            }
        } else if (hasComma) {
            Pattern decimalPattern = Pattern.compile(",\\d{2,3}$");
            Pattern groupingPattern = Pattern.compile("\\d{1,3}(,\\d{3})+");

            Matcher decimalMatcher = decimalPattern.matcher(cleanPrice);
            Matcher groupingMatcher = groupingPattern.matcher(cleanPrice);

            boolean hasGroupingPattern = groupingMatcher.find();

            // A lone comma counts as grouping only when it splits off exactly three digits after
            // one to three leading digits, as in "1,234"; "12,99" has no such group, so ','
            // becomes the decimal mark.
            if (!hasGroupingPattern) {
                decimalMatcher.find();
                decimalSeparator = ",";
                groupingSeparator = ".";
            }
        } else if (hasDot) {
            Pattern decimalPattern = Pattern.compile("\\.\\d{2}$");
            Pattern groupingPattern = Pattern.compile("\\d{1,3}(\\.\\d{3})+");

            Matcher decimalMatcher = decimalPattern.matcher(cleanPrice);
            Matcher groupingMatcher = groupingPattern.matcher(cleanPrice);

            boolean hasGroupingPattern = groupingMatcher.find();

            // A lone dot is read the other way: a three-digit group after it, as in "1.234", makes
            // '.' the grouping mark, while "9.99" keeps the defaults.
            if (hasGroupingPattern) {
                decimalSeparator = ",";
                groupingSeparator = ".";
            } else {
                decimalMatcher.find();
            }
        }

        return new String[]{groupingSeparator, decimalSeparator};
    }

    /**
     * 使用自定义符号进行格式化 / Format with custom separators
     */
    private static String formatWithThousands(BigDecimal value, String groupingSeparator, String decimalSeparator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator.charAt(0));
        symbols.setDecimalSeparator(decimalSeparator.charAt(0));

        // Only the first character of each separator is used. The pattern always prints two
        // decimals and groups every three digits, so 1234.5 with '.' and ',' prints "1.234,50".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", symbols);
        decimalFormat.setGroupingSize(3);
        decimalFormat.setGroupingUsed(true);

        return decimalFormat.format(value);
    }

    /**
     * 解析格式化价格为BigDecimal / Parse formatted price to BigDecimal
     */
    public static BigDecimal parseFormattedPrice(String formattedPrice) {
        // Example: "€1.234,56" gives "1.234,56" with '.' grouping and ',' decimal; dropping '.'
        // gives "1234,56" and swapping the mark gives "1234.56".
        String numericPart = extractNumericPart(formattedPrice);
        String[] formatInfo = inferNumberFormat(formattedPrice);
        String groupingSeparator = formatInfo[0];
        String decimalSeparator = formatInfo[1];

        try {
            // 去掉分组符，再把小数点符统一为 "."
            String standardized = numericPart.replace(groupingSeparator, "");
            if (!decimalSeparator.equals(".")) {
                standardized = standardized.replace(decimalSeparator, ".");
            }

            return new BigDecimal(standardized);
        } catch (NumberFormatException e) {
            // A numeric part BigDecimal cannot read, such as an empty one, gives zero instead of
            // an exception.
            return BigDecimal.ZERO;
        }
    }

    /**
     * 核心方法：将总价除以指定除数并保持原始格式 / Core method
     */
    public static String divideFormattedPrice(String formattedPrice, BigDecimal totalValue, BigDecimal divisor) {
        String currencySymbol = extractCurrencySymbol(formattedPrice);
        String[] formatInfo = inferNumberFormat(formattedPrice);
        String groupingSeparator = formatInfo[0];
        String decimalSeparator = formatInfo[1];

        // Rounded to cents with HALF_EVEN; a zero divisor makes BigDecimal throw
        // ArithmeticException.
        BigDecimal weeklyPrice = totalValue.divide(divisor, 2, RoundingMode.HALF_EVEN);

        String formattedWeeklyPrice = formatWithThousands(weeklyPrice, groupingSeparator, decimalSeparator);

        // The symbol always goes in front with one space, wherever it stood in the input, so
        // "$52.00" divided by 52 gives "$ 1.00".
        if (!currencySymbol.isEmpty()) {
            return currencySymbol + " " + formattedWeeklyPrice;
        } else {
            return formattedWeeklyPrice;
        }
    }

    /**
     * 核心方法：将总价除以52周并保持原始格式 / Core method
     */
    public static String divideBy52(String formattedPrice, BigDecimal totalValue) {
        return divideFormattedPrice(formattedPrice, totalValue, new BigDecimal("52"));
    }

    /**
     * 月价除以4.33换算为周价
     */
    public static String monthlyToWeekly(String formattedPrice, BigDecimal totalValue) {
        // A monthly 12.99 divided by 4.33 gives 3.00 per week.
        return divideFormattedPrice(formattedPrice, totalValue, new BigDecimal("4.33"));
    }

    public static BigDecimal calculateMonthlyToWeeklyDifferencePercentage(String monthlyPriceFormatted, String originalPrice) {
        BigDecimal monthlyPrice = parseFormattedPrice(monthlyPriceFormatted);
        BigDecimal originalPriceDecimal = parseFormattedPrice(originalPrice);

        // An original of zero, including one that failed to parse, returns 100 because it would
        // otherwise be the divisor below.
        if (originalPriceDecimal == null || BigDecimal.ZERO.compareTo(originalPriceDecimal) == 0) {
            return new BigDecimal("100");
        }

        if (monthlyPrice == null) {
            return BigDecimal.ZERO;
        }

        // Example: monthly "12.99" against original "4.00" gives a weekly 3.00 and a difference of
        // 1.00; dividing gives 0.2500, and rounding gives 25. A weekly price above the original
        // gives a negative result.
        BigDecimal weeklyPrice = monthlyPrice.divide(new BigDecimal("4.33"), 2, RoundingMode.HALF_EVEN);

        BigDecimal difference = originalPriceDecimal.subtract(weeklyPrice);
        BigDecimal percentage = difference.divide(originalPriceDecimal, 4, RoundingMode.HALF_EVEN)
                .multiply(new BigDecimal("100"));

        return percentage.setScale(0, RoundingMode.HALF_EVEN);
    }

    /**
     * 计算百分比差值 / Calculate percentage difference
     */
    public static BigDecimal calculatePriceDifferencePercentage(String annualPriceFormatted, String originalPrice) {
        BigDecimal annualPrice = parseFormattedPrice(annualPriceFormatted);
        BigDecimal originalPriceDecimal = parseFormattedPrice(originalPrice);

        if (originalPriceDecimal == null || BigDecimal.ZERO.compareTo(originalPriceDecimal) == 0) {
            return new BigDecimal("100");
        }

        if (annualPrice == null) {
            return BigDecimal.ZERO;
        }

        // Example: annual "104.00" gives a weekly 2.00; against original "4.00" the difference
        // 2.00 / 4.00 gives 50.
        BigDecimal weeklyPrice = annualPrice.divide(new BigDecimal("52"), 2, RoundingMode.HALF_EVEN);

        BigDecimal difference = originalPriceDecimal.subtract(weeklyPrice);
        BigDecimal percentage = difference.divide(originalPriceDecimal, 4, RoundingMode.HALF_EVEN)
                .multiply(new BigDecimal("100"));

        return percentage.setScale(0, RoundingMode.HALF_EVEN);
    }

    public static BigDecimal calculatePriceDifference(String originalPrice, String priceFormatted) {
        BigDecimal originalPriceDecimal = parseFormattedPrice(originalPrice);
        BigDecimal theirPrice = parseFormattedPrice(priceFormatted);

        // Unlike the two methods above, a zero compared price returns 100 and a zero original
        // returns 0. Both checks run before the division, so it never divides by zero.
        if (theirPrice == null || BigDecimal.ZERO.compareTo(theirPrice) == 0) {
            return new BigDecimal("100");
        }

        // 原价作为除数，为空或为零时无法计算
        if (originalPriceDecimal == null || BigDecimal.ZERO.compareTo(originalPriceDecimal) == 0) {
            return BigDecimal.ZERO;
        }

        // Saving relative to the original: original 10.00 and price 7.50 give 2.50 / 10.00 =
        // 0.2500, reported as 25.
        BigDecimal difference = originalPriceDecimal.subtract(theirPrice);
        BigDecimal percentage = difference.divide(originalPriceDecimal, 4, RoundingMode.HALF_EVEN)
                .multiply(new BigDecimal("100"));

        return percentage.setScale(0, RoundingMode.HALF_EVEN);
    }

    public static String getWeeklyFromMonthly(String msrp) {
        // The same string supplies both the value and its format, so "12,99 €" gives "€ 3,00".
        return monthlyToWeekly(msrp, parseFormattedPrice(msrp));
    }

    public static String getWeeklyFromAnnual(String msrp) {
        // Example: "$104.00" divided by 52 gives "$ 2.00".
        return divideBy52(msrp, parseFormattedPrice(msrp));
    }
}
