/*
 * Models one page of the order list: paging counters plus a list of DataBean rows, one row per
 * order. OrderManagerPresenter receives it and passes it to OrderManagerCallback when the error
 * code is 0. DataBean implements Parcelable, so a single order can be carried in an Intent or
 * Bundle. It writes and reads 21 values in one fixed order, and payDate is the only field left out
 * of the parcel.
 */
package com.zennedor.liuxue.feature.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    /**
     * Page number that the server reports for this response.
     */
    private int page;
    /**
     * Rows per page as reported by the server; OrderManagerPresenter always requests 5.
     */
    private int perPage;
    /**
     * Number of pages available. Comparing page with totalPage tells a load-more caller whether
     * another page exists.
     */
    private int totalPage;
    /**
     * Total order count across all pages, not the size of dataList.
     */
    private int totalSum;
    /**
     * Stays null until setData is called or the payload fills it; an empty page can still arrive
     * as an empty list.
     */
    private List<DataBean> dataList;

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

    public List<DataBean> getData() {
        return dataList;
    }

    public void setData(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One order row. The Parcel constructor and writeToParcel must stay in step, because the
     * parcel carries values by position only.
     */
    public static class DataBean implements Parcelable{

        private int orderId;
        private String orderCode;
        private String productCnName;
        private int productId;
        private String productEnName;
        private String productImage;
        private String countryImage;
        private String countryCnName;
        private String countryEnName;
        private String orderStatus;
        private String createTime;
        private double amount;
        private int count;
        private int payRemainTime;
        private String payMode;
        private String payModeCnName;
        private String payModeEnName;
        private String lastUpdateTime;

        /**
         * Flags are kept as ints rather than booleans, so they round-trip through writeInt and
         * readInt unchanged.
         */
        private int isCanRefund;
        private int refundRecordId;
        private int isRefundReject;

        /**
         * Typed as Object and never written to the parcel, so a DataBean rebuilt through CREATOR
         * always has a null payDate.
         */
        private Object payDate;

        /**
         * Reads values in exactly the order writeToParcel writes them: 7 ints, 13 strings and one
         * double, interleaved as below. Parcels carry no field names, so changing a read without
         * the matching write shifts every later value. For example, swapping two readInt calls
         * would put refundRecordId into isRefundReject.
         */
        protected DataBean(Parcel in) {
            orderId = in.readInt();
            orderCode = in.readString();
            productCnName = in.readString();
            productId = in.readInt();
            productEnName = in.readString();
            productImage = in.readString();
            countryImage = in.readString();
            countryCnName = in.readString();
            countryEnName = in.readString();
            orderStatus = in.readString();
            createTime = in.readString();
            amount = in.readDouble();
            count = in.readInt();
            payRemainTime = in.readInt();
            payMode = in.readString();
            payModeCnName = in.readString();
            payModeEnName = in.readString();
            // These four follow write order, not declaration order: refundRecordId,
            // isRefundReject, lastUpdateTime, then isCanRefund.
            refundRecordId = in.readInt();
            isRefundReject = in.readInt();
            lastUpdateTime = in.readString();
            isCanRefund = in.readInt();
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getProductCnName() {
            return productCnName;
        }

        public void setProductCnName(String productCnName) {
            this.productCnName = productCnName;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductEnName() {
            return productEnName;
        }

        public void setProductEnName(String productEnName) {
            this.productEnName = productEnName;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getCountryImage() {
            return countryImage;
        }

        public void setCountryImage(String countryImage) {
            this.countryImage = countryImage;
        }

        public String getCountryCnName() {
            return countryCnName;
        }

        public void setCountryCnName(String countryCnName) {
            this.countryCnName = countryCnName;
        }

        public String getCountryEnName() {
            return countryEnName;
        }

        public void setCountryEnName(String countryEnName) {
            this.countryEnName = countryEnName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPayRemainTime() {
            return payRemainTime;
        }

        public void setPayRemainTime(int payRemainTime) {
            this.payRemainTime = payRemainTime;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getPayModeCnName() {
            return payModeCnName;
        }

        public void setPayModeCnName(String payModeCnName) {
            this.payModeCnName = payModeCnName;
        }

        public String getPayModeEnName() {
            return payModeEnName;
        }

        public void setPayModeEnName(String payModeEnName) {
            this.payModeEnName = payModeEnName;
        }

        public int getRefundRecordId() {
            return refundRecordId;
        }

        public void setRefundRecordId(int refundRecordId) {
            this.refundRecordId = refundRecordId;
        }

        public int getIsRefundReject() {
            return isRefundReject;
        }

        public void setIsRefundReject(int isRefundReject) {
            this.isRefundReject = isRefundReject;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public int getIsCanRefund() {
            return isCanRefund;
        }

        public void setIsCanRefund(int isCanRefund) {
            this.isCanRefund = isCanRefund;
        }

        public Object getPayDate() {
            return payDate;
        }

        public void setPayDate(Object payDate) {
            this.payDate = payDate;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(orderId);
            dest.writeString(orderCode);
            dest.writeString(productCnName);
            dest.writeInt(productId);
            dest.writeString(productEnName);
            dest.writeString(productImage);
            dest.writeString(countryImage);
            dest.writeString(countryCnName);
            dest.writeString(countryEnName);
            dest.writeString(orderStatus);
            dest.writeString(createTime);
            dest.writeDouble(amount);
            dest.writeInt(count);
            dest.writeInt(payRemainTime);
            dest.writeString(payMode);
            dest.writeString(payModeCnName);
            dest.writeString(payModeEnName);
            dest.writeInt(refundRecordId);
            dest.writeInt(isRefundReject);
            dest.writeString(lastUpdateTime);
            dest.writeInt(isCanRefund);
        }

        /**
         * The static CREATOR that Android uses to rebuild DataBean instances and arrays from a
         * parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the caller fills.
                return new DataBean[size];
            }
        };
    }
}
