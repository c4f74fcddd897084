/*
 * Models the signed-in user's profile: data holds personal, medical, contact and membership fields
 * plus three optional objects, and MyServantBean describes the assigned housekeeper. The fields
 * have only getters, so values come in only by parsing a reply. Several names come as Chinese and
 * English pairs, and the phone numbers have their country codes in separate fields as well.
 */
package com.zennedor.liuxue.feature.login.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * Reply of getUserInfo: the signed-in user's profile. cellPhone carries the country code
 * ("+8613800000000"); myServant, servant and lecturer are null unless the user has a housekeeper,
 * is one, or is a lecturer.
 */
public class UserInfoBean extends BaseBean {
    /**
     * Stays null when the reply has no data object, so check it before reading any profile field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int shouldHaveServant;
        private MyServantBean myServant;
        /**
         * Typed Object, so its content has no fields to read here; as the class comment says, null
         * tells that the user is not one.
         */
        private Object servant;
        /**
         * Like servant, a non-null value is the only thing that marks a lecturer.
         */
        private Object lecturer;
        /**
         * vip, score and sex are primitive ints, so a reply that lacks them reads as 0 rather than
         * null.
         */
        private int vip;
        private int score;
        private int sex;
        private String avatar;
        private String lastName;
        private String firstName;
        private String fullName;
        private String idCard;
        private String passPort;
        private String medicalHistory;
        private String allergyHistory;
        /**
         * Sent on its own even though cellPhone already starts with the code, so joining the two
         * would repeat it, for example +86 in front of a number that already begins with +86.
         */
        private String countryPhoneCode;
        private String cellPhone;
        private String emergencyContactCellphone;
        private String emergencyPhoneCountryCode;
        private String emergencyContact;
        private String rareBloodType;
        private String bloodType;
        private String birthDay;
        private String memberCnName;
        private String memberEnName;

        public int getShouldHaveServant() {
            return shouldHaveServant;
        }

        public MyServantBean getMyServant() {
            return myServant;
        }

        public Object getServant() {
            return servant;
        }

        public Object getLecturer() {
            return lecturer;
        }

        public int getVip() {
            return vip;
        }

        public int getScore() {
            return score;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getFullName() {
            return fullName;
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

        public String getCountryPhoneCode() {
            return countryPhoneCode;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getEmergencyContactCellphone() {
            return emergencyContactCellphone;
        }

        public String getEmergencyPhoneCountryCode() {
            return emergencyPhoneCountryCode;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public String getRareBloodType() {
            return rareBloodType;
        }

        public String getBloodType() {
            return bloodType;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getMemberCnName() {
            return memberCnName;
        }

        public String getMemberEnName() {
            return memberEnName;
        }
    }

    /**
     * The housekeeper assigned to the user.
     */
    public static class MyServantBean {
        /**
         * Nested in UserInfoBean beside DataBean, which holds it as myServant; gender, status and
         * customerCount are plain ints that read 0 when absent.
         */
        private int id;
        private int userId;
        private int gender;
        private int status;
        private int customerCount;
        private String cnName;
        private String enName;
        private String countryCode;
        private String cellphone;
        private String avatar;
        /**
         * The intro comes in Chinese and English like the names, so a display picks one field from
         * each pair.
         */
        private String cnIntro;
        private String enIntro;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getGender() {
            return gender;
        }

        public int getStatus() {
            return status;
        }

        public int getCustomerCount() {
            return customerCount;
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

        public String getAvatar() {
            return avatar;
        }

        public String getCnIntro() {
            return cnIntro;
        }

        public String getEnIntro() {
            return enIntro;
        }
    }
}
