/*
 * Shows one section's courses as cards inside the grid that TSHomeProductAdapter builds. Each bind
 * fills the name and tag in the app language and hides the tag badge when the tag is empty. It
 * loads the cover with Glide, then sets the image height to match the grid shape the parent chose:
 * the layout height for a lone course or a full-width first course, and 90dp for half-width cells.
 * Tapping a card opens TSDetailActivity with the course id under "classId".
 */
package com.zennedor.liuxue.feature.vedio.adapter;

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
import com.zennedor.liuxue.feature.vedio.bean.TSHomeBean;
import com.zennedor.liuxue.feature.vedio.ui.TSDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页细分数据适配器
 */
public class TSHomeProductInfoItemAdapter extends RecyclerView.Adapter<TSHomeProductInfoItemAdapter.InnerViewHolder> {
    /**
     * Starts empty, so no cards show until resetData supplies courses.
     */
    private List<TSHomeBean.DataBean.ComponentVoListBean.CourseListBean> productListBeans = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public TSHomeProductInfoItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null or empty input is ignored and the current courses stay; otherwise the caller's list
     * itself is kept and every card is redrawn.
     */
    public void resetData(List<TSHomeBean.DataBean.ComponentVoListBean.CourseListBean> productListBeans) {
        if (productListBeans != null && productListBeans.size() != 0) {
            this.productListBeans = productListBeans;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; the RecyclerView attaches the view, and the item
        // still gets parent-based layout params.
        layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.layout_ts_home_item, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, final int position) {
        // The listener captures the bound position and looks the course up in the list current at
        // tap time. The tap is recorded before the detail page opens.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(mContext);

                Intent intent = new Intent();
                intent.setClass(mContext, TSDetailActivity.class);
                intent.putExtra("classId", productListBeans.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        String title;
        String tag;
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
            title = productListBeans.get(position).getCnName();
            tag = productListBeans.get(position).getCnTag();
        } else {
            title = productListBeans.get(position).getEnName();
            tag = productListBeans.get(position).getEnTag();
        }
        holder.nameTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // An empty tag hides the badge and a non-empty one shows it again, so a recycled card
        // never keeps another course's badge visibility.
        if (TextUtils.isEmpty(tag)) {
            holder.labelLl.setVisibility(View.GONE);
        } else {
            holder.labelLl.setVisibility(View.VISIBLE);
            holder.labelTv.setText(tag);
        }

        String pic = productListBeans.get(position).getCoverPicture();
        // With no cover picture, the holder's earlier load is cleared from the recycled view.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(mContext).load(pic).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }
        // The height is first restored to the value read when the holder was built. A recycled
        // cell that was set to 90dp for an earlier course therefore returns to the layout height
        // before the rules below run.
        ViewGroup.LayoutParams imageParams = holder.imageView.getLayoutParams();
        imageParams.height = holder.defaultImageHeight;
        holder.imageView.setLayoutParams(imageParams);
        // A lone course fills the one-column grid and keeps the restored layout height.
        if (productListBeans.size() == 1) {
            return;
        }
        // With an odd count, course 0 spans the full width and keeps its height, while the
        // half-width cells are set to 90dp. With an even count, all cells are set to 90dp.
        if (productListBeans.size() % 2 != 0) {
            if (position == 0) {
            } else {
                // The cast needs the image's parent to be a LinearLayout, or this line throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                layoutParams.height = PxUnitChangeUtils.dip2px(90);
                holder.imageView.setLayoutParams(layoutParams);
            }
        } else {
            if (productListBeans.size() % 2 == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                layoutParams.height = PxUnitChangeUtils.dip2px(90);
                holder.imageView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return productListBeans.size();
    }

    /**
     * Looks up the card's views once per inflated row, so later binds reuse them.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv, contentTv;
        private ImageView imageView;
        private TextView labelTv;
        private RelativeLayout labelLl;
        private LinearLayout linearLayout;
        /**
         * The image's layout height as inflated, read in the constructor before any bind changes
         * it. It may be a pixel size or a constant such as wrap_content, and each bind restores it
         * before applying the 90dp rule.
         */
        private int defaultImageHeight;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.product_item_home_ll);
            nameTv = itemView.findViewById(R.id.product_item_home_name_tv);
            contentTv = itemView.findViewById(R.id.product_item_home_hint_tv);
            imageView = itemView.findViewById(R.id.product_item_home_iv);
            defaultImageHeight = imageView.getLayoutParams().height;
            labelTv = itemView.findViewById(R.id.product_item_home_label_tv);
            labelLl = itemView.findViewById(R.id.product_item_home_hot_rl);
        }
    }

}
