/*
 * Shows the records for one message type in a list anchored to the bottom, fetched in pages from
 * the push view endpoint. handleIntent reads the type and loads page 1, which replaces the list.
 * Scrolling to the top calls startUpFetch, which raises count and places the next older page above
 * the current rows. An intent carrying a message_id fetches only the newest record and appends it
 * below. mAdded carries the number of those appended records into the next page load, so the
 * records that page repeats are trimmed.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MessageBusinessRecordAdapter;
import com.obdavia.jsmanager.adapter.MessageBusinessRecordBinder;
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

/**
 * Uses PAGE_SIZE and mBaseLoadService from its base class; the overridden hooks supply the layout,
 * the view setup, the first load and the reload.
 */
public class MessageBusinessRecordActivity extends LoadMoreBaseActivity {

    /**
     * Filled by MessageBusinessRecordActivity_ViewBinding; initView and onNewIntent dereference
     * it, so it must be bound before either runs.
     */
    @BindView(R.id.business_record_list)
    RecyclerView mBusinessRecordList;
    /**
     * Holds records with the oldest at the top and the newest at the bottom: page 1 is set whole,
     * older pages are inserted at index 0, and single new records are appended at the end.
     */
    MessageBusinessRecordAdapter mMessageBusinessRecordAdapter;
    /**
     * Message type taken from the launch intent in handleIntent, with 0 when the extra is absent;
     * every request sends it as a string.
     */
    int mMessageType;

    /**
     * Highest page asked for so far. handleIntent and onRefresh reset it to 1, startUpFetch raises
     * it, and a failed older page lowers it again.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    /**
     * Set by onNewIntent when the last row was visible; getAdd then scrolls to the appended
     * record, otherwise the scroll position stays where it is.
     */
    boolean mIsAutoRefresh;


