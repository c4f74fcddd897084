/*
 * Shows the notice list with pull-to-refresh and page-by-page loading. requestPage and totalPage
 * are shared between the loaders and the MessageListCallback results. A refresh or onResume resets
 * to page 1, and load-more advances one page while pages remain. Success replaces or appends
 * adapter data depending on the page and records the server's page count, and failure rolls the
 * page number back.
 */
package com.zennedor.liuxue.feature.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.base.CommonBaseActivity;
import com.zennedor.liuxue.feature.home.adapter.MessageAdapter;
import com.zennedor.liuxue.feature.home.bean.MessageListBean;
import com.zennedor.liuxue.feature.home.interfaces.MessageListCallback;
import com.zennedor.liuxue.feature.home.persenter.MessagePresenter;
import com.zennedor.liuxue.widget.XRecyclerView;

import java.util.List;

public class MessageListActivity extends CommonBaseActivity implements MessageListCallback
{

    @BindView(R.id.message_list_rv)
    XRecyclerView mRv;
    private MessageAdapter messageAdapter;
    private MessagePresenter messagePresenter;
    /**
     * Page currently requested or last loaded; it starts at 1 and is 1-based.
     */
    private int requestPage = 1;
    /**
     * Until the first response arrives this is 1, so load-more before then only ends the loading
     * state.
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
        messageAdapter = new MessageAdapter(this);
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
        messagePresenter  = new MessagePresenter(this,this);


    }



    private void getOrderListMore()
    {
        // Example: with totalPage 3, pages 1 and 2 each trigger a request for the next page, and
        // at page 3 loadMoreComplete just stops the footer without a request.
        if (requestPage >= totalPage)
        {
            mRv.loadMoreComplete();
        }
        else
        {
            requestPage++;
            messagePresenter.getNoticeList(requestPage, mRv);
        }
    }

    private void getPageOneData()
    {
        // Resetting before the request makes onGetListSuccess replace rather than append, so
        // reopening the screen drops any extra pages loaded before.
        requestPage = 1;
        messagePresenter.getNoticeList(requestPage,mRv);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        getPageOneData();
    }

    @Override
    public void onGetListSuccess(MessageListBean messageListBean)
    {
        totalPage  = messageListBean.getTotalPage();
        List<MessageListBean.DataListBean> dataList = messageListBean.getDataList();

        // requestPage is read when the response arrives, so it decides between reset and append
        // for the page that was asked for.
        if (requestPage == 1)
        {
            messageAdapter.resetData(dataList);
        } else
        {
            messageAdapter.addData(dataList);
        }
    }

    @Override
    public void onGetListFail()
    {
        // Undoes the increment from getOrderListMore so the next load-more asks for the same page
        // again; for example, a failed page 3 sets it back to 2. Page 1 is never lowered.
        if (requestPage > 1)
        {
            requestPage--;
        }
    }
}
