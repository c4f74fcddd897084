/*
 * Holds one page of cities offered for an appointment: totalPage gives how many pages exist and
 * dataList carries this page's cities. Each city is a DataListBean that is written to and read
 * back from a Parcel in one fixed field order, which both sides must keep.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：预约时可选的城市 (MY_CITY_LIST)
 */
public class MySelectCityBean extends BaseBean {
    /**
     * Page count as the reply reports it, not derived from the size of dataList.
     */
    private int totalPage;
    /**
     * Nothing here creates the list, so it is null rather than empty when the reply carries none.
     */
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /** Parcelable: the chosen city travels to the confirm screen in a Bundle ("selectedCity"). */
    public static class DataListBean implements Parcelable {
        private int id;
        private String cityCnName;
        private String cityEnName;
        private String countryCnName;
        private String countryEnName;

        /**
         * Reads in exactly the order writeToParcel writes: the int id, then the four names. A
         * field added to one method and not the other makes every later value read from the wrong
         * slot.
         */
        protected DataListBean(Parcel in) {
            id = in.readInt();
            cityCnName = in.readString();
            cityEnName = in.readString();
            countryCnName = in.readString();
            countryEnName = in.readString();
        }

        /**
         * Lets the platform rebuild a city when the Parcel holding it is unpacked; newArray only
         * allocates, so every slot starts null.
         */
        public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel in) {
                return new DataListBean(in);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any of the four names may be null; writeString and readString carry a null across, so a
         * missing English name comes back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(cityCnName);
            dest.writeString(cityEnName);
            dest.writeString(countryCnName);
            dest.writeString(countryEnName);
        }

        public int getId() {
            return id;
        }

        public String getCityCnName() {
            return cityCnName;
        }

        public String getCityEnName() {
            return cityEnName;
        }

        public String getCountryCnName() {
            return countryCnName;
        }

        public String getCountryEnName() {
            return countryEnName;
        }
    }
}
