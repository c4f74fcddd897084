/*
 * Holds one page of emergency reports: totalPage for paging, plus rows with the reporter, avatar,
 * start time and zone, end time and zone, coordinates and area. Unlike the other reply beans, a
 * row has setters for the name, creation time, start zone, coordinates and area, so those can be
 * changed after the row is built. The id, avatar and end fields stay read-only.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：SOS 报警列表 (HK_SOS_LIST, status 0 active / 1 released)
 */
public class HKSOSListBean extends BaseBean {
    /**
     * Only the page total is carried here, so the caller keeps track of which page it requested.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int id;
        private String fullName;
        private String avatar;
        private String createTime;
        /**
         * createTime pairs with reportTimezone, while the end uses reportOffTimeByTimezone with
         * reportOffTimezone. The two halves are named differently, so read each with its own
         * getter.
         */
        private String reportTimezone;
        private String reportOffTimeByTimezone;
        private String reportOffTimezone;
        /**
         * Coordinates are strings with setters, so a caller can overwrite them without touching
         * the rest of the row.
         */
        private String latitude;
        private String longitude;
        private String area;

        public int getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReportTimezone() {
            return reportTimezone;
        }

        public void setReportTimezone(String reportTimezone) {
            this.reportTimezone = reportTimezone;
        }

        public String getReportOffTimeByTimezone() {
            return reportOffTimeByTimezone;
        }

        public String getReportOffTimezone() {
            return reportOffTimezone;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