    @Override
    protected int getViewId() {
        return R.layout.message_business_record_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fetch is started only when a message_id extra is present; its value is not used beyond
        // this check.
        String messageId = intent.getStringExtra("message_id");
        if (messageId != null) {
            // Compares the last visible position with the last index. With an empty list both are
            // -1 (RecyclerView.NO_POSITION and 0 - 1), so auto-scroll is switched on.
            if (((LinearLayoutManager) mBusinessRecordList.getLayoutManager()).findLastVisibleItemPosition() == mMessageBusinessRecordAdapter.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            // getAdd reads mIsAutoRefresh only when its response arrives, so a later intent can
            // change the flag before then.
            getAdd();
        }
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.MessageBusinessRecord_Name));
        /*
         * 子视图初始化
         */
        mMessageBusinessRecordAdapter = new MessageBusinessRecordAdapter();
        // The listener has no effect until getFetch enables up-fetch after page 1 loads. getFetch
        // disables it again once the last page is reached.
        mMessageBusinessRecordAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list at the bottom, so the newest page sits lowest
        // and older pages grow upward.
        linearLayoutManager.setStackFromEnd(true);
        mBusinessRecordList.setLayoutManager(linearLayoutManager);
        mBusinessRecordList.setAdapter(mMessageBusinessRecordAdapter);
    }

    @Override
    protected void initBusinessData() {
        handleIntent();
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading state first; the page-1 response later swaps it for success or error.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        /*
        第一次加载或下拉刷新数据
         */
        count = 1;
        // Page 1 goes through setNewData, so records appended by getAdd are replaced as well.
        getFetch(1);
    }


    @Deprecated
    private void initList() {
        int messageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
        RxEasyHttp mRxEasyHttp = new RxEasyHttp();
        mRxEasyHttp.getMessageInfo(messageType, 1, new SimpleCallBack<MessageInfoEntity>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(MessageInfoEntity t) {
                loadData(t);
            }
        });
    }

    @Deprecated
    private void loadData(MessageInfoEntity t) {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessageBusinessRecordBinder(this));
        mBusinessRecordList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mBusinessRecordList.setAdapter(adapter);
        adapter.setItems(t.getData().getRecords());
    }

    private void getPage() {
        JSONObject requestBody = new JSONObject();
        JSONObject arguments = new JSONObject();
        try {
            arguments.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery
                .post("/message/api/v1/push/view")
                .addApplicationJsonBody(requestBody)
                .addJSONObjectBody(arguments)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (!MessageBusinessRecordActivity.this.isFinishing() && !MessageBusinessRecordActivity.this.isDestroyed()) {
                            MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                            setData(count == 1, messageInfoEntity.getData().getRecords());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        mMessageBusinessRecordAdapter.loadMoreFail();
                    }
                });
    }

    private void loadMore() {
        /**
         * 上拉加载更多初始化page
         */
        getPage();
    }

    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMessageBusinessRecordAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessageBusinessRecordAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessageBusinessRecordAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessageBusinessRecordAdapter.loadMoreComplete();
        }
    }

    private void handleIntent() {
        if (getIntent() != null) {
            // The extra is keyed by MainActivity's simple class name. It must be read before
            // getFetch, which sends it.
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            /*
            第一次加载数据
             */
            count = 1;
            getFetch(1);
        }
    }

    /**
     * Requests one page of PAGE_SIZE records. The parameter count shadows the field, so the
     * callbacks see the page this request asked for, while
     * MessageBusinessRecordActivity.this.count is the field, which a refresh may have reset in the
     * meantime.
     */
    private void getFetch(int count) {
        JSONObject requestBody = new JSONObject();
        JSONObject arguments = new JSONObject();
        try {
            arguments.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery
                .post("/message/api/v1/push/view")
                .addApplicationJsonBody(requestBody)
                .addJSONObjectBody(arguments)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A response that the helper rejects takes the same path as a network
                        // failure, including the rollback of count.
                        if (!NetWorkQuery.isSuccess(response)) {
                            onError(null);
                            return;
                        }
                        // Only page 1 drives the whole-screen load state; older pages report
                        // through the up-fetch flag instead.
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // Leaves the adapter alone if the activity is going away, although the
                        // load state above has already been posted.
                        if (!MessageBusinessRecordActivity.this.isFinishing() && !MessageBusinessRecordActivity.this.isDestroyed()) {
                            MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                            if (count == 1) {
                                // Page 1 replaces everything and only then enables pulling older
                                // pages.
                                mMessageBusinessRecordAdapter.setNewData(messageInfoEntity.getData().getRecords());
                                mMessageBusinessRecordAdapter.setUpFetchEnable(true);
                            } else {
                                // Older pages go above the current rows. The last mAdded records
                                // of the page are already shown, so they are cut. With 20 records
                                // and mAdded 2, subList(0, 18) keeps the first 18. With mAdded 25,
                                // Math.max gives 0 and nothing is inserted.
                                mMessageBusinessRecordAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                            }
                            // Reset after every successful page, because the page just loaded has
                            // absorbed the shift and the next one continues right after it.
                            mAdded = 0;
                            // Clears the in-progress flag set by startUpFetch, so the adapter can
                            // ask for the next page.
                            mMessageBusinessRecordAdapter.setUpFetching(false);
                            /*
                            消息记录数据已经全部加载，不再触发下拉函数
                             * */
                            if (count >= messageInfoEntity.getData().getPages()) {
                                // Example with pages = 3: requests for pages 1 and 2 leave it
                                // enabled; the request for page 3 turns it off.
                                mMessageBusinessRecordAdapter.setUpFetchEnable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        // Rolls the field back so the next up-fetch retries the same page. For
                        // example, the field is 3 and page 3 fails, so the field becomes 2 and
                        // startUpFetch asks for 3 again. The equality check leaves the field alone
                        // if a refresh reset it to 1 while this request was in flight.
                        if (count > 1 && MessageBusinessRecordActivity.this.count == count) {
                            MessageBusinessRecordActivity.this.count = count - 1;
                        }
                        mMessageBusinessRecordAdapter.setUpFetching(false);
                        // Runs on every failure, page 1 included.
                        mMessageBusinessRecordAdapter.loadMoreFail();
                    }
                });

    }

    private void startUpFetch() {
        // Raised before the request so the field names the page in flight. After page 1 the first
        // call asks for page 2.
        count++;
        mMessageBusinessRecordAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Fetches page 1 with size 1, which is the newest record, and appends it at the bottom. mAdded
     * counts it so the next older page drops its repeat. Failures are ignored and leave mAdded
     * unchanged.
     */
    private void getAdd() {
        JSONObject requestBody = new JSONObject();
        JSONObject arguments = new JSONObject();
        try {
            arguments.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery
                .post("/message/api/v1/push/view")
                .addApplicationJsonBody(requestBody)
                .addJSONObjectBody(arguments)
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!MessageBusinessRecordActivity.this.isFinishing() && !MessageBusinessRecordActivity.this.isDestroyed()) {
                            MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                            mMessageBusinessRecordAdapter.addData(messageInfoEntity.getData().getRecords());
                            mAdded += messageInfoEntity.getData().getRecords().size();
                            if (mIsAutoRefresh) {
                                // Scrolls to the new last index only if the user was already at
                                // the bottom when the intent arrived.
                                mBusinessRecordList.smoothScrollToPosition(mMessageBusinessRecordAdapter.getData().size() - 1);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }
}
