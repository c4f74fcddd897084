/*
 * Notifies a listener when a MySelectedServiceBean is selected or unselected, passing the affected
 * bean each time.
 */
package com.zennedor.liuxue.feature.my_house_keeper.interfaces;

import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;

public interface OnServicesSelectedListener {
    void onServiceSelected(MySelectedServiceBean bean);

    void onServiceUnSelected(MySelectedServiceBean bean);
}
