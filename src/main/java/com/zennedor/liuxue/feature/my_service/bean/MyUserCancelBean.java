/*
 * Wraps a one-boolean reply; isData() returns false both for a cancel that still waits and when
 * the reply omits the field.
 */
package com.zennedor.liuxue.feature.my_service.bean;

import com.zennedor.liuxue.base.BaseBean;

/**
 * description：用户申请取消预约的结果: data true = cancelled at once, false = waits for the housekeeper's check
 */
public class MyUserCancelBean extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
