/*
 * Formats amounts for display with an optional "¥ " prefix, and pads product ids. Each call builds
 * a new DecimalFormat, so its default HALF_EVEN rounding and the default locale's symbols apply.
 */
package com.zennedor.liuxue.utils;

import java.text.DecimalFormat;

public class PriceUtils {


    /**
     * No decimals are shown: 2.5 gives "2" and 3.5 gives "4" under HALF_EVEN, and with appendSign
     * true the second becomes "¥ 4".
     */
    public static String moneyDouble2StrNoPoint(double price, boolean appendSign) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0");
        if (appendSign) {
            return "¥ " + decimalFormat1.format(price);
        } else {
            return decimalFormat1.format(price);
        }
    }

    public static String moneyLong2StrNoPoint(long price, boolean appendSign) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0");
        if (appendSign) {
            return "¥ " + decimalFormat1.format(price);
        } else {
            return decimalFormat1.format(price);
        }
    }


    /**
     * The long is not scaled, so 1234 gives "1234.00", not "12.34".
     */
    public static String moneyLong2Str(long price, boolean appendSign) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
        if (appendSign) {
            return "¥ " + decimalFormat1.format(price);
        } else {
            return decimalFormat1.format(price);
        }
    }

    /**
     * Always two decimals: 9.5 gives "9.50".
     */
    public static String moneyDouble2Str(double price, boolean appendSign) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
        if (appendSign) {
            return "¥ " + decimalFormat1.format(price);
        } else {
            return decimalFormat1.format(price);
        }
    }


    /**
     * At least four digits: 7 gives "0007", while 12345 stays "12345".
     */
    public static String formatProductId(long id) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0000");
        return decimalFormat1.format(id);
    }
}
