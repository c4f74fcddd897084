/*
 * Shows product entries as RecyclerView rows, each with a name, an intro line, an optional label
 * and an image, and opens the product detail screen when a row is tapped. resetData replaces the
 * backing list and asks for a full rebind. onCreateViewHolder inflates one row layout, and
 * InnerViewHolder looks up its child views once. onBindViewHolder then fills those views from the
 * list entry at the row's position, taking the Chinese or English fields according to the current
 * app language. The list starts empty, so no rows appear until resetData receives a non-empty
 * list.
 */
package com.zennedor.liuxue.feature.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.product.bean.ProductListBean;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoItemAdapter extends RecyclerView.Adapter<ProductInfoItemAdapter.InnerViewHolder> {

    /**
     * Backing list read by both getItemCount and onBindViewHolder; it starts empty so the count is
     * 0, and resetData swaps in the caller's list object rather than copying its entries.
     */
    private List<ProductListBean.DataBean> productListBeans = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;

    public ProductInfoItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null or empty argument returns early, so the rows already shown stay on screen; otherwise
     * notifyDataSetChanged makes every visible row bind again against the new list.
     */
    public void resetData(List<ProductListBean.DataBean> mData) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        this.productListBeans = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is built from the adapter's own context on each call, not from the parent's
        // context.
        layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the row view to itself; the parent is
        // passed only so the layout's size parameters resolve.
        View view = layoutInflater.inflate(R.layout.layout_product_item, viewGroup, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder innerViewHolder, final int i) {

        // The listener is set again on every bind and captures the position i given at bind time;
        // the entry is looked up in productListBeans only when the row is clicked.
        innerViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click event is reported through MyUmengAEvent before the detail screen is
                // started.
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                Intent intent = new Intent();
                intent.setClass(mContext , ProductDetailActivity.class);
                // The entry's id goes under the "productId" extra, the key the detail screen
                // receives it by.
                intent.putExtra("productId" , productListBeans.get(i).getId());
                mContext.startActivity(intent);
            }
        });

        String productName = "";
        String hintContent = "";
        String hotText = "";

        // The language is checked on each bind, so rows bound after a language change pick up the
        // other set of fields.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            productName = productListBeans.get(i).getProductCnName();
            hintContent = productListBeans.get(i).getBannerCnIntro();
            hotText = productListBeans.get(i).getCnLabel();
        }else{
            productName = productListBeans.get(i).getProductEnName();
            hintContent = productListBeans.get(i).getBannerEnIntro();
            hotText = productListBeans.get(i).getEnLabel();
        }

        // TextUtils.isEmpty is true for null as well as "", so a null name becomes "" and setText
        // clears any text left by the row this holder showed before.
        if (TextUtils.isEmpty(productName)){
            productName = "";
        }
        innerViewHolder.nameTv.setText(productName);

        if (TextUtils.isEmpty(hintContent)){
            hintContent = "";
        }
        innerViewHolder.contentTv.setText(hintContent);

        // Visibility is set in both branches so that a recycled holder never keeps the label state
        // of its previous row; for example, an empty label hides the whole label container, not
        // just the text.
        if (TextUtils.isEmpty(hotText)){
            innerViewHolder.labelLl.setVisibility(View.GONE);
        }else {
            innerViewHolder.labelLl.setVisibility(View.VISIBLE);
            innerViewHolder.labelTv.setText(hotText);
        }


        String imageUrl = productListBeans.get(i).getImages();

        // With no image URL, the holder's earlier load is cleared, so a recycled holder does not
        // keep or later receive the picture of the row it showed before.
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(mContext).load(imageUrl).into(innerViewHolder.imageView);
        }else {
            Glide.clear(innerViewHolder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // Equals the size of the current backing list, 0 before any successful resetData.
        return productListBeans.size();
    }

    /**
     * Caches the row's child views so that binding does no findViewById lookups.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameTv;
        private TextView contentTv;
        private TextView labelTv;
        private RelativeLayout labelLl;
        private LinearLayout linearLayout;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

            // product_item_ll is the view that receives the row's click listener.
            linearLayout = itemView.findViewById(R.id.product_item_ll);
            nameTv = itemView.findViewById(R.id.product_item_name_tv);
            contentTv = itemView.findViewById(R.id.product_item_hint_tv);
            imageView = itemView.findViewById(R.id.product_item_iv);
            labelTv = itemView.findViewById(R.id.product_item_label_tv);
            labelLl = itemView.findViewById(R.id.product_item_hot_rl);

        }
    }
}
