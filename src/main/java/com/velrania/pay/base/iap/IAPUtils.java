/*
 * Static helpers for the purchase flow: they parse date strings in the IAPConstants.IAPDateFormat
 * pattern as local times in the device's default zone, reorder fetched product results to follow
 * the configured product list, and read the device's primary language.
 */
package com.velrania.pay.base.iap;

import android.content.Context;

import com.velrania.pay.base.product.IAPProduct;
import com.velrania.pay.base.product.IAPProductResult;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class IAPUtils {

  /**
   * Throws DateTimeParseException if the string does not match the pattern, and the pattern must
   * carry both date and time fields for LocalDateTime to parse it.
   */
  public static Date convertString2Date(String str) {

    return Date.from(
        LocalDateTime.parse(
                str,
                DateTimeFormatter.ofPattern(IAPConstants.IAPDateFormat)
              )
            .atZone(ZoneId.systemDefault())
            .toInstant()
    );
  }

  private static Instant convertToInstant(String str) {
    LocalDateTime localDateTime = LocalDateTime.parse(
        str,
        DateTimeFormatter.ofPattern(IAPConstants.IAPDateFormat)
    );
    ZonedDateTime zonedDateTime = localDateTime.atZone(ZoneId.systemDefault());
    return zonedDateTime.toInstant();
  }


  public static void sortProductResults(
      List<IAPProduct> productList,
      List<IAPProductResult> productResultList
  ){
    // Maps each configured id to its index; a duplicate id keeps its last index, and null or empty
    // ids get no entry.
    Map<String, Integer> orderMap = new HashMap<>();
    for (int i = 0; i < productList.size(); i++) {
      String productId = productList.get(i).getProductId();
      if (productId != null && !productId.isEmpty()) {
        orderMap.put(productId, i);
      }
    }

    // Nulls are removed and the rest is sorted in place, so the caller must pass a mutable list.
    productResultList.removeIf(Objects::isNull);

    // Ids missing from the map get Integer.MAX_VALUE and sort last in their existing order; e.g.
    // products [A,B,C] and results [C,X,A] give [A,C,X].
    productResultList.sort(Comparator.comparingInt(skuDetailInfo -> {
      if (skuDetailInfo == null || skuDetailInfo.getProductId() == null) {
        return Integer.MAX_VALUE;
      }

      Integer order = orderMap.get(skuDetailInfo.getProductId());
      return order != null ? order : Integer.MAX_VALUE;
    }));
  }
  /**
   * Returns only the language part of the first configured locale, e.g. "zh" for zh-CN;
   * Configuration.getLocales needs API level 24.
   */
  public static String getCurrentLanguageCode(Context context) {
    // 获取当前手机语言环境
    Locale locale = context.getResources()
        .getConfiguration()
        .getLocales()
        .get(0);
    // 获取语言代码
    String languageCode = locale.getLanguage();
    // 输出语言代码
    return languageCode;
  }
}
