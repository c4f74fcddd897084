/*
 * Holds an alarm track reply. data.recordList is a list of report points, each with the reporter's
 * name, a time in two forms with a timezone, an area text and coordinates. Everything is read-only
 * through getters.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：报警轨迹 (HK_ALARM_DETAIL, same path as the SOS detail: data.recordList)
 */
public class HKAlarmDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when never assigned. The list keeps the order it was given in and is not sorted
         * here.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            private int reportId;
            private String fullName;
            private String timezone;
            /**
             * createTime and createTimeByTimezone are separate strings, and nothing here converts
             * one into the other using timezone.
             */
            private String createTime;
            private String createTimeByTimezone;
            private String area;
            /**
             * The coordinates are strings, so a map caller must parse them and handle null or
             * non-numeric values itself.
             */
            private String latitude;
            private String longitude;

            public int getReportId() {
                return reportId;
            }

            public String getFullName() {
                return fullName;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateTimeByTimezone() {
                return createTimeByTimezone;
            }

            public String getArea() {
                return area;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
