/*
 * Models the product list reply as a list of DataBean entries, one per product. Each entry has an
 * id, paired Chinese and English names, banner intros and labels, and an image URL. Only the list
 * has a setter, and entry fields get their values when the reply is parsed. So a caller chooses
 * the Cn or En getter for each text it shows.
 */
package com.zennedor.liuxue.feature.product.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * The products of one product type (PRODUCT_LIST).
 */
public class ProductListBean extends BaseBean {

    /**
     * Stays null if the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when the reply omits the id, since an int field defaults to zero.
         */
        private int id;
        private String productCnName;
        private String productEnName;
        private String bannerCnIntro;
        private String bannerEnIntro;
        private String cnLabel;
        private String enLabel;
        /** the list image URL */
        private String images;

        public int getId() {
            return id;
        }

        public String getProductCnName() {
            return productCnName;
        }

        public String getProductEnName() {
            return productEnName;
        }

        public String getBannerCnIntro() {
            return bannerCnIntro;
        }

        public String getBannerEnIntro() {
            return bannerEnIntro;
        }

        public String getCnLabel() {
            return cnLabel;
        }

        public String getEnLabel() {
            return enLabel;
        }

        public String getImages() {
            return images;
        }
    }
}
