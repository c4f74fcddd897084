/*
 * Keeps the app language in preferences and applies it. setCurrentLanguage stores a normalised
 * tag, and currentAppLanguageIsChinese reads it back, falling back to the system locale.
 * changeSimplfiedChinese and changeEnglish update both the activity's and the application's
 * resources, then recreate the running activities. One shared instance is handed out, and all of
 * its state lives in preferences.
 */
package com.zennedor.liuxue.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * 应用语言设置：保存所选语言（中文/英文），并切换资源配置
 */
public class LanguageSettingUtils {

    public static final String LANGUAGE_CHINESE = "LANGUAGE_CHINESE";
    public static final String LANGUAGE_ENGLISH = "LANGUAGE_ENGLISH";
    private static final String APP_LANGUAGE = "APP_LANGUAGE";

    /**
     * Created eagerly; the class has no instance fields, so every caller reads the same
     * preference-backed values.
     */
    private static final LanguageSettingUtils languageSettingUtils = new LanguageSettingUtils();

    public static LanguageSettingUtils getLanguageSettingUtils() {
        return languageSettingUtils;
    }

    /**
     * 保存当前语言，标记不区分大小写（"LANGUAGE_CHINESE"、"Language_ENGLISH"）
     */
    public void setCurrentLanguage(String language) {
        // Any other input, null included, stores an empty value, which currentAppLanguageIsChinese
        // treats as unset.
        String value = LANGUAGE_CHINESE.equalsIgnoreCase(language) ? LANGUAGE_CHINESE
                : LANGUAGE_ENGLISH.equalsIgnoreCase(language) ? LANGUAGE_ENGLISH : "";
        MySPUtils.getInstance().putString(BaseApplication.getmContext(), APP_LANGUAGE, value);
    }

    /**
     * 未设置语言时跟随系统语言
     */
    public boolean currentAppLanguageIsChinese() {
        String language = MySPUtils.getInstance().getString(BaseApplication.getmContext(), APP_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            // Compares only the language part, so with no saved choice both zh-CN and zh-TW count
            // as Chinese.
            return "zh".equals(Locale.getDefault().getLanguage());
        }
        // A saved English choice reads as not Chinese.
        return LANGUAGE_CHINESE.equals(language);
    }

    /**
     * 切换为简体中文；saveLanguage为false时由调用方自己保存
     */
    public void changeSimplfiedChinese(boolean saveLanguage, Activity activity, Collection<? extends Activity> runningActivities) {
        changeLanguage(true, saveLanguage, activity, runningActivities);
    }

    public void changeEnglish(boolean saveLanguage, Activity activity, Collection<? extends Activity> runningActivities) {
        changeLanguage(false, saveLanguage, activity, runningActivities);
    }

    private void changeLanguage(boolean chinese, boolean saveLanguage, Activity activity, Collection<? extends Activity> runningActivities) {
        // Saving happens before applying, so a recreated activity that reads the preference
        // already sees the new value.
        if (saveLanguage) {
            setCurrentLanguage(chinese ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH);
        }
        applyLanguage(activity.getResources(), chinese);
        // The application's resources are updated as well, so strings loaded through the
        // application context follow the switch.
        applyLanguage(activity.getApplicationContext().getResources(), chinese);
        // 重建正在运行的页面，使其按新语言重新加载资源
        for (Activity running : new ArrayList<>(runningActivities)) {
            // Loops over a copy, so activities that leave the collection while they are recreated
            // cannot disturb the loop.
            running.recreate();
        }
    }

    /**
     * Public, so a caller can apply a language to any Resources without saving or recreating
     * anything.
     */
    public void applyLanguage(Resources resources, boolean chinese) {
        Configuration config = resources.getConfiguration();
        config.setLocale(chinese ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        // Writes the changed Configuration back, so later resource lookups on this Resources use
        // the new locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
