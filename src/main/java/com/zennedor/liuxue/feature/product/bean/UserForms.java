/*
 * A mutable holder for one buyer's identity and contact details, filled field by field through
 * setters before an order is sent. The name can be given both as fullName and as separate first
 * and last names, and identity can be given by idCard or by passPort. Nothing here checks which of
 * them are filled, so the caller decides what counts as complete.
 */
package com.zennedor.liuxue.feature.product.bean;

/**
 * One buyer as sent with an order (userForms[i].* form fields).
 */
public class UserForms {
    /**
     * Every String field starts as null until its setter is called, and isSelf starts at 0, which
     * means someone else.
     */
    private String fullName;
    private String firstName;
    private String lastName;
    private String phone;
    private String phoneCountryCode;
    private String relation;
    private String idCard;
    private String passPort;
    /** 1 = the buyer is the user, 0 = someone else */
    private int isSelf;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPassPort() {
        return passPort;
    }

    public void setPassPort(String passPort) {
        this.passPort = passPort;
    }

    public int getIsSelf() {
        return isSelf;
    }

    /**
     * Accepts any int; only 1 and 0 carry the meaning given on the field.
     */
    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
}
