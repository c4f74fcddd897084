/*
 * Carries a list of membership rights. Each right has a name and a description in a cn and en
 * pair, an image URL, and two int fields that govern how its count is shown. Every field is
 * private and has only a getter.
 */
package com.zennedor.liuxue.feature.mine.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * Reply of member_service_list: the rights of the user's membership.
 */
public class MemberRightListBean extends BaseBean {
    /**
     * Null when never assigned, so iterate it only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One right. isSure 0 hides the count; appointmentNum -1 means unlimited.
     */
    public static class DataBean {
        private String cnName;
        private String enName;
        private String cnDescription;
        private String enDescription;
        private String imageUrl;
        private int isSure;
        /**
         * Because of the -1 sentinel this is not a plain non-negative count, so arithmetic on it
         * must branch on -1 first and also honour isSure.
         */
        private int appointmentNum;

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getCnDescription() {
            return cnDescription;
        }

        public String getEnDescription() {
            return enDescription;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsSure() {
            return isSure;
        }

        public int getAppointmentNum() {
            return appointmentNum;
        }
    }
}
