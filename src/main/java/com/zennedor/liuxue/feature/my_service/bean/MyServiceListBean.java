/*
 * One reply type serves two requests, each filling its own list, so a reader must take the list
 * that matches what it asked for. totalPage belongs with dataList and says nothing about data.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import com.zennedor.liuxue.base.BaseBean;

import java.util.List;

/**
 * description：服务列表. Appointment lists come in dataList (paged); the lists of services one may
 * book come in data (not paged).
 */
public class MyServiceListBean extends BaseBean {
    private int totalPage;
    private List<MySelectedServiceBean2> dataList;
    private List<MySelectedServiceBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MySelectedServiceBean2> getDataList() {
        return dataList;
    }

    public List<MySelectedServiceBean> getData() {
        return data;
    }

    public void setData(List<MySelectedServiceBean> data) {
        this.data = data;
    }
}
