/*
 * Lets the user search training camps by keyword and keeps a list of past searches. Pressing
 * Enter, pulling to refresh or tapping a history label all go through doSearch. doSearch resets to
 * page 1, prepends the keyword to the comma-separated "TS_HISTORY" preference, redraws the labels
 * and asks TSListPresenter for results. The list callbacks use the shared requestPage to decide
 * whether to replace or append results. Load-more raises requestPage until it reaches the
 * totalPage from the last response.
 */
package com.zennedor.liuxue.feature.vedio.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.commomutils.LogUtils;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.vedio.adapter.SearchCourseAdapter;
import com.zennedor.liuxue.feature.vedio.bean.ClassQueryListBean;
import com.zennedor.liuxue.feature.vedio.bean.TSListBean;
import com.zennedor.liuxue.feature.vedio.interfaces.OnTSListCallback;
import com.zennedor.liuxue.feature.vedio.presenter.TSListPresenter;
import com.zennedor.liuxue.utils.InputMethodUtils;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TSSearchActivityWithJava extends CommonBaseActivity implements OnTSListCallback {

    @BindView(R.id.hk_search_delete_iv)
    ImageView hk_search_delete_iv;// 小X

    @BindView(R.id.hk_search_ed)
    EditText hk_search_ed;

    @BindView(R.id.hk_search_tv)
    TextView hk_search_tv;

    @BindView(R.id.ts_detail_labels)
    LabelsView ts_detail_labels;

    @BindView(R.id.ts_history_delete_iv)
    ImageView ts_history_delete_iv;

    @BindView(R.id.ts_search_history_ll)
    LinearLayout ts_search_history_ll;

    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    @BindView(R.id.ts_search_rv)
    XRecyclerView ts_search_rv;

    private SearchCourseAdapter searchCourseAdapter;

    private TSListPresenter tsListPresenter;
    /**
     * History labels parsed from "TS_HISTORY"; showServiceLab clears and refills it on each call.
     */
    private ArrayList<String> mServicelabel = new ArrayList();

    /**
     * Page of the latest request, which the callbacks read to tell a first page from a later one.
     */
    private int requestPage = 1;
    /**
     * Number of pages from the latest response; doSearchMore stops once requestPage reaches it.
     */
    private int totalPage = 1;
    /**
     * Keyword saved at search time, so load-more queries the same word even if the field is edited
     * afterwards.
     */
    private String mKeywordStr = "";

    @Override
    protected int initViewLayout() {
        return R.layout.activity_ts_search;
    }

    @Override
    protected void initView() {

        initTitle();
        setTitleText(getString(R.string.search_more));

        no_data_tv.setVisibility(View.GONE);

        hk_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrentActivity();
            }
        });

        // Returns false, so the EditText still gets its default handling for every key, including
        // Enter.
        hk_search_ed.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键执行搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodUtils.HideKeyboard(hk_search_ed);
                    doSearch();
                }
                return false;
            }
        });

        // Clearing the text switches back to the history view and hides both the results list and
        // the empty-state text.
        hk_search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(TSSearchActivityWithJava.this);
                hk_search_ed.setText("");
                ts_search_history_ll.setVisibility(View.VISIBLE);
                no_data_tv.setVisibility(View.GONE);
                ts_search_rv.setVisibility(View.GONE);
            }
        });

        ts_history_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyUmengAEvent.INSTANCE.buttonClick(TSSearchActivityWithJava.this);
                deleteHistoryLab();
            }
        });

        tsListPresenter = new TSListPresenter(this,this);

        //初始化RecyclerView
        //给RecyclerView设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchCourseAdapter = new SearchCourseAdapter(TSSearchActivityWithJava.this);
        ts_search_rv.setLayoutManager(manager);
        ts_search_rv.setAdapter(searchCourseAdapter);
        ts_search_rv.setDrawingCacheEnabled(true); // cache item to memory , operate RecyclerView smoothly
        ts_search_rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ts_search_rv.setLoadingMoreEnabled(true);
        // Pull to refresh restarts from page 1 through doSearch; load-more requests the next page
        // of the same keyword.
        ts_search_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                doSearch();
            }

            @Override
            public void onLoadMore() {
                doSearchMore();
            }
        });
        ts_search_rv.setVisibility(View.GONE);


        // Shows the delete icon only while the field holds at least one character.
        RxTextView.textChanges(hk_search_ed)
                .debounce(0,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence.toString().length()>=1){
                        hk_search_delete_iv.setVisibility(View.VISIBLE);
                    }else {
                        hk_search_delete_iv.setVisibility(View.GONE);
                    }

                });

        hk_search_ed.setHint(getString(R.string.searching_ts));


        InputMethodUtils.showKeyboard(hk_search_ed);
    }

    @Override
    protected void initData() {
        showServiceLab();
    }

    private void doSearch() {
        // Resetting to 1 before the request makes onGetCourseListSuccess replace the list instead
        // of appending.
        requestPage = 1;
        mKeywordStr = hk_search_ed.getText().toString();
        // History is saved before the labels are redrawn, so a new keyword shows up at once.
        addSearchLabStr();
        showServiceLab();

        tsListPresenter.getClassByKeyword( mKeywordStr, requestPage,ts_search_rv);
    }

    private void doSearchMore() {
        /**
         *   XRecyclerView等待加载更多
         */
        if (requestPage >= totalPage) {
            ts_search_rv.loadMoreComplete();
        } else {
            requestPage++;
            tsListPresenter.getClassByKeyword( mKeywordStr, requestPage,ts_search_rv);
        }
    }

    private void showServiceLab() {
        String history_search = MySPUtils.getInstance().getString(this, "TS_HISTORY");
        // Empty pieces are skipped, so "b,a," gives the labels b and a. Newest entries come first
        // because addSearchLabStr prepends.
        String[] temps = history_search.split(",");
        mServicelabel.clear();

        for (String tempStr : temps) {
            if(!TextUtils.isEmpty(tempStr)) mServicelabel.add(tempStr);
        }

        // Only the first ten entries are shown; all of them stay in the preference.
        List<String> data = (mServicelabel.size()>10)? mServicelabel.subList(0,10) : mServicelabel;

        ts_detail_labels.setLabels(data);

        // Clicking a label copies its text into the search field and searches for it, which moves
        // that keyword through doSearch again.
        ts_detail_labels.setOnLabelClickListener((label, data1, position) -> {
            LogUtils.Companion.d("onLabelClick--->" + position);
            hk_search_ed.setText(data.get(position));
            InputMethodUtils.HideKeyboard(hk_search_ed);
            doSearch();
        });
    }

    /**
     * Empty input is ignored, and a keyword already in history is left where it is. Otherwise
     * "keyword," is prepended, so a history of "a,b," plus "c" becomes "c,a,b,".
     */
    private void addSearchLabStr() {
        String str = hk_search_ed.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        String history_search = MySPUtils.getInstance().getString(this, "TS_HISTORY");
        if (TextUtils.isEmpty(history_search)) {
            sb.append(str);
            sb.append(",");
        } else {
            String[] temps = history_search.split(",");
            for (String tempStr : temps) {
                if (str.equals(tempStr)) {
                    return;
                }
            }
            sb.append(str);
            sb.append(",");
            sb.append(history_search);
        }

        MySPUtils.getInstance().putString(this, "TS_HISTORY", sb.toString());
    }

    /**
     * Clears the saved history as well as the labels on screen.
     */
    private void deleteHistoryLab() {
        MySPUtils.getInstance().putString(this, "TS_HISTORY", "");
        mServicelabel.clear();
        ts_detail_labels.setLabels(mServicelabel);
    }

    @Override
    public void onGetCourseListSuccess(ClassQueryListBean bean) {

        ts_search_history_ll.setVisibility(View.GONE);
        ts_search_rv.setVisibility(View.VISIBLE);

        // totalPage is updated from every response, so a new search also resets the load-more
        // limit.
        totalPage= bean.getTotalPage();
        if (requestPage == 1) {
            searchCourseAdapter.resetData(bean.getDataList());
        } else {
            searchCourseAdapter.addData(bean.getDataList());
        }

        // Empty-state handling runs only for page 1; later pages never show the empty-state text.
        if (requestPage == 1) {
            if (searchCourseAdapter.getItemCount() > 0) {
                no_data_tv.setVisibility(View.GONE);
            } else {
                no_data_tv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onGetCourseListFail() {
        // 加载数据失败时，clear item数据
        if (requestPage == 1) {
            searchCourseAdapter.resetData(null);
        }

        if (requestPage == 1) {
            no_data_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTSListCallbackSuccess(TSListBean bean) {

    }

    @Override
    public void onTSListCallbackFail() {

    }
}
