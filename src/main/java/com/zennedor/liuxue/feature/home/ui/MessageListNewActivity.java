/*
 * Same paging scheme as the notice list, driven by MessageNewPresenter.getNewNoticeList and the
 * MessageNewListCallback results. Refresh and onResume reload page 1. Load-more moves one page
 * forward only while requestPage is below the totalPage from the last response. A successful page
 * 1 replaces the adapter data while later pages are appended, and a failure steps requestPage
 * back.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.MessageNewAdapter;
import com.zennedor.liuxue.feature.home.bean.MessageNewListBean;
import com.zennedor.liuxue.feature.home.interfaces.MessageNewListCallback;
import com.zennedor.liuxue.feature.home.persenter.MessageNewPresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

public class MessageListNewActivity extends CommonBaseActivity implements MessageNewListCallback {

    @BindView(R.id.message_list_rv)
    XRecyclerView mRv;
    private MessageNewAdapter messageAdapter;
    private MessageNewPresenter messagePresenter;
    private int requestPage = 1;
    /**
     * Kept at 1 until a response reports the real page count, so load-more before the first answer
     * requests nothing.
     */
    private int totalPage = 1;
    @Override
    protected int initViewLayout()
    {
        return R.layout.activity_message;
    }

    @Override
    protected void initView()
    {

        initTitle();
        setTitleText(getString(R.string.message_list));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        messageAdapter = new MessageNewAdapter(this);
        mRv.setLoadingMoreEnabled(true);
        mRv.setItemNumOfPage(5);
        mRv.setItemViewCacheSize(40);  //缓存40个视图
        mRv.setDrawingCacheEnabled(true);  //开启绘制缓存
        mRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                getPageOneData();
            }

            @Override
            public void onLoadMore()
            {
                getOrderListMore();
            }
        });
        mRv.setAdapter(messageAdapter);
    }

    @Override
    protected void initData()
    {
        messagePresenter  = new MessageNewPresenter(this,this);


    }



    private void getOrderListMore()
    {
        // Example: after a response with totalPage 2, the first load-more requests page 2, and the
        // next one finds 2 >= 2 and only completes the loading footer.
        if (requestPage >= totalPage)
        {
            mRv.loadMoreComplete();
        }
        else
        {
            requestPage++;
            messagePresenter.getNewNoticeList(requestPage, mRv);
        }
    }

    private void getPageOneData()
    {
        // Page 1 marks the next result as a replacement of the adapter contents.
        requestPage = 1;
        messagePresenter.getNewNoticeList(requestPage,mRv);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Every return to the screen refetches from page 1, discarding appended pages.
        getPageOneData();
    }

    @Override
    public void onGetNewListSuccess(MessageNewListBean messageListBean)
    {
        totalPage  = messageListBean.getTotalPage();
        List<MessageNewListBean.DataListBean> dataList = messageListBean.getDataList();

        if (requestPage == 1)
        {
            messageAdapter.resetData(dataList);
        } else
        {
            messageAdapter.addData(dataList);
        }
    }

    @Override
    public void onGetNewListFail()
    {
        // Rolls back the page counter so a retry asks for the same page; at page 1 there is
        // nothing to undo.
        if (requestPage > 1)
        {
            requestPage--;
        }
    }
}
