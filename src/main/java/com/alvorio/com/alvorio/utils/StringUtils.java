/*
 * Checks mainland mobile numbers: 11 digits, starting with 13 to 19.
 */
package com.alvorio.com.alvorio.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 11 位手机号, 以 13-19 开头 */
    public static boolean isMobileNumber(String phone) {
        // Null gives false; surrounding spaces are trimmed before matching.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
