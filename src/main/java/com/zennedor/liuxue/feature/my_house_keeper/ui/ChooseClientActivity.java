/*
 * Lets the user pick one safety customer from a paged, searchable list and returns that customer
 * to the calling screen. getData always sends the current page number and search text to
 * HKSafetyCustomerListPresenter. OnHKGetUserList replaces the list for page 1 and appends for
 * later pages. mSelectedPos tracks the single checked row, kept in step in both the row views and
 * the data beans. Confirm returns the selected bean under "bean" with result code 100, then
 * closes.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.ChooseClientAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.SafetyCustomer;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetSafeCustmerListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKSafetyCustomerListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseClientActivity extends CommonBaseActivity implements OnHKGetSafeCustmerListCallback {
    @BindView(R.id.hk_search_ed)
    EditText hkSearchEd;
    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.hk_search_tv)
    TextView hkSearchTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hkSearchDeleteIv;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * One-based page number. It is reset to 1 by refresh and search, and stepped back when loading
     * a later page fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private String tag;
    private HKSafetyCustomerListPresenter hkUserListPresenter;
    /**
     * Page count from the latest response; load-more stops once page passes it.
     */
    private int totalPage;
    ArrayList<SafetyCustomer.DataListBean> mDataSet;
    private ChooseClientAdapter myAdapter;
    /**
     * -1 means no row is selected. Refresh and search reset it, because the list is rebuilt from
     * page 1.
     */
    int mSelectedPos = -1;

    @Override
    protected int initViewLayout() {
        return R.layout.activity_choose_client;
    }

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.select_client));
        rlSearch.setFocusable(true);
        rlSearch.setFocusableInTouchMode(true);
        hkSearchEd.setHint(getString(R.string.enter_course_name_or_mobile_phone));
        hkUserListPresenter = new HKSafetyCustomerListPresenter(mContext, this);
        //加载数据
        getData();
        initRecylerView();


    }

    private void initRecylerView() {
        mDataSet = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewOne.setLayoutManager(layoutManager);
        myAdapter = new ChooseClientAdapter(R.layout.item_choose, mDataSet);
        myAdapter.bindToRecyclerView(recyclerViewOne);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //从viewholder中拿到radiobutton，设置状态
                ChooseClientAdapter.MyViewHolder holder = (ChooseClientAdapter.MyViewHolder) recyclerViewOne.findViewHolderForAdapterPosition(mSelectedPos);
                if (holder != null) {
                    holder.tvChoose.setChecked(false);
                } else {
                    myAdapter.notifyItemChanged(mSelectedPos);
                }

                if (mSelectedPos >= 0 && mSelectedPos < mDataSet.size()) {
                    mDataSet.get(mSelectedPos).setCheck(false);
                }
                mSelectedPos = position;
                //拿到viewhold设置选中
                holder = (ChooseClientAdapter.MyViewHolder) recyclerViewOne.findViewHolderForAdapterPosition(mSelectedPos);
                holder.tvChoose.setChecked(true);

                //标记数据选中的效果
                if (mSelectedPos >= 0 && mSelectedPos < mDataSet.size()) {
                    mDataSet.get(mSelectedPos).setCheck(true);
                }
            }
        });

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the check. For example, with totalPage 3 and page
                // 3, the next load-more makes page 4 and only ends the loading state without a
                // request.
                page++;
                if (page > totalPage) {
                    easylayout.loadMoreComplete();
                    return;
                }
                getData();
            }

            @Override
            public void onRefreshing() {
                // A refresh drops the selection and reloads from page 1, so the list is replaced
                // when the response arrives.
                mSelectedPos = -1;
                page = 1;
                getData();
            }
        });

    }

    private void getData() {
        hkUserListPresenter.getSafetyCustomer(page, hkSearchEd.getText().toString(),easylayout);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.hk_search_tv, R.id.easylayout, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.easylayout:
                break;
            case R.id.confirm:
                //判断选中的索引是否可用，用数据封装传递出去
                if (mSelectedPos >= 0 && mSelectedPos < mDataSet.size()) {
                    SafetyCustomer.DataListBean bean = mDataSet.get(mSelectedPos);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    setResult(100, intent);
                }
                finish();
                break;
            case R.id.hk_search_tv:
                //根据输入的内容检索
                mSelectedPos = -1;
                page = 1;
                getData();
                hideInput();
                break;
        }
    }

    @Override
    public void OnHKGetUserList(SafetyCustomer bean) {
        totalPage = bean.getTotalPage();
        List<SafetyCustomer.DataListBean> list = bean.getDataList();
        // Clearing only on page 1 makes refresh and search replace the list, while load-more
        // appends to it.
        if (page == 1) {
            mDataSet.clear();
        }
        mDataSet.addAll(list);
        myAdapter.replaceData(mDataSet);

        easylayout.setVisibility(View.VISIBLE);
        noDataTv.setVisibility(View.GONE);
    }

    @Override
    public void OnHKGetUserListFail() {
        // When a later page fails, page steps back so the next load-more asks for the same page
        // again, and the rows already loaded stay visible. For example, if page 3 fails, page
        // returns to 2. Only a failed first page shows the empty view.
        if (page > 1) {
            page--;
            return;
        }
        noDataTv.setVisibility(View.VISIBLE);
        easylayout.setVisibility(View.GONE);
    }
}
