/*
 * Feeds an image grid from a list of URL strings. The entry "000000" marks the add-photo slot and
 * shows a local drawable, and any other entry is loaded with Glide. getView reuses rows through a
 * ViewHolder kept in each view's tag. On its first calls it records the image view's layout height
 * and width, which getViewHeight and getViewWidth return. Both read 0 until a row has been bound.
 */
package com.zennedor.liuxue.feature.my_house_keeper.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.zennedor.liuxue.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    /**
     * ConvertView复用问题 解决：创建ViewHolder类，用于缓存控件
     */

    private Context mContext;//上下文环境
    private LayoutInflater inflater;//转换器
    private ArrayList<String> listUrls;//图片集合
    private int viewHeight = 0;//控件的高
    private int viewWidth = 0;//控件的宽

    public GridAdapter(Context mContext, ArrayList<String> listUrls) {
        super();
        this.listUrls = listUrls;
        this.mContext = mContext;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //声明视图
        View view;
        //声明ViewHolder
        final ViewHolder viewHolder;
        if (convertView == null) {
            //加载布局
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_image, parent, false);
            viewHolder.image = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(viewHolder);//缓存控件
        } else {
            //复用convertView
            view = convertView;
            // The tag was set when this view was inflated, so the cast gets back the holder cached
            // for it.
            viewHolder = (ViewHolder) view.getTag();//获取控件
        }

        /**
         * 获取item的高度
         */
        if (viewHeight == 0){
            // The layout height may be a fixed size or a negative MATCH_PARENT or WRAP_CONTENT
            // constant. Any nonzero value sticks, because the check on 0 skips this step
            // afterwards.
            viewHeight = viewHolder.image.getLayoutParams().height;
            Log.e("griadapter中的控件高为",viewHeight+"");

        }

        /**
         * 获取item的宽度
         */
        if (viewWidth == 0){
            viewWidth = viewHolder.image.getLayoutParams().width;
        }

        /**
         * "000000" 显示添加图片的占位图，否则加载图片地址
         */
        String url = listUrls.get(position);

        if (url.equals("000000")){
            viewHolder.image.setImageResource(R.drawable.entryphoto);
        }else {
            // Glide shows default_error both while loading and when the load fails.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .into(viewHolder.image);
        }

        return view;
    }

    class ViewHolder {
        ImageView image;//图片
    }


    /**
     * 获取item的高
     */
    public int getViewHeight(){
        return viewHeight;
    }

    /**
     * 获取item的宽
     */
    public int getViewWidth(){
        return viewWidth;
    }



}
