/*
 * Carries one service appointment record, with booking, cancellation and completion data plus
 * timezone-adjusted date strings, and moves between components as a Parcelable. Fields are
 * declared in three separate groups: at the top, in the middle of the accessors, and just above
 * the Parcel constructor. The Parcel layout follows none of those groups. writeToParcel and the
 * protected Parcel constructor share one hand-kept sequence of 27 values, 23 strings and 4 ints,
 * and CREATOR calls that constructor to rebuild the bean.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MySelectedServiceBean2 extends BaseServiceListBean implements Parcelable{

    /**
     * applyCancelDate :
     * applyCancelStatus : 0
     * applyCancelTimezone :
     * appointDate : 2018年07月25日
     * appointmentNo : KP-61-73-40
     * cancelDate :
     * cancelTimezone :
     * cellphone :
     * completeDate :
     * completeTimezone :
     * fullName :
     * id : 126
     * servantId : 58
     * servantName :
     * serviceCityCnName :
     * serviceCityTimezone : 中国 上海时间
     * serviceCnName :
     * serviceCountryCnName :
     * userId : 39
     */



    private String serviceEnName;
    /**
     * serviceEnName and imageUrl come right after userId in the Parcel, ahead of the
     * timezone-adjusted dates.
     */
    private String imageUrl;

    /**
     * Each ByTimezone string sits beside a raw date field of the same base name. The class
     * performs no conversion between them, so each pair is filled independently through its
     * setter.
     */
    private String cancelDateByTimezone;
    private String applyCancelDateByTimezone;
    private String appointDateByTimezone;
    private String createTimeByTimezone;
    private String completeDateByTimezone;


    /**
     * In the Parcel, timezone is written between createTimeByTimezone and completeDateByTimezone,
     * not in its declaration position. Moving it on only one side would swap those strings.
     */
    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    /**
     * These setters only store the value they are given. Null is kept and written to the Parcel as
     * a null string.
     */
    public void setTimezone(String _timezone) {
        this.timezone = _timezone;
    }

    public String getCompleteDateByTimezone() {
        return completeDateByTimezone;
    }

    public void setCompleteDateByTimezone(String _completeDateByTimezone) {
        this.completeDateByTimezone = _completeDateByTimezone;
    }

    public String getCreateTimeByTimezone() {
        return createTimeByTimezone;
    }

    public void setCreateTimeByTimezone(String _createTimeByTimezone) {
        this.createTimeByTimezone = _createTimeByTimezone;
    }

    public String getAppointDateByTimezone() {
        return appointDateByTimezone;
    }

    public void setAppointDateByTimezone(String _appointDateByTimezone) {
        this.appointDateByTimezone = _appointDateByTimezone;
    }

    public String getApplyCancelDateByTimezone() {
        return applyCancelDateByTimezone;
    }

    public void setApplyCancelDateByTimezone(String _applyCancelDateByTimezone) {
        this.applyCancelDateByTimezone = _applyCancelDateByTimezone;
    }

    public String getServiceEnName() {
        return serviceEnName;
    }

    public void setServiceEnName(String serviceEnName) {
        this.serviceEnName = serviceEnName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * These three fields lead the Parcel sequence. applyCancelStatus is the first of the four
     * ints, so it must stay second in both methods.
     */
    private String applyCancelDate;
    private int applyCancelStatus;
    private String applyCancelTimezone;

    public String getApplyCancelDate() {
        return applyCancelDate;
    }

    public void setApplyCancelDate(String applyCancelDate) {
        this.applyCancelDate = applyCancelDate;
    }

    public int getApplyCancelStatus() {
        return applyCancelStatus;
    }

    public void setApplyCancelStatus(int applyCancelStatus) {
        this.applyCancelStatus = applyCancelStatus;
    }

    public String getApplyCancelTimezone() {
        return applyCancelTimezone;
    }

    public void setApplyCancelTimezone(String applyCancelTimezone) {
        this.applyCancelTimezone = applyCancelTimezone;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointmentNo() {
        return appointmentNo;
    }

    public void setAppointmentNo(String appointmentNo) {
        this.appointmentNo = appointmentNo;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCancelTimezone() {
        return cancelTimezone;
    }

    public void setCancelTimezone(String cancelTimezone) {
        this.cancelTimezone = cancelTimezone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getCompleteTimezone() {
        return completeTimezone;
    }

    public void setCompleteTimezone(String completeTimezone) {
        this.completeTimezone = completeTimezone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServantId() {
        return servantId;
    }

    public void setServantId(int servantId) {
        this.servantId = servantId;
    }

    public String getServantName() {
        return servantName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServiceCityCnName() {
        return serviceCityCnName;
    }

    public void setServiceCityCnName(String serviceCityCnName) {
        this.serviceCityCnName = serviceCityCnName;
    }

    public String getServiceCityTimezone() {
        return serviceCityTimezone;
    }

    public void setServiceCityTimezone(String serviceCityTimezone) {
        this.serviceCityTimezone = serviceCityTimezone;
    }

    public String getServiceCnName() {
        return serviceCnName;
    }

    public void setServiceCnName(String serviceCnName) {
        this.serviceCnName = serviceCnName;
    }

    public String getServiceCountryCnName() {
        return serviceCountryCnName;
    }

    public void setServiceCountryCnName(String serviceCountryCnName) {
        this.serviceCountryCnName = serviceCountryCnName;
    }

    public String getCancelDateByTimezone() {
        return cancelDateByTimezone;
    }

    public void setCancelDateByTimezone(String cancelDateByTimezone) {
        this.cancelDateByTimezone = cancelDateByTimezone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Android reads this static field to rebuild the bean from a Parcel. newArray supplies typed
     * arrays when a list of these beans is unparcelled.
     */
    public static final Creator<MySelectedServiceBean2> CREATOR = new Creator<MySelectedServiceBean2>() {
        @Override
        public MySelectedServiceBean2 createFromParcel(Parcel in) {
            return new MySelectedServiceBean2(in);
        }

        @Override
        public MySelectedServiceBean2[] newArray(int size) {
            return new MySelectedServiceBean2[size];
        }
    };

    /**
     * The remaining core fields. id, servantId and userId are the other three ints in the Parcel
     * layout, and every other field here is a String.
     */
    private String appointDate;
    private String appointmentNo;
    private String cancelDate;
    private String cancelTimezone;
    private String cellphone;
    private String completeDate;
    private String completeTimezone;
    private String fullName;
    private int id;
    private int servantId;
    private String servantName;
    private String serviceCityCnName;
    private String serviceCityTimezone;
    private String serviceCnName;
    private String serviceCountryCnName;
    private int userId;

    /**
     * The only constructor, so apart from subclasses and same-package code, instances come from
     * CREATOR. It must read each value with the same type and in the same position that
     * writeToParcel wrote it. Reading an int where a string was written, or skipping one, shifts
     * every later value into the wrong field. The last value read is completeDateByTimezone,
     * matching the last write.
     */
    protected MySelectedServiceBean2(Parcel in) {
        applyCancelDate = in.readString();
        applyCancelStatus = in.readInt();
        applyCancelTimezone = in.readString();
        appointDate = in.readString();
        appointmentNo = in.readString();
        cancelDate = in.readString();
        cancelTimezone = in.readString();
        cellphone = in.readString();
        completeDate = in.readString();
        completeTimezone = in.readString();
        fullName = in.readString();
        id = in.readInt();
        servantId = in.readInt();
        servantName = in.readString();
        serviceCityCnName = in.readString();
        serviceCityTimezone = in.readString();
        serviceCnName = in.readString();
        serviceCountryCnName = in.readString();
        userId = in.readInt();
        serviceEnName = in.readString();
        imageUrl = in.readString();
        cancelDateByTimezone = in.readString();
        applyCancelDateByTimezone = in.readString();
        appointDateByTimezone = in.readString();
        createTimeByTimezone = in.readString();
        timezone = in.readString();
        completeDateByTimezone = in.readString();
    }

    /**
     * The write order is the core fields from applyCancelDate to userId, then serviceEnName and
     * imageUrl, then the timezone-adjusted dates with timezone placed before
     * completeDateByTimezone. Adding a field means inserting it at the same point here and in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(applyCancelDate);
        parcel.writeInt(applyCancelStatus);
        parcel.writeString(applyCancelTimezone);
        parcel.writeString(appointDate);
        parcel.writeString(appointmentNo);
        parcel.writeString(cancelDate);
        parcel.writeString(cancelTimezone);
        parcel.writeString(cellphone);
        parcel.writeString(completeDate);
        parcel.writeString(completeTimezone);
        parcel.writeString(fullName);
        parcel.writeInt(id);
        parcel.writeInt(servantId);
        parcel.writeString(servantName);
        parcel.writeString(serviceCityCnName);
        parcel.writeString(serviceCityTimezone);
        parcel.writeString(serviceCnName);
        parcel.writeString(serviceCountryCnName);
        parcel.writeInt(userId);
        parcel.writeString(serviceEnName);
        parcel.writeString(imageUrl);
        parcel.writeString(cancelDateByTimezone);
        parcel.writeString(applyCancelDateByTimezone);
        parcel.writeString(appointDateByTimezone);
        parcel.writeString(createTimeByTimezone);
        parcel.writeString(timezone);
        parcel.writeString(completeDateByTimezone);
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
