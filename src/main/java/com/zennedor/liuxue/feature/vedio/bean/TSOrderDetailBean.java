/*
 * Models one course order's detail reply. It holds the order and course ids, a status string, the
 * timezone, and the creation, pay and cancel times already formatted as text. It also holds an
 * order code, the course cover, names and lecturer names, and three int amounts. Nothing here
 * parses or converts the times, so they are shown as they arrive, next to timezone.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * One course order (getTSOrderDetail); amount is what the order costs, in whole units like the
 * course prices.
 */
public class TSOrderDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int courseId;
        /**
         * A plain string; this bean does not restrict its values.
         */
        private String status;
        private String timezone;
        private String cancelDateByTimezone;
        private String payDateByTimezone;
        private String createTimeByTimezone;
        /**
         * The order code as text, kept apart from the numeric id.
         */
        private String code;
        private String coverPicture;
        private String courseCnName;
        private String courseEnName;
        private String cnLecturerName;
        private String enLecturerName;
        /**
         * oriPrice, memberPrice and amount are ints in the same whole units, so they compare
         * directly. For example, amount 80 against oriPrice 100 means the order costs 20 less than
         * the original price.
         */
        private int oriPrice;
        private int memberPrice;
        private int amount;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getStatus() {
            return status;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getCancelDateByTimezone() {
            return cancelDateByTimezone;
        }

        public String getPayDateByTimezone() {
            return payDateByTimezone;
        }

        public String getCreateTimeByTimezone() {
            return createTimeByTimezone;
        }

        public String getCode() {
            return code;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getCourseCnName() {
            return courseCnName;
        }

        public String getCourseEnName() {
            return courseEnName;
        }

        public String getCnLecturerName() {
            return cnLecturerName;
        }

        public String getEnLecturerName() {
            return enLecturerName;
        }

        public int getOriPrice() {
            return oriPrice;
        }

        public int getMemberPrice() {
            return memberPrice;
        }

        public int getAmount() {
            return amount;
        }
    }
}
