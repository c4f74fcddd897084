package com.zennedor.liuxue.feature.my_service.presenter;

import android.content.Context;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.my_service.bean.MySelectedServiceBean;
import com.zennedor.liuxue.feature.my_service.bean.MyServiceListBean;
import com.zennedor.liuxue.feature.my_service.interfaces.OnMyServiceListCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyServiceListPresenter extends BasePresenter<OnMyServiceListCallback> {

    public MyServiceListPresenter(Context context, OnMyServiceListCallback callback) {
        super(context, callback);
        mContext = context;
    }


    public void getUserReserveServiceList(final XRecyclerView xRecyclerView) {
        Network.getHkApi().getUserReserveServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if (myServiceListBean.getError() == 0) {
                            if (myServiceListBean.getData() == null || myServiceListBean.getData().size() == 0){
                                if (getInterface() != null) {
                                    //发送一个空的，刷新以显示空白页
                                    getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                }
                                return;
                            }

                            //数据合并
                            MyServiceListBean bean = MereMyServiceListBean(myServiceListBean);

                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListSuccess(bean);
                            }
                        } else {
                            if (getInterface() != null) {
                                getInterface().onGetMyServiceListfail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });

    }

    public void getUserReservedList(final XRecyclerView xRecyclerView,int page) {
        Network.getHkApi().getUserReservedServiceList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),page,10)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if (myServiceListBean.getError() == 0) {
                            if (myServiceListBean.getDataList() == null || myServiceListBean.getDataList().size() == 0){
                                //发送一个空的，刷新以显示空白页
                                getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                return;
                            }
                            getInterface().onGetMyServiceListSuccess(myServiceListBean);
                        } else {
                            getInterface().onGetMyServiceListfail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        getInterface().onGetMyServiceListfail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });

    }

    public void getUserCanceledList(int page,final XRecyclerView xRecyclerView) {
        Network.getHkApi().getUserCancelList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),page,10)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if (myServiceListBean.getError() == 0) {
                            if (myServiceListBean.getDataList() == null || myServiceListBean.getDataList().size() == 0) {
                                //发送一个空的，刷新以显示空白页
                                getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                return;
                            }
                            getInterface().onGetMyServiceListSuccess(myServiceListBean);
                        } else {
                            getInterface().onGetMyServiceListfail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        getInterface().onGetMyServiceListfail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });

    }

    public void getUserFinishedList(int page,final XRecyclerView xRecyclerView) {
        Network.getHkApi().getUserFinishedList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"),page,10)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<MyServiceListBean>(mContext) {
                    @Override
                    public void onNext(MyServiceListBean myServiceListBean) {
                        super.onNext(myServiceListBean);
                        if (myServiceListBean.getError() == 0) {
                            if (myServiceListBean.getDataList() == null || myServiceListBean.getDataList().size() == 0) {
                                //发送一个空的，刷新以显示空白页
                                getInterface().onGetMyServiceListSuccess(myServiceListBean);
                                return;
                            }
                            getInterface().onGetMyServiceListSuccess(myServiceListBean);
                        } else {
                            getInterface().onGetMyServiceListfail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                        getInterface().onGetMyServiceListfail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (xRecyclerView != null) {
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });

    }

    /**
     * 按serviceId合并相同的服务，再按id倒序排列
     */
    private MyServiceListBean MereMyServiceListBean(MyServiceListBean myServiceListBean) {
        LogUtils.Companion.d("MereMyServiceListBean--->");
        List<MySelectedServiceBean> mySelectedServiceBeans = myServiceListBean.getData();
        List<MySelectedServiceBean> finishedMySelectedServiceBeans = new ArrayList<>();

        while (mySelectedServiceBeans.size() != 0 ) {
            List<MySelectedServiceBean> sameServiceBeans = getSameList(mySelectedServiceBeans);
            MySelectedServiceBean mereBean = doMere(sameServiceBeans);
            finishedMySelectedServiceBeans.add(mereBean);
            mySelectedServiceBeans.removeAll(sameServiceBeans);
        }

        //根据id排序
        TreeMap<Integer, MySelectedServiceBean> integerMySelectedServiceBeanTreeMap = new TreeMap<>();
        for (int i = 0; i < finishedMySelectedServiceBeans.size(); i++) {
            integerMySelectedServiceBeanTreeMap.put(finishedMySelectedServiceBeans.get(i).getId(), finishedMySelectedServiceBeans.get(i));
        }
        finishedMySelectedServiceBeans.clear();//清空list，按排序后的顺序重新填入
        Iterator<Map.Entry<Integer, MySelectedServiceBean>> entries = integerMySelectedServiceBeanTreeMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, MySelectedServiceBean> entry = entries.next();
            finishedMySelectedServiceBeans.add(entry.getValue());
        }
        //再反序一下
        Collections.reverse(finishedMySelectedServiceBeans);

        myServiceListBean.setData(finishedMySelectedServiceBeans);
        return myServiceListBean;
    }

    private List<MySelectedServiceBean> getSameList(List<MySelectedServiceBean> original) {
        List<MySelectedServiceBean> sameList = new ArrayList<MySelectedServiceBean>();
        //第一个
        int id = original.get(0).getServiceId();

        for (int i = 0; i < original.size(); i++) {
            if (id == original.get(i).getServiceId()) {
                sameList.add(original.get(i));
            }
        }

        return sameList;
    }

    private MySelectedServiceBean doMere(List<MySelectedServiceBean> needMereList) {
        //如果只有一条，只计算剩余次数后返回
        if (needMereList.size() == 1) {
            MySelectedServiceBean bean = needMereList.get(0);
            try {
                int totalTimes = bean.getTotalCount();
                if (totalTimes == -1) {
                    bean.setTotalCount(totalTimes);
                } else {
                    int usedTimes = bean.getUseCount();
                    int canCancelTimes = totalTimes - usedTimes;
                    bean.setTotalCount(canCancelTimes);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return bean;
        } else {
            //合并
            //拿去第一条作为默认
            MySelectedServiceBean bean = needMereList.get(0);
            int totalTimes = 0;

            int size = needMereList.size();

            StringBuilder countryCnNameStr = new StringBuilder();
            StringBuilder countryCodeStr = new StringBuilder();
            StringBuilder imageUrlStr = new StringBuilder();

            for (int i = 0; i < size; i++) {
                MySelectedServiceBean addBean = needMereList.get(i);
                String cityName;
                if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                    cityName = addBean.getCountryCnName();
                } else {
                    cityName = addBean.getCountryEnName();
                }
                String countryCode = addBean.getCountryCode();
                String imageUrl = addBean.getIcon();
                countryCodeStr.append(countryCode);

                countryCnNameStr.append(cityName);
                imageUrlStr.append(imageUrl);

                //非最后一组不加，
                if (i != size - 1) {
                    countryCnNameStr.append(",");
                    imageUrlStr.append(",");
                    countryCodeStr.append(",");
                }

                try {
                    int totalTimes_temp = addBean.getTotalCount();
                    if (totalTimes_temp == -1) {
                        totalTimes = -1;
                    } else if (totalTimes != -1) {

                        LogUtils.Companion.d("totalTimes-->" + addBean.getServiceCnName() + "--getTotalCount-->"
                                + addBean.getTotalCount()
                                + "--getUseCount---->"
                                + addBean.getUseCount());

                        totalTimes += totalTimes_temp;
                        totalTimes -= addBean.getUseCount();
                    }
                } catch (IndexOutOfBoundsException e) {
                    break;
                }
            }
            bean.setTotalCount(totalTimes);
            bean.setCountryCnName(countryCnNameStr.toString());
            bean.setCountryEnName(countryCnNameStr.toString());
            bean.setCountryCode(countryCodeStr.toString());
            bean.setImageUrl(imageUrlStr.toString());

            return bean;
        }

    }
}
