/*
 * Shows the push messages of the type named by the launching intent, fading items in, in a list
 * anchored at its bottom. initBusinessData loads page 1 through getFetch; each up-fetch raises
 * count and inserts the next page above. A new intent with a message_id makes getAdd append the
 * single first record below and bump mAdded, which the next older page uses to skip records
 * already shown. Refresh and reload reset count to 1, and a failed older page sets it to one below
 * the page that failed. setData, fed by getPage, pages downward by the base class's
 * mNextRequestPage instead.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MessagePersonnelRequisitionAdapter;
import com.obdavia.jsmanager.adapter.MessagePersonnelRequisitionBinder;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePersonnelRequisitionActivity extends LoadMoreBaseActivity {

    private static final String TAG = "MessagePersonnelRequisi";
    @BindView(R.id.personnel_requisition_list)
    RecyclerView mPersonnelRequisitionList;
    /**
     * mMessageType goes into every request body as a string; count is the page getFetch last asked
     * for.
     */
    private int mMessageType, count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;
    MessagePersonnelRequisitionAdapter mMessagePersonnelRequisitionAdapter;
    /**
     * Decided in onNewIntent from whether the last item was visible, and read when getAdd's record
     * arrives.
     */
    private boolean mIsAutoRefresh;
    private String mMessage;
    /**
     * Kept from initView; its stack-from-end setting is what makes page 1 open at the bottom.
     */
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("message_id") != null) {

            // Auto-scroll only when the last item was visible. An empty list also qualifies, since
            // findLastVisibleItemPosition returns -1 (NO_POSITION) and 0 - 1 is -1.
            if (((LinearLayoutManager) mPersonnelRequisitionList.getLayoutManager()).findLastVisibleItemPosition() == mMessagePersonnelRequisitionAdapter.getData().size() - 1)
                this.mIsAutoRefresh = true;
            else
                this.mIsAutoRefresh = false;
            getAdd();
        }
    }

    @Deprecated
    private void initList() {
        int messageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
        new RxEasyHttp().getMessageInfo(messageType, 1, new SimpleCallBack<MessageInfoEntity>() {
            @Override
            public void onSuccess(MessageInfoEntity messageInfoEntity) {
                loadData(messageInfoEntity);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Deprecated
    private void loadData(MessageInfoEntity messageInfoEntity) {
        // Replaces the adapter and layout manager, dropping stack-from-end and
        // mMessagePersonnelRequisitionAdapter for a MultiTypeAdapter that draws RecordsBean with
        // MessagePersonnelRequisitionBinder.
        MultiTypeAdapter adapterPersonnelRequisition = new MultiTypeAdapter();
        adapterPersonnelRequisition.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessagePersonnelRequisitionBinder(this));
        mPersonnelRequisitionList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mPersonnelRequisitionList.setAdapter(adapterPersonnelRequisition);
        adapterPersonnelRequisition.setItems(messageInfoEntity.getData().getRecords());
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.MessagePersonnelRequisition_Name));
        mMessagePersonnelRequisitionAdapter = new MessagePersonnelRequisitionAdapter();

        // Items fade in as they are bound, through the adapter's alpha-in load animation.
        mMessagePersonnelRequisitionAdapter.openLoadAnimation(MessagePersonnelRequisitionAdapter.ALPHAIN);

        // Runs only while up-fetch is enabled, which getFetch switches on after page 1 and off
        // once count reaches the page count.
        mMessagePersonnelRequisitionAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setStackFromEnd(true);
        mPersonnelRequisitionList.setLayoutManager(mLinearLayoutManager);
        mPersonnelRequisitionList.setAdapter(mMessagePersonnelRequisitionAdapter);
    }

    @Override
    protected int getViewId() {
        return R.layout.message_personnel_requisition_activity;
    }

    @Override
    protected void initBusinessData() {
        // Same steps as handleIntent: read the type, restart at page 1 and fetch it.
        if (getIntent() != null) {
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            count = 1;
            getFetch(count);
        }
    }

    @Override
    protected void onNetReload(View v) {
        // Back to the loading view, then a page-1 fetch whose outcome posts success or
        // ErrorCallback.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Resetting count makes page 1 replace the list and the next up-fetch request page 2.
        count =1;
        getFetch(count);
    }


    private void getPage() {
        // Requests mNextRequestPage with PAGE_SIZE records for setData to append at the end.
        JSONObject getPageParam = new JSONObject();
        try {
            getPageParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getPageParam)
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        // A reply failing isSuccess returns before anything changes: no success
                        // post, no loadMoreFail, and mNextRequestPage stays put.
                        if (!NetWorkQuery.isSuccess(customResponse))
                            return;
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(customResponse.toString(), MessageInfoEntity.class);
                        // The first page replaces the list; later ones append.
                        setData(mNextRequestPage == 1, messageInfoEntity.getData().getRecords());
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (mNextRequestPage == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        // setData is not reached here, so mNextRequestPage is unchanged and the
                        // same page is requested on retry.
                        mMessagePersonnelRequisitionAdapter.loadMoreFail();
                    }
                });
    }

    private void loadMore() {
        getPage();
    }


    private void setData(boolean isRefresh, List data) {

        // Advances the page even for an empty or null list, so the next load asks for the
        // following page.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mMessagePersonnelRequisitionAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessagePersonnelRequisitionAdapter.addData(data);
            }
        }

        // Example: a page shorter than PAGE_SIZE, including an empty one, ends loading, while a
        // full one keeps it open.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessagePersonnelRequisitionAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessagePersonnelRequisitionAdapter.loadMoreComplete();
        }

    }

    //解析从 MainActivity 获取到的Intent跳转

    private void handleIntent() {

        if (getIntent() != null) {
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            count = 1;
            // Requests page 1 as a literal, matching the count just set, so later up-fetches
            // continue from 2.
            getFetch(1);
        }
    }

    /**
     * In the callbacks count is this parameter, the page requested, not the field that
     * startUpFetch may raise again before the reply.
     */
    private void getFetch(int count) {
        JSONObject getPageParam = new JSONObject();
        try {
            getPageParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getPageParam)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        Log.d(TAG, "onResponse: " + count);
                        // Treats an unsuccessful reply like a network error, so an older page's
                        // count is rolled back the same way.
                        if (!NetWorkQuery.isSuccess(customResponse)) {
                            onError(null);
                            return;
                        }
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(customResponse.toString(), MessageInfoEntity.class);
                        // Page 1 replaces all items, including any getAdd appended, and turns
                        // up-fetch on.
                        if (count == 1) {
                            mMessagePersonnelRequisitionAdapter.setNewData(messageInfoEntity.getData().getRecords());
                            mMessagePersonnelRequisitionAdapter.setUpFetchEnable(true);
                        } else {
                            // Inserted above the current items after dropping the last mAdded
                            // records. Example: one record added by getAdd and a page of 10
                            // inserts 9; if mAdded exceeds the page size, Math.max gives an empty
                            // insert.
                            mMessagePersonnelRequisitionAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        // Cleared once a page is placed, so only records appended after it shift
                        // the next one.
                        mAdded = 0;
                        // Lets the adapter trigger another up-fetch.
                        mMessagePersonnelRequisitionAdapter.setUpFetching(false);
                        // Disabled once the requested page reaches the server's page count.
                        // With 2 pages, page 2 stops up-fetch.
                        if (count >= messageInfoEntity.getData().getPages()) {
                            mMessagePersonnelRequisitionAdapter.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else {
                            // Sets the field from the requested page rather than decrementing it.
                            // Example: page 3 fails, count becomes 2, and the next up-fetch asks
                            // for 3 again.
                            MessagePersonnelRequisitionActivity.this.count = count - 1;
                            mMessagePersonnelRequisitionAdapter.setUpFetching(false);
                        }
                        // Applies to up-fetch failures too, marking the load-more footer as
                        // failed.
                        mMessagePersonnelRequisitionAdapter.loadMoreFail();
                    }
                });
    }

    private void startUpFetch() {
        // Raising count first makes it the page now requested; the flag set next stops repeat
        // triggers until getFetch clears it.
        count++;
        mMessagePersonnelRequisitionAdapter.setUpFetching(true);
        getFetch(count);

    }

    private void getAdd() {
        JSONObject getpageParam = new JSONObject();
        try {
            getpageParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery
                .post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getpageParam)
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        Log.d(TAG, "onResponse: " + count);
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(customResponse.toString(), MessageInfoEntity.class);
                        // Appended at the end of the list.
                        mMessagePersonnelRequisitionAdapter.addData(messageInfoEntity.getData().getRecords());
                        // Each added record shifts the server's pages by one; getFetch uses and
                        // resets this total.
                        mAdded += messageInfoEntity.getData().getRecords().size();
                        if (mIsAutoRefresh)
                            mPersonnelRequisitionList.smoothScrollToPosition(mMessagePersonnelRequisitionAdapter.getData().size() - 1);

                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

}
