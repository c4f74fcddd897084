/*
 * Holds the customer's last position under data: latitude and longitude as strings plus an area
 * text. data is null when never assigned, so readers check it first.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * description：客户最后的位置 (HK_GET_USER_LOCATION)
 */
public class HKUserLocationBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String latitude;
        private String longitude;
        private String area;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getArea() {
            return area;
        }
    }
}
