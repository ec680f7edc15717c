/*
 * A RecyclerView scroll listener that calls onLoadMore when scrolling stops with the last item
 * visible. onScrolled records the last visible position from the given manager, and
 * onScrollStateChanged compares it with the adapter's last index.
 */
package com.obdavia.jsmanager.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe 分页监听
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private int currentPage = 0;
    private LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    // true表示正在加载数据
    private boolean loading = true;
    private int firstVisibleItem, visibleItemCount, totalItemCount;//第一个可见位置，可见项目数，item总项目数
    private boolean isSlidingUpward = false;//是否向上滑动
    // 最后一个可见item的位置
    private int lastVisibleItem;

    /**
     * This must be the manager attached to the watched RecyclerView, since positions are read from
     * it.
     */
    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // 停止滚动且最后一项可见时加载更多
        super.onScrollStateChanged(recyclerView, newState);
        // Fires on every stop with the last item showing, so repeated stops at the end call
        // onLoadMore again. With 20 items, lastVisibleItem must be 19.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingUpward = dy > 0;
        lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
    }

}
