/*
 * Lists one message type's shop-identification messages with the newest at the bottom and older
 * pages loaded at the top. handleIntent loads page 1 through getFetch. Reaching the top runs
 * startUpFetch, which raises count and inserts the next page at position 0. A message_id intent
 * runs getAdd, which appends the newest record and counts it in mAdded so the next page trims its
 * overlap. The class also holds a second loader: getPage with setData, which pages by the
 * inherited mNextRequestPage and drives the adapter's load-more state. initList and loadData fill
 * the list through a MultiTypeAdapter instead.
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
import com.obdavia.jsmanager.adapter.MessageShopsIdentificationApdater;
import com.obdavia.jsmanager.adapter.MessageShopsIdentificationBinder;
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

public class MessageShopsIdentificationActivity extends LoadMoreBaseActivity {

    @BindView(R.id.divide_into_list)
    RecyclerView mDivideIntoList;

    /**
     * Set for each push in onNewIntent and read by getAdd to decide whether to scroll to the new
     * row.
     */
    boolean mIsAutoRefresh;

    MessageShopsIdentificationApdater mMessageShopsIdentificationApdater;

    /**
     * Sent as a string in each request body; read once from the intent in handleIntent, 0 if the
     * extra is absent.
     */
    int mMessageType;
    /**
     * Page most recently asked for by getFetch; 1 after a load or refresh, raised by startUpFetch
     * and lowered when that page fails.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("message_id") != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDivideIntoList.getLayoutManager();
            // Example: 15 rows with position 14 visible means the reader is at the bottom, so the
            // appended row is followed.
            if (layoutManager.findLastVisibleItemPosition() == mMessageShopsIdentificationApdater.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            getAdd();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.message_divide_into_activity;
    }


    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.ShopsIdentification_Name));

        mMessageShopsIdentificationApdater = new MessageShopsIdentificationApdater();
        // Fires at the top of the list while up-fetch is enabled; page 1 enables it and the last
        // page disables it.
        mMessageShopsIdentificationApdater.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Keeps rows pinned to the bottom, so getAdd's appended records and page 1 appear there
        // first.
        layoutManager.setStackFromEnd(true);
        mDivideIntoList.setLayoutManager(layoutManager);
        mDivideIntoList.setAdapter(mMessageShopsIdentificationApdater);
    }

    @Override
    protected void initBusinessData() {
        handleIntent();

    }

    /*
     *显示错误页面，点击重新加载会回调
     */
    @Override
    protected void onNetReload(View v) {
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        // Shows the loading view, then reloads page 1, whose reply swaps in content or the error
        // view.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Restarting at 1 keeps later up-fetches in step with the replaced rows.
        count = 1;
        getFetch(count);
    }

    /**
     * Loads page 1 of the intent's message type through RxEasyHttp and hands the parsed entity to
     * loadData; onError does nothing, so on failure the list is left as it was.
     */
    private void initList() {
        int messageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);

        new RxEasyHttp().getMessageInfo(messageType,
                1, new SimpleCallBack<MessageInfoEntity>() {
                    @Override
                    public void onSuccess(MessageInfoEntity messageInfoEntity) {

                        loadData(messageInfoEntity);

                    }


                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Replaces both the layout manager and the adapter, so the list loses stackFromEnd and the
     * up-fetch adapter set in initView; each record is drawn by MessageShopsIdentificationBinder.
     */
    private void loadData(MessageInfoEntity messageInfoEntity) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessageShopsIdentificationBinder(this));
        //设置布局管理器
        mDivideIntoList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        //为mDivideIntoList设置适配器
        mDivideIntoList.setAdapter(adapter);
        //设置数据
        adapter.setItems(messageInfoEntity.getData().getRecords());
    }

    /**
     * Requests page mNextRequestPage with PAGE_SIZE rows. The field is read again when the reply
     * arrives, and setData advances it only on success.
     */
    private void getPage() {
        JSONObject bodyMap = new JSONObject();
        try {
            bodyMap.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(bodyMap)
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE)).build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject o) {
                        // Only the first page switches the load view to content; later pages leave
                        // it alone.
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        final Gson gson = new Gson();
                        final MessageInfoEntity projectInfoEntity =
                                gson.fromJson(o.toString(), MessageInfoEntity.class);
                        setData(mNextRequestPage == 1, projectInfoEntity.getData().getRecords());
                    }

                    @Override
                    public void onError(ANError anError) {
                        // mNextRequestPage is not advanced on failure, so the next load asks for
                        // the same page.
                        if (mNextRequestPage == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        mMessageShopsIdentificationApdater.loadMoreFail();
                    }
                });
    }

    private void loadMore() {
        getPage();
    }

    /**
     * Advances mNextRequestPage before adding rows, so the next getPage asks for the following
     * page. A short page ends paging: if PAGE_SIZE were 10, a page of 7 calls loadMoreEnd, while a
     * full 10 calls loadMoreComplete.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        // null is counted as 0 rows, so a missing list ends paging instead of throwing.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMessageShopsIdentificationApdater.setNewData(data);
        } else {
            // An empty later page adds nothing but still reaches loadMoreEnd below.
            if (size > 0) {
                mMessageShopsIdentificationApdater.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessageShopsIdentificationApdater.loadMoreEnd(isRefresh);
        } else {
            mMessageShopsIdentificationApdater.loadMoreComplete();
        }
    }

    /**
     * The message type comes from an int extra keyed by MainActivity's simple class name.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            mMessageType  = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            count = 1;
            getFetch(count);
        }
    }

    /**
     * Fetches one page of PAGE_SIZE records. Page 1 replaces the rows and enables up-fetch; any
     * other page goes in at position 0, above the current rows.
     */
    private void getFetch(final int pager) {

        JSONObject bodyMap = new JSONObject();
        try {
            bodyMap.put("messageType", String.valueOf(mMessageType));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(bodyMap)
                .addQueryParameter("current", String.valueOf(pager))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE)).build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject o) {
                        // A reply marked as failed takes the onError path, so count and the
                        // loading flags are reset in one place.
                        if (!NetWorkQuery.isSuccess(o)) {
                            onError(null);
                            return;
                        }
                        if (pager == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // The reply may arrive after the screen closes; the adapter is not touched
                        // then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        final Gson gson = new Gson();
                        final MessageInfoEntity projectInfoEntity =
                                gson.fromJson(o.toString(), MessageInfoEntity.class);

                        if (pager == 1) {
                            mMessageShopsIdentificationApdater.setNewData(projectInfoEntity.getData().getRecords());
                            mMessageShopsIdentificationApdater.setUpFetchEnable(true);
                        } else {
                            // The last mAdded records repeat rows getAdd already appended.
                            // Example: 10 records with mAdded 3 inserts the first 7; with mAdded
                            // 12, Math.max gives 0 and nothing is inserted.
                            mMessageShopsIdentificationApdater.addData(0, projectInfoEntity.getData().getRecords().subList(0, Math.max(0, projectInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        // The overlap is settled by this page, so counting starts again for later
                        // pushes.
                        mAdded = 0;
                        // Lets the adapter start another up-fetch.
                        mMessageShopsIdentificationApdater.setUpFetching(false);
                        // Up-fetch ends once pager reaches the page count. With pages = 2,
                        // pager 1 keeps it on and pager 2 turns it off.
                        if (pager >= projectInfoEntity.getData().getPages()) {
                            mMessageShopsIdentificationApdater.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (pager == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else {
                            // Only steps back if no refresh or later up-fetch has moved count
                            // since; e.g. count 4 and pager 4 becomes 3, so page 4 is asked for
                            // again.
                            if (count == pager) {
                                count--;
                            }
                            // Unlike the first page, a failed older page must release the
                            // in-flight flag, or the adapter would not ask again.
                            mMessageShopsIdentificationApdater.setUpFetching(false);
                        }
                        mMessageShopsIdentificationApdater.loadMoreFail();
                    }
                });
    }

    /**
     * count rises before the request so a failure can lower it again, and setUpFetching(true)
     * holds off further up-fetches until getFetch clears it.
     */
    private void startUpFetch() {
        count++;
        mMessageShopsIdentificationApdater.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Fetches page 1 with size 1, the single newest record, and appends it to the end of the list.
     */
    private void getAdd(){
        JSONObject bodyMap = new JSONObject();
        try {
            bodyMap.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
            .addApplicationJsonBody(new JSONObject())
            .addJSONObjectBody(bodyMap)
            .addQueryParameter("current", String.valueOf(1))
            .addQueryParameter("size", String.valueOf(1)).build()
            .getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject o) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    final Gson gson = new Gson();
                    final MessageInfoEntity projectInfoEntity = gson.fromJson(o.toString(), MessageInfoEntity.class);
                    mMessageShopsIdentificationApdater.addData(projectInfoEntity.getData().getRecords());
                    // Accumulates over several pushes until getFetch receives a page and resets
                    // it.
                    mAdded += projectInfoEntity.getData().getRecords().size();
                    if (mIsAutoRefresh) {
                        // Scrolls to the new last position only when onNewIntent found the reader
                        // already at the bottom.
                        mDivideIntoList.smoothScrollToPosition( mMessageShopsIdentificationApdater.getData().size() - 1);
                    }
                }

                @Override
                public void onError(ANError anError) {
                }
            });

	}
}
