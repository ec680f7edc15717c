/*
 * Shows one message type's shop-annulment messages with the newest at the bottom and older pages
 * loaded at the top. handleIntent reads the type and loads page 1 through getFetch. Reaching the
 * top runs startUpFetch, which raises count and inserts the next page at position 0. A new intent
 * carrying message_id runs getAdd, which appends the newest record and counts it in mAdded so the
 * next older page drops its overlap. count, mAdded and the adapter's up-fetch flags are the state
 * these paths share.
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
import com.obdavia.jsmanager.adapter.MessageShopAnnulAdapter;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.NewBaseActivity;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageShopAnnulmentActivity extends NewBaseActivity {

    @BindView(R.id.shop_annualment_list)
    RecyclerView mShopAnnualList;

    private MessageShopAnnulAdapter mMessageShopAnnulAdapter;

    /**
     * Sent as a string in every request body; read from the launching intent, 0 if the extra is
     * absent.
     */
    private int mMessageType;
    /**
     * Highest page asked for so far. It is raised before each up-fetch and stepped back when that
     * fetch fails.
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
        // Only a new intent with message_id adds a record; any other leaves the list alone.
        if (intent.getStringExtra("message_id") != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mShopAnnualList.getLayoutManager();
            // True when the last row is on screen, e.g. 20 rows with position 19 visible. Then
            // getAdd scrolls to the new row; otherwise the reader's place is kept.
            if (layoutManager.findLastVisibleItemPosition() == mMessageShopAnnulAdapter.getData().size() - 1) {
                mIsAutoRefresh = true;
            } else {
                mIsAutoRefresh = false;
            }
            getAdd();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_annulment;
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle(getResources().getString(R.string.message_shop_annul));

        mMessageShopAnnulAdapter = new MessageShopAnnulAdapter();
        // The adapter calls this at the top of the list while up-fetch is on; getFetch turns it on
        // with page 1 and off at the last page.
        mMessageShopAnnulAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                startUpFetch();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Anchors the list to its bottom, where page 1 and getAdd's records sit, so older pages
        // grow upward.
        layoutManager.setStackFromEnd(true);
        mShopAnnualList.setLayoutManager(layoutManager);
        mShopAnnualList.setAdapter(mMessageShopAnnulAdapter);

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
        // Resetting count makes the next up-fetch ask for page 2 again once page 1 has replaced
        // the rows.
        count = 1;
        getFetch(count);
    }

    private void handleIntent() {
        if (getIntent() != null) {
            mMessageType  = getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0);
            count = 1;
            getFetch(count);
        }
    }

    /**
     * Loads one page of PAGE_SIZE records for mMessageType. Page 1 replaces the rows and shows the
     * content view; any later page is put above the current rows.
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
                        // A reply the server marks as failed goes through onError, so count and
                        // the loading flags are handled in one place.
                        if (!NetWorkQuery.isSuccess(o)) {
                            onError(null);
                            return;
                        }
                        if (pager == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        final Gson gson = new Gson();
                        final MessageInfoEntity projectInfoEntity =
                                gson.fromJson(o.toString(), MessageInfoEntity.class);

                        if (pager == 1) {
                            mMessageShopAnnulAdapter.setNewData(projectInfoEntity.getData().getRecords());
                            mMessageShopAnnulAdapter.setUpFetchEnable(true);
                        } else {
                            // Drops the last mAdded records. Example: 10 records with mAdded 2
                            // inserts subList(0, 8); if mAdded exceeds the page size, Math.max
                            // keeps the range at 0 and nothing is inserted.
                            mMessageShopAnnulAdapter.addData(0, projectInfoEntity.getData().getRecords().subList(0, Math.max(0, projectInfoEntity.getData().getRecords().size() - mAdded)));
                        }
                        mAdded = 0;
                        // Clears the in-flight flag set in startUpFetch so the adapter may ask
                        // again.
                        mMessageShopAnnulAdapter.setUpFetching(false);
                        // With pages = 3, fetching pager 3 turns up-fetch off; fetches of pages 1
                        // and 2 leave it on.
                        if (pager >= projectInfoEntity.getData().getPages()) {
                            mMessageShopAnnulAdapter.setUpFetchEnable(false);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only a failed first page swaps in the error view; later failures step
                        // the page back so it is asked for again, and mark loading as failed.
                        if (pager == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        } else if (count == pager) {
                            count = pager - 1;
                        }
                        mMessageShopAnnulAdapter.setUpFetching(false);
                        mMessageShopAnnulAdapter.loadMoreFail();
                    }
                });
    }

    private void startUpFetch() {
        // Raising count before the request lets a failed fetch step it back. setUpFetching(true)
        // marks the fetch as in flight until getFetch's reply or error clears it.
        count++;
        mMessageShopAnnulAdapter.setUpFetching(true);
        getFetch(count);
    }

    /**
     * Asks for page 1 with size 1, the single newest record, and appends it to the end of the
     * list.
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
                    mMessageShopAnnulAdapter.addData(projectInfoEntity.getData().getRecords());
                    // Sums across several pushes until the next page arrives and getFetch resets
                    // it.
                    mAdded += projectInfoEntity.getData().getRecords().size();
                    if (mIsAutoRefresh) {
                        // Follows the new last row only when the reader was at the bottom when the
                        // intent arrived.
                        mShopAnnualList.smoothScrollToPosition( mMessageShopAnnulAdapter.getData().size() - 1);
                    }
                }

                @Override
                public void onError(ANError anError) {
                }
            });

	}

}
