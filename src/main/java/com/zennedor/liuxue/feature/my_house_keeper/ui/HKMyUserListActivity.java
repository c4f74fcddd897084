/*
 * Shows the housekeeper's client list with a name search, loads its pages through
 * HKUserListPresenter and redraws rows when chat messages arrive. initView creates the presenter
 * and adapter and wires the refresh, load-more, search and clear-text actions. It also registers
 * the activity as a chat message listener, which onDestroy removes again. onResume calls getData,
 * so page 1 is reloaded each time the screen comes to the front. Every request sends
 * mSearchNameStr, which changes only when the search button is pressed. The result callbacks use
 * requestPage to replace or append rows and to toggle the no-data hint.
 */
package com.zennedor.liuxue.feature.my_house_keeper.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.my_house_keeper.adapter.HKUserListAdapter;
import com.zennedor.liuxue.feature.my_house_keeper.bean.HKUserBean;
import com.zennedor.liuxue.feature.my_house_keeper.interfaces.OnHKGetUserListCallback;
import com.zennedor.liuxue.feature.my_house_keeper.presenter.HKUserListPresenter;
import com.zennedor.liuxue.utils.MyUmengAEvent;
import com.zennedor.liuxue.utils.UserDataUtils;
import com.zennedor.liuxue.widget.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的用户列表界面
 */
public class HKMyUserListActivity extends CommonBaseActivity implements OnHKGetUserListCallback, EMMessageListener {
    @BindView(R.id.hk_user_list_rx)
    XRecyclerView mRecyclerView;
    @BindView(R.id.hk_search_ed)
    EditText hk_search_ed;
    @BindView(R.id.hk_search_tv)
    TextView hk_search_tv;
    @BindView(R.id.hk_search_delete_iv)
    ImageView hk_search_delete_iv;

    /**
     * Looked up with findViewById in initView rather than bound, so it stays null until initView
     * has run.
     */
    private TextView no_data_tv;
    private HKUserListAdapter mHkUserListAdapter;
    private HKUserListPresenter mHkUserListPresenter;
    /**
     * Last submitted search term, also sent with refresh and load-more requests; typing alone does
     * not change it.
     */
    private String mSearchNameStr = "";
    private int requestPage = 1; //当前请求到的页码
    private int totalPage = 1; //总页数

    @Override
    protected void initView() {
        initTitle();
        setTitleText(getString(R.string.My_Clients));
        hk_search_ed.setHint(getString(R.string.Customer_Name));
        no_data_tv = findViewById(R.id.no_data_tv);

        mHkUserListPresenter = new HKUserListPresenter(this, this);
        mHkUserListAdapter = new HKUserListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemNumOfPage(5);
        mRecyclerView.setAdapter(mHkUserListAdapter);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getDataMore();
            }
        });

        hk_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(HKMyUserListActivity.this);
                doSearch();
            }
        });
        hk_search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUmengAEvent.INSTANCE.buttonClick(HKMyUserListActivity.this);
                // Clearing the text does not reset mSearchNameStr or reload, so the list keeps the
                // previous search until the search button is pressed again.
                hk_search_ed.setText("");
            }
        });
        // Only drives the clear icon, which is hidden while the field is empty and shown
        // otherwise; the zero debounce lets every change through.
        RxTextView.textChanges(hk_search_ed)
                .debounce(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence.toString().length() < 1) {
                        hk_search_delete_iv.setVisibility(View.GONE);
                    } else {
                        hk_search_delete_iv.setVisibility(View.VISIBLE);
                    }
                });
        //监听当前会话的消息
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void initData() {
        // Only prompts for login; the list is still requested from onResume either way.
        if (!UserDataUtils.getInstance().isUserLogin()) {
            IMNeedLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the list after returning from another
        // screen, and keeps the current search term.
        getData();
    }

    private void getData() {
        requestPage = 1;
        mHkUserListPresenter.getHKUserList(requestPage, mSearchNameStr, mRecyclerView);
    }

    private void getDataMore() {
        if (requestPage >= totalPage) {
            mRecyclerView.loadMoreComplete();
            return;
        } else {
            requestPage++;
        }
        mHkUserListPresenter.getHKUserList(requestPage, mSearchNameStr, mRecyclerView);
    }

    @Override
    protected int initViewLayout() {
        return R.layout.activity_hk_my_user_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the chat manager stops calling back into a
        // destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * Starts a new search from page 1 so that the success callback replaces the rows. For example,
     * pressing search with a name in the field sends page 1 with that name, and later load-mores
     * keep using it.
     */
    private void doSearch() {
        requestPage = 1;
        if (mHkUserListPresenter != null) {
            mSearchNameStr = hk_search_ed.getText().toString();
            mHkUserListPresenter.getHKUserList(requestPage, mSearchNameStr, mRecyclerView);
        }
    }

    @Override
    public void OnHKGetUserList(HKUserBean bean) {
        totalPage = bean.getTotalPage();//拿到总共可以分为多少页
        List<HKUserBean.DataListBean> dataList = bean.getDataList();
        if (requestPage == 1) {
            mHkUserListAdapter.resetData(dataList);
        } else {
            mHkUserListAdapter.addData(dataList);
        }
        if (mHkUserListAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    /**
     * A failure on the first page empties the list and shows the no-data hint; a failure on a
     * later page keeps the loaded rows and steps the page back.
     */
    @Override
    public void OnHKGetUserListFail() {
        if (requestPage > 1) {
            requestPage--;
        } else {
            mHkUserListAdapter.resetData(null);
        }
        if (mHkUserListAdapter.getItemCount() == 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }

    // 收到消息时刷新界面
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        Log.d("TAG", "-----EaseUI-----HKMyUserListActivity---chatToUser-------------------");
        // The refresh is posted to the main thread, where adapter notifications must run; rows
        // redraw from the data already held, without a new request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新ui
                mHkUserListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only received messages redraw the list; the remaining listener events are ignored.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }
}
