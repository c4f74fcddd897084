/*
 * Holds one page of customers for whom an assessment can be written, with totalPage for paging.
 * Rows are Serializable so they can travel in an Intent or Bundle. Each row carries a check flag
 * that list code sets.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * description：可写安全评估的客户 (HK_SAFETY_CUSTOMER)
 */
public class SafetyCustomer extends BaseBean {
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /** check is the list's own choice mark, not sent by the server. */
    public static class DataListBean implements Serializable {
        /**
         * userId is the row's key; the name, phone and country pair are display text.
         */
        private int userId;
        private String fullName;
        private String cellphone;
        private String countryCnName;
        private String countryEnName;
        /**
         * This field has a setter but no getter here, so the flag is written through setCheck and
         * never read through this class; it is serialized along with the row.
         */
        private boolean check;

        public int getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getCountryCnName() {
            return countryCnName;
        }

        public String getCountryEnName() {
            return countryEnName;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
