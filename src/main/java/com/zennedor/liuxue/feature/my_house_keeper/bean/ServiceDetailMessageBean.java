/*
 * A mutable model for one message row: title, date and body strings plus two flags, one for a
 * bottom line and one for the user time. Every field has a plain setter, unlike the reply beans,
 * and each starts null or false until set.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

/**
 * description：服务详情里的一条消息 (附加消息、取消原因、完成信息), built by the detail screens
 */
public class ServiceDetailMessageBean {
    private String titleStr;
    private String dateStr;
    private String messageStr;
    /**
     * Spelled showButtomLine as it stands, in both the field and its accessors; it stays false
     * unless set.
     */
    private boolean showButtomLine;
    private boolean showUserTime;

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public boolean isShowButtomLine() {
        return showButtomLine;
    }

    public void setShowButtomLine(boolean showButtomLine) {
        this.showButtomLine = showButtomLine;
    }

    public boolean isShowUserTime() {
        return showUserTime;
    }

    public void setShowUserTime(boolean showUserTime) {
        this.showUserTime = showUserTime;
    }
}
