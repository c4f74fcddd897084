/*
 * Converts relationships between display text and request tags by array position: TAGS[i] pairs
 * with NAMES[i], so the two arrays must keep the same length and order.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;

import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;

/**
 * 关系：界面文字（R.string.parents等）与接口值（资源名parents、brothers、otherrelatives、other）互转
 */
public class RelationShipUtils {

    private static final String[] TAGS = {"parents", "brothers", "otherrelatives", "other"};
    private static final int[] NAMES = {R.string.parents, R.string.brothers, R.string.otherrelatives, R.string.other};

    /**
     * 界面上选择的关系文字 -> 提交给接口的值；本人（空）返回""
     */
    public static String getRequestRelationshipData(String relationship) {
        Context context = BaseApplication.getmContext();
        for (int i = 0; i < NAMES.length; i++) {
            // Text is compared with strings resolved from the application context in its current
            // language. Text matching no entry, such as a value that is already a tag, comes back
            // unchanged, and null becomes an empty string.
            if (context.getString(NAMES[i]).equals(relationship)) {
                return TAGS[i];
            }
        }
        return relationship == null ? "" : relationship;
    }

    /**
     * 接口返回的关系值 -> 当前语言的文字
     */
    public static String getRequestRelationshipStrByTag(Context context, String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return context.getString(NAMES[i]);
            }
        }
        return tag == null ? "" : tag;
    }
}
