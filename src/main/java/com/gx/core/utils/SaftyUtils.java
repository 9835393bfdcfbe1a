package com.gx.core.utils;

public class SaftyUtils {

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Values of 7 characters
     * or fewer are returned as they are.
     */
    public static String blurPhone(String phone) {
        if (phone == null || phone.length() <= 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
