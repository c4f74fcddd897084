/*
 * Holds the product type list response from getProductTypeList. It extends BaseBean and adds the
 * paging counters page, perPage, totalPage and totalSum together with a list of DataListBean
 * records. Each record carries a type's Chinese and English names, compare texts, flags, rank and
 * id, in the same shape as ProductTypeInfo.DataBean.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

public class ProductTypeListBean extends BaseBean{

    /**
     * The paging counters are ints, so any counter missing from a response reads 0.
     */
    private int page;
    private int perPage;
    private int totalPage;
    private int totalSum;
    /**
     * The type records; the field stays null, not an empty list, until setDataList is called, so a
     * caller should check it before iterating.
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

    /**
     * Returns the stored list object itself, so changes made through the result show up in this
     * bean.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Mirrors ProductTypeInfo.DataBean field for field; the two classes are not linked by a shared
     * type, so a record from this list cannot be passed where a DataBean is expected.
     */
    public static class DataListBean {

        private String cnCompare;
        private String createTime;
        private String enCompare;
        /**
         * These flag and rank fields are plain ints with no range checks in this class.
         */
        private int isCompare;
        private int isLabel;
        private int labelRank;
        private String lastUpdateTime;
        /**
         * Display code picks between the Cn and En name in the way the list adapter picks product
         * names by the current app language.
         */
        private String productTypeCnName;
        private String productTypeEnName;
        /**
         * An int here, but ProductInfoApi's getProductTypeInfo and getProductList take the type id
         * as a String, so it has to be converted before either request, e.g. 7 becomes "7".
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
