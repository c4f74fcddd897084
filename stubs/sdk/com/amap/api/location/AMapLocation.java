// Stand-in for the AMap (Gaode) location SDK, not served by Maven Central: a location fix with the
// AMap error code (0 = located), country and address. Parcels with those fields kept.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String country;
    private String address;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(Location location, String country) {
        super(location);
        this.country = country;
    }

    /**
     * Nothing here sets a nonzero code except a parcel, so every fix reads as located, unlike the
     * SDK.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Null unless setAddress is called, since no reverse geocoding fills it here as the SDK does.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(errorCode);
        parcel.writeString(errorInfo);
        parcel.writeString(country);
        parcel.writeString(address);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(source));
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            location.country = source.readString();
            location.address = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
