/*
 * Paged response. totalPage says how many pages exist, and dataList holds this page's hot classes
 * as DataListBean, which adds nothing to the home page's HotClassListBean.
 */
package com.zennedor.liuxue.feature.home.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * One page of hot classes, paged like TeacherRequestBean.
 */
public class HotClassRequestBean extends BaseBean {
    private int page;
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * The same hot class as the home page's class section lists.
     */
    public static class DataListBean extends HomeDataBean.DataBean.ClassComponentBean.HotClassBean.HotClassListBean {
    }
}
