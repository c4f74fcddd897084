/*
 * Shows one section per product component: a localized title, a grid of at most num products and a
 * "more" control. Each holder owns its own HomeProductInfoItemAdapter, which is attached to the
 * nested list and fed the possibly shortened product list on every bind. The grid's column count
 * and span rule here match the image heights that the item adapter sets from the same list size.
 * Tapping "more" logs a click and posts an EventMsg tagged PRODUCT_TAG with the section's product
 * type id on the RxBus.
 */
package com.zennedor.liuxue.feature.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.RxBus;
import com.zennedor.liuxue.widget.MyMessRcycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.InnerViewHolder> {
    private Context context;
    private List<HomeDataBean.DataBean.ProductComponentsBean> componentsBeanList = new ArrayList<>();

    public HomeProductAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_product, viewGroup, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder innerViewHolder, final int position) {
        String textLeftHintStr;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            textLeftHintStr = componentsBeanList.get(position).getCnName();
        } else {
            textLeftHintStr = componentsBeanList.get(position).getEnName();
        }
        innerViewHolder.leftNameTv.setText(TextUtils.isEmpty(textLeftHintStr) ? "" : textLeftHintStr);
        // Rows whose product list is null or empty get no grid and no "more" click handler, so a
        // recycled holder does not keep those of an earlier row.
        List<HomeDataBean.DataBean.ProductComponentsBean.ProductListBean> productListBeans = componentsBeanList.get(position).getProductList();
        if (productListBeans != null && productListBeans.size() != 0) {
            int showNum;
            // showNum ends up as the smaller of the list size and num, and a longer list is cut to
            // its first num entries; with 5 products and num 3, the sublist holds 3 entries and
            // showNum is 3.
            int trueNum = componentsBeanList.get(position).getNum();
            int currentSize = productListBeans.size();
            if (currentSize < trueNum){
                showNum = currentSize;
            }else{
                if (currentSize > trueNum){
                    showNum = trueNum;
                    productListBeans = productListBeans.subList(0,showNum);
                } else{
                    showNum = currentSize;
                }
            }
            GridLayoutManager gridLayoutManager;
            // A single product uses one column; any other count uses two columns, and the
            // odd-count branch adds a span rule.
            if (showNum == 1){
                gridLayoutManager = new GridLayoutManager(context, 1);
            }
            else{
                if (showNum % 2 == 0){
                    gridLayoutManager = new GridLayoutManager(context, 2);
                }else if(showNum % 2 != 0){
                    gridLayoutManager = new GridLayoutManager(context, 2);
                    // With an odd count the first item spans the full row
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            if (i == 0) {
                                return 2;
                            } else {
                                return 1;
                            }
                        }
                    });

                }else{
                    gridLayoutManager = new GridLayoutManager(context, 2);
                }
            }
            // The layout manager is replaced and the holder's own adapter is set again on each
            // bind, because a recycled holder may have shown a section with a different count.
            innerViewHolder.rcycleView.setLayoutManager(gridLayoutManager);
            innerViewHolder.rcycleView.setAdapter(innerViewHolder.homeProductInfoItemAdapter);
            // The item adapter receives the same shortened list whose size chose the columns
            // above, so its image heights agree with this layout.
            innerViewHolder.homeProductInfoItemAdapter.resetData(productListBeans);
            innerViewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUmengAEvent.INSTANCE.buttonClick(context);
                    String productTypeId = String.valueOf(componentsBeanList.get(position).getProductTypeId());
                    RxBus rxBus = RxBus.getInstance();
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setMsg("PRODUCT_TAG");
                    // The tag carries the product type id as a String, read from the list at the
                    // bound position when the click happens.
                    eventMsg.setMassageTag(String.valueOf(componentsBeanList.get(position).getProductTypeId()));
                    rxBus.post(eventMsg);
                }
            });
        } else {
            innerViewHolder.rcycleView.setAdapter(null);
            innerViewHolder.moreTv.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return componentsBeanList.size();
    }

    /**
     * A null or empty list is ignored, keeping the sections already shown.
     */
    public void resetData(List<HomeDataBean.DataBean.ProductComponentsBean> componentsBeanList) {
        if (componentsBeanList != null && componentsBeanList.size() != 0) {
            this.componentsBeanList = componentsBeanList;
            notifyDataSetChanged();
        }
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created with the outer adapter's context when the holder is built, so each section row
         * reuses one item adapter across binds.
         */
        HomeProductInfoItemAdapter homeProductInfoItemAdapter = new HomeProductInfoItemAdapter(context);

        TextView leftNameTv;
        TextView moreTv;
        ImageView moreIv;
        MyMessRcycleView rcycleView;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

            leftNameTv = itemView.findViewById(R.id.home_product_item_name_tv);
            moreTv = itemView.findViewById(R.id.home_product_item_more_tv);
            moreIv = itemView.findViewById(R.id.home_product_item_more_iv);
            rcycleView = itemView.findViewById(R.id.home_product_area_rv);

        }
    }
}
