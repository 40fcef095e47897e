/*
 * Checks a phone number and a password with fixed regular expressions; null is rejected by both,
 * and each pattern must match the whole string.
 */
package com.qualatec.cloudcampus.utils;

import java.util.regex.Pattern;

/**
 * Checks what the user typed before it is sent: mainland mobile numbers (11 digits starting with
 * 1) and passwords (6 to 16 visible ASCII characters, no spaces).
 */
public class InputValidator {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]{6,16}");

    public static boolean isPhoneNumber(String text) {
        // The number is trimmed before matching, so surrounding spaces pass, but a space inside
        // the digits fails.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        // The password is not trimmed; 0x21 to 0x7e excludes the space, so "abc 123" fails while
        // "abc123" passes.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
