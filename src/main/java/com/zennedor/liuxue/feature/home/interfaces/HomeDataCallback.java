/*
 * Home page callbacks: one success/failure pair for HomeDataBean results and one for
 * HomePaddingTimeBean results.
 */
package com.zennedor.liuxue.feature.home.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.bean.HomePaddingTimeBean;

public interface HomeDataCallback extends BaseCallback {

    void onGetHomeDataSuccess(HomeDataBean data);

    void onGetHomeDataFail();

    /**
     * Both padding order endpoints in HomeApi return HomePaddingTimeBean, so a reply from either
     * one fits here.
     */
    void onPaddingRemingTime(HomePaddingTimeBean paddingTimeBean);

    void onPaddingRemingTimeFail();

}
