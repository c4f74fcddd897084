/*
 * Fetches a list of cities for a given id, a keyword and a second search string, tags the request
 * with the app's current language, and reports the MySelectCityBean through OnCityListCallback.
 * The request runs on the IO scheduler and is observed on the main thread. An optional
 * XRecyclerView passed in is told to finish both its refresh and load-more states when the request
 * ends, whether it completes or fails, so the list's spinners stop either way.
 */
package com.zennedor.liuxue.feature.my_service.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectCityBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnCityListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyCityPresenter extends BasePresenter<OnCityListCallback> {
    public MyCityPresenter(Context context, OnCityListCallback callback) {
        super(context, callback);
    }

    /**
     * xRecyclerView may be null when the caller has no list to reset, and both end handlers check
     * for that before touching it.
     */
    public void getCityList(int id, String keyword, String str, XRecyclerView xRecyclerView) {
        boolean currentAppLanguageIsChinese = LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese();
        String language;

        // The language code is "cn" when the app is set to Chinese and "en" for any other setting.
        // For example, an English setting and any other non-Chinese setting both send "en".
        if (currentAppLanguageIsChinese) {
            language = "cn";
        } else {
            language = "en";
        }
        String token = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG");
        // Arguments go in the order token, keyword, str, language, id, followed by the fixed value
        // 100.
        Network.getHkApi().getMyCityList(
                token,
                keyword, str,
                language, id,
                100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MySelectCityBean>(mContext) {
                    @Override
                    public void onNext(MySelectCityBean mySelectCityBean) {
                        super.onNext(mySelectCityBean);
                        // The success callback runs only for error 0 with a non-empty list; an
                        // empty result, a server error or a null list reports a failure.
                        if (mySelectCityBean.getError() == 0 && mySelectCityBean.getDataList() != null
                                && mySelectCityBean.getDataList().size() != 0
                        ) {
                            ((OnCityListCallback) getInterface()).onGetCitySuccess(mySelectCityBean);
                        } else {
                            ((OnCityListCallback) getInterface()).onGetCityFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both refreshComplete and loadMoreComplete are called because this method
                        // does not know whether a pull-to-refresh or a load-more started the
                        // request.
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Spinners are stopped here and also in onError when the request fails.
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription joins mDisposable so that the presenter can dispose it
                        // with its other requests.
                        mDisposable.add(d);
                    }
                });
    }
}
