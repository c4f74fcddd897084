/*
 * Same select and unselect pair as OnServicesSelectedListener, but it carries
 * MySelectedServiceBean2 instead.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean2;

public interface OnServicesSelectedListener2 {
    void onServiceSelected(MySelectedServiceBean2 serviceBean);

    void onServiceUnSelected(MySelectedServiceBean2 serviceBean);
}
