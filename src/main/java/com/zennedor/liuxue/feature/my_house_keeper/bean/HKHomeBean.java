/*
 * Plain holder for one home list entry: an int icon id, a name string and an extra string, each
 * read and written through its own getter and setter.
 */
package com.zennedor.liuxue.feature.my_house_keeper.bean;

/**
 * description：我的管家首页列表实体
 */

public class HKHomeBean {
    private int bgIconId;
    private String nameStr;
    private String extraStr;

    public int getBgIconId() {
        return bgIconId;
    }

    public void setBgIconId(int bgIconId) {
        this.bgIconId = bgIconId;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getExtraStr() {
        return extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }
}
