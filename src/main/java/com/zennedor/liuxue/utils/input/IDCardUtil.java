/*
 * Checks resident ID numbers by shape and birth date, plus the weighted check character for the
 * 18-digit form; isValidatedAllIdcard accepts either length.
 */
package com.zennedor.liuxue.utils.input;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位：前17位数字、出生日期有效、末位校验码正确（X不区分大小写）
     */
    public static boolean validate18Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        if (!isValidDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its position, and sum %
            // 11 picks an entry of CHECK_CODES. For example, a remainder of 2 requires 'X' or 'x'
            // as the last character.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * 15位：全部数字、出生日期（19yyMMdd）有效
     */
    private static boolean validate15Idcard(String idcard) {
        // The 15-digit form carries a two-digit year at characters 7 to 12, so "19" is prefixed
        // before the date check.
        return idcard != null && idcard.matches("\\d{15}") && isValidDate("19" + idcard.substring(6, 12));
    }

    /**
     * 15位或18位身份证号
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        return validate15Idcard(idcard) || validate18Idcard(idcard);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
        // into March. A parsed date later than now also fails.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
