/*
 * Shows a paged list of pushed messages of one message type, with older pages loaded when the list
 * is scrolled up and single new messages appended when a new intent arrives. handleIntent reads
 * the type and loads page 1 through getFetch. The adapter's up-fetch listener drives startUpFetch,
 * which raises count and puts the next older page at the top of the list. onNewIntent triggers
 * getAdd, which appends the newest record and raises mAdded; the next getFetch trims that many
 * repeated records and then resets it.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MessagePersonnelRequisitionAdapter;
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

public class MessageShopsInviteActivity extends LoadMoreBaseActivity {


    /**
     * The binding class fills this by id. initView gives it a LinearLayoutManager, and onNewIntent
     * relies on that when it casts the layout manager.
     */
    @BindView(R.id.personnel_requisition_list)
    RecyclerView mJoinMessage;


    private MessagePersonnelRequisitionAdapter mMessagePersonnelRequisitionAdapter;

    /**
     * Read from the intent extra keyed by MainActivity's simple name, with 0 as the default. Each
     * request body sends it as a string.
     */
    private int mMessageType;

    /**
     * Highest page requested by getFetch. handleIntent and onRefresh set it to 1, startUpFetch
     * raises it, and a failed request for that page lowers it by one.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    @Override
    protected int getContentViewId() {
        return R.layout.message_personnel_requisition_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a message_id extra add a message; any other intent only reaches
        // super.
        if (intent.getStringExtra("message_id") != null) {
            // Auto-scroll is chosen only when the last item is visible, so a reader looking at
            // older messages is not moved. With an empty list both sides are -1, because
            // findLastVisibleItemPosition returns NO_POSITION when nothing is shown, so it is
            // chosen then too.
            if (((LinearLayoutManager) mJoinMessage.getLayoutManager()).findLastVisibleItemPosition() == mMessagePersonnelRequisitionAdapter.getData().size() -1){
                mIsAutoRefresh = true;
            }else {
                mIsAutoRefresh = false;
            }
            // Runs after mIsAutoRefresh is set, because getAdd's response reads that flag to
            // decide whether to scroll.
            getAdd();
        }
    }
    @Override
    protected int getViewId() {
        return R.layout.message_personnel_requisition_activity;
    }


    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.MessageShopsInvite_Name));
        mMessagePersonnelRequisitionAdapter = new MessagePersonnelRequisitionAdapter();

        // The adapter calls this when the list nears its top while up-fetch is enabled. getFetch
        // turns it on after page 1 loads and off at the last page.
        mMessagePersonnelRequisitionAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the last records of the data, where getAdd appends, in view.
        // Pages inserted at index 0 then grow above them.
        linearLayoutManager.setStackFromEnd(true);
        mJoinMessage.setLayoutManager(linearLayoutManager);
        mJoinMessage.setAdapter(mMessagePersonnelRequisitionAdapter);
    }

    @Override
    protected void initBusinessData() {
        handleIntent();
    }

    @Override
    protected void onNetReload(View v) {
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Resetting count makes later up-fetches start again from page 2, while page 1 replaces
        // the whole list.
        count = 1;
        getFetch(1);
    }

    private void initList() {
        int messageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);

        RxEasyHttp rxEasyHttp = new RxEasyHttp();
        rxEasyHttp.getMessageInfo(messageType, 1, new SimpleCallBack<MessageInfoEntity>() {
            @Override
            public void onSuccess(MessageInfoEntity messageInfoEntity) {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Requests page mNextRequestPage with PAGE_SIZE records and passes the records to setData,
     * which applies them and advances mNextRequestPage.
     */
    private void getPage() {

        JSONObject messageType = new JSONObject();
        try {
            messageType.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(messageType)
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Page 1 decides the loading screen: success here, and the error screen in
                        // onError.
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                        setData(mNextRequestPage == 1, messageInfoEntity.getData().getRecords());
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (mNextRequestPage == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        mMessagePersonnelRequisitionAdapter.loadMoreFail();
                    }
                });
    }


    private void loadMore() {
        getPage();
    }

    /**
     * Replaces the list on a refresh and otherwise appends, then ends loading when the page came
     * back short. If PAGE_SIZE were 10, 10 records call loadMoreComplete, while 7 records or a
     * null list (counted as 0) call loadMoreEnd with isRefresh as its argument.
     */
    private void setData(boolean isRefresh, List data) {
        // Advanced before the records are applied, so the next getPage asks for the following page
        // whatever came back.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMessagePersonnelRequisitionAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessagePersonnelRequisitionAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            mMessagePersonnelRequisitionAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessagePersonnelRequisitionAdapter.loadMoreComplete();
        }
    }

    private void handleIntent() {
        if (getIntent() != null) {
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            // Reset together with the type, so up-fetching starts again at page 2.
            count = 1;
            getFetch(count);
        }
    }

    /**
     * Loads page count with PAGE_SIZE records. Page 1 replaces the list and enables up-fetch; a
     * later page is inserted at index 0. The final parameter shadows the field, so each response
     * acts on the page it asked for, not on the field's current value.
     */
    private void getFetch(final int count) {
        JSONObject messageType = new JSONObject();
        try {
            messageType.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(messageType)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response that fails NetWorkQuery.isSuccess takes the error path with a
                        // null error. For page 1 that shows the error screen; for a later page it
                        // rolls count back.
                        if (!NetWorkQuery.isSuccess(response)) {
                            onError(null);
                            return;
                        }
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // Returns before touching the adapter once the activity is closing; the
                        // loading state above has already been posted.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                        if (count == 1) {
                            mMessagePersonnelRequisitionAdapter.setNewData(messageInfoEntity.getData().getRecords());
                            mMessagePersonnelRequisitionAdapter.setUpFetchEnable(true);
                        } else {
                            // Drops the last mAdded records, which repeat ones getAdd already
                            // appended. With 10 records and mAdded 2, subList(0, 8) is inserted.
                            // If mAdded exceeds the size, Math.max keeps the end at 0 and nothing
                            // is inserted.
                            mMessagePersonnelRequisitionAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        // Cleared after every page that lands: page 1 replaces the whole list, and
                        // a later page has just been trimmed by it.
                        mAdded = 0;
                        // Lets the adapter call onUpFetch again.
                        mMessagePersonnelRequisitionAdapter.setUpFetching(false);
                        // Stops at the last page. With pages = 3, the request for page 3 turns
                        // up-fetch off.
                        if (count >= messageInfoEntity.getData().getPages()) {
                            mMessagePersonnelRequisitionAdapter.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else {
                            mMessagePersonnelRequisitionAdapter.setUpFetching(false);
                            // Rolls back only if no newer request has moved count since then, for
                            // example onRefresh setting it to 1. If page 3 fails, count becomes 2
                            // and the next up-fetch asks for page 3 again.
                            if (MessageShopsInviteActivity.this.count == count) {
                                MessageShopsInviteActivity.this.count = count - 1;
                            }
                        }
                        // Runs on every failure, including page 1's.
                        mMessagePersonnelRequisitionAdapter.loadMoreFail();

                    }
                });
    }


    private void startUpFetch() {
        // Raised before the request, so getFetch asks for the next older page. setUpFetching(true)
        // stops the adapter from starting another up-fetch while this one runs.
        count += 1;
        mMessagePersonnelRequisitionAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Asks for page 1 with a size of 1, the single newest record, and appends it at the end of the
     * list. mAdded grows by the number of records added, so the next older page can drop the
     * repeats caused by the shifted paging. An error leaves both the list and mAdded as they are.
     */
    private void getAdd() {

        JSONObject messageType = new JSONObject();
        try {
            messageType.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(messageType)
                .addQueryParameter("current",String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                        mMessagePersonnelRequisitionAdapter.addData(messageInfoEntity.getData().getRecords());
                        mAdded += messageInfoEntity.getData().getRecords().size();
                        if (mIsAutoRefresh) {
                            // Scrolls to the new last item when onNewIntent found the reader at
                            // the bottom.
                            mJoinMessage.smoothScrollToPosition(mMessagePersonnelRequisitionAdapter.getData().size()-1);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }
}
