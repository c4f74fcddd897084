/*
 * Plain holder of three display strings for a top, middle and bottom text. All three start null
 * until their setters are called.
 */
package com.zennedor.liuxue.feature.order.bean;

public class ProcessBean {
    private String topTv;
    private String midTv;
    private String downTv;

    public String getTopTv() {
        return topTv;
    }

    public void setTopTv(String topTv) {
        this.topTv = topTv;
    }

    public String getMidTv() {
        return midTv;
    }

    public void setMidTv(String midTv) {
        this.midTv = midTv;
    }

    public String getDownTv() {
        return downTv;
    }

    public void setDownTv(String downTv) {
        this.downTv = downTv;
    }
}
