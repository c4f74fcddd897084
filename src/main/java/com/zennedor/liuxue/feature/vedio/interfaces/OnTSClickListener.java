/*
 * Reports a tapped lesson with its position, its lesson bean and whether trial watching applies.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.feature.vedio.bean.TSDetailBean;

public interface OnTSClickListener {
    void onLessonClickListener(int position, TSDetailBean.DataBean.LessonListBean bean, boolean needTryWatch);
}
