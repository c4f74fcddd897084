/*
 * Holds the detail of one emergency report under data.report. It records who raised the report,
 * its number, where and when it began, and when and where it ended. The start and the end each
 * keep a time string alongside its own timezone string. The last known position is kept apart from
 * the starting position, and all fields are read-only.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * description：SOS 报警详情 (HK_GET_USER_EMERGENCY_DETAIL)
 */
public class HKSOSDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ReportBean report;

        public ReportBean getReport() {
            return report;
        }

        /** status: 0 active, 1 released by the servant, 3/4 closed otherwise. */
        public static class ReportBean {
            /**
             * Two ids: id belongs to this report and userId to its user.
             */
            private int id;
            private int userId;
            /**
             * Compared as a plain int, with no constants or range checks in this class.
             */
            private int status;
            private String emergencyNo;
            private String fullName;
            private String cellphone;
            /**
             * The start time and its zone arrive as two separate strings, and nothing here
             * combines them.
             */
            private String reportTimezone;
            private String createTimeByTimezone;
            private String area;
            private String latitude;
            private String longitude;
            /**
             * The end time and its zone mirror the start pair and are read separately through
             * their own getters.
             */
            private String reportOffTimezone;
            private String reportOffTimeByTimezone;
            /**
             * The last known position is separate from the starting latitude and longitude, so a
             * map can show both where the report began and where it was last seen.
             */
            private String lastStateLatitude;
            private String lastStateLongitude;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getStatus() {
                return status;
            }

            public String getEmergencyNo() {
                return emergencyNo;
            }

            public String getFullName() {
                return fullName;
            }

            public String getCellphone() {
                return cellphone;
            }

            public String getReportTimezone() {
                return reportTimezone;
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

            public String getReportOffTimezone() {
                return reportOffTimezone;
            }

            public String getReportOffTimeByTimezone() {
                return reportOffTimeByTimezone;
            }

            public String getLastStateLatitude() {
                return lastStateLatitude;
            }

            public String getLastStateLongitude() {
                return lastStateLongitude;
            }
        }
    }
}
