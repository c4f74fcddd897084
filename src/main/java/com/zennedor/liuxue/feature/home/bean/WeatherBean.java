/*
 * Carries the weather reply, where data holds the place name and the condition code, which is kept
 * as a String because it becomes part of a drawable name.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Weather at a place: its name and the condition code that names the icon drawable w_<code>.
 */
public class WeatherBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String location;
        private String condCode;

        public String getLocation() {
            return location;
        }

        public String getCondCode() {
            return condCode;
        }
    }
}
