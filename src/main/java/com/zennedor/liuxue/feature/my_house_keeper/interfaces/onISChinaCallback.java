/*
 * Splits a location result three ways: inside China, outside China, or failed.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

public interface onISChinaCallback {
    /**
     * 高德地图回调，定位在中国
     */
    void onLocationIsChina();

    /**
     * 高德地图回调，定位在非中国
     */
    void onLocationISNOTChina();

    void onLocationFail();
}
