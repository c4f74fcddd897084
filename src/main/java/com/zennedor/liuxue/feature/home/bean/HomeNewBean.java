/*
 * Response with a list of news items under data; each item carries an int newsId plus a title,
 * creation time and image URL as Strings.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * News of one type in the requested language.
 */
public class HomeNewBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int newsId;
        private String title;
        /**
         * createTime is a String, so it is kept as received and not converted from a timestamp.
         */
        private String createTime;
        private String imageUrl;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
