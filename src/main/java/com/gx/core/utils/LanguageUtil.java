package com.gx.core.utils;

import com.bralevo.mmkv.SharedPref;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Questions about the app language that MultiLanguageUtil keeps.
 */
public class LanguageUtil {

    /** Every language code the app offers. */
    public static final List<String> LAN_LIST = Arrays.asList(
            LanguageType.LANGUAGE_CHINESE, LanguageType.LANGUAGE_EN, LanguageType.LANGUAGE_KO);

    private static final String KEY_LOCALE_MODE = "KEY_LOCALE_MODE";

    /**
     * The current language code, as sent to the server and put in page URLs.
     */
    public static String getLang() {
        return MultiLanguageUtil.getInstance().getLanguage();
    }

    public static boolean isZh() {
        return is(LanguageType.LANGUAGE_CHINESE);
    }

    public static boolean isNotZh() {
        return !isZh();
    }

    public static boolean isEn() {
        return is(LanguageType.LANGUAGE_EN);
    }

    public static boolean isKo() {
        return is(LanguageType.LANGUAGE_KO);
    }

    private static boolean is(String language) {
        String lang = getLang();
        return lang != null && lang.startsWith(language);
    }

    /**
     * Fiat currency used for valuations in the current language.
     */
    public static String getCurrency() {
        return isZh() ? "CNY" : isKo() ? "KRW" : "USD";
    }

    /**
     * The stored language mode (1 Chinese, 2 English); before one is stored, the mode of the current
     * language.
     */
    public static int getDefaultLocaleMode() {
        return SharedPref.getInt(KEY_LOCALE_MODE, isZh() ? 1 : 2);
    }

    public static void putLauguateMode(int mode) {
        SharedPref.putInt(KEY_LOCALE_MODE, mode);
    }

    /**
     * The first amount in Chinese, the second in any other language; a BigDecimal is written out
     * plainly without trailing zeros.
     */
    public static String selectMoneyByLanguage(Object zhMoney, Object otherMoney) {
        Object money = isZh() ? zhMoney : otherMoney;
        return money instanceof BigDecimal ? ((BigDecimal) money).stripTrailingZeros().toPlainString() : String.valueOf(money);
    }
}
