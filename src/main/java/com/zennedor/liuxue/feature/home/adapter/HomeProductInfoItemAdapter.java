/*
 * Binds the product cards inside one home product section: the name, the brief intro, an optional
 * label and a banner image, in Chinese or English according to the app's language setting. Tapping
 * a card logs a click and opens the product detail screen with the product id. A card's image
 * height depends on the list size and its position, to fit the two-column grid in which the first
 * item spans the full row for odd counts. Each bind first restores the height captured when the
 * holder was created, so recycled holders do not carry over an earlier height.
 */
package com.zennedor.liuxue.feature.home.adapter;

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
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.product.ui.ProductDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品页面每个item的Adapter
 */
public class HomeProductInfoItemAdapter extends RecyclerView.Adapter<HomeProductInfoItemAdapter.InnerViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and is replaced only by resetData, with the caller's list.
     */
    private List<HomeDataBean.DataBean.ProductComponentsBean.ProductListBean> productListBeans = new ArrayList<>();

    public HomeProductInfoItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void resetData(List<HomeDataBean.DataBean.ProductComponentsBean.ProductListBean> productListBeans) {
        // A null or empty list is ignored, so the adapter keeps showing its previous products.
        if (productListBeans != null && productListBeans.size() != 0) {
            this.productListBeans = productListBeans;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is taken again from mContext for each new holder and kept in a field.
        layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_product_home_item, viewGroup, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder innerViewHolder, final int position) {
        innerViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);
                Intent intent = new Intent();
                intent.setClass(mContext, ProductDetailActivity.class);
                // The id is read when the click happens, from the list current at that time, using
                // the position this card was bound at.
                intent.putExtra("productId", productListBeans.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        String textLeftHintStr;
        String textContentStr;
        String textLabelStr;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            textLeftHintStr = productListBeans.get(position).getProductCnName();
            textContentStr = productListBeans.get(position).getCnBriefIntro();
            textLabelStr = productListBeans.get(position).getCnLabel();
        } else {
            textLeftHintStr = productListBeans.get(position).getProductEnName();
            textContentStr = productListBeans.get(position).getEnBriefIntro();
            textLabelStr = productListBeans.get(position).getEnLabel();
        }
        innerViewHolder.nameTv.setText(TextUtils.isEmpty(textLeftHintStr) ? "" : textLeftHintStr);
        innerViewHolder.contentTv.setText(TextUtils.isEmpty(textContentStr) ? "" : textContentStr);
        // The label container is hidden for items without a label and shown again for items with one.
        if (TextUtils.isEmpty(textLabelStr)) {
            innerViewHolder.labelLl.setVisibility(View.GONE);
        } else {
            innerViewHolder.labelLl.setVisibility(View.VISIBLE);
            innerViewHolder.labelTv.setText(textLabelStr);
        }

        String bannerImageUrl = productListBeans.get(position).getBannerImageUrl();
        if (!TextUtils.isEmpty(bannerImageUrl)){
            // Clearing the view when there is no banner keeps a recycled card from showing the
            // previous product's image.
            Glide.with(mContext)
                    .load(bannerImageUrl)
                    .into(innerViewHolder.imageView);
        }else {
            Glide.clear(innerViewHolder.imageView);
        }
        // Restoring defaultImageHeight first matters because the branches below only ever shrink
        // the height and never set it back.
        ViewGroup.LayoutParams imageParams = innerViewHolder.imageView.getLayoutParams();
        imageParams.height = innerViewHolder.defaultImageHeight;
        innerViewHolder.imageView.setLayoutParams(imageParams);
        // With one product the default height stays. With an odd count every card except the first
        // gets 90dp, and with an even count every card does. For 3 products, card 0 keeps its
        // default height while cards 1 and 2 drop to 90dp; for 4, all four cards are 90dp.
        if (productListBeans.size() != 1) {
            if (productListBeans.size() % 2 != 0) {
                if (position != 0) {
                    // The cast needs the image's parent to be a LinearLayout.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) innerViewHolder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
                    // dip2px turns 90 density-independent pixels into the pixel height that the
                    // layout params need.
                    linearParams.height = PxUnitChangeUtils.dip2px(90);
                    innerViewHolder.imageView.setLayoutParams(linearParams);
                }
            } else {
                if (productListBeans.size() % 2 == 0){
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) innerViewHolder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
                    linearParams.height = PxUnitChangeUtils.dip2px(90);
                    innerViewHolder.imageView.setLayoutParams(linearParams);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return productListBeans.size();
    }

    /**
     * Holds the card's views plus the image height defined by the layout, which is restored on
     * each bind.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private TextView nameTv;
        private TextView contentTv;
        private ImageView imageView;
        private TextView labelTv;
        private RelativeLayout labelLl;
        private int defaultImageHeight;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.product_item_home_ll);
            nameTv = itemView.findViewById(R.id.product_item_home_name_tv);
            contentTv = itemView.findViewById(R.id.product_item_home_hint_tv);
            imageView = itemView.findViewById(R.id.product_item_home_iv);
            // Read from the layout params right after inflation, so it holds the height from the
            // item layout before any bind changes it.
            defaultImageHeight = imageView.getLayoutParams().height;
            labelTv = itemView.findViewById(R.id.product_item_home_label_tv);
            labelLl = itemView.findViewById(R.id.product_item_home_hot_rl);
        }
    }
}
