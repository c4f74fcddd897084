/*
 * Holds one course's watch history: the course id, its list of lesson records, and the id of the
 * lesson list last used.
 */
package com.zennedor.liuxue.feature.vedio.bean;

import java.util.List;

public class TSRecordHistoryBean {
    /**
     * Both ids are Strings that start empty rather than null, so they are non-null unless set to
     * null.
     */
    private String classId="";
    /**
     * This list has no initial value and is null until set.
     */
    private List<TSRecordLessonHistoryBean> lessonHistoryBeanList;
    private String lastListId = "";
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<TSRecordLessonHistoryBean> getLessonHistoryBeanList() {
        return lessonHistoryBeanList;
    }

    public void setLessonHistoryBeanList(List<TSRecordLessonHistoryBean> lessonHistoryBeanList) {
        this.lessonHistoryBeanList = lessonHistoryBeanList;
    }

    public String getLastListId() {
        return lastListId;
    }

    public void setLastListId(String lastListId) {
        this.lastListId = lastListId;
    }
}
