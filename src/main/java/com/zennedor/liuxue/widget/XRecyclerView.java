/*
 * Turns vertical drags at the top of the list into a damped pull that moves the whole view down
 * and, past a threshold on release, calls onRefresh. Each time scrolling stops, it calls
 * onLoadMore when the last item is visible. isRefreshing blocks both kinds of callback, while
 * isLoadingData blocks further load-more callbacks. Each flag is set just before its callback and
 * stays set until the caller clears it with refreshComplete or loadMoreComplete.
 */
package com.zennedor.liuxue.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持下拉刷新和上拉加载更多的RecyclerView。
 * 在顶部下拉超过60dp后松手回调onRefresh；停止滚动时最后一项可见且条目数不少于一页（setItemNumOfPage）时回调onLoadMore。
 * 数据返回后需调用refreshComplete/loadMoreComplete才会再次回调。
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    /**
     * Zero by default, which lets any non-empty list trigger a load; with 10, a list of 8 items
     * never loads more.
     */
    private int itemNumOfPage;
    /**
     * -1 marks that no gesture start has been recorded, so the first move after a release counts
     * as no movement.
     */
    private float mLastY = -1;
    /**
     * Current pull in pixels, which is half the finger travel; it is also the view's translationY
     * while pulling.
     */
    private float mPullDistance;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * 每页条目数：条目少于一页时不再加载更多
     */
    public void setItemNumOfPage(int itemNumOfPage) {
        this.itemNumOfPage = itemNumOfPage;
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Only a settled list can load more, and never while a refresh or a load is outstanding.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing || layoutManager == null || getAdapter() == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastVisible = -1;
            // A staggered grid reports one last position per span; the largest is the list's last
            // visible item, and -1 remains if none is reported.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        int itemCount = getAdapter().getItemCount();
        // With 20 items the positions run 0..19, so a last visible position of 19 fires; setting
        // the flag first keeps the next idle state from firing again before loadMoreComplete.
        if (itemCount > 0 && itemCount >= itemNumOfPage && lastVisible >= itemCount - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as
                // setTranslationY moves it.
                mLastY = e.getRawY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY == -1 ? 0 : e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // Pulls only at the top (cannot scroll up); once pulled, upward moves are also
                // taken so the pull can shrink back.
                if (pullRefreshEnabled && !isRefreshing && !canScrollVertically(-1) && (mPullDistance > 0 || dy > 0)) {
                    // Halving damps the pull, so 40 px of finger travel adds 20 px; the pull never
                    // goes below zero.
                    mPullDistance = Math.max(0, mPullDistance + dy / 2);
                    setTranslationY(mPullDistance);
                    if (mPullDistance > 0) {
                        // Consuming the move keeps the list itself from scrolling while it is
                        // pulled down.
                        return true;
                    }
                }
                break;
            default:
                // Any other action, including up and cancel, ends the gesture.
                mLastY = -1;
                // At density 2 the threshold is 120 px of pull, which takes about 240 px of finger
                // travel.
                if (mPullDistance > 60 * getResources().getDisplayMetrics().density && mLoadingListener != null) {
                    isRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                if (mPullDistance > 0) {
                    mPullDistance = 0;
                    animate().translationY(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
