/*
 * Holds one page of assessment reports. totalPage drives paging, and each row has an id, the
 * customer name, the country in cn and en, and the last update time with its timezone.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：安全评估报告列表 (HK_SAFETY_LIST)
 */
public class SafeAssessmentListBean extends BaseBean {
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        /**
         * The only key in the row; the other fields are display text.
         */
        private int id;
        private String fullName;
        private String countryCn;
        private String countryEn;
        /**
         * lastUpdateTime and timezone come as two strings, and nothing here converts the time into
         * the device's zone.
         */
        private String timezone;
        private String lastUpdateTime;

        public int getId() {
            return id;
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

        public String getTimezone() {
            return timezone;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
