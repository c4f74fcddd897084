/*
 * Returns the label for a reservation status code in Chinese or English, chosen by the app
 * language setting rather than string resources. Codes outside 0 to 2 get an empty string.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;

/**
 * 预约服务状态文字：0已预约，1已取消，2已完成
 */
public class ReserveServiceStatusUtils {
    public static String getServiceStatus(Context context, int status) {
        boolean chinese = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese();
        switch (status) {
            case 0:
                return chinese ? "已预约" : "Reserved";
            case 1:
                return chinese ? "已取消" : "Cancelled";
            case 2:
                return chinese ? "已完成" : "Completed";
            default:
                return "";
        }
    }
}
