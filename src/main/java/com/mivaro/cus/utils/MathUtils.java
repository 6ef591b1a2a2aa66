package com.mivaro.cus.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts, quantities and prices held as text.
 */
public class MathUtils {

    /** Decimal places kept by a division before trailing zeros are dropped */
    private static final int DIVIDE_SCALE = 10;

    private MathUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * a op b, with op one of "+", "-", "*", "/". Empty or non-numeric text counts as 0, so
     * count(x, "", "+") gives x in plain decimal form. Sums and products keep the decimal places
     * of their operands ("1.50" + "2" = "3.50", "0.50" * "3" = "1.50"); a quotient keeps up to ten
     * places without trailing zeros, and a division by zero gives "0". Another op gives a.
     */
    public static String count(String a, String b, String op) {
        BigDecimal x = toDecimal(a);
        BigDecimal y = toDecimal(b);
        BigDecimal result;
        if ("+".equals(op)) {
            result = x.add(y);
        } else if ("-".equals(op)) {
            result = x.subtract(y);
        } else if ("*".equals(op)) {
            result = x.multiply(y);
        } else if ("/".equals(op)) {
            if (y.signum() == 0) {
                return "0";
            }
            result = x.divide(y, DIVIDE_SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
            if (result.scale() < 0) {
                result = result.setScale(0);
            }
        } else {
            result = x;
        }
        return result.toPlainString();
    }

    /**
     * The amount with two decimal places, rounded half up: "12.5" gives "12.50". Empty or
     * non-numeric text gives "0.00".
     */
    public static String totalMoney(String money) {
        return toDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A distance in metres as kilometres with two decimal places: 4329.0 gives "4.33".
     */
    public static String formatDistance(double distance) {
        if (Double.isNaN(distance) || Double.isInfinite(distance)) {
            return "0";
        }
        return BigDecimal.valueOf(distance).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
