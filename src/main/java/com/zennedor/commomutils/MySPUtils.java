/*
 * Wraps one app-private SharedPreferences file behind a singleton with typed put and get methods,
 * plus shared key constants for country, emergency numbers and coordinates. The SharedPreferences
 * object is cached in a static field on first use, so every method first calls
 * getSharedPreferences with a Context before touching it. Writes go through apply(), which updates
 * memory at once and saves to disk in the background. Reads return fixed values for absent keys:
 * an empty string, 0, false or an always-empty set.
 */
package com.zennedor.commomutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * SP工具类
 */
public class MySPUtils {

    /**
     * Name of the preference file; changing it opens a different file, and values saved under the
     * old name are no longer read.
     */
    private static final String SP_TAG = "ZBHA_data";

    //当前选择的国家
    public static final String CURRENT_COUNTRY = "CURRENT_COUNTRY";

    //当前选择的国家(英文)
    public static final String CURRENT_COUNTRY_ENGLISH = "CURRENT_COUNTRY_ENGLISH";

    //当前选择的国家-区号
    public static final String CURRENT_CODE = "CURRENT_CODE";

    //当前国家的-报警电话
    public static final String CURRENT_110 = "CURRENT_110";

    //当前国家的-消防电话
    public static final String CURRENT_119 = "CURRENT_119";

    //当前国家的-急救电话
    public static final String CURRENT_120 = "CURRENT_120";

    //默认选择的国家
    public static final String DEFAULT_COUNTRY = "DEFAULT_COUNTRY";

    //默认选择的国家-区号
    public static final String DEFAULT_CODE = "DEFAULT_CODE";

    //默认国家的-报警电话
    public static final String DEFAULT_110 = "DEFAULT_110";

    //默认国家的-消防电话
    public static final String DEFAULT_119 = "DEFAULT_119";

    //默认国家的-急救电话
    public static final String DEFAULT_120 = "DEFAULT_120";

    //当前纬度
    public static final String CURRENT_LATITUDE = "CURRENT_LATITUDE";

    //当前经度
    public static final String CURRENT_LONGITUDE = "CURRENT_LONGITUDE";

    //默认纬度
    public static final String DEFAULT_LATITUDE = "DEFAULT_LATITUDE";

    //默认经度
    public static final String DEFAULT_LONGITUDE = "DEFAULT_LONGITUDE";

    public static final String LATITUDE = "LATITUDE";

    public static final String LONGITUDE = "LONGITUDE";

    /**
     * The instance comes from MySPUtilsHolder, whose field is created when that class is first
     * loaded, so one MySPUtils exists per process; the null check and lock only copy it into the
     * static field on the first call.
     */
    public static MySPUtils getInstance() {
        if (mySPUtils == null) {
            synchronized (MySPUtils.class) {
                if (mySPUtils == null) {
                    mySPUtils = MySPUtilsHolder.mySPUtils;
                }
            }
        }

        return mySPUtils;
    }

    /**
     * SP操作实例
     */
    private static MySPUtils mySPUtils;

    /**
     * 持有一个SharedPreferences对象
     */
    private static SharedPreferences mMainSharedPreference;

    /**
     * 默认String数据
     */
    private final String defaultValueStr = "";

    /**
     * 默认数据
     */
    private final Set<String> defaultSet = new Set<String>() {
        // Returned for an absent set key: it always reports size 0, and every mutator returns
        // false without storing anything, so a caller that adds to it sees no change.
        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean contains(Object o) {
            return false;
        }

        @NonNull
        @Override
        public Iterator<String> iterator() {
            return Collections.emptyIterator();
        }

        @NonNull
        @Override
        public Object[] toArray() {
            return new Object[0];
        }

        @NonNull
        @Override
        public <T> T[] toArray(@NonNull T[] a) {
            // Delegates to an empty set, so per the Collection contract an array with spare room
            // gets null at index 0 and is returned.
            return Collections.emptySet().toArray(a);
        }

        @Override
        public boolean add(String s) {
            return false;
        }

        @Override
        public boolean remove(Object o) {
            return false;
        }

        @Override
        public boolean containsAll(@NonNull Collection<?> c) {
            return false;
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends String> c) {
            return false;
        }

        @Override
        public boolean retainAll(@NonNull Collection<?> c) {
            return false;
        }

        @Override
        public boolean removeAll(@NonNull Collection<?> c) {
            return false;
        }

        @Override
        public void clear() {

        }
    };

