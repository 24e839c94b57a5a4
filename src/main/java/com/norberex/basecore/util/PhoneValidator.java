package com.norberex.basecore.util;

import java.util.regex.Pattern;

/**
 * Checks of what users type as a phone number (11 digits starting with 1) or an e-mail address.
 */
public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** What the sign-in forms accept as typed: 6 to 20 characters without spaces (a password, a phone number). */
    private static final Pattern VALID = Pattern.compile("^\\S{6,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isValid(String text) {
        return text != null && VALID.matcher(text).matches();
    }

    public static boolean isPhoneValid(String text) {
        return isMobile(text);
    }

    public static boolean isPhone(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    public static boolean isValidPhone(String text) {
        return isMobile(text);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isEmailValid(String text) {
        return isEmail(text);
    }
}
