/*
 * Wraps a list of per-course history records. The list has no initial value, so it is null until
 * setClassRecordBeanList is called.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import java.util.List;

/**
 * 课程学习历史记录
 */
public class TSRecordBean {

    private List<TSRecordHistoryBean> classRecordBeanList;

    public List<TSRecordHistoryBean> getClassRecordBeanList() {
        return classRecordBeanList;
    }

    public void setClassRecordBeanList(List<TSRecordHistoryBean> classRecordBeanList) {
        this.classRecordBeanList = classRecordBeanList;
    }
}
