/*
 * Models one page of course orders. totalPage gives the number of pages, and dataList holds
 * DataListBean rows. Each row has order and course ids, course names, a code, the timezone,
 * formatted times, a status and an amount. Rows carry no cover, lecturer or price fields; those
 * come only with TSOrderDetailBean.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of the user's course orders (getTSOrderList); status is PAYING, PAID, CANCEL or REFUND.
 */
public class TSOrderListBean extends BaseBean {
    /**
     * Reads 0 if the reply omits it.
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
        private int courseId;
        private String courseCnName;
        private String courseEnName;
        private String code;
        private String timezone;
        private String createTimeByTimezone;
        private String cancelDateByTimezone;
        private String payDateByTimezone;
        /**
         * Compare against the four listed values exactly; any other text matches none of them.
         */
        private String status;
        /**
         * A double, so an amount such as 99.5 keeps its fraction when parsed.
         */
        private double amount;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseCnName() {
            return courseCnName;
        }

        public String getCourseEnName() {
            return courseEnName;
        }

        public String getCode() {
            return code;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getCreateTimeByTimezone() {
            return createTimeByTimezone;
        }

        public String getCancelDateByTimezone() {
            return cancelDateByTimezone;
        }

        public String getPayDateByTimezone() {
            return payDateByTimezone;
        }

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }
    }
}
