/*
 * Shows a paged list of one message type's version messages, with older pages fetched when
 * scrolling up and the newest message appended when a new intent arrives. handleIntent stores the
 * type and calls getFetch for page 1. The adapter's up-fetch callback reaches startUpFetch, which
 * raises count and inserts the next older page above the current rows. onNewIntent calls getAdd to
 * append one record and raise mAdded, and the next page from getFetch drops that many duplicates
 * before resetting it.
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
import com.obdavia.jsmanager.adapter.MessageVersionIntroducedAdapter;
import com.obdavia.jsmanager.adapter.MessageVersionIntroducedBinder;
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

public class MessageVersionIntroducedActivity extends LoadMoreBaseActivity {

    /**
     * Log tag used by initList's success callback.
     */
    private static final String TAG = "MessageVersionIntroduce";

    @BindView(R.id.version_introduced_list)
    RecyclerView mVersionIntroducedList;
    /**
     * Last page asked for by getFetch. It is set to 1 on first load and refresh, raised by
     * startUpFetch, and stepped back when the matching request fails.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    MessageVersionIntroducedAdapter mMessageVersionIntroducedAdapter;

    /**
     * Taken from the intent in handleIntent, with 0 as the default, and sent as a string field in
     * every request body.
     */
    int mMessageType;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with a message_id extra appends a message.
        if (intent.getStringExtra("message_id") != null) {
            // Auto-scroll is chosen only if the last row is visible. An empty list also qualifies,
            // since NO_POSITION is -1 and so is size - 1.
            if (((LinearLayoutManager) mVersionIntroducedList.getLayoutManager()).findLastVisibleItemPosition() == mMessageVersionIntroducedAdapter.getData().size() - 1){
                mIsAutoRefresh = true;
            }else {
                mIsAutoRefresh = false;
            }
            // Runs after the flag is set, because getAdd's response reads it.
            getAdd();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.message_version_introduced_activity;
    }

    /**
     * Fetches page 1 of the intent's type through RxEasyHttp and passes a success to loadData;
     * errors leave the list unchanged.
     */
    @Deprecated
    private void initList() {
        int messageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);

        RxEasyHttp rxEasyHttp = new RxEasyHttp();
        rxEasyHttp.getMessageInfo(messageType, 1, new SimpleCallBack<MessageInfoEntity>() {
            @Override
            public void onSuccess(MessageInfoEntity messageInfoEntity) {
                Log.d(TAG, "onSuccess: " + messageInfoEntity);
                loadData(messageInfoEntity);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Deprecated
    private void loadData(MessageInfoEntity messageInfoEntity) {
        // Replaces the list's layout manager and adapter with a MultiTypeAdapter that renders each
        // record through MessageVersionIntroducedBinder. After it runs, the up-fetch adapter from
        // initView is no longer attached.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MessageInfoEntity.DataBean.RecordsBean.class,
                new MessageVersionIntroducedBinder(this));

        mVersionIntroducedList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mVersionIntroducedList.setAdapter(adapter);
        adapter.setItems(messageInfoEntity.getData().getRecords());

    }
    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.MessageVersionIntroduced_Name));

        mMessageVersionIntroducedAdapter = new MessageVersionIntroducedAdapter();

        // Called by the adapter near the top of the list while up-fetch is enabled, which getFetch
        // sets after page 1 arrives.
        mMessageVersionIntroducedAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps appended records in view and lets pages inserted at index 0
        // appear above them.
        linearLayoutManager.setStackFromEnd(true);
        mVersionIntroducedList.setLayoutManager(linearLayoutManager);
        mVersionIntroducedList.setAdapter(mMessageVersionIntroducedAdapter);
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
        // Page counting restarts, so the next up-fetch asks for page 2 after page 1 replaces the
        // list.
        count = 1;
        getFetch(1);
    }

    /**
     * Requests page mNextRequestPage with PAGE_SIZE records and hands the records to setData,
     * which both applies them and moves mNextRequestPage forward.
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
                        // Only page 1 changes the loading screen: success here, the error screen
                        // in onError.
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
                        mMessageVersionIntroducedAdapter.loadMoreFail();
                    }
                });
    }


    private void loadMore() {
        getPage();
    }

    /**
     * A refresh replaces the list and any other call appends a non-empty page; a short page ends
     * loading. If PAGE_SIZE were 10, a page of 4 calls loadMoreEnd(isRefresh), a full page calls
     * loadMoreComplete, and a null list counts as 0.
     */
    private void setData(boolean isRefresh, List data) {
        // Advanced first, so the following getPage requests the next page even when this one was
        // empty.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMessageVersionIntroducedAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessageVersionIntroducedAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            mMessageVersionIntroducedAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessageVersionIntroducedAdapter.loadMoreComplete();
        }
    }

    private void handleIntent() {
        if (getIntent() != null) {
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            // Reset with the type so up-fetching begins again at page 2.
            count = 1;
            getFetch(count);
        }
    }

    /**
     * Loads page count with PAGE_SIZE records. Page 1 replaces the list and turns up-fetch on; a
     * later page is inserted at index 0. The final parameter shadows the field, so the callbacks
     * compare against the page this request asked for.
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
                        // A reply failing NetWorkQuery.isSuccess is handled as an error with a
                        // null argument.
                        if (!NetWorkQuery.isSuccess(response)) {
                            onError(null);
                            return;
                        }
                        if (count == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // The adapter is left alone once the activity is closing; the loading
                        // state has already been posted for page 1.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                        if (count == 1) {
                            mMessageVersionIntroducedAdapter.setNewData(messageInfoEntity.getData().getRecords());
                            mMessageVersionIntroducedAdapter.setUpFetchEnable(true);
                        } else {
                            // The last mAdded records repeat messages getAdd already appended, so
                            // they are cut off. With 10 records and mAdded 3, subList(0, 7) is
                            // inserted; with mAdded 12, Math.max gives 0 and nothing is inserted.
                            mMessageVersionIntroducedAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        // Reset after each page that lands, since the duplicates it counted have
                        // now been dropped or replaced.
                        mAdded = 0;
                        // Lets the adapter call onUpFetch again.
                        mMessageVersionIntroducedAdapter.setUpFetching(false);
                        // Disabled once count reaches pages. With pages = 2, the request for
                        // page 2 turns it off.
                        if (count >= messageInfoEntity.getData().getPages()) {
                            mMessageVersionIntroducedAdapter.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else if (MessageVersionIntroducedActivity.this.count == count) {
                            // Step back so the same older page is requested again.
                            MessageVersionIntroducedActivity.this.count = count - 1;
                            mMessageVersionIntroducedAdapter.setUpFetching(false);
                        }
                        // Runs on every failure, page 1 included.
                        mMessageVersionIntroducedAdapter.loadMoreFail();

                    }
                });
    }


    private void startUpFetch() {
        // count is raised before requesting, so getFetch asks for the next older page.
        // setUpFetching(true) holds off further up-fetches until the reply arrives.
        count += 1;
        mMessageVersionIntroducedAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Requests page 1 with a size of 1 to get the newest record, then appends it at the end of the
     * list. mAdded counts what was added so the next older page can skip its repeats. A failed
     * request changes nothing.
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
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(response.toString(), MessageInfoEntity.class);
                        mMessageVersionIntroducedAdapter.addData(messageInfoEntity.getData().getRecords());
                        mAdded += messageInfoEntity.getData().getRecords().size();
                        if (mIsAutoRefresh) {
                            // Follows the new last row when onNewIntent found the reader at the
                            // bottom.
                            mVersionIntroducedList.smoothScrollToPosition(mMessageVersionIntroducedAdapter.getData().size() - 1);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }
}
