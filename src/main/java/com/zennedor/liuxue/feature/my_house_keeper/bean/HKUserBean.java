/*
 * Holds one page of the customer list: page, totalPage, and rows. Each row carries the customer's
 * identity, contacts, medical notes, membership names, birthday, sex and last position, all
 * read-only through getters.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：管家的客户列表 (HK_USER_LIST)
 */
public class HKUserBean extends BaseBean {
    /**
     * page has no getter, so callers can read only totalPage from this object.
     */
    private int page;
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /** One customer of the servant, with the personal details saved by UserDataUtils.saveHKCurrentUserDataInfo. */
    public static class DataListBean {
        private int userId;
        /**
         * Both fullName and firstName/lastName are kept. Nothing here builds one from the other,
         * so they can differ.
         */
        private String fullName;
        private String firstName;
        private String lastName;
        /**
         * The number and its country code are separate strings, and nothing here joins them.
         */
        private String cellPhone;
        private String countryPhoneCode;
        private String avatar;
        private String idCard;
        private String passPort;
        /**
         * Medical history, allergy history, blood type and rare blood type are free strings with
         * no codes or checks in this class.
         */
        private String medicalHistory;
        private String allergyHistory;
        /**
         * The emergency contact's name and phone are a pair kept in two fields.
         */
        private String emergencyContact;
        private String emergencyContactCellphone;
        private String bloodType;
        private String rareBloodType;
        /**
         * The membership name in both languages, following the cn/en pairs used elsewhere.
         */
        private String memberCnName;
        private String memberEnName;
        /**
         * birthDay is a string and sex a bare int; neither is parsed or checked here.
         */
        private String birthDay;
        private int sex;
        /**
         * location is a separate string from latitude and longitude, which are strings a map
         * caller must parse itself.
         */
        private String location;
        private String latitude;
        private String longitude;

        public int getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getCountryPhoneCode() {
            return countryPhoneCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPassPort() {
            return passPort;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public String getAllergyHistory() {
            return allergyHistory;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public String getEmergencyContactCellphone() {
            return emergencyContactCellphone;
        }

        public String getBloodType() {
            return bloodType;
        }

        public String getRareBloodType() {
            return rareBloodType;
        }

        public String getMemberCnName() {
            return memberCnName;
        }

        public String getMemberEnName() {
            return memberEnName;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public int getSex() {
            return sex;
        }

        public String getLocation() {
            return location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
