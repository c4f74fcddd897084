/*
 * Provides an RxJava Observer base that only logs onSubscribe and onNext and does nothing in
 * onComplete, leaving result handling to subclasses. onError logs the throwable and shows a
 * failure toast on the UI thread only when reading its message throws something other than
 * IllegalStateException.
 */
package com.zennedor.liuxue.network;

import android.app.Activity;
import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理网络请求状态，对应的操作。例如一个网络请求多个页面重复展示操作
 */
public class BaseObServer<T> implements Observer<T> {
    /**
     * Held for the error path, which casts it to Activity to reach runOnUiThread, so that path
     * requires an Activity context.
     */
    private Context mContext;
    public BaseObServer(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.Companion.d("onSubscribe");
    }


    @Override
    public void onNext(T value) {
        LogUtils.Companion.d("BaseObServer--onNext");
    }


    @Override
    public void onError(final Throwable e) {
        LogUtils.Companion.e(e.toString());
        // The toast branch is reached only if getMessage itself throws; an IllegalStateException
        // from it is just logged.
        try {
            e.getMessage();
        } catch (IllegalStateException ex) {
            LogUtils.Companion.e(ex.getMessage());
        } catch (Exception ex) {
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.Companion.showToast(BaseApplication.getmContext(),"网络连接失败"+e.getMessage());
                }
            });
        }
    }

    @Override
    public void onComplete() {
    }

    private void showLoadingDialog() {
    }
}