    /**
     * 得到SharedPreferences
     */
    private static final SharedPreferences getSharedPreferences(Context context) {
        // Created on the first call with whichever Context is passed; later calls reuse it and
        // ignore their Context, so in a fresh process that first Context must not be null.
        if (mMainSharedPreference == null) {
            mMainSharedPreference = context.getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
        }
        return mMainSharedPreference;
    }

    /**
     * 保存数据-字符串
     */
    public void putString(Context context, String key, String value) {
        // Called only to make sure the cached field is set; without it the next line throws
        // NullPointerException if no method has run yet in this process.
        getSharedPreferences(context);
        mMainSharedPreference.edit().putString(key, value).apply();
    }

    /**
     * 保存数据-整型
     */
    public void putInteger(Context context, String key, Integer value) {
        getSharedPreferences(context);
        // Unboxes value, so a null Integer throws NullPointerException; the same holds for the
        // Float, Long and Boolean writers.
        mMainSharedPreference.edit().putInt(key, value).apply();
    }

    /**
     * 保存数据-浮点型
     */
    public void putFloat(Context context, String key, Float value) {
        getSharedPreferences(context);
        mMainSharedPreference.edit().putFloat(key, value).apply();
    }

    /**
     * 保存数据-长整型
     */
    public void putLong(Context context, String key, Long value) {
        getSharedPreferences(context);
        mMainSharedPreference.edit().putLong(key, value).apply();
    }

    /**
     * 保存数据-布尔型
     */
    public void putBoolean(Context context, String key, Boolean value) {
        getSharedPreferences(context);
        mMainSharedPreference.edit().putBoolean(key, value).apply();
    }

    /**
     * 保存数据-集合
     */
    public void putSetString(Context context, String key, Set<String> value) {
        getSharedPreferences(context);
        mMainSharedPreference.edit().putStringSet(key, value).apply();
    }


    /**
     * 读取数据-字符串
     */
    public String getString(Context context, String key) {
        getSharedPreferences(context);
        // An absent key gives an empty string, which looks the same as a stored one;
        // SharedPreferences throws ClassCastException if the key holds another type.
        return mMainSharedPreference.getString(key, defaultValueStr);
    }

    /**
     * 读取数据-整型
     */
    public Integer getInteger(Context context, String key) {
        getSharedPreferences(context);
        // Absent keys read as 0, so a stored 0 and a missing value look the same.
        return mMainSharedPreference.getInt(key, 0);
    }

    /**
     * 读取数据-浮点型
     */
    public Float getFloat(Context context, String key) {
        getSharedPreferences(context);
        return mMainSharedPreference.getFloat(key, 0);
    }

    /**
     * 读取数据-长整型
     */
    public Long getLong(Context context, String key) {
        getSharedPreferences(context);
        return mMainSharedPreference.getLong(key, 0);
    }

    /**
     * 读取数据-布尔型
     */
    public Boolean getBoolean(Context context, String key) {
        getSharedPreferences(context);
        return mMainSharedPreference.getBoolean(key, false);
    }

    /**
     * 读取数据-集合
     */
    public Set<String> getSetString(Context context, String key) {
        getSharedPreferences(context);
        // Absent keys return the shared defaultSet rather than null.
        return mMainSharedPreference.getStringSet(key, defaultSet);
    }

    /**
     * 清除SP数据
     */
    public void clearAllContent(Context context) {
        getSharedPreferences(context);
        // Removes every key in the file, current and default country data and coordinates
        // included.
        mMainSharedPreference.edit().clear().apply();
    }

    /**
     * 单例管理
     */
    private static class MySPUtilsHolder {
        private static final MySPUtils mySPUtils = new MySPUtils();
    }

}
