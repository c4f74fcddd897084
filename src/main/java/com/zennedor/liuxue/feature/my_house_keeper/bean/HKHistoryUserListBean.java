/*
 * Holds one page of a paged list result: four int paging counters plus a list of DataListBean
 * entries, each describing a person by relation names and contact fields. DataListBean implements
 * Parcelable, so entries can be written into a Parcel and rebuilt from it, for example to pass
 * through Intent extras. OnPersonSelectedCallback hands a single DataListBean to its listener. The
 * Parcel layout depends on writeToParcel and the Parcel constructor keeping the same field order.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：我的管家历史用户列表实体
 */

public class HKHistoryUserListBean extends BaseBean {

    /**
     * The paging counters are plain ints, so any that are never set read as 0.
     */
    private int page;
    private int perPage;
    private int totalPage;
    private int totalSum;
    /**
     * Null until setDataList is called; the getter and setter pass the same list reference in and
     * out.
     */
    private List<DataListBean> dataList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * The only constructor is declared with a Parcel argument, so Java supplies no no-arg
     * constructor.
     */
    public static class DataListBean implements Parcelable{

        private int isSelf;
        private String relation;
        private String relationCnName;
        private String relationEnName;
        private String serveCellphone;
        private String serveFirstName;
        private String serveLastName;
        private String servePhoneCountryCode;

        /**
         * Reads fields in the exact order that writeToParcel writes them: one int, then seven
         * strings. If either side is reordered, every later string lands in the wrong field
         * without any error.
         */
        protected DataListBean(Parcel in) {
            isSelf = in.readInt();
            relation = in.readString();
            relationCnName = in.readString();
            relationEnName = in.readString();
            serveCellphone = in.readString();
            serveFirstName = in.readString();
            serveLastName = in.readString();
            servePhoneCountryCode = in.readString();
        }

        /**
         * Android locates this factory through the public static field named CREATOR; newArray
         * lets it build typed arrays when a list or array of entries is unparcelled.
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

        public int getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(int isSelf) {
            this.isSelf = isSelf;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getRelationCnName() {
            return relationCnName;
        }

        public void setRelationCnName(String relationCnName) {
            this.relationCnName = relationCnName;
        }

        public String getRelationEnName() {
            return relationEnName;
        }

        public void setRelationEnName(String relationEnName) {
            this.relationEnName = relationEnName;
        }

        public String getServeCellphone() {
            return serveCellphone;
        }

        public void setServeCellphone(String serveCellphone) {
            this.serveCellphone = serveCellphone;
        }

        public String getServeFirstName() {
            return serveFirstName;
        }

        public void setServeFirstName(String serveFirstName) {
            this.serveFirstName = serveFirstName;
        }

        public String getServeLastName() {
            return serveLastName;
        }

        public void setServeLastName(String serveLastName) {
            this.serveLastName = serveLastName;
        }

        public String getServePhoneCountryCode() {
            return servePhoneCountryCode;
        }

        public void setServePhoneCountryCode(String servePhoneCountryCode) {
            this.servePhoneCountryCode = servePhoneCountryCode;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only an int and strings are written, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this sequence in step with the Parcel constructor. writeString accepts null,
            // and readString returns it as null.
            dest.writeInt(isSelf);
            dest.writeString(relation);
            dest.writeString(relationCnName);
            dest.writeString(relationEnName);
            dest.writeString(serveCellphone);
            dest.writeString(serveFirstName);
            dest.writeString(serveLastName);
            dest.writeString(servePhoneCountryCode);
        }
    }
}
