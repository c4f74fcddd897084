/*
 * Response that wraps one DataBean under data, on top of BaseBean's error and message, so error is
 * checked before data is read. Only getters exist, and each returns its stored value unchanged.
 */
package com.zennedor.liuxue.feature.help.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * 坐标所在国家的信息：国家名、国家代码、电话区号和报警/消防/急救电话
 */
public class CountryInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String countryCode;
        private String countryCnName;
        private String countryEnName;
        /**
         * phoneCode and the three emergency numbers are Strings, so leading zeros and plus signs
         * survive exactly as received.
         */
        private String phoneCode;
        private String police;
        private String fire;
        private String ambulance;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryCnName() {
            return countryCnName;
        }

        public String getCountryEnName() {
            return countryEnName;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public String getPolice() {
            return police;
        }

        public String getFire() {
            return fire;
        }

        public String getAmbulance() {
            return ambulance;
        }
    }
}
