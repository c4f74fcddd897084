/*
 * Holds the profile reply under data. It includes two ids, names and intros in cn and en pairs,
 * and a phone split into country code and number. It also carries gender, status, avatar and a
 * customer count, all read-only.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * description：管家本人资料 (HK_INFO)
 */
public class HKINFOBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The servant's own profile; customerCount is the number of customers he looks after. */
    public static class DataBean {
        private int id;
        /**
         * Two separate ids are kept, id and userId, and nothing here ties them together.
         */
        private int userId;
        private String cnName;
        private String enName;
        /**
         * Kept apart from cellphone, and nothing here joins the two into one dialable number.
         */
        private String countryCode;
        private String cellphone;
        /**
         * gender and status are bare ints with no constants in this class, so their codes are
         * defined elsewhere.
         */
        private int gender;
        private String avatar;
        private int status;
        private int customerCount;
        private String cnIntro;
        private String enIntro;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCellphone() {
            return cellphone;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public String getCnIntro() {
            return cnIntro;
        }

        public String getEnIntro() {
            return enIntro;
        }
    }
}
