/*
 * Submits an order. addOrder checks its required inputs, flattens the list of user forms into
 * indexed form fields, and posts them with the order ids. The server's answer is handled on the
 * main thread: error zero goes to orderCommitSuccess, while a nonzero error or a failed request
 * calls orderCommitFail. A nonzero error first shows any message it carries as a toast.
 */
package com.zennedor.liuxue.feature.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.ToastUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.base.BasePresenter;
import com.zennedor.liuxue.feature.product.bean.ProductAddOrderBean;
import com.zennedor.liuxue.feature.product.bean.UserForms;
import com.zennedor.liuxue.feature.product.interfaces.ProductOrderCallback;
import com.zennedor.liuxue.network.BaseObServer;
import com.zennedor.liuxue.network.Network;
import com.zennedor.liuxue.utils.RelationShipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOrderPresenter extends BasePresenter<ProductOrderCallback> {
    public ProductOrderPresenter(Context mContext, ProductOrderCallback callback) {
        super(mContext, callback);
        this.mContext = mContext;
    }

    /**
     * Returns without any callback when productId or countryId is empty or userForms is null or
     * empty, so the view must not wait for an answer in those cases. token, typeId, addressId and
     * couponNo are passed on unchecked and may be empty.
     */
    public void addOrder(String token, String productId, String typeId, String countryId, String addressId, String couponNo, List<UserForms> userForms) {
        if (TextUtils.isEmpty(productId))
            return;
        if (TextUtils.isEmpty(countryId))
            return;
        if (userForms == null || userForms.size() == 0)
            return;
        // Each form gives eight entries keyed by its index. For example, two forms yield the keys
        // userForms[0].lastName through userForms[1].relation, sixteen in all. The index lives
        // inside each key, so the map's unordered iteration does not lose it.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < userForms.size(); i++) {
            map.put("userForms[" + i + "].lastName", userForms.get(i).getLastName());
            map.put("userForms[" + i + "].firstName", userForms.get(i).getFirstName());
            map.put("userForms[" + i + "].idCard", userForms.get(i).getIdCard());
            // String.valueOf turns isSelf into text whatever its type, since the map holds only
            // strings.
            map.put("userForms[" + i + "].isSelf", String.valueOf(userForms.get(i).getIsSelf()));
            map.put("userForms[" + i + "].passPort", userForms.get(i).getPassPort());
            map.put("userForms[" + i + "].phone", userForms.get(i).getPhone());
            map.put("userForms[" + i + "].phoneCountryCode", userForms.get(i).getPhoneCountryCode());
            LogUtils.Companion.d("getRequestRelationshipData-->" + RelationShipUtils.getRequestRelationshipData(userForms.get(i).getRelation()));
            // The relation is sent after RelationShipUtils.getRequestRelationshipData converts it,
            // not as stored in the form; the log line above runs the same conversion a second
            // time.
            map.put("userForms[" + i + "].relation", RelationShipUtils.getRequestRelationshipData(userForms.get(i).getRelation()));
        }
        LogUtils.Companion.d("valuevaluevalue-->" + map.toString());
        // The flattened map travels as a single argument alongside the order ids and the coupon
        // number.
        Network.getProductInfoApi().addOrder(token, productId, typeId, countryId, addressId, couponNo, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObServer<ProductAddOrderBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ProductAddOrderBean productAddOrderBean) {
                        super.onNext(productAddOrderBean);
                        if (productAddOrderBean.getError() == 0) {
                            getInterface().orderCommitSuccess(productAddOrderBean);
                        } else {
                            // An empty or null message shows no toast, but orderCommitFail is
                            // still called right after.
                            if (!TextUtils.isEmpty(productAddOrderBean.getMessage())) {
                                ToastUtils.Companion.showToast(BaseApplication.getmContext(), productAddOrderBean.getMessage());
                            }
                            getInterface().orderCommitFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also reports orderCommitFail, so the view hears of a
                        // failure on both the error-code path and the request-error path.
                        getInterface().orderCommitFail();
                    }
                });
    }
}
