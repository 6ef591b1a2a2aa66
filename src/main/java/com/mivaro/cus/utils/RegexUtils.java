package com.mivaro.cus.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of user input.
 */
public class RegexUtils {

    /** 11 digits, starting 13 to 19 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 15-digit ID card: area(6) yyMMdd sequence(3) */
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{6}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /** 18-digit ID card: area(6) yyyyMMdd sequence(3) check digit */
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isMobileNum(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * A 15-digit number of the old form, or an 18-digit one whose last character is its check
     * digit (ISO 7064 MOD 11-2).
     */
    public static boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }
}
