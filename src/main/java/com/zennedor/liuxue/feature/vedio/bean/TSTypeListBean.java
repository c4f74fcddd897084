/*
 * Each entry is an id with Chinese and English names. The live category is recognised by its
 * cnName text rather than by its id, so only the Chinese name decides which entry lists lives.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * The course categories (getTSTypeList); a category whose cnName holds "直播课程" lists the lives.
 */
public class TSTypeListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String cnName;
        private String enName;

        public int getId() {
            return id;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }
    }
}
