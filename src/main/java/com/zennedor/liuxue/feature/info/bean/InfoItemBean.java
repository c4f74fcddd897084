/*
 * Carries the company's news list, where each item pairs a title for its tab with the numeric
 * newsId that identifies the item's page.
 */
package com.zennedor.liuxue.feature.info.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * The company's news items: one tab each, titled by title, showing the item newsId.
 */
public class InfoItemBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int newsId;
        private String title;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }
    }
}
