// Stand-in for EasyRefreshLayout (com.ajguan.library; JitPack only, not served by Maven Central): a
// swipe-to-refresh layout around a RecyclerView. Pulling down starts onRefreshing(); scrolling the
// list to its end starts onLoadMore(), once until loadMoreComplete().
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Built on the support library's SwipeRefreshLayout, so pulling shows its spinner, not the
 * library's own header and load-more footer views.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {
    private EasyEvent easyEvent;
    private boolean loadingMore;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (easyEvent != null) {
                easyEvent.onRefreshing();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1) && !loadingMore && !isRefreshing() && easyEvent != null) {
                        loadingMore = true;
                        easyEvent.onLoadMore();
                    }
                }
            });
        }
    }

    public void addEasyEvent(EasyEvent event) {
        easyEvent = event;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
