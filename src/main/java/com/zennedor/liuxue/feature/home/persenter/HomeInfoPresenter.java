/*
 * Fetches the paginated news list and single news details from the home API for the views behind
 * HomeInfoCallback. Both requests carry the stored token and a language code taken from the
 * current app language. They run on the io scheduler, deliver results on the main thread, and
 * register their Disposable with the presenter's mDisposable. Only responses with error code 0 are
 * reported as success.
 */
package com.zennedor.liuxue.feature.home.persenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.home.bean.HomeInfoDetailBean;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;
import com.zennedor.liuxue.feature.home.interfaces.HomeInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeInfoPresenter extends BasePresenter<HomeInfoCallback> {
    public HomeInfoPresenter(Context mContext, HomeInfoCallback connectionCallback) {
        super(mContext, connectionCallback);
    }

    /**
     * pageNumber is passed through unchanged. The list view is stopped refreshing on completion
     * or error.
     */
    public void getNewsList(int pageNumber, final XRecyclerView xRecyclerView) {
        // Any app language other than Chinese falls back to "en", and the initial empty value is
        // always overwritten before the request is built.
        String language="";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            language="cn";
        }else {
            language="en";
        }
        Network.getHomeApi().getNewsList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),language, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HomeNewBean>(mContext) {
                    @Override
                    public void onNext(HomeNewBean bean) {
                        super.onNext(bean);
                        // A non-zero error code is reported through onGetNewListFail. A transport
                        // error instead reaches onError, which only ends the refresh and calls no
                        // callback method.
                        if (bean.getError() == 0) {
                            getInterface().onGetNewListSuccess(bean);
                        } else {
                            getInterface().onGetNewListFail();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is optional, and passing null skips the refresh reset.
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                        }
                    }
                });
    }

    /**
     * id must be a decimal integer string, because Integer.parseInt throws NumberFormatException
     * for null or non-numeric text such as "12a" before any request is made.
     */
    public void getNewsDetail(String id) {
        String language="";
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            language="cn";
        }else {
            language="en";
        }
        Network.getHomeApi().getNewsDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),language, Integer.parseInt(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<HomeInfoDetailBean>(mContext) {
                    @Override
                    public void onNext(HomeInfoDetailBean bean) {
                        super.onNext(bean);
                        // Non-zero error codes and transport errors produce no callback here, so
                        // the caller only hears about success.
                        if (bean.getError() == 0) {
                            getInterface().onGetNewsDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
