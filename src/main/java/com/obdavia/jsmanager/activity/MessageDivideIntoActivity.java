/*
 * Shows the messages of one type in a list that stacks from the bottom, loading them page by page
 * from the push view endpoint with the type in the JSON body. handleIntent sets mMessageType and
 * loads page 1. Scrolling to the top fires the adapter's up-fetch, which raises count and has
 * getFetch prepend the next older page. A new intent carrying message_id makes getAdd append the
 * newest single record at the bottom and grow mAdded, which getFetch uses to trim repeats from the
 * next older page and then resets. Tapping a record parses its body with Gson and opens
 * BillDetailActivity.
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
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MessageDivideIntoAdapter;
import com.obdavia.jsmanager.adapter.MessageDivideIntoBinder;
import com.obdavia.jsmanager.entity.MessageDivideIntoEntity;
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
 * PAGE_SIZE, mIsAutoRefresh and mBaseLoadService are inherited from LoadMoreBaseActivity; page-1
 * results are posted to mBaseLoadService to switch between the loading, content and error pages.
 */
public class MessageDivideIntoActivity extends LoadMoreBaseActivity {
    @BindView(R.id.divide_into_list)
    RecyclerView mDivideIntoList;
    MessageDivideIntoAdapter mMessageDivideIntoAdapter;
    /**
     * Read from the launching intent and sent as a string in every request body, so it must be set
     * before the first fetch.
     */
    int mMessageType;
    /**
     * Highest page requested so far, where page 1 is the newest. startUpFetch raises it before
     * each older-page request, a refresh resets it to 1, and a failed older page rolls it back.
     */
    private int count = 1;
    /**
     * Records getAdd appended since the last page came. The server's pages have shifted by as many,
     * so the next older page repeats that many of its newest, which are its last.
     */
    private int mAdded;

    @Override
    protected int getViewId() {
        return R.layout.message_divide_into_activity;
    }

