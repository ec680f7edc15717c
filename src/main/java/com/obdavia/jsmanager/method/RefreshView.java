/*
 * Wraps a SmartRefreshLayout to keep pull-to-refresh and paged load-more state in one object.
 * Construction registers the layout's refresh and load-more callbacks once, and these forward to
 * listeners that may be set later through setOnRefreshListener and setOnLoadListener. A load-more
 * raises the page counter before the listener runs. Callers report back through setFinishLoadMore
 * or finish, and setRefresh resets to page 1 and marks the next finish as ending a refresh.
 * setDownOnLoading mirrors the layout so the load footer sits at the top, and setOnMultiListener
 * hides a SearchViewLayout while the header is dragged.
 */
package com.obdavia.jsmanager.method;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.utils.MUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class RefreshView {

    private boolean mPullOnLoading;
    private boolean isRefresh;
    private boolean isShowSearchView;
    /**
     * Page counter starting at 1: load-more raises it, setRefresh resets it to 1, and
     * setFinishLoadMore or setCurrentPages overwrite it with the caller's values.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;

    OnRefreshListener mOnRefreshListener;
    OnLoadListener mOnLoadListener;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Private, so instances come only from getInstance, and each call builds a new wrapper whose
     * init replaces the listeners already on that layout.
     */
    private RefreshView(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        init();
    }

    public static RefreshView getInstance(SmartRefreshLayout refreshLayout) {
        return new RefreshView(refreshLayout);
    }

    private void init() {
        isRefresh = false;
        RefreshView self = this;
        // The listener is read when the callback fires, so it may be set after construction; with
        // none set, nothing here ends the refresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!MUtils.isObjectEmpty(self.mOnRefreshListener)) {
                self.mOnRefreshListener.onRefresh();
            }
        });

        // The page counter advances even with no listener. finishLoadMore runs right after
        // onLoadMore returns, so a load that finishes later does not keep the footer open.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPages++;
            if (!MUtils.isObjectEmpty(self.mOnLoadListener)) {
                self.mOnLoadListener.onLoadMore();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Turns pull-down refresh back on and lets the header push the content; only
     * setOnRefreshListener calls it.
     */
    private RefreshView setDownOnRefresh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        return this;
    }

    /**
     * Mirrors the whole layout so its footer appears at the top. The list and footer are mirrored
     * again so their content reads upright, and the arrow gets one more flip so it points the
     * other way. Refresh is switched off because both ends would otherwise react.
     */
    public RefreshView setDownOnLoading(ClassicsFooter footer, RecyclerView recyclerView) {
        mPullOnLoading = true;
        footer.setScaleY(-1);
        footer.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        recyclerView.setScaleY(-1);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);// 是否启用嵌套滚动
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);// 是否在加载完成时滚动列表显示新的内容
        mRefreshLayout.getLayout().setScaleY(-1);
        // Load-more uses the adapter's refresh boundary test, which fits the mirrored content set
        // up above.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        return this;
    }

    public RefreshView setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
        return this;
    }

    /**
     * Setting a refresh listener also re-enables refresh, which setDownOnLoading turns off, so
     * whichever of the two is called last wins.
     */
    public RefreshView setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        setDownOnRefresh();
        return this;
    }


    /**
     * The Handler binds to the calling thread's looper, so this must run on a looper thread such
     * as the UI thread. Message 1 is the only one it acts on, and it makes the search bar visible
     * again.
     */
    public RefreshView setOnMultiListener(SearchViewLayout searchViewLayout) {
        Handler handler = new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    searchViewLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Only a finger drag hides the bar; header movement caused by animation leaves it
                // as it is.
                if (isDragging) {
                    isShowSearchView = false;
                    searchViewLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // The bar reappears 1000 ms after the header finishes. A cancelled pull-down
                // brings it back after 200 ms instead, through onStateChanged below.
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState.isHeader && newState == RefreshState.PullDownCanceled) {
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        return this;
    }


    public void setFinishLoadMore(int currentPages, int totalPages) {
        this.mCurrentPages = currentPages;
        this.mTotalPages = totalPages;
        // Reaching or passing the last page ends paging. For example, 3 of 3 and 4 of 3 both show
        // "no more data".
        if (mCurrentPages >= mTotalPages) {
            finishLoad();
        }
    }

    public int getCurrentPages() {
        return mCurrentPages;
    }

    public void setCurrentPages(int mCurrentPages) {
        this.mCurrentPages = mCurrentPages;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * True only on page 1 outside a refresh. An initial load (page 1, isRefresh false) gives true,
     * while a pull-to-refresh after setRefresh or any page of 2 or more gives false.
     */
    public boolean isShowLoading() {
        return mCurrentPages == 1 && isRefresh == false;
    }

    /**
     * Call before reloading from a pull-down, so that finish ends the refresh header rather than
     * the footer.
     */
    public void setRefresh() {
        mCurrentPages = 1;
        isRefresh = true;
    }

    /**
     * Ends whichever operation is active and clears the refresh flag. The refresh header closes
     * after a 300 ms delay, and any other case closes the load footer.
     */
    public void finish() {
        if (isRefresh) {
            isRefresh = false;
            isShowSearchView = true;
            mRefreshLayout.finishRefresh(300);
        } else {
            mRefreshLayout.finishLoadMore();
        }

    }

    /**
     * Returns the fixed value 10, independent of the page counters.
     */
    public int getSize() {
        return 10;
    }

    /**
     * Puts the footer into its no-more-data state. setFinishLoadMore calls this once the current
     * page reaches the total.
     */
    public void finishLoad() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
