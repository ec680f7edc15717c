/*
 * Shows the push messages of one message type in a list that starts at its bottom. Page 1 loads
 * first, each up-fetch asks for the next page and inserts it above, and each new intent carrying a
 * message_id appends the newest single record below. getFetch holds this paging logic, driven by
 * the count field, which startUpFetch raises, onRefresh and handleIntent reset to 1, and a failed
 * older page lowers again. mAdded links getAdd to getFetch so records already shown are not
 * inserted twice. The getPage and setData path pages by the base class's mNextRequestPage instead,
 * appending at the end.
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
import com.obdavia.jsmanager.adapter.MessageNoticeAdapter;
import com.obdavia.jsmanager.adapter.MessageNoticeBinder;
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

public class MessageNoticeActivity extends LoadMoreBaseActivity {

    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;

    /**
     * Sent as messageType in every request body; 0 when the launching intent lacks the extra.
     */
    int mMessageType;
    MessageNoticeAdapter mMessageNoticeAdapter;
    /**
     * Page last requested by getFetch: 1 after a refresh, raised by each up-fetch and lowered
     * again when that page fails, so the next up-fetch retries it.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;
    /**
     * Set in onNewIntent before getAdd runs, telling its response whether to scroll to the
     * appended record.
     */
    boolean mIsAutoRefresh;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("message_id") != null) {
            // Auto-scroll only when the last adapter item is visible, that is, the user is at the
            // bottom. With an empty list both sides are -1 (RecyclerView.NO_POSITION, and 0 - 1),
            // so that also counts as at the bottom.
            if (((LinearLayoutManager) mNoticeList.getLayoutManager()).findLastVisibleItemPosition() == mMessageNoticeAdapter.getData().size() - 1)
                this.mIsAutoRefresh = true;
            else
                this.mIsAutoRefresh = false;
            getAdd();
        }
    }

    private void initList() {
        // Loads page 1 through RxEasyHttp and hands it to loadData; on error the list is left as
        // it was.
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

    private void loadData(MessageInfoEntity messageInfoEntity) {
        // Swaps in a MultiTypeAdapter that renders RecordsBean items with MessageNoticeBinder,
        // plus a plain LinearLayoutManager, so the list no longer stacks from the end or uses
        // mMessageNoticeAdapter.
        MultiTypeAdapter adapterNotice = new MultiTypeAdapter();
        adapterNotice.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessageNoticeBinder(this));
        mNoticeList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mNoticeList.setAdapter(adapterNotice);
        adapterNotice.setItems(messageInfoEntity.getData().getRecords());
    }


    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.MessageNotice_Name));
        mMessageNoticeAdapter = new MessageNoticeAdapter();
        // The adapter calls this only while up-fetch is enabled, which getFetch turns on after
        // page 1 and off at the last page.
        mMessageNoticeAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the bottom of the list, where getAdd appends, in view when a
        // page loads; older pages come in above.
        linearLayoutManager.setStackFromEnd(true);
        mNoticeList.setLayoutManager(linearLayoutManager);
        mNoticeList.setAdapter(mMessageNoticeAdapter);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.message_notice_activity;
    }


    @Override
    protected void initBusinessData() {
        handleIntent();
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading state first; the page-1 response or error from getFetch then replaces
        // it with success or ErrorCallback.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Restarting at page 1 replaces all items, and the next up-fetch asks for page 2.
        count = 1;
        getFetch(count);
    }

    private void getPage() {
        // Requests page mNextRequestPage with PAGE_SIZE records and hands them to setData, which
        // appends them below.
        JSONObject getUserinfoParam = new JSONObject();
        try {
            getUserinfoParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getUserinfoParam)
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        // Only the first page switches the load service, to success on a reply or
                        // to ErrorCallback on failure.
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(customResponse.toString(), MessageInfoEntity.class);
                        setData(mNextRequestPage == 1, messageInfoEntity.getData().getRecords());
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (mNextRequestPage == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        // Puts the adapter's load-more footer into its failed state.
                        mMessageNoticeAdapter.loadMoreFail();

                    }
                });
    }

    private void loadMore() {
        getPage();
    }


    private void setData(boolean isRefresh, List data) {

        // The page counter moves on before any items are touched, so even an empty page advances
        // it.
        mNextRequestPage++;

        // A null record list counts as an empty page.
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mMessageNoticeAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessageNoticeAdapter.addData(data);
            }
        }

        // A full page of PAGE_SIZE records keeps loading open; a shorter one, even zero, ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessageNoticeAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessageNoticeAdapter.loadMoreComplete();
        }

    }

    /**
     * 解析从 MainActivity 获取到的Intent跳转
     */
    private void handleIntent() {

        if (getIntent() != null) {
            // Set before getFetch reads it into the request body.
            mMessageType = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            count = 1;
            getFetch(count);
        }
    }

    /**
     * Inside the callbacks count is this parameter, fixed at the call, so they compare the page
     * actually requested even if the field has moved since.
     */
    private void getFetch(int count) {
        JSONObject getUserinfoParam = new JSONObject();
        try {
            getUserinfoParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getUserinfoParam)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        // A reply failing isSuccess takes the same path as a network error,
                        // including the count rollback for older pages.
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
                        if (count == 1) {
                            // Page 1 replaces everything, records from getAdd included, and
                            // up-fetch is enabled from here on.
                            mMessageNoticeAdapter.setNewData(messageInfoEntity.getData().getRecords());
                            mMessageNoticeAdapter.setUpFetchEnable(true);
                        } else {
                            // Older pages go in at index 0 minus their last mAdded records.
                            // Example: 2 records came through getAdd and page 2 returns 10, so
                            // subList(0, 8) inserts 8; with 12 added, max(0, -2) inserts none.
                            mMessageNoticeAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        // Reset once a page is placed, so only records appended after it shift the
                        // next one.
                        mAdded = 0;
                        // Releases the flag startUpFetch set, so the adapter may trigger the next
                        // page.
                        mMessageNoticeAdapter.setUpFetching(false);
                        // Up-fetch turns off once the last page is loaded. With 3 pages, page 3
                        // turns it off.
                        if (count >= messageInfoEntity.getData().getPages()) {
                            mMessageNoticeAdapter.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (count == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else {
                            // Undoes startUpFetch's increment so the failed page is asked for
                            // again: a failed page 2 leaves the field at 1, and the next up-fetch
                            // requests 2.
                            MessageNoticeActivity.this.count--;
                            mMessageNoticeAdapter.setUpFetching(false);
                        }
                        mMessageNoticeAdapter.loadMoreFail();
                    }
                });
    }

    private void startUpFetch() {
        // Incremented first, so count names the page being fetched.
        count++;
        // While this flag is set the adapter does not call onUpFetch again; getFetch clears it on
        // reply or error.
        mMessageNoticeAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * 收到新消息时，只获取一条数据追加到列表
     */
    private void getAdd() {
        JSONObject getUserinfoParam = new JSONObject();
        try {
            getUserinfoParam.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(getUserinfoParam)
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject customResponse) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        MessageInfoEntity messageInfoEntity = new Gson().fromJson(customResponse.toString(), MessageInfoEntity.class);
                        // Appended at the end of the list.
                        mMessageNoticeAdapter.addData(messageInfoEntity.getData().getRecords());
                        // Each appended record counts here; getFetch reads and clears the total.
                        mAdded += messageInfoEntity.getData().getRecords().size();
                        if (mIsAutoRefresh)
                            mNoticeList.smoothScrollToPosition(mMessageNoticeAdapter.getData().size() - 1);

                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.message_notice_activity;
    }
}
