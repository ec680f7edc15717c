/*
 * Shows messages of one type in a bottom-stacked list, paged from the push view endpoint with the
 * type in the JSON body, after checking storage write permission. handleIntent loads page 1.
 * Scrolling to the top makes the adapter's up-fetch raise count and has getFetch prepend the next
 * older page; getFetch drops a response whose page no longer matches count. A new intent with
 * message_id makes getAdd append the newest record and grow mAdded, which trims repeats from the
 * next older page and is then reset.
 */
package com.obdavia.jsmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MessageExportFileAdpater;
import com.obdavia.jsmanager.adapter.MessageExportFileBinder;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.Permissions;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PAGE_SIZE, mIsAutoRefresh and mBaseLoadService come from LoadMoreBaseActivity; page-1 results
 * are posted to mBaseLoadService to leave the loading page or show the error page.
 */
public class MessageExportFileActivity extends LoadMoreBaseActivity {
    @BindView(R.id.export_file_list)
    RecyclerView mExportFileList;
    MessageExportFileAdpater mMessageExportFileAdpater;
    /**
     * Taken from the launching intent and sent as a string in every request body, so it has to be
     * set before getFetch runs.
     */
    int mMessageType;
    /**
     * Newest page is 1. Up-fetch raises this before asking for an older page, a refresh sets it
     * back to 1, and a failed older page lowers it again; getFetch also compares responses against
     * it.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    @Override
    protected int getViewId() {
        return R.layout.message_export_file_activity;
    }

    /**
     * An intent carrying message_id counts as a new message: the code decides whether to keep the
     * view pinned to the bottom, then fetches the record.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("message_id") != null) {
            // Auto-scroll is on only if the last row is visible, e.g. last visible position 14
            // with 15 rows. On an empty list, the -1 from findLastVisibleItemPosition equals 0 -
            // 1, so it is on.
            int visiblePosition = ((LinearLayoutManager) mExportFileList.getLayoutManager()).findLastVisibleItemPosition();
            if (visiblePosition == mMessageExportFileAdpater.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            getAdd();
        }
    }

    /**
     * Builds the adapter and connects its up-fetch callback to startUpFetch.
     */
    @Override
    public void initView() {
        getToolbarView().setThemeUndertint()
                .setTitle(getResources().getString(R.string.MessageExportFile_Name));
        mMessageExportFileAdpater = new MessageExportFileAdpater();

//        初始化下拉刷新
        mMessageExportFileAdpater.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });

        //        设置列表显示的方向
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // The list is anchored at the bottom, where page 1 and appended records sit, so older
        // pages come from scrolling up.
        layoutManager.setStackFromEnd(true);
        mExportFileList.setLayoutManager(layoutManager);
        mExportFileList.setAdapter(mMessageExportFileAdpater);
    }

    /**
     * The storage check runs before loading, but loading does not wait for it.
     */
    @Override
    protected void initBusinessData() {
        // Permissions.verifyStoragePermissions runs first. The check below only acts if write
        // access is still missing afterwards.
        Permissions.verifyStoragePermissions(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions exists from API 23, so older versions only get a short toast.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PERMISSION);
            } else {
                Toast.makeText(this, "缺少文件读写权限，可能会造成无法分享文件", Toast.LENGTH_SHORT).show();
            }
        }
        // The list loads whether or not the permission is granted.
        handleIntent();
    }

    /**
     * Triggered from the error page: it switches back to the loading page and then reloads page 1.
     */
    @Override
    protected void onNetReload(View v) {
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    /**
     * Setting count to 1 makes getFetch replace the list and re-enable up-fetch.
     */
    @Override
    protected void onRefresh() {
        count=1;
        getFetch(count);
    }

    private void initList() {
        int currentPage = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
        new RxEasyHttp().getMessageInfo(currentPage, 1, new SimpleCallBack<MessageInfoEntity>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(MessageInfoEntity messageInfoEntity) {
                loadData(messageInfoEntity);
            }
        });
    }

    private void loadData(MessageInfoEntity messageInfoEntity) {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessageExportFileBinder(this));
        mExportFileList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mExportFileList.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(messageInfoEntity.getData().getRecords());
    }

    /**
     * Request code sent with the storage request and handed back to onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE_PERMISSION = 121;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer, with its request code, to Permissions after the default handling.
        Permissions.resultStoragePermissions(this, requestCode, grantResults);
    }

    private void getPage() {
        JSONObject testJson = new JSONObject();
        try {
            testJson.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery networkQuery = NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject()).addJSONObjectBody(testJson)
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build();

        networkQuery.getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (mNextRequestPage == 1) {
                    PostUtil.postSuccessDelayed(mBaseLoadService);
                }

                if (isFinishing() || isDestroyed()) {
                    return;
                }

                Gson gson = new Gson();
                MessageInfoEntity messageInfoEntity;

                messageInfoEntity = gson.fromJson(response.toString(), MessageInfoEntity.class);

                boolean isRefresh = mNextRequestPage == 1;
                setData(isRefresh, messageInfoEntity.getData().getRecords());
            }

            @Override
            public void onError(ANError error) {
                if (mNextRequestPage == 1) {
                    PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                }

                mMessageExportFileAdpater.loadMoreFail();
            }
        });
    }

    private void loadMore() {
        getPage();
    }

    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size =(data == null ? 0 : data.size());
        if (isRefresh) {
            mMessageExportFileAdpater.setNewData(data);
        } else {
            if (size > 0) {
                mMessageExportFileAdpater.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessageExportFileAdpater.loadMoreEnd(isRefresh);
        } else {
            mMessageExportFileAdpater.loadMoreComplete();
        }
    }

    /**
     * Message type comes from the extra keyed by MainActivity's simple name, 0 if absent, then
     * page 1 is loaded. With no intent, nothing is requested.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mMessageType = intent.getIntExtra(MainActivity.class.getSimpleName(), 0);

            //分页刷新
            count = 1;
            getFetch(count);
        }
    }

    //按页加载
    private void getFetch(final int count) {
        // Requests page count with PAGE_SIZE records. The parameter hides the field so the
        // callbacks can compare the page they asked for with the current one.
        JSONObject testJson = new JSONObject();
        try {
            testJson.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery networkQuery = NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject()).addJSONObjectBody(testJson)
                .addQueryParameter("current", String.valueOf(count))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build();
        networkQuery.getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                // A server-side failure flag is routed into onError, so both failure kinds share
                // one path.
                if (!NetWorkQuery.isSuccess(response)) {
                    onError(null);
                    return;
                }
                // Page 1 success reaches the load service before the finishing check, so the
                // loading page is dismissed regardless.
                if (count == 1) {
                    PostUtil.postSuccessDelayed(mBaseLoadService);
                }

                // After the activity finishes or is destroyed, the list is not changed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                MessageInfoEntity messageInfoEntity;

                    messageInfoEntity = gson.fromJson(response.toString(), MessageInfoEntity.class);

                // Page 1 replaces the whole list, records added by getAdd included, and turns
                // up-fetch on.
                if (count == 1) {
                    mMessageExportFileAdpater.setNewData(messageInfoEntity.getData().getRecords());
//                从上往下刷新功能可用
                    mMessageExportFileAdpater.setUpFetchEnable(true);
                } else {
                    // Drops an older page whose number no longer matches count, e.g. page 3 still
                    // in flight after a refresh set count to 1. Returning here also skips the
                    // mAdded reset and the busy-flag clear below.
                    if (count != MessageExportFileActivity.this.count) {
                        return;
                    }
                    // 倒序加载后，必须使用 addData(int position, @NonNull List<T> newData)
                    mMessageExportFileAdpater.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                }
                // Cleared after use: page 1 already holds the appended records, and the shifted
                // boundary repeats records only on the first older page after them. Example: 3
                // added, 10 returned, subList(0, 7) is prepended; with 15 added, Math.max gives
                // subList(0, 0).
                mAdded = 0;

                // Lets the adapter call onUpFetch again.
                mMessageExportFileAdpater.setUpFetching(false);
                // 当前页数达到总页数时，不再回调 onUpFetch
                if (count >= messageInfoEntity.getData().getPages()){
                    // Reached once count reaches the page total, e.g. count 4 with 4 pages. If
                    // page 1 reports 0 or 1 pages, up-fetch is switched off straight after being
                    // switched on.
                    mMessageExportFileAdpater.setUpFetchEnable(false);
                }
            }

            @Override
            public void onError(ANError error) {
                // Page 1 failures show the error page.
                if (count == 1) {
                    PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                } else if (count == MessageExportFileActivity.this.count) {
                    MessageExportFileActivity.this.count = count - 1;
                    mMessageExportFileAdpater.setUpFetching(false);
                }
                // The adapter's load-more state is marked failed on every error.
                mMessageExportFileAdpater.loadMoreFail();
            }
        });

    }

    //    向上滑动刷新（倒序刷新）
    private void startUpFetch() {
        // Steps to the next older page and marks the adapter busy until getFetch answers.
        count = count + 1;
        mMessageExportFileAdpater.setUpFetching(true);
        getFetch(count);
    }

    //    动态添加数据
    private void getAdd() {
        // Requests page 1 with size 1, the single newest record, when an intent with message_id
        // arrives.
        JSONObject testJson = new JSONObject();
        try {
            testJson.put("messageType", String.valueOf(mMessageType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery networkQuery = NetWorkQuery.post("/message/api/v1/push/view")
                .addApplicationJsonBody(new JSONObject()).addJSONObjectBody(testJson)
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(1))
                .build();
        networkQuery.getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                Gson gson = new Gson();
                MessageInfoEntity messageInfoEntity;

                messageInfoEntity = gson.fromJson(response.toString(), MessageInfoEntity.class);

                // Appended at the bottom. An empty page adds nothing.
                mMessageExportFileAdpater.addData(messageInfoEntity.getData().getRecords());
                // Counted so the next older page in getFetch drops as many of its last records.
                mAdded += messageInfoEntity.getData().getRecords().size();

                // Scrolls to the new record only when onNewIntent found the last row visible.
                if (mIsAutoRefresh) {
                    mExportFileList.smoothScrollToPosition(mMessageExportFileAdpater.getData().size() - 1);
                }

            }

            // On failure nothing is appended and mAdded stays as it was.
            @Override
            public void onError(ANError error) {
            }
        });
    }

}
