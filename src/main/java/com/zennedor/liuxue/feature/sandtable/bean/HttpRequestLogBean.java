/*
 * Holds one logged request's time, URL, method, parameters, response and duration, and flattens
 * them into a Parcel so the record can travel inside an Intent. writeToParcel and the Parcel
 * constructor must handle the same six values in the same order: first the long, then five
 * strings. Adding a field means changing both of them. CREATOR is what Android calls to rebuild
 * single objects and arrays of them.
 */
package com.zennedor.liuxue.feature.sandtable.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One HTTP request recorded by MyHttpLoggingInterceptor, passed to the detail screen as a Parcelable.
 */
public class HttpRequestLogBean implements Parcelable {
    /**
     * A long whose unit is whatever the logger passes to setRequestTime.
     */
    private long requestTime;
    private String requestUrl;
    private String requestMethod;
    private String requestParam;
    private String response;
    /**
     * Kept as text, so the logger formats the duration before calling setDuration.
     */
    private String duration;

    /**
     * The logger uses this empty constructor and then fills the fields through setters.
     */
    public HttpRequestLogBean() {
    }

    /**
     * The read order must match writeToParcel exactly. If two readString calls were swapped, the
     * URL would silently land in requestMethod.
     */
    protected HttpRequestLogBean(Parcel in) {
        requestTime = in.readLong();
        requestUrl = in.readString();
        requestMethod = in.readString();
        requestParam = in.readString();
        response = in.readString();
        duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestTime);
        dest.writeString(requestUrl);
        dest.writeString(requestMethod);
        dest.writeString(requestParam);
        dest.writeString(response);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<HttpRequestLogBean> CREATOR = new Creator<HttpRequestLogBean>() {
        @Override
        public HttpRequestLogBean createFromParcel(Parcel in) {
            return new HttpRequestLogBean(in);
        }

        @Override
        public HttpRequestLogBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until it is filled.
            return new HttpRequestLogBean[size];
        }
    };

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
