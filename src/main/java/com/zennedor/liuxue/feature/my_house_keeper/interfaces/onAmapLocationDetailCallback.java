/*
 * Returns a location detail as a string on success, or a failure without data.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

/**
 * description：高德地图位置详情回调
 */

public interface onAmapLocationDetailCallback{
    void getAmapLocationDetailSuccess(String detail);


    void getAmapLocationDetailFail();
}
