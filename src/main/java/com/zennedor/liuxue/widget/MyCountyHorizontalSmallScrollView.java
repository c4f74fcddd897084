/*
 * Shows a compact horizontal strip of country tiles, each with a name in the app's language and a
 * flag image loaded by Glide, inside a LinearLayout that is this scroll view's only child.
 * showData rebuilds the strip, keeps tile views index-aligned with mData and tags each tile with
 * that index. Selection is shown only by the tile background. A tap resets every tile and clears
 * every bean's selected code, then highlights the tapped tile and calls the callback.
 * moveSelectContryToNextPage uses the index found by the most recent showData.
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

public class MyCountyHorizontalSmallScrollView extends HorizontalScrollView {


    private Context mContext;
    private LinearLayout linearLayout;
    private FrameLayout.LayoutParams mRootLayout;
    /**
     * Tile views in mData order; a tile's tag is its position here and in mData.
     */
    private List<View> mCountriesView = new ArrayList<>();
    private List<ProductDetailBean.DataBean.CountriesBean> mData = new ArrayList<>();
    private MyCountyViewCallback mCountyViewCallback = null;
    // 2457 表示没有选中的国家
    private int selectCountryIndex = 2457;
    /**
     * This constructor also runs initView, so linearLayout is ready for showData.
     */
    public MyCountyHorizontalSmallScrollView(Context context) {
        super(context);
        initView(context);
    }

    public void setmCountyViewCallback(MyCountyViewCallback callback){
        mCountyViewCallback = callback;
    }

    public MyCountyHorizontalSmallScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public MyCountyHorizontalSmallScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }




    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyCountyHorizontalSmallScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Creates the single horizontal LinearLayout that every tile goes into, because
     * HorizontalScrollView holds exactly one direct child.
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
        // 先清空数据
        cleanData();
        // 根据数据项个数设置对齐方式
        FrameLayout.LayoutParams mRequestViewRelativeLayout = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // With one country, the strip is centered and gets a 10dp right margin to match the left.
        // linearLayout is then re-added so the new params take effect.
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
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_country_small_item,null);
            // 设置样式

            LinearLayout.LayoutParams mContentView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,PxUnitChangeUtils.dip2px(32));
            mContentView.gravity = Gravity.CENTER_VERTICAL;
            // The first tile has no left margin. With 4 or more tiles, the others get 20dp and the
            // last adds 20dp on its right; with fewer, they get 10dp. For example, four tiles give
            // tiles 1 to 3 a 20dp left margin and tile 3 a 20dp right margin.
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
            // Inflating with a null root drops the item layout's own root params, so the params
            // built above decide the tile's size.
            linearLayout.addView(v,mContentView);
            v.setTag(i);
            v.setOnClickListener(view -> {
                // 选择国家之前将之前的更改为原来
                LogUtils.Companion.d("OnClickListener--->"+view.getTag());
                // Clearing all tiles first leaves only the tapped one highlighted. It also empties
                // the selected code on every bean, the tapped one included.
                resetCountrySelectView();
                RelativeLayout mSelectRl = mCountriesView.get((Integer) view.getTag()).findViewById(R.id.country_small_select_rl);
                mSelectRl.setBackgroundResource(R.drawable.country_selected_bg);
                if (mCountyViewCallback != null)
                    mCountyViewCallback.onCountrySelected(mData.get((Integer) view.getTag()),(Integer) view.getTag());
            });
            TextView mCounryTv = v.findViewById(R.id.country_small_select_tv);
            ImageView mCountryIv = v.findViewById(R.id.country_small_select_iv);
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
            // Glide runs only for a non-empty URL; otherwise no placeholder is applied.
            if (!TextUtils.isEmpty(imageUrl))
                Glide.with(mContext).load(imageUrl).dontAnimate().placeholder(R.drawable.icon_other_country).into(mCountryIv);

            // A bean with a non-empty selected code is highlighted on arrival. When several
            // qualify, all are highlighted and selectCountryIndex keeps the last.
            if (!TextUtils.isEmpty(mData.get(i).getSelectedCountryCode())){
                RelativeLayout mSelectRl = v.findViewById(R.id.country_small_select_rl);
                mSelectRl.setBackgroundResource(R.drawable.country_selected_bg);
                selectCountryIndex = i;
            }

            // The list was emptied in cleanData, so adding at i appends and keeps views in step
            // with mData.
            mCountriesView.add(i,v);
        }
    }
    /**
     * Scrolls so the pre-selected tile moves toward the left edge. Nothing happens when no tile
     * was selected or when the selection is among the first three.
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
                        // Posted so it runs after layout has set getLeft. Because tiles wrap their
                        // content, the offset is the summed widths of the earlier tiles plus their
                        // left margins, for example three widths plus three 20dp gaps for tile 3
                        // when there are four or more tiles.
                        scrollBy(mCountriesView.get(selectCountryIndex).getLeft(), 0);
                    }
                });

            }

        }

    }
    /**
     * Also resets selectCountryIndex to the sentinel, so a new list without a pre-selected bean
     * turns scrolling off.
     */
    private void cleanData(){
        if (linearLayout != null && linearLayout.getChildCount() != 0){
            linearLayout.removeAllViews();
        }
        mCountriesView.clear();
        selectCountryIndex = 2457;

    }
    private void resetCountrySelectView() {
        if (mCountriesView != null && mCountriesView.size() != 0){
            for (int i = 0;i<mCountriesView.size();i++){
                RelativeLayout mSelectRl = mCountriesView.get(i).findViewById(R.id.country_small_select_rl);
                mSelectRl.setBackgroundResource(R.drawable.country_unselected);
                // Clears the flag that showData reads to pre-select a tile. mData is indexed by
                // view position, which matches because showData builds both lists together.
                mData.get(i).setSelectedCountryCode("");
            }
        }
    }
}