    /**
     * An intent carrying message_id is treated as a new message arriving: the code first decides
     * whether to follow it to the bottom, then fetches it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("message_id") != null) {
            // Auto-scroll is on only when the last row is in view, e.g. 20 rows and last visible
            // position 19. With an empty list, the -1 returned by findLastVisibleItemPosition
            // equals 0 - 1, so auto-scroll is on then too.
            int visiblePosition = ((LinearLayoutManager) mDivideIntoList.getLayoutManager()).findLastVisibleItemPosition();
            if (visiblePosition == mMessageDivideIntoAdapter.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            getAdd();
        }
    }

    /**
     * Builds the adapter, wires up-fetch to startUpFetch, and wires item taps to the bill detail
     * screen.
     */
    @Override
    public void initView() {
        getToolbarView().setThemeUndertint()
                .setTitle(getResources().getString(R.string.MessageDivideInto_Name));
        mMessageDivideIntoAdapter = new MessageDivideIntoAdapter();

//        初始化下拉刷新
        mMessageDivideIntoAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });

        //        设置列表显示的方向
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Stacking from the end keeps page 1 and later appended records at the bottom, so older
        // pages are reached by scrolling up, which is what triggers up-fetch.
        layoutManager.setStackFromEnd(true);
        mDivideIntoList.setLayoutManager(layoutManager);
        mDivideIntoList.setAdapter(mMessageDivideIntoAdapter);

        mDivideIntoList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are RecordsBean objects, and each record's body is itself a JSON string
                // that carries the reward id and stats.
                MessageInfoEntity.DataBean.RecordsBean item = (MessageInfoEntity.DataBean.RecordsBean) ((MessageDivideIntoAdapter) adapter).getData().get(position);

                String body = item.getBody();
                Gson gson = new Gson();
                MessageDivideIntoEntity divideIntoEntity = gson.fromJson(body, MessageDivideIntoEntity.class);
                Long idD = divideIntoEntity.getRewardId();
                // A record without a reward id opens nothing.
                if(idD==null){
                    return;
                }
                int type = divideIntoEntity.getStats();
                // The reward id and stats travel as the ID and Type extras.
                startActivity(new Intent(MessageDivideIntoActivity.this, BillDetailActivity.class)
                        .putExtra("ID",idD).putExtra("Type",type));
            }
        });
    }


    /**
     * Loading starts from the intent rather than from onRefresh, so the message type is read
     * before the first request.
     */
    @Override
    protected void initBusinessData() {
        handleIntent();
    }

    /**
     * Called from the error page: it shows the loading page again, then reloads page 1, whose
     * result posts success or error back to mBaseLoadService.
     */
    @Override
    protected void onNetReload(View v) {
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    /**
     * Resetting count makes the reload replace the list with page 1 and turn up-fetch back on.
     */
    @Override
    protected void onRefresh() {
        count=1;
        getFetch(count);
    }

    @Deprecated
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

    @Deprecated
    private void loadData(MessageInfoEntity messageInfoEntity) {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(MessageInfoEntity.DataBean.RecordsBean.class, new MessageDivideIntoBinder(this));
        mDivideIntoList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mDivideIntoList.setAdapter(multiTypeAdapter);
        multiTypeAdapter.setItems(messageInfoEntity.getData().getRecords());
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

                mMessageDivideIntoAdapter.loadMoreFail();
            }
        });
    }

    private void loadMore() {
        getPage();
    }

    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mMessageDivideIntoAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mMessageDivideIntoAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mMessageDivideIntoAdapter.loadMoreEnd(isRefresh);
        } else {
            mMessageDivideIntoAdapter.loadMoreComplete();
        }
    }

    /**
     * Reads the type keyed by MainActivity's simple name, defaulting to 0, then loads page 1. A
     * null intent means no request is made and the list stays empty.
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
        // Requests page count with PAGE_SIZE records. The parameter hides the field, so each
        // callback keeps the page it asked for even after the field has moved. Page 1 replaces the
        // list and any other page is prepended.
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
                // A response the server marks unsuccessful goes through the same path as a network
                // failure.
                if (!NetWorkQuery.isSuccess(response)) {
                    onError(null);
                    return;
                }
                // Page 1 success is posted before the finishing check, so the loading page is
                // dismissed even if the activity is going away.
                if (count == 1) {
                    PostUtil.postSuccessDelayed(mBaseLoadService);
                }

                // Once the activity is finishing or destroyed, the adapter is left untouched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                MessageInfoEntity messageInfoEntity;

                messageInfoEntity = gson.fromJson(response.toString(), MessageInfoEntity.class);

                // Older pages go in at position 0, above the rows already shown, minus their last
                // mAdded records. With 2 added and 10 returned, subList(0, 8) keeps 8. Math.max
                // clamps the end at 0, so 12 added against 10 returned keeps none.
                if (count == 1) {
                    // A refresh replaces everything, including records getAdd appended.
                    mMessageDivideIntoAdapter.setNewData(messageInfoEntity.getData().getRecords());
//                从上往下刷新功能可用
                    mMessageDivideIntoAdapter.setUpFetchEnable(true);
                } else {
                    // 倒序加载后，必须使用 addData(int position, @NonNull List<T> newData)
                    mMessageDivideIntoAdapter.addData(0, messageInfoEntity.getData().getRecords().subList(0, Math.max(0, messageInfoEntity.getData().getRecords().size() - mAdded)));
                }
                // Reset after either branch. A fresh page 1 already contains the appended records,
                // and the shifted page boundary repeats records only on the first older page after
                // the additions.
                mAdded = 0;

                // Clearing the busy flag lets the adapter fire onUpFetch again.
                mMessageDivideIntoAdapter.setUpFetching(false);
                // 当前页数达到总页数时，不再回调 onUpFetch
                if (count >= messageInfoEntity.getData().getPages()){
                    // Reached at the last page, e.g. pages 3 and count 3. If page 1 reports 0 or 1
                    // pages, up-fetch is disabled right after being enabled.
                    mMessageDivideIntoAdapter.setUpFetchEnable(false);
                }
            }

            @Override
            public void onError(ANError error) {
                // A page 1 failure shows the error page instead of the list.
                if (count == 1) {
                    PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                } else if (MessageDivideIntoActivity.this.count == count) {
                    MessageDivideIntoActivity.this.count = count - 1;
                }
                // The busy flag is cleared on every failure so up-fetch can try again.
                mMessageDivideIntoAdapter.setUpFetching(false);
                mMessageDivideIntoAdapter.loadMoreFail();
            }
        });

    }

    //    向上滑动刷新（倒序刷新）
    private void startUpFetch() {
        // Moves to the next older page and marks the adapter busy, so it does not fire again until
        // getFetch answers.
        count = count + 1;
        mMessageDivideIntoAdapter.setUpFetching(true);
        getFetch(count);
    }

    //    动态添加数据
    private void getAdd() {
        // Asks for page 1 with size 1, the single newest record, after an intent with message_id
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

                // Appends at the bottom. An empty page adds nothing and leaves mAdded unchanged.
                mMessageDivideIntoAdapter.addData(messageInfoEntity.getData().getRecords());
                mAdded += messageInfoEntity.getData().getRecords().size();

                // Follows the new record only when onNewIntent found the last row in view.
                if (mIsAutoRefresh) {
                    mDivideIntoList.smoothScrollToPosition(mMessageDivideIntoAdapter.getData().size() - 1);
                }

            }

            // A failure adds nothing and leaves mAdded as it was.
            @Override
            public void onError(ANError error) {
            }
        });
    }
}
