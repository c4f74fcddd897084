/*
 * Lists the products of one category in a pull-to-refresh list, with the category id taken from
 * the "typeId" argument. On first setup the fragment creates a presenter and asks it for that
 * category's products. The presenter reports back through the callback methods, and only
 * getProductListSuccess acts on its result. The last list received is kept in a field, so if the
 * view is rebuilt while the fragment instance survives, the adapter is refilled from it without a
 * new request. Pull-to-refresh repeats the same request, and stopLoad cancels pending ones.
 */
package com.zennedor.liuxue.feature.product.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.MyLazyLoadFragment;
import com.zennedor.liuxue.feature.product.adapter.ProductInfoItemAdapter;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.bean.ProductTypeInfo;
import com.zennedor.liuxue.feature.product.bean.ProductTypeListBean;
import com.zennedor.liuxue.feature.product.interfaces.ProductInfoCallback;
import com.zennedor.liuxue.feature.product.presenter.ProductInfoPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

/**
 * 留学分类产品详情
 */
public class ProductInfoItemFragment extends MyLazyLoadFragment implements ProductInfoCallback {

    private XRecyclerView recyclerView;
    private ProductInfoItemAdapter productInfoItemAdapter;
    private ProductInfoPresenter productInfoPresenter;
    //缓存数据
    private ProductListBean mProductListBean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_study_abroad_safe;
    }

    @Override
    protected void initFragment(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments is used without a check, so the fragment must be created with a Bundle that
        // holds "typeId".
        String typeId = bundle.getString("typeId");
        recyclerView = view.findViewById(R.id.product_item_rv);
        productInfoItemAdapter = new ProductInfoItemAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productInfoItemAdapter);
        recyclerView.setDrawingCacheEnabled(true); //开启绘图缓存，开始绘图缓存池
        //设置缓存，根据需求手动设置。
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Only pull-to-refresh is used; load-more is switched off, which is why onLoadMore has no
        // body.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                doRequest(typeId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The presenter is created only on this branch; when the cached list is reused, any
        // presenter from an earlier setup stays in its field, and doRequest does nothing while
        // none exists.
        if (mProductListBean == null) {
            productInfoPresenter = new ProductInfoPresenter(getActivity(), this);
            doRequest(typeId);
        } else {
            getProductListSuccess(mProductListBean);
        }
    }

    /**
     * Sends the category id to the presenter together with the list view, and skips the call while
     * the presenter is null.
     */
    private void doRequest(String requestTypeId) {
        if (productInfoPresenter != null) {
            productInfoPresenter.requestProductListByType(requestTypeId, recyclerView);
        }
    }

    /**
     * 停止加载时取消所有请求
     */
    @Override
    protected void stopLoad() {
        super.stopLoad();
        productInfoPresenter.cancelAllRequest();
    }

    @Override
    public void getProductTypeSuccess(ProductTypeListBean productTypeListBean) {

    }

    /* 产品列表 */
    @Override
    public void getProductListSuccess(ProductListBean productListBean) {
        // Storing the bean here is what lets initFragment skip the network on a later view
        // creation; its data list is then handed to the adapter through resetData.
        this.mProductListBean = productListBean;
        productInfoItemAdapter.resetData(mProductListBean.getData());
    }

    /* 产品详情 */
    @Override
    public void getProductDetailSuccess(ProductDetailBean productDetailBean) {

    }

    @Override
    public void getProductCompare(ProductTypeInfo productTypeInfo) {

    }
}
