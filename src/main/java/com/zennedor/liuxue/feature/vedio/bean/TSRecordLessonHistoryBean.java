/*
 * Holds one lesson's seek position and list id, both as Strings that start empty. Any numeric
 * position must be parsed by the caller.
 */
package com.zennedor.liuxue.feature.vedio.bean;

public class TSRecordLessonHistoryBean {
    private String seekPos="";
    private String listId="";


    public String getSeekPos() {
        return seekPos;
    }

    public void setSeekPos(String seekPos) {
        this.seekPos = seekPos;
    }

    public String getListId() {
        return listId;
    }

    public void setListid(String listId) {
        this.listId = listId;
    }
}
