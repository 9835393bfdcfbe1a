package com.gx.core.utils;

import java.util.regex.Pattern;

/**
 * Input format checks for accounts and passwords.
 */
public class MoblieNoValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** Mainland China mobile numbers: 11 digits starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Login password: 8 to 20 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$");
    /** Asset (fund) password: 6 digits. */
    private static final Pattern ASSET_PASSWORD = Pattern.compile("^\\d{6}$");
    /** Email or SMS verification code: 6 digits. */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobileNO(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean formatPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean formatAssetPassword(String text) {
        return text != null && ASSET_PASSWORD.matcher(text).matches();
    }

    public static boolean formatVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }
}
