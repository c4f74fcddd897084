/*
 * Receives the results of LectureListPresenter's two requests on the main thread: loading the
 * lecturer list, and stopping a live session.
 */
package com.zennedor.liuxue.feature.live.interfaces;

import com.zennedor.liuxue.base.BaseCallback;
import com.zennedor.liuxue.feature.live.bean.LecturerList;

public interface LecturerListCallback extends BaseCallback {
    void onGetLecturerListSuccess(LecturerList list);

    void onGetLecturerListFail(String msg);

    void onStopLiveSuccess();

    void onStopLiveFailed(String message);
}
