/*
 * Holds one buyer's details as entered on the order form and lets them move between screens in a
 * Parcel. Every text field starts non-null and the phone code starts at "+86", so a new row can be
 * sent or shown without null checks; a setter given null breaks that. The Parcel constructor and
 * writeToParcel must keep the same order of the nine values.
 */
package com.zennedor.liuxue.feature.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One buyer of an order as filled in on the order form. A new row starts with the form's default
 * phone code "+86" and empty texts, so every value the order request sends is set.
 */
public class ProductBillUserInfoBean implements Parcelable {
    /**
     * name is kept apart from firstName and lastName; the setters do not keep them in step, so a
     * caller that changes one must update the others itself.
     */
    private String name = "";
    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String phoneCountryCode = "+86";
    private String relationShip = "";
    /** ID card number */
    private String id = "";
    private String passPort = "";
    /**
     * False by default until setYourSelf(true) marks the row as the user.
     */
    private boolean yourSelf;

    /**
     * Makes a new blank row that keeps the defaults above.
     */
    public ProductBillUserInfoBean() {
    }

    /**
     * Reads the nine values in the order writeToParcel writes them; reading a string where the
     * byte was written would shift every later value.
     */
    protected ProductBillUserInfoBean(Parcel in) {
        name = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        phoneCountryCode = in.readString();
        relationShip = in.readString();
        id = in.readString();
        passPort = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        yourSelf = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(phoneCountryCode);
        dest.writeString(relationShip);
        dest.writeString(id);
        dest.writeString(passPort);
        dest.writeByte((byte) (yourSelf ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a buyer from a Parcel, e.g. when ProductDetailBean.DataBean reads its list of
     * buyers with createTypedArrayList.
     */
    public static final Creator<ProductBillUserInfoBean> CREATOR = new Creator<ProductBillUserInfoBean>() {
        @Override
        public ProductBillUserInfoBean createFromParcel(Parcel in) {
            return new ProductBillUserInfoBean(in);
        }

        @Override
        public ProductBillUserInfoBean[] newArray(int size) {
            return new ProductBillUserInfoBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Replaces the "+86" default; a null set here is written to a Parcel and read back as null.
     */
    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassPort() {
        return passPort;
    }

    public void setPassPort(String passPort) {
        this.passPort = passPort;
    }

    public boolean isYourSelf() {
        return yourSelf;
    }

    public void setYourSelf(boolean yourSelf) {
        this.yourSelf = yourSelf;
    }
}
