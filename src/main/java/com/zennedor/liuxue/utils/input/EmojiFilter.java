/*
 * An InputFilter that drops emoji code points from text as it is entered.
 */
package com.zennedor.liuxue.utils.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤输入中的表情符号
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        // Stepping by code point keeps both halves of a surrogate pair together, so a
        // supplementary emoji is removed whole. Returning null tells the framework to keep the
        // input as is, so only changed input is replaced by the rebuilt text.
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            i += Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                changed = true;
            } else {
                sb.appendCodePoint(codePoint);
            }
        }
        return changed ? sb.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point from 0x1F000 upward counts, plus two BMP ranges and three single marks.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
    }
}
