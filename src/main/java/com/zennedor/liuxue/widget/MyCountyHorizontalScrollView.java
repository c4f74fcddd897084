/*
 * Shows a horizontal, scrollable row of country tiles and tracks which one is selected. Each tile
 * has a name in the app's language and a flag image loaded by Glide. showData rebuilds the row
 * from a list of country beans, keeping mCountriesView aligned index for index with mData, and
 * highlights any bean whose selected country code is non-empty. A tap clears every tile and every
 * bean's code, highlights the tapped tile and passes its bean and index to the callback.
 * moveSelectContryToNextPage reads the index that the last showData found, so it belongs after
 * showData.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.product.bean.ProductDetailBean;
import com.zennedor.liuxue.feature.product.interfaces.MyCountyViewCallback;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PxUnitChangeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCountyHorizontalScrollView extends HorizontalScrollView {


    private Context mContext;
    private LinearLayout linearLayout;
    private FrameLayout.LayoutParams mRootLayout;
    /**
     * Tile views in the same order as mData. Each tile's tag is its index in both lists, which is
     * how a click finds its view and its bean.
     */
    private List<View> mCountriesView = new ArrayList<>();
    private List<ProductDetailBean.DataBean.CountriesBean> mData = new ArrayList<>();
    // 2457 表示没有选中的国家
    private int selectCountryIndex = 2457;
    private MyCountyViewCallback mCountyViewCallback = null;
    /**
     * This constructor also runs initView, so linearLayout is ready for showData.
     */
    public MyCountyHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }

    public void setmCountyViewCallback(MyCountyViewCallback callback){
        mCountyViewCallback = callback;
    }

    public MyCountyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public MyCountyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyCountyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Builds the one horizontal LinearLayout that holds every tile. HorizontalScrollView takes a
     * single direct child, so tiles go into this layout and never into the scroll view itself.
     */
    private void initView(Context context) {
        mContext = context;
        linearLayout = new LinearLayout(mContext);
        mRootLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRootLayout.gravity = Gravity.CENTER_HORIZONTAL;
        mRootLayout.leftMargin = PxUnitChangeUtils.dip2px(10);
        mRootLayout.rightMargin = PxUnitChangeUtils.dip2px(30);
        linearLayout.setLayoutParams(mRootLayout);
        // 横向移动的控件都需要设置横向的,其他想纵向设置在外面需要一层父控件进行设置居中
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout,mRootLayout);

    }

    public void showData(List<ProductDetailBean.DataBean.CountriesBean> data) {
        mData = data;
        // Reset to the sentinel first, so a list with no pre-selected bean leaves nothing for
        // moveSelectContryToNextPage to scroll to.
        selectCountryIndex = 2457;
        // 先清空数据
        cleanData();
        // 根据数据项个数设置对齐方式
        FrameLayout.LayoutParams mRequestViewRelativeLayout = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // With one country, the row is centered and its right margin drops to the same 10dp as the
        // left. linearLayout is then re-added so the scroll view lays it out with the changed
        // params.
        if (mData.size() == 1){
            // 只有一个时居中
            mRequestViewRelativeLayout.gravity = Gravity.CENTER;
            mRootLayout.rightMargin = PxUnitChangeUtils.dip2px(10);
            removeAllViews();
            addView(linearLayout,mRootLayout);
        }else {
            mRequestViewRelativeLayout.gravity = Gravity.LEFT;
        }
        linearLayout.setLayoutParams(mRequestViewRelativeLayout);
        for (int i = 0;i<mData.size();i++){
            // 不需要添加父容器由为自动创建
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_country_item,null);
            // 设置样式

            LinearLayout.LayoutParams mContentView = new LinearLayout.LayoutParams(PxUnitChangeUtils.dip2px(80),PxUnitChangeUtils.dip2px(80));
            mContentView.gravity = Gravity.CENTER_VERTICAL;
            // The first tile has no left margin. With 4 or more tiles, the others get 20dp and the
            // last also gets 20dp on its right; with fewer, they get 10dp. For example, with five
            // tiles, tiles 1 to 4 get a 20dp left margin and tile 4 a 20dp right margin; with
            // three tiles, tiles 1 and 2 get 10dp.
            if (i>0){

                if (mData.size() >= 4){
                    mContentView.leftMargin = PxUnitChangeUtils.dip2px(20);
                    // 最后一个加上右边的空格
                    if (i == mData.size() - 1){
                        mContentView.rightMargin = PxUnitChangeUtils.dip2px(20);
                    }
                }else {
                    mContentView.leftMargin = PxUnitChangeUtils.dip2px(10);
                }

            }
            // Inflating with a null root drops the item layout's own root params, so the 80dp by
            // 80dp params built above are what size the tile.
            linearLayout.addView(v,mContentView);
            v.setTag(i);
            v.setOnClickListener(view -> {
                // 选择国家之前将之前的更改为原来
                LogUtils.Companion.d("OnClickListener--->"+view.getTag());
                // Resetting first keeps a single tile highlighted. It also empties the selected
                // code on every bean, the tapped one included.
                resetCountrySelectView();
                RelativeLayout mSelectRl = mCountriesView.get((Integer) view.getTag()).findViewById(R.id.country_select_rl);
                mSelectRl.setBackgroundResource(R.drawable.country_selected_bg);
                ImageView mSelectIV = mCountriesView.get((Integer) view.getTag()).findViewById(R.id.country_select_btn);
                mSelectIV.setVisibility(View.VISIBLE);
                if (mCountyViewCallback != null)
                    mCountyViewCallback.onCountrySelected(mData.get((Integer) view.getTag()),(Integer) view.getTag());
            });
            TextView mCounryTv = v.findViewById(R.id.country_select_tv);
            ImageView mCountryIv = v.findViewById(R.id.country_select_iv);
            String title ;
            if (LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese()){
                title = mData.get(i).getCountryCnName();
            }else {
                title = mData.get(i).getCountryEnName();
            }
            String imageUrl = mData.get(i).getCountryImageUrl();
            if (TextUtils.isEmpty(title)){
                title = "";
            }
            mCounryTv.setText(title);
            // With an empty URL Glide is not called and no placeholder is set.
            if (!TextUtils.isEmpty(imageUrl))
                Glide.with(mContext).load(imageUrl).dontAnimate().placeholder(R.drawable.icon_other_country).into(mCountryIv);

            // A bean arrives selected when its selected code is non-empty. If several do, all of
            // them are highlighted and selectCountryIndex ends on the last one.
            if (!TextUtils.isEmpty(mData.get(i).getSelectedCountryCode())){
                RelativeLayout mSelectRl = v.findViewById(R.id.country_select_rl);
                mSelectRl.setBackgroundResource(R.drawable.country_selected_bg);
                ImageView mSelectIV = v.findViewById(R.id.country_select_btn);
                mSelectIV.setVisibility(View.VISIBLE);
                selectCountryIndex = i;
            }

            // mCountriesView was cleared at the start, so inserting at i appends and keeps it in
            // step with mData.
            mCountriesView.add(i,v);
        }
    }

    /**
     * Scrolls the row so the pre-selected tile moves toward the left edge. It does nothing when no
     * tile was marked selected or when the selection is one of the first three tiles.
     */
    public void moveSelectContryToNextPage() {
        if (selectCountryIndex != 2457){
            LogUtils.Companion.d("selectCountryIndex---->"+selectCountryIndex);
            LogUtils.Companion.d("selectCountryIndex--Left-->"+mCountriesView.get(selectCountryIndex).getLeft());
            if (selectCountryIndex > 2){
                // 之后前面的两个不需要进行移动，由于是向前移动的
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted so it runs after layout, when getLeft holds a real value.
                        // scrollBy adds the tile's left offset inside linearLayout to the current
                        // scroll position. For example, with four or more 80dp tiles and 20dp
                        // gaps, tile 3 sits at 3×80 + 3×20 = 300dp.
                        scrollBy(mCountriesView.get(selectCountryIndex).getLeft(), 0);
                    }
                });

            }

        }

    }

    /**
     * Empties the row and the view list but leaves selectCountryIndex alone; showData resets that
     * itself.
     */
    private void cleanData(){
        if (linearLayout != null && linearLayout.getChildCount() != 0){
            linearLayout.removeAllViews();
        }
        mCountriesView.clear();

    }
    private void resetCountrySelectView() {
        if (mCountriesView != null && mCountriesView.size() != 0){
            for (int i = 0;i<mCountriesView.size();i++){
                RelativeLayout mSelectRl = mCountriesView.get(i).findViewById(R.id.country_select_rl);
                ImageView mSelectIV = mCountriesView.get(i).findViewById(R.id.country_select_btn);
                mSelectIV.setVisibility(View.GONE);
                mSelectRl.setBackgroundResource(R.drawable.country_unselected);
                // Clears the flag that showData reads to pre-select a tile. This indexes mData by
                // the view list's positions, which line up because showData builds both lists
                // together.
                mData.get(i).setSelectedCountryCode("");
            }
        }
    }
}
