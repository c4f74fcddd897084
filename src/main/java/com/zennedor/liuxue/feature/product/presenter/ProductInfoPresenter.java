/*
 * Fetches product categories, the products of a category, one product's detail and a category's
 * comparison data, each time sending the login token read from shared preferences under TOKEN_TAG.
 * Every request runs on an IO thread and reports on the main thread. Each response with error zero
 * goes to its own ProductInfoCallback method, and any other response gets no callback. The list
 * and detail requests share one DialogUtils instance: they open its dialog when subscribing and
 * close it when the stream ends. The list request also ends the pull-to-refresh of a given
 * XRecyclerView.
 */
package com.zennedor.liuxue.feature.product.presenter;

import android.content.Context;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductInfoCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.DialogUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductInfoPresenter extends BasePresenter<ProductInfoCallback> {
    /**
     * Shared by the list and detail requests; if both run at once, the first to finish calls
     * cancelDialog on this same object while the other may still be loading.
     */
    private DialogUtils dialogUtils = new DialogUtils();

    public ProductInfoPresenter(Context context, ProductInfoCallback callback) {
        super(context, callback);
    }

    //请求商品分类列表
    public void requestProductType() {
        // The category request shows no dialog; it only registers its subscription and passes a
        // successful response on.
        Network.getProductInfoApi().getProductTypeList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductTypeListBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ProductTypeListBean productTypeListBean) {
                        super.onNext(productTypeListBean);
                        // A nonzero error is dropped here without any message to the view.
                        if (productTypeListBean.getError() == 0) {
                            getInterface().getProductTypeSuccess(productTypeListBean);
                        }
                    }
                });
    }

    //请求商品列表根据分类ID
    public void requestProductListByType(String typeId, XRecyclerView xRecyclerView) {
        // xRecyclerView may be null, since each use of it below is guarded; typeId is sent as
        // given.
        Network.getProductInfoApi().getProductList(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), typeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductListBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A stream ends with either onComplete or onError, never both, so the
                        // dialog and the refresh state are cleared in each of them to leave
                        // neither stuck.
                        if (dialogUtils != null)
                            dialogUtils.cancelDialog();
                        if (xRecyclerView != null)
                            xRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialogUtils != null)
                            dialogUtils.cancelDialog();
                        if (xRecyclerView != null)
                            xRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                        // The dialog opens as soon as the subscription starts, so it covers the
                        // whole wait for the network answer.
                        dialogUtils.showPhoneDialog(mContext);
                    }

                    @Override
                    public void onNext(ProductListBean productListBean) {
                        super.onNext(productListBean);
                        // Only error zero reaches getProductListSuccess; any other code ends with
                        // the dialog and the refresh closed and no view callback.
                        if (productListBean.getError() == 0) {
                            if (productListBean != null && productListBean.getError() == 0) {
                                getInterface().getProductListSuccess(productListBean);
                            }
                        }
                    }
                });
    }

    //通过id请求商品详细信息
    public void requestProductDetailById(String productId) {
        // Uses the same dialog pairing as the list request but has no refresh view; the dialog
        // field is used without a null check because it is assigned at declaration and never
        // reassigned.
        Network.getProductInfoApi().getProductDetail(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), productId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductDetailBean>(mContext) {
                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        super.onNext(productDetailBean);
                        // The view is not told of a nonzero error; the only effect is that the
                        // dialog closes in onComplete.
                        if (productDetailBean.getError() == 0) {
                            if (productDetailBean != null && productDetailBean.getError() == 0) {
                                getInterface().getProductDetailSuccess(productDetailBean);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                        // Opened at subscribe and closed in onComplete or onError, the same pairing
                        // as the list request.
                        dialogUtils.showPhoneDialog(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Closing the dialog on error as well keeps a failed request from leaving
                        // it on screen.
                        dialogUtils.cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialogUtils.cancelDialog();
                    }
                });
    }


    /**
     * Fetches comparison data for a category without the loading dialog; like the category
     * request, it only registers its subscription.
     */
    public void requestCompareByTypeId(String typeId) {
        Network.getProductInfoApi().getProductTypeInfo(MySPUtils.getInstance().getString(BaseApplication.getmContext(), "TOKEN_TAG"), typeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductTypeInfo>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ProductTypeInfo productTypeInfo) {
                        super.onNext(productTypeInfo);
                        // Passes the result on only when error is zero, the same as the check in
                        // the other requests of this class.
                        if (productTypeInfo!=null&&productTypeInfo.getError()==0){
                            getInterface().getProductCompare(productTypeInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
