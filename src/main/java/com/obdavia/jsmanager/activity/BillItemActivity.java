/*
 * Shows one paged list of bill records, chosen by the "Bill_Item" intent extra, and opens a detail
 * screen when a record is tapped. initView builds the adapter and reads the extra. chooseInterface
 * sends the shared page counter mNextRequestPage to one of three GET endpoints, and their
 * responses all end in DisposeData or DisposeError. Refresh resets the counter to 1 and load-more
 * reruns the same routing, so the counter alone decides whether a result replaces the list or
 * extends it. Leaving with back posts a MsgTypeBean event.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.BillItemAdapter;
import com.obdavia.jsmanager.bean.BillItemBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.callback.NoSettlementCallBack;
import com.obdavia.jsmanager.home.callback.NoTotalCallBack;
import com.obdavia.jsmanager.home.callback.NoWithDrawCallback;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BillItemActivity extends LoadMoreBaseActivity {

    @BindView(R.id.recyclerView) RecyclerView mBillItemRecyclerView;
    BillItemAdapter mBillItemAdapter;

    /**
     * Set only from the "Bill_Item" extra; it picks the endpoint in chooseInterface and the
     * empty-state view in DisposeData.
     */
    private String mBill_item;
    public static final String BILL_WITHDRAW = "0";//可提现
    public static final String BILL_SETTLE = "1";//已结算
    public static final String BILL_CUMULATIVE = "2";//累计提交

    @Override
    protected int getViewId() {
        return R.layout.activity_bill_item;
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getString(R.string.bill_item));
        mBillItemAdapter = new BillItemAdapter();
        mBillItemAdapter.setLoadMoreView(new CustomLoadView());
        // Load-more requests go through loadMore, which reruns the current list's endpoint with
        // whatever page mNextRequestPage now holds.
        mBillItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },mBillItemRecyclerView);
        mBillItemRecyclerView.setAdapter(mBillItemAdapter);
        mBillItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBillItemRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only RecordsBean items.
                BillItemBean.DataBean.RecordsBean mRecordsBean = (BillItemBean.DataBean.RecordsBean)adapter.getData().get(position);
                // item types 3 and 4 are not clickable records
                if (mRecordsBean.getItemType() == 3 || mRecordsBean.getItemType() == 4) return ;
                // The record id and status travel to BillDetailActivity as the "ID" and "Type"
                // extras.
                startNext(mRecordsBean.getId(),mRecordsBean.getStatus());
            }
        });
        Intent mIntent = getIntent();
        // Without the extra no request is sent and the list stays empty.
        if (mIntent.hasExtra("Bill_Item")) {
            mBill_item = mIntent.getStringExtra("Bill_Item");
            chooseInterface();
        }

    }

    /**
     * Dispatches on mBill_item; a value other than the three constants matches no case and sends
     * nothing.
     */
    private void chooseInterface() {
        switch (mBill_item) {
            case BILL_SETTLE:
                getSettlement();
                break;
            case BILL_WITHDRAW:
                getWithDrawable();
                break;
            case BILL_CUMULATIVE:
                getCumulativeSubmission();
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading view first, then reloads from page 1.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes DisposeData treat the next response as a first page, so it replaces
        // the list instead of appending to it.
        mNextRequestPage = 1;
        chooseInterface();
    }

    @Override
    protected void initBusinessData() {

    }

    private void getWithDrawable() {
        // Each endpoint sends current=mNextRequestPage and size=PAGE_SIZE; for example, the second
        // load-more after a refresh sends current=3.
        NetWorkQuery.get("/reward/api/v1/divide/withdrawable")
                .addQueryParameter("current",String.valueOf(mNextRequestPage))
                .addQueryParameter("size",String.valueOf(PAGE_SIZE))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject customJson) {
                DisposeData(customJson,BILL_WITHDRAW);
            }

            @Override
            public void onError(ANError anError) {
                DisposeError();
            }
        });
    }

    private void getSettlement() {
        NetWorkQuery.get("/reward/api/v1/divide/settlement")
                .addQueryParameter("current",String.valueOf(mNextRequestPage))
                .addQueryParameter("size",String.valueOf(PAGE_SIZE))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject customJson) {
                DisposeData(customJson,BILL_SETTLE);
            }

            @Override
            public void onError(ANError anError) {
                DisposeError();
            }
        });
    }

    /**
     * The counter is only advanced in setData, so after a failure it still points at the failed
     * page. A later page marks load-more as failed and keeps the shown items, and the retry asks
     * for the same page. A failure on page 1 shows the error view instead, and onNetReload reloads
     * from there.
     */
    private void DisposeError() {
        if (mNextRequestPage > 1) {
            mBillItemAdapter.loadMoreFail();
            return;
        }
        PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
    }

    private void getCumulativeSubmission() {
        NetWorkQuery.get("/reward/api/v1/divide/cumulativeSubmission")
                .addQueryParameter("current",String.valueOf(mNextRequestPage))
                .addQueryParameter("size",String.valueOf(PAGE_SIZE))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject customJson) {
                DisposeData(customJson,BILL_CUMULATIVE);
            }

            @Override
            public void onError(ANError anError) {
                DisposeError();
            }
        });
    }

    private void DisposeData(JSONObject customJson,String type) {
        // Responses that arrive after the activity has started closing are dropped, so nothing
        // touches views that are being torn down.
        if (isFinishing() || isDestroyed()) return;
        BillItemBean mResultBean = new Gson().fromJson(customJson.toString(),BillItemBean.class);
        // On page 1 the content view is shown first, then replaced by the empty view for this list
        // type when there are no records.
        if (mNextRequestPage == 1) {
            PostUtil.postSuccessDelayed(mBaseLoadService);
            if (mResultBean.getData().getRecords().isEmpty()) {
                switch (type) {
                    case BILL_WITHDRAW:
                        PostUtil.postCallbackDelayed(mBaseLoadService, NoWithDrawCallback.class);
                        break;
                    case BILL_SETTLE:
                        PostUtil.postCallbackDelayed(mBaseLoadService, NoSettlementCallBack.class);
                        break;
                    case BILL_CUMULATIVE:
                        PostUtil.postCallbackDelayed(mBaseLoadService, NoTotalCallBack.class);
                        break;
                }
            }
        }
        // isRefresh is true only for page 1, which selects setNewData over addData.
        setData(mNextRequestPage == 1, mResultBean.getData().getRecords());
    }

    private void loadMore() {
        getData();
    }

    private void getData() {
        chooseInterface();
    }

    private void setData(boolean isRefresh, List<BillItemBean.DataBean.RecordsBean> data) {
        //每获取一次数据将mNextRequestPage+1，初始是1，即请求第一页，再次请求就是第2页，如果请求失败不用理
        mNextRequestPage++;

        // A null list counts as zero records.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mBillItemAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mBillItemAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mBillItemAdapter.loadMoreEnd(isRefresh);
        } else {
            // A full page means more may follow, so load-more is re-enabled; if PAGE_SIZE were 10,
            // a page of 10 records keeps paging going and a page of 7 ends it.
            mBillItemAdapter.loadMoreComplete();
        }
    }

    private void startNext(long id,int status) {startActivity(new Intent(this, BillDetailActivity.class).putExtra("ID",id).putExtra("Type",status));}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the activity has handled back, so subscribers learn that this screen was
        // left.
        EventBus.getDefault().post(new MsgTypeBean());
    }
}
