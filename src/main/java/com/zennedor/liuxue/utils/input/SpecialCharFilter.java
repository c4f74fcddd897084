/*
 * An InputFilter that strips listed ASCII and full-width punctuation from each insertion.
 */
package com.zennedor.liuxue.utils.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 过滤输入中的特殊符号（中英文标点）
 */
public class SpecialCharFilter implements InputFilter {

    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\！￥…（）—【】‘；：”“’。，、？]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Only the inserted range is examined. Null keeps the insertion unchanged; otherwise the
        // stripped text replaces it, so "a!b" becomes "ab".
        String result = SPECIAL.matcher(input).replaceAll("");
        return result.equals(input) ? null : result;
    }
}
