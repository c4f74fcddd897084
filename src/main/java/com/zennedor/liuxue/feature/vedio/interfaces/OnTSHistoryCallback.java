/*
 * Returns history list results as a TSListBean, using the same method names as
 * OnTSCollectionCallback's list pair.
 */
package com.zennedor.liuxue.feature.vedio.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;

public interface OnTSHistoryCallback extends BaseCallback {
    void onTSCollectListCallbackSucess(TSListBean tsListBean);

    void onTSCollectListCallbackFail();
}
