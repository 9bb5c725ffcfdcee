/*
 * Cycles the app's per-app locale through a fixed list of language tags using AppCompatDelegate.
 * switchLanguage reads the current tag with getLanguage, finds it in the list and sets the next
 * one through setLanguage. It wraps at the end and falls back to the first entry when no locale is
 * set or the tag is not in the list.
 */
package com.jpeng.demo.util;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public class LanguageSwitchUtil {


    /**
     * Language tags in cycle order; the values getLanguage returns must match these entries
     * exactly for the lookup to find them.
     */
    private static final String[] LANGUAGE_ARRAY = new String[]{"cs","da","de","el","en","es","fi","fr","hi","in","it","ja","ko","ms","nb","nl","pl","pt","ru","sv","ta","th","fil","tr","vi","zh","zh-Hant"};
    /**
     * Display names used only in log messages, parallel by index to LANGUAGE_ARRAY, so both arrays
     * need the same length and order.
     */
    private static final String[] LANGUAGE_ARRAY2 = new String[]{"捷克语","丹麦语","德语","希腊语","英语","西班牙语","芬兰语","法语","印地语","印尼语","意大利语","日语","韩语","马来语","挪威语","荷兰语","波兰语","葡萄牙语","俄语","瑞典语","泰米尔语","泰语","菲律宾语","土耳其语","越南语","中文简体","中文繁体"};


    /**
     * 切换语言
     */
    public static void switchLanguage(){
        String language = getLanguage();
        if (language == null){
            Log.d("[语言]未设置语言 --> %s(%s)", LANGUAGE_ARRAY[0]+"  "+LANGUAGE_ARRAY2[0]);
            LanguageSwitchUtil.setLanguage(LANGUAGE_ARRAY[0]);
            return;
        }
        int languageIndex = -1;
        for (int i = 0;i < LANGUAGE_ARRAY.length;i++){
            if (language.equals(LANGUAGE_ARRAY[i])){
                languageIndex = i;
                break;
            }
        }
        if (languageIndex < 0){
            Log.e("[语言]找不到当前语言 %s --> %s(%s)", language+"  "+LANGUAGE_ARRAY[0]+"  "+LANGUAGE_ARRAY2[0]);
            LanguageSwitchUtil.setLanguage(LANGUAGE_ARRAY[0]);
            return;
        }

        // Wraps around: "en" at index 4 moves to "es" at 5, and "zh-Hant" at index 26 gives (26+1)
        // % 27 = 0, back to "cs".
        int nextLanguageIndex = (languageIndex+1) % LANGUAGE_ARRAY.length;
        Log.d("[语言]%s(%s) --> %s(%s)", LANGUAGE_ARRAY[languageIndex]+"  "+LANGUAGE_ARRAY2[languageIndex]+"  "+LANGUAGE_ARRAY[nextLanguageIndex]+"  "+LANGUAGE_ARRAY2[nextLanguageIndex]);
        LanguageSwitchUtil.setLanguage(LANGUAGE_ARRAY[nextLanguageIndex]);
    }

    /**
     * 获取app的语言,返回空时表示系统默认
     */
    public static String getLanguage() {
        LocaleListCompat applicationLocales = AppCompatDelegate.getApplicationLocales();
        if (applicationLocales.isEmpty()){
            return null;
        }
        // Only the first locale counts, and only its language subtag is returned, so region and
        // script are dropped; the one exception is the Hant script, kept as the cycle's "zh-Hant".
        Locale currentLocale = applicationLocales.get(0);
        if (currentLocale == null) {
            return null;
        }else if ("id".equals(currentLocale.getLanguage())) {
            return "in";
        }else if ("Hant".equals(currentLocale.getScript())) {
            return currentLocale.getLanguage() + "-Hant";
        }else {
            return currentLocale.getLanguage();
        }
    }

    /**
     * 设置app的语言, 不设置时就表示系统默认
     */
    public static void setLanguage(@Nullable String language){
        // A null tag yields an empty locale list, which returns the app to the system default.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
    }
}
