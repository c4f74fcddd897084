/*
 * Binds home-screen shortcut entries to rows, each showing a label in the app's current language
 * and an image loaded with Glide. The list handed to the constructor is the only data source,
 * since no method replaces it later. A tap on a row records a click event. It then either opens
 * HomeBannerH5Activity with a web link for the current language, or asks QuickEnterUtils to open
 * an in-app screen named by the entry's content URI, depending on the entry's link type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.home.bean.HomeDataBean;
import com.zennedor.liuxue.feature.home.ui.HomeBannerH5Activity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.QuickEnterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷按钮适配器
 */
public class HomeQuickBtnItemAdapter extends RecyclerView.Adapter<HomeQuickBtnItemAdapter.InnerView> {
    /**
     * Replaced by the caller's list in the constructor when that list is non-empty; otherwise it
     * stays empty and getItemCount returns 0.
     */
    private List<HomeDataBean.DataBean.ShortcutListBean> shortcutListBeanList = new ArrayList<>();
    private Context context;


    /**
     * Keeps the caller's list by reference, so changes the caller makes to it are seen on the next
     * bind. With an empty list neither field is assigned and the adapter shows no rows.
     */
    public HomeQuickBtnItemAdapter(Context context,List<HomeDataBean.DataBean.ShortcutListBean> list) {
        if (list.size()!=0){
            this.shortcutListBeanList.clear();
            this.shortcutListBeanList = list;
            this.context = context;
        }
    }

    @NonNull
    @Override
    public InnerView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quick_btn_item,parent,false);
        return new InnerView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerView holder, int position) {
        String name = "";
        // The language is checked on every bind, so a language switch affects rows bound after it.
        if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
            name = shortcutListBeanList.get(position).getCnName();
        }else {
            name = shortcutListBeanList.get(position).getEnName();
        }
        // The picture always comes from the Chinese picture field, whatever the app language.
        String url = shortcutListBeanList.get(position).getCnPicture();
        holder.textView.setText(TextUtils.isEmpty(name)?"":name);
        Glide.with(context).load(url).into(holder.imageView);

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before any navigation, so it is logged even when the link
                // type matches neither branch and the tap does nothing else.
                MyUmengAEvent.INSTANCE.buttonClick(context);
                //H5类型打开网页，system和course类型跳转应用内页面
                if (shortcutListBeanList.get(position).getLinkType().equals("H5")||shortcutListBeanList.get(position).getLinkType().equals("h5")){
                    //跳转h5
                    String linkUrl = "";
                    // The web link follows the same language choice as the label and is passed
                    // under the extra key "h5".
                    if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                        linkUrl = shortcutListBeanList.get(position).getCnh5();
                    }else {
                        linkUrl = shortcutListBeanList.get(position).getEnh5();
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, HomeBannerH5Activity.class);
                    intent.putExtra("h5",linkUrl);
                    context.startActivity(intent);
                }else if (shortcutListBeanList.get(position).getLinkType().equals("system")||shortcutListBeanList.get(position).getLinkType().equals("course")){
                    //页面跳转activity
                    String intentName = shortcutListBeanList.get(position).getContentUri();
                    // A new QuickEnterUtils is built on each tap of a system or course entry and
                    // turns the content URI into a screen to open.
                    QuickEnterUtils utils  = new QuickEnterUtils(context);
                    utils.goToActivity(intentName);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return shortcutListBeanList.size();
    }


    /**
     * Holds the icon, the label and the RelativeLayout that receives taps for one shortcut.
     */
    class InnerView extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;

        public InnerView(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.quick_btn_item_iv);
            textView  = itemView.findViewById(R.id.quick_btn_item_tv);
            relativeLayout = itemView.findViewById(R.id.quick_btn_rl);
        }
    }

}
