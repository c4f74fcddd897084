/*
 * Lists news items and opens the news detail screen with the item's id when a row is tapped. There
 * are two row layouts, a text-only one and one with a picture. onCreateViewHolder chooses between
 * them from the view type, and onBindViewHolder fills whichever holder it receives by checking its
 * class. getItemViewType returns the picture type for every position, so each row is built from
 * the picture layout. Data arrives only through resetData, which replaces the list and rebinds all
 * rows.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeNewBean;
import com.zennedor.liuxue.feature.home.ui.HomeInfoDetailActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeNewBean.DataBean> dataBeanList = new ArrayList<>();

    public HomeInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * These are view type ids passed from getItemViewType to onCreateViewHolder: NO_PIC selects
     * the text-only layout and HAVE_PIC the layout with an image.
     */
    private final int NO_PIC = 0x11;
    private final int HAVE_PIC = 0x22;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case NO_PIC:
                View view = LayoutInflater.from(context).inflate(R.layout.layout_home_info_two, viewGroup, false);
                return new InnerViewClassTwo(view);
            case HAVE_PIC:
                View view2 = LayoutInflater.from(context).inflate(R.layout.layout_home_info, viewGroup, false);
                return new InnerViewClass(view2);
            // Any other view type falls back to the picture layout and holder.
            default:
                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_home_info, viewGroup, false);
                return new InnerViewClass(view1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Text-only rows show the creation time as stored, without trimming; both language
        // branches read the same title and time getters.
        if (viewHolder instanceof InnerViewClassTwo) {
            InnerViewClassTwo ivc2 = (InnerViewClassTwo) viewHolder;
            String title;
            String contentStr;
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                title = dataBeanList.get(position).getTitle();
                contentStr = dataBeanList.get(position).getCreateTime();
            } else {
                title = dataBeanList.get(position).getTitle();
                contentStr = dataBeanList.get(position).getCreateTime();
            }
            ivc2.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
            ivc2.contentTv.setText(TextUtils.isEmpty(contentStr) ? "" : contentStr);
            // Unlike the picture row below, this click does not log the button event before
            // opening the detail screen.
            ivc2.rootView.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.setClass(context, HomeInfoDetailActivity.class);
                        // The id is converted to a String before it goes into the intent, so the
                        // detail screen receives a String extra under newsId.
                        intent.putExtra("newsId", String.valueOf(dataBeanList.get(position).getNewsId()));
                        context.startActivity(intent);
                    }
            );
        } else if (viewHolder instanceof InnerViewClass) {
            InnerViewClass ivc = (InnerViewClass) viewHolder;
            String title;
            String contentStr;
            String imageUrl;
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()) {
                title = dataBeanList.get(position).getTitle();
                contentStr = dataBeanList.get(position).getCreateTime();
                imageUrl = dataBeanList.get(position).getImageUrl();
            } else {
                title = dataBeanList.get(position).getTitle();
                contentStr = dataBeanList.get(position).getCreateTime();
                imageUrl = dataBeanList.get(position).getImageUrl();
            }
            ivc.titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
            // Drop the last three characters of the time; fall back to the full value
            String timeStr;
            // substring throws when contentStr is null or shorter than three characters, and the
            // catch then uses the raw value, which may itself be null and so shows as empty text;
            // a ten-character value keeps its first seven, and a value of exactly three characters
            // becomes empty.
            try {
                timeStr = contentStr.substring(0, contentStr.length() - 3);
            } catch (Exception e) {
                timeStr = dataBeanList.get(position).getCreateTime();
            }
            ivc.contentTv.setText(TextUtils.isEmpty(timeStr) ? "" : timeStr);
            // Unlike the title and the time, imageUrl is not checked for emptiness before loading.
            Glide.with(context).load(imageUrl).dontAnimate().into(ivc.imageView);
            // The click logs the button event, then reads the news id from the list at the
            // position captured when this row was bound.
            ivc.rootView.setOnClickListener(view1 -> {
                MyUmengAEvent.INSTANCE.buttonClick(context);
                Intent intent = new Intent();
                intent.setClass(context, HomeInfoDetailActivity.class);
                intent.putExtra("newsId", String.valueOf(dataBeanList.get(position).getNewsId()));
                context.startActivity(intent);
            });
        }
    }

    public void resetData(List<HomeNewBean.DataBean> newsListBeanListNew) {
        // Null or empty input is ignored, so the old list stays on screen; otherwise the given
        // list itself is kept and every row is rebound.
        if (newsListBeanListNew != null && newsListBeanListNew.size() != 0) {
            this.dataBeanList = newsListBeanListNew;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports HAVE_PIC, whether or not the item has an image URL.
        return HAVE_PIC;
    }

    class InnerViewClass extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        CustomRoundAngleImageView imageView;
        LinearLayout rootView;

        public InnerViewClass(@NonNull View view) {
            super(view);
            titleTv = view.findViewById(R.id.home_app_item_name_tv);
            contentTv = view.findViewById(R.id.home_app_item_hint_tv);
            imageView = view.findViewById(R.id.home_app_item_iv);
            rootView = view.findViewById(R.id.home_app_item_ll);
        }
    }

    /**
     * Holder for the text-only layout; its root view is a RelativeLayout rather than the
     * LinearLayout used by the picture holder.
     */
    class InnerViewClassTwo extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        RelativeLayout rootView;

        public InnerViewClassTwo(@NonNull View view) {
            super(view);
            titleTv = view.findViewById(R.id.home_app_item_name_tv_two);
            contentTv = view.findViewById(R.id.home_app_item_hint_tv_two);
            rootView = view.findViewById(R.id.home_app_item_ll_two);
        }
    }
}
