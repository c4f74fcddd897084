/*
 * Holds one assessment report under data. It carries the report id and the customer's userId, name
 * and country in cn and en. It also holds the written content, the photo list and the last update
 * time with its timezone.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * description：安全评估详情 (HK_SAFET_DETAIL / HK_SERVANT_SAFET_DETAIL)
 */
public class SafetyDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** images: the photo URLs joined by commas. */
    public static class DataBean {
        /**
         * id identifies the report and userId the customer; they are two separate keys.
         */
        private int id;
        private int userId;
        private String fullName;
        private String countryCn;
        private String countryEn;
        private String content;
        /**
         * A single string rather than a list, so a caller showing photos must split it on commas
         * and handle null first.
         */
        private String images;
        private String timezone;
        private String lastUpdateTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getCountryCn() {
            return countryCn;
        }

        public String getCountryEn() {
            return countryEn;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
