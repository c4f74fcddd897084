/*
 * Loads a JSON array from the app's assets and converts it into a typed list with Gson. Both
 * public methods only choose the element type and share one private reader.
 */
package com.zennedor.liuxue.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennedor.liuxue.feature.country.CityNumberBean;
import com.zennedor.liuxue.feature.country.CityNumberBeanone;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 读取assets中的JSON数组文件
 */
public class LocalJsonResolutionUtils {

    public static List<CityNumberBean> JsontoArray(Context context, String fileName) {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose at runtime.
        return read(context, fileName, new TypeToken<List<CityNumberBean>>() {}.getType());
    }

    public static List<CityNumberBeanone> JsontoArrayone(Context context, String fileName) {
        return read(context, fileName, new TypeToken<List<CityNumberBeanone>>() {}.getType());
    }

    private static <T> List<T> read(Context context, String fileName, Type type) {
        // The asset is decoded as UTF-8, and the reader is closed along with the asset stream
        // beneath it, whether parsing succeeds or throws. An IOException becomes an unchecked
        // IllegalStateException, but Gson's own parse errors pass through uncaught, and Gson
        // returns null for an empty asset.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }
}
