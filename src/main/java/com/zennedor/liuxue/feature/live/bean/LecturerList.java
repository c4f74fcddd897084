/*
 * Carries one page of a lecturer's lives: totalPage bounds paging, and each item holds an id,
 * Chinese and English names, the lecturer's avatar, a time zone and start times. expectStartTime
 * comes both as sent and as text for the live's zone, next to the actual start time.
 */
package com.zennedor.liuxue.feature.live.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of the lecturer's own lives (getLecturerList); the times are preformatted in the
 * live's time zone, as in LiveDetail.
 */
public class LecturerList extends BaseBean {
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
        private String cnName;
        private String enName;
        private String timezone;
        /**
         * Kept as sent, beside its zone-formatted copy; timezone tells which zone the ByTimezone
         * strings belong to.
         */
        private String expectStartTime;
        private String expectStartTimeByTimezone;
        private String playStartTimeByTimezone;
        private String lecturerAvatar;

        public int getId() {
            return id;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getExpectStartTime() {
            return expectStartTime;
        }

        public String getExpectStartTimeByTimezone() {
            return expectStartTimeByTimezone;
        }

        /**
         * Read from the JSON key playStartTimeByTimezone, the same key LiveDetail uses.
         */
        public String getPlayStartTimeByTimeZone() {
            return playStartTimeByTimezone;
        }

        public String getLecturerAvatar() {
            return lecturerAvatar;
        }
    }
}
