/*
 * Each mode prints its ordinal, so SINGLE gives "0" and MULTI gives "1".
 */
package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

/**
 * 选择模式：单选或多选；toString 给出 PhotoPickerIntent 放入 "select_count_mode" 的数字
 */
public enum SelectModel {
    SINGLE, MULTI;

    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
