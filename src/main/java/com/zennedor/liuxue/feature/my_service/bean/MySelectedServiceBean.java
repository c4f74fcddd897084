/*
 * Carries one selected service record, with bilingual names, country, counters and image fields,
 * and can cross process or Intent boundaries as a Parcelable. writeToParcel emits the fields in a
 * fixed order. The protected Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor. The Parcel order differs from the declaration order, so both methods
 * must be kept in step by hand.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MySelectedServiceBean extends BaseServiceListBean implements Parcelable {

    /**
     * The description and image fields are written last in the Parcel, after the thirteen values
     * declared below them.
     */
    private String cnDescription;
    private String enDescription;
    private String icon;
    private String imageUrl;

    private String countryCnName;
    private String countryCode;
    private String countryEnName;
    private String createTime;
    /**
     * isNeedServant is held as an int flag, not a boolean, and travels through the Parcel as an
     * int.
     */
    private int id;
    private int isNeedServant;
    private String lastUpdateTime;
    private String serviceCnName;
    private String serviceEnName;
    private int serviceId;
    private int totalCount;
    private int useCount;
    private int userId;

    /**
     * The only constructor, so besides subclasses and same-package code, instances come from
     * CREATOR. It reads nine strings and eight ints in exactly the order writeToParcel writes
     * them. A read out of sequence shifts every later value into the wrong field, or makes an int
     * read consume string data.
     */
    protected MySelectedServiceBean(Parcel in) {
        countryCnName = in.readString();
        countryCode = in.readString();
        countryEnName = in.readString();
        createTime = in.readString();
        id = in.readInt();
        isNeedServant = in.readInt();
        lastUpdateTime = in.readString();
        serviceCnName = in.readString();
        serviceEnName = in.readString();
        serviceId = in.readInt();
        totalCount = in.readInt();
        useCount = in.readInt();
        userId = in.readInt();
        imageUrl = in.readString();
        icon = in.readString();
        cnDescription = in.readString();
        enDescription = in.readString();
    }

    public String getCnDescription() {
        return cnDescription;
    }

    public void setCnDescription(String cnDescription) {
        this.cnDescription = cnDescription;
    }

    public String getEnDescription() {
        return enDescription;
    }

    public void setEnDescription(String enDescription) {
        this.enDescription = enDescription;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Android uses this static field to rebuild the bean from a Parcel. newArray lets typed arrays
     * of the bean be unparcelled.
     */
    public static final Creator<MySelectedServiceBean> CREATOR = new Creator<MySelectedServiceBean>() {
        @Override
        public MySelectedServiceBean createFromParcel(Parcel in) {
            return new MySelectedServiceBean(in);
        }

        @Override
        public MySelectedServiceBean[] newArray(int size) {
            return new MySelectedServiceBean[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCountryCnName() {
        return countryCnName;
    }

    public void setCountryCnName(String countryCnName) {
        this.countryCnName = countryCnName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryEnName() {
        return countryEnName;
    }

    public void setCountryEnName(String countryEnName) {
        this.countryEnName = countryEnName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsNeedServant() {
        return isNeedServant;
    }

    public void setIsNeedServant(int isNeedServant) {
        this.isNeedServant = isNeedServant;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getServiceCnName() {
        return serviceCnName;
    }

    public void setServiceCnName(String serviceCnName) {
        this.serviceCnName = serviceCnName;
    }

    public String getServiceEnName() {
        return serviceEnName;
    }

    public void setServiceEnName(String serviceEnName) {
        this.serviceEnName = serviceEnName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because every field is a String or an int, so no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCnName);
        parcel.writeString(countryCode);
        parcel.writeString(countryEnName);
        parcel.writeString(createTime);
        parcel.writeInt(id);
        parcel.writeInt(isNeedServant);
        parcel.writeString(lastUpdateTime);
        parcel.writeString(serviceCnName);
        parcel.writeString(serviceEnName);
        parcel.writeInt(serviceId);
        parcel.writeInt(totalCount);
        parcel.writeInt(useCount);
        parcel.writeInt(userId);
        parcel.writeString(imageUrl);
        parcel.writeString(icon);
        parcel.writeString(cnDescription);
        parcel.writeString(enDescription);
    }
}
