/*
 * Holds the response of the single product type request (getProductTypeInfo in ProductInfoApi): an
 * error code, a message, and one DataBean with the type's Chinese and English names, compare
 * texts, flags, rank and id. Unlike ProductTypeListBean, it declares the error and message fields
 * itself instead of extending BaseBean, and it implements BaseCallback.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseCallback;

public class ProductTypeInfo implements BaseCallback {

    /**
     * The one type record in the response; it stays null until setData is called.
     */
    private DataBean data;
    /**
     * Error code of the response; as an int it reads 0 when never set.
     */
    private int error;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Carries exactly the same fields as ProductTypeListBean.DataListBean, so a change to the type
     * record's shape has to be made in both classes.
     */
    public static class DataBean {

        /**
         * Compare text in Chinese, paired with enCompare for English, in the same way as the two
         * name fields below.
         */
        private String cnCompare;
        private String createTime;
        private String enCompare;
        /**
         * isCompare, isLabel and labelRank are plain ints that default to 0 when a response leaves
         * them out.
         */
        private int isCompare;
        private int isLabel;
        private int labelRank;
        /**
         * Both timestamps are kept as unparsed strings.
         */
        private String lastUpdateTime;
        private String productTypeCnName;
        private String productTypeEnName;
        /**
         * Stored as an int, while ProductInfoApi takes type ids as Strings, so a caller has to
         * convert it, e.g. 12 becomes "12".
         */
        private int productTypeId;

        public String getCnCompare() {
            return cnCompare;
        }

        public void setCnCompare(String cnCompare) {
            this.cnCompare = cnCompare;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnCompare() {
            return enCompare;
        }

        public void setEnCompare(String enCompare) {
            this.enCompare = enCompare;
        }

        public int getIsCompare() {
            return isCompare;
        }

        public void setIsCompare(int isCompare) {
            this.isCompare = isCompare;
        }

        public int getIsLabel() {
            return isLabel;
        }

        public void setIsLabel(int isLabel) {
            this.isLabel = isLabel;
        }

        public int getLabelRank() {
            return labelRank;
        }

        public void setLabelRank(int labelRank) {
            this.labelRank = labelRank;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getProductTypeCnName() {
            return productTypeCnName;
        }

        public void setProductTypeCnName(String productTypeCnName) {
            this.productTypeCnName = productTypeCnName;
        }

        public String getProductTypeEnName() {
            return productTypeEnName;
        }

        public void setProductTypeEnName(String productTypeEnName) {
            this.productTypeEnName = productTypeEnName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }
    }
}
