/*
 * Shows a safety assessment report: a time zone with the last update time, a text body, and a grid
 * of image thumbnails that open a preview when tapped. initView must run before argIntent, because
 * argIntent starts the request through safetyDetailPresenter, which initView creates. On success,
 * the comma-separated image string is split and empty entries are dropped. loadAdpater then
 * refills the shared imagePaths list, rebuilds the adapter and sizes the grid from the row count,
 * the measured cell height and the chosen column count.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.GridAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyDetailBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnSafetyDetailCallback;
import com.zennedor.liuxue.feature.my_house_keeper.photoPick.PhotoPreviewIntent;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.SafetyDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssesmentActivity extends CommonBaseActivity implements OnSafetyDetailCallback {
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gridView)
    GridView gridView;
    private GridAdapter gridAdapter;
    private PhotoPreviewIntent photoPreviewIntent;
    private int maxTotal = 9;
    /**
     * Shared with the click listener, which hands this same list to the preview. It is therefore
     * changed in place and never reassigned.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private SafetyDetailPresenter safetyDetailPresenter;
    /**
     * Full grid width, recorded on the first loadAdpater call. A value of 0 means it has not been
     * recorded yet.
     */
    private int maxWidth;
    private static final int REQUEST_PREVIEW_CODE = 20;


    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.safety_assessment_report));
        initGridView();
        safetyDetailPresenter = new SafetyDetailPresenter(mContext, this);
    }

    @Override
    protected void argIntent(Intent intent) {
        // A missing extra gives id 0, which is still sent in the request.
        int safetyId = intent.getIntExtra("safetyId", 0);
        safetyDetailPresenter.getSafetyDetail(safetyId);
    }

    @Override
    protected void initData() {

    }

    private void initGridView() {
        // 根据密度dpi转换列数
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = this.getResources().getDisplayMetrics().densityDpi;
        // Screen width in pixels divided by densityDpi is roughly the width in inches. For
        // example, 1080 px at 480 dpi gives 2, which the check below raises to 3.
        int numColumns = width / densityDpi;

        if (numColumns < 3)
            numColumns = 3;
        gridView.setNumColumns(numColumns);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a new preview intent carrying the tapped position and the
                // current imagePaths, with delete hidden.
                photoPreviewIntent = new PhotoPreviewIntent(mContext);
                photoPreviewIntent.setCurrentItem(position);
                photoPreviewIntent.setShowDelete(false);
                photoPreviewIntent.setPhotoPaths(imagePaths);
                startActivityForResult(photoPreviewIntent, REQUEST_PREVIEW_CODE);
            }
        });
        Log.e("AssesmentActivity", "为了获取griadapter中的控件高，新增0000");
        // The placeholder entry gives the first adapter one cell to lay out, so that loadAdpater
        // can later read the cell height through getViewHeight.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(mContext, imagePaths);


        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_assement;
    }

    private void loadAdpater(ArrayList<String> paths) {

        // maxWidth is taken only once, on the first call before the grid is narrowed, and serves
        // as the base width for later layouts.
        if (maxWidth == 0) {
            //记录此最大宽度，用于之后动态修改布局
            maxWidth = gridView.getWidth();
            LogUtils.Companion.e("gridview的最大宽度为:" + maxWidth);
        }
        // Clears the placeholder or any earlier paths before the new ones are added.
        if (imagePaths != null && imagePaths.size() > 0) {
            LogUtils.Companion.e("清除数据");
            imagePaths.clear();
        }
        LogUtils.Companion.e("清除数据SIZE" + imagePaths.size());
        imagePaths.addAll(paths);
        LogUtils.Companion.e("数据SIZE" + imagePaths.size());
        int columns = 3;
        //4张图片时用2列，控件宽度为3列时的2/3
        if (imagePaths.size() == 4) {
            columns = 2;
        }
        gridView.setNumColumns(columns);
        // The height is read from the old adapter, whose placeholder cell has already been laid
        // out. The adapter created below has not been laid out yet.
        int gridadapterHeight = gridAdapter.getViewHeight();
        LogUtils.Companion.e("加载完数据的viewHeight：" + gridadapterHeight);

        LogUtils.Companion.e("拿到了数据，加载adapter");
        gridAdapter = new GridAdapter(mContext, imagePaths);
        gridView.setAdapter(gridAdapter);

        //计算控件应该的高度
        int count = gridAdapter.getCount();
        // With 3 columns, adding 2 rounds up. For example, 7 images give 9/3 = 3 rows and 3 images
        // give 5/3 = 1 row. With no images, 2/3 = 0, so the grid height becomes 0.
        int line = (count + 2) / gridView.getNumColumns();
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();

        //每行高度的多少 * 行数
        layoutParams.height = line * gridadapterHeight;
        //动态计算一个宽度值,2列时为2/3
        layoutParams.width = maxWidth / 3 * columns;

        gridView.requestLayout();
    }

    @Override
    public void onGetDetailSuccess(SafetyDetailBean detailBean) {
        SafetyDetailBean.DataBean bean = detailBean.getData();
        tvTimeZone.setText(bean.getTimezone() + " " + bean.getLastUpdateTime());
        tvContent.setText(bean.getContent());

        String images = bean.getImages();
        // For example, "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg", and removeAll drops the
        // "". An empty images string splits into a single "", which leaves an empty list.
        ArrayList<String> datas = new ArrayList<>(Arrays.asList(images.split(",")));
        List<String> removeList = new ArrayList<>();
        removeList.add(null);
        removeList.add("");
        datas.removeAll(removeList);//去空


        LogUtils.Companion.e("获取的size:" + datas.size());

        loadAdpater(datas);
    }

    @Override
    public void onGetDetailFailed() {

    }
}
