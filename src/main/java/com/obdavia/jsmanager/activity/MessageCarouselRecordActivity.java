/*
 * Lists carousel message records for one message type, anchored to the bottom and fetched page by
 * page from the push view endpoint. The first load replaces the list with page 1. Reaching the top
 * calls startUpFetch, which raises count and inserts the next older page above. An intent with a
 * message_id pulls only the newest record and appends it. mAdded records how many were appended so
 * that the next older page skips the records it repeats.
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
import com.obdavia.jsmanager.adapter.MessageBusinessRecordBinder;
import com.obdavia.jsmanager.adapter.MessageCarouseRecordAdapter;
import com.obdavia.jsmanager.entity.MessageCarouselInfoEntity;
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
 * Takes PAGE_SIZE and mBaseLoadService from its base class; the overridden hooks give the layout,
 * view setup, first load and reload.
 */
public class MessageCarouselRecordActivity extends LoadMoreBaseActivity {

    /**
     * Set by MessageCarouselRecordActivity_ViewBinding. initView and onNewIntent use it directly,
     * so binding has to happen first.
     */
    @BindView(R.id.business_record_list)
    RecyclerView mBusinessRecordList;
    /**
     * Ordered from oldest at the top to newest at the bottom: page 1 is set whole, older pages
     * enter at index 0, and new single records go at the end.
     */
    MessageCarouseRecordAdapter mMessageBusinessRecordAdapter;
    /**
     * Read from the launch intent in handleIntent, defaulting to 0; each request sends it as a
     * string.
     */
    int mMessageType;

    /**
     * The highest page requested so far. It is reset to 1 on the first load and on refresh, raised
     * by startUpFetch, and lowered when an older page fails.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    /**
     * True when the last row was visible as a new intent arrived; getAdd then scrolls down to the
     * appended record.
     */
    boolean mIsAutoRefresh;


    @Override
    protected int getViewId() {
        return R.layout.message_business_record_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String messageId = intent.getStringExtra("message_id");
        // The message_id value is only checked for presence; any non-null value starts a fetch.
        if (messageId != null) {
            // Compares the last visible position to the last index. An empty list gives -1 on both
            // sides (RecyclerView.NO_POSITION and 0 - 1), so auto-scroll is enabled.
            if (((LinearLayoutManager) mBusinessRecordList.getLayoutManager()).findLastVisibleItemPosition() == mMessageBusinessRecordAdapter.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            // The flag is read when getAdd's response arrives, so a further intent may overwrite
            // it before then.
            getAdd();
        }
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle("轮播投放");
        /*
         * 子视图初始化
         */
        mMessageBusinessRecordAdapter = new MessageCarouseRecordAdapter();
        // Does nothing until getFetch enables up-fetch after page 1 succeeds; getFetch switches it
        // off once the last page has loaded.
        mMessageBusinessRecordAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Anchoring to the end puts a short list at the bottom, with the newest page lowest and
        // older pages added above.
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
        // The loading state shown here is replaced by success or error when the page-1 request
        // returns.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        /*
        第一次加载或下拉刷新数据
         */
        count = 1;
        // Because page 1 uses setNewData, rows appended by getAdd are discarded too.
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
                        if (!MessageCarouselRecordActivity.this.isFinishing() && !MessageCarouselRecordActivity.this.isDestroyed()) {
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
            // Looked up under MainActivity's simple class name, with 0 when absent. getFetch sends
            // it, so it must be set before that call.
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            /*
            第一次加载数据
             */
            count = 1;
            getFetch(1);
        }
    }

    /**
     * Loads one page of PAGE_SIZE records. Inside the callbacks, count is the parameter, the page
     * this request asked for; MessageCarouselRecordActivity.this.count is the field, which may
     * have changed meanwhile.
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
                        // A response the helper rejects is handled exactly like a failed request.
                        if (!NetWorkQuery.isSuccess(response)) {
                            onError(null);
                            return;
                        }
                        // Only page 1 updates the whole-screen load state.
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // Stops before touching the adapter if the activity is finishing or
                        // destroyed; the load state has already been posted by then.
                        if (!MessageCarouselRecordActivity.this.isFinishing() && !MessageCarouselRecordActivity.this.isDestroyed()) {
                            MessageCarouselInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageCarouselInfoEntity.class);
                            if (count == 1) {
                                // Page 1 replaces all rows and only then allows up-fetch.
                                mMessageBusinessRecordAdapter.setNewData(messageInfoEntity.getData().getRecords());
                                mMessageBusinessRecordAdapter.setUpFetchEnable(true);
                            } else {
                                // Inserts the older page at the top minus its last mAdded records,
                                // which duplicate rows already shown. For example, 20 records with
                                // mAdded 3 gives subList(0, 17). If mAdded exceeds the page size,
                                // Math.max yields 0 and an empty list is inserted.
                                mMessageBusinessRecordAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                            }
                            // Zeroed after each successful page, since that page has taken up the
                            // shift and the next page follows straight on from it.
                            mAdded = 0;
                            // Ends the in-progress state that startUpFetch set, so another
                            // up-fetch can start.
                            mMessageBusinessRecordAdapter.setUpFetching(false);
                            /*
                            消息记录数据已经全部加载，不再触发下拉函数
                             * */
                            if (count >= messageInfoEntity.getData().getPages()) {
                                // Example with pages = 3: the request for page 3 is the first to
                                // disable up-fetch.
                                mMessageBusinessRecordAdapter.setUpFetchEnable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed page 1 only switches the screen to the error state. The
                        // up-fetch flag and count are handled only for older pages.
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else {
                            mMessageBusinessRecordAdapter.setUpFetching(false);
                            // Rolls the field back only if a refresh has not reset it since. For
                            // example, with the field at 4, page 4 fails and the field becomes 3,
                            // so the next up-fetch asks for page 4 again.
                            if (MessageCarouselRecordActivity.this.count == count) {
                                MessageCarouselRecordActivity.this.count--;
                            }
                        }
                        // Called for every failure, whatever the page.
                        mMessageBusinessRecordAdapter.loadMoreFail();
                    }
                });

    }

    private void startUpFetch() {
        // Raised before the request so the field names the page in flight. The first call after
        // page 1 requests page 2.
        count++;
        mMessageBusinessRecordAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Requests page 1 with size 1 to get the newest record and appends it at the end. mAdded grows
     * by the number received. A failed request changes nothing.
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
                        if (!MessageCarouselRecordActivity.this.isFinishing() && !MessageCarouselRecordActivity.this.isDestroyed()) {
                            MessageCarouselInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageCarouselInfoEntity.class);
                            mMessageBusinessRecordAdapter.addData(messageInfoEntity.getData().getRecords());
                            mAdded += messageInfoEntity.getData().getRecords().size();
                            if (mIsAutoRefresh) {
                                // Scrolls to the new last row only when the user was already at
                                // the bottom.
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
