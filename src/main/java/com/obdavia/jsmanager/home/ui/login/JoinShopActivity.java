/*
 * Lets the user search shops by name and apply to join one, showing results in a paged list.
 * Typing non-blank text in the search box clears the list and asks getPage for page 1. Scrolling
 * to the end asks loadMore for the next page, and setData replaces or appends the records and
 * advances the shared mNextRequestPage counter. Each response is checked against the latest search
 * name, and stale ones are dropped. Tapping a row's child view sends an apply request for that
 * row's shop, and success opens ApplyJoinActivity and closes this screen. The empty and error
 * views retry through onRefresh.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.ApplyJoinActivity;
import com.obdavia.jsmanager.adapter.JoinShopTestAdapter;
import com.obdavia.jsmanager.bean.JoinShopBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.home.hadpater.JoinShopAdapter;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.SeachEditText;
import com.obdavia.jsmanager.listener.OnItemClickListener;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JoinShopActivity extends LoadingBaseActivity {
    private static final String TAG = "JoinShopActivity";
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.join_shop_id_recyclerview)
    RecyclerView mJoinShopList;
    JoinShopAdapter mJoinShopAdapter;
    JoinShopTestAdapter mJoinShopTestAdapter;
    @BindView(R.id.join_shop_search)
    SeachEditText mSearchShop;

    private View mNotDataView;
    /**
     * Set only when the "First" intent extra is non-empty, so it stays null otherwise.
     * onBackPressed compares it with "First" to decide whether to open ProfileShopActivity before
     * leaving.
     */
    private String mFirst;
    private View mErrorView;
    /**
     * The latest search text. getPage callbacks compare their own name with it to drop stale
     * results, and onRefresh and loadMore resend it.
     */
    private String mShopname;

    List<String> mStrings = new ArrayList<>();
    /**
     * Backing list handed to JoinShopAdapter in setJoinShopAdapter.
     */
    List<JoinShopBean.RecordsBean> mRecordsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_join_shop;
    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("加入店铺");
        Intent intent = getIntent();
        if (!MUtils.isObjectEmpty(intent.getStringExtra("First"))) {
            mFirst = intent.getStringExtra("First");
        }


        mJoinShopTestAdapter = new JoinShopTestAdapter();
        mJoinShopTestAdapter.setLoadMoreView(new CustomLoadView());
        // Bound to mJoinShopList, so the adapter fires this when the list scrolls to its last
        // item. It requests whatever page mNextRequestPage currently holds.
        mJoinShopTestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mJoinShopList);
        mJoinShopList.setLayoutManager(new LinearLayoutManager(this));
        mJoinShopList.setAdapter(mJoinShopTestAdapter);

        // Inflated against the list's parent for layout params but not attached (false). Tapping
        // it reruns the search from page 1.
        mNotDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mJoinShopList.getParent(), false);
        mNotDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // getPage's onError installs this as the adapter's empty view. Tapping it retries from
        // page 1.
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mJoinShopList.getParent(), false);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });


        mJoinShopTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The tapped view is disabled to block repeat taps while the request runs. JoinShop's
        // callbacks re-enable it on every outcome.
        mJoinShopTestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.setClickable(false);
                showLoadView("申请加入中");
                JoinShop(view, position);
                Log.d(TAG, "onItemChildClick:加入店铺 ");
            }
        });


        mSearchShop.addTextChangedListener(new TextWatcher() {
            boolean ignoreChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. Non-blank input is stored untrimmed, so "
                // abc " is sent as "  abc ".
                if (s.toString().trim().length() > 0) {
                    mJoinShopTestAdapter.getData().clear();
                    showLoadView();
                    mShopname = s.toString();
                    Log.d(TAG, "afterTextChanged: " + mShopname);
                    // Resetting to 1 makes getPage treat the response as a refresh that replaces
                    // the list rather than appending to it.
                    mNextRequestPage = 1;
                    getPage(mShopname);
                } else {
                    //没有文字时需要置空adapter
                    mJoinShopTestAdapter.getData().clear();
                    // Clearing the list returned by getData() does not redraw the RecyclerView on
                    // its own, so a notify is needed.
                    mJoinShopTestAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Requests a fixed first page of 10 results for the given text and appends the records into
     * mJoinShopAdapter, so that adapter must exist first.
     */
    private void getShops(Editable s) {

        NetWorkQuery
                .get("/shop/api/v1/shop/findByName")
                .addQueryParameter("name", s.toString())
                .addQueryParameter("current", String.valueOf(1))
                .addQueryParameter("size", String.valueOf(10))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoadView();
                        Type type = new TypeToken<ResultBean<JoinShopBean>>() {
                        }.getType();
                        ResultBean resultBean = new Gson().fromJson(response.toString(), type);
                        if (!MUtils.isObjectEmpty(resultBean.getData())) {
                            JoinShopBean joinShopBean = (JoinShopBean) resultBean.getData();
                            mJoinShopAdapter.addItems(joinShopBean.getRecords());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        showFailLoadView(anError);
                        MToast.showAtCenter(JoinShopActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    /**
     * Replaces the list's adapter with a JoinShopAdapter over mRecordsBeans. Its item click
     * follows the same disable, load view and JoinShop path as the child click.
     */
    private void setJoinShopAdapter() {
        mJoinShopAdapter = new JoinShopAdapter(mRecordsBeans, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                view.setClickable(false);
                showLoadView("申请加入中");
                JoinShop(view, position);
            }
        });
        mJoinShopList.setAdapter(mJoinShopAdapter);
    }

    /**
     * Sends the id of the shop at this position in mJoinShopTestAdapter's data. The hidden load
     * view and the clickable view are restored on success and on error alike.
     */
    private void JoinShop(final View view, int position) {
        NetWorkQuery
                .get("/shop/api/v1/shop/applyJoinShop")
                .addQueryParameter("shopId", String.valueOf(mJoinShopTestAdapter.getData().get(position).getId()))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoadView();
                        // If the activity is already closing, it skips the toast and navigation
                        // but still re-enables the view.
                        if (isFinishing() || isDestroyed()
                        ) {
                            view.setClickable(true);
                            return;
                        }
                        MToast.showAtCenter(JoinShopActivity.this, "申请成功");

                        // startNext finishes this activity, so nothing after it should rely on
                        // this screen staying open.
                        startNext();
                        view.setClickable(true);

                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoadView();
                        view.setClickable(true);
                        MToast.showAtCenter(JoinShopActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    /**
     * Shows the loading layout as the empty view while page 1 of the current name is fetched
     * again.
     */
    protected void onRefresh() {
        mJoinShopTestAdapter.setEmptyView(R.layout.recyclerview_loading_view, (ViewGroup) mJoinShopList.getParent());
        mNextRequestPage = 1;
        getPage(mShopname);
    }

    private void startNext() {
        startActivity(new Intent(this, ApplyJoinActivity.class));
        finish();
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void onBackPressed() {
        if (CommonUtils.equals(mFirst, "First")) {
            Intent intent = new Intent(this, ProfileShopActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
        finish();
    }

    private void loadMore() {
        getPage(mShopname);
    }

    /**
     * Advances mNextRequestPage by one for every response. A refresh replaces the data, and a
     * load-more appends only when records came back. With a page size of 10, a page of 7 records
     * calls loadMoreEnd, and a full 10 calls loadMoreComplete. Passing isRefresh hides the end
     * footer when even the first page is short.
     */
    private void setData(boolean isRefresh, List data) {
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mJoinShopTestAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mJoinShopTestAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mJoinShopTestAdapter.loadMoreEnd(isRefresh);
        } else {
            mJoinShopTestAdapter.loadMoreComplete();
        }
    }

    private void getPage(String s) {
        // The page and name are captured at send time, because later typing or scrolling changes
        // the fields before this callback runs.
        final int requestPage = mNextRequestPage;
        final String requestName = s;
        NetWorkQuery
                .get("/shop/api/v1/shop/findByName")
                .addQueryParameter("name", s.toString())
                .addQueryParameter("current", String.valueOf(requestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int nextRequestPage = mNextRequestPage;
                        // Drops results for an outdated query. For example, if "ab" is sent and
                        // then "abc", a late response for "ab" is ignored and the load view stays
                        // up for "abc".
                        if (!CommonUtils.equals(requestName, mShopname)) {
                            return;
                        }
                        hideLoadView();
                        Type type = new TypeToken<ResultBean<JoinShopBean>>() {
                        }.getType();
                        ResultBean resultBean = new Gson().fromJson(response.toString(), type);
                        // The page this request asked for decides the mode, and setData
                        // increments mNextRequestPage from it. Page 1 means a fresh search or a retry.
                        boolean isRefresh = requestPage == 1;
                        // Anchors the counter to the page actually answered before setData
                        // increments it. A response for page 3 therefore leaves mNextRequestPage
                        // at 4, whatever other requests did meanwhile.
                        mNextRequestPage = requestPage;
                        setData(isRefresh, ((JoinShopBean) resultBean.getData()).getRecords());
                    }

                    @Override
                    public void onError(ANError anError) {
                        int nextRequestPage = mNextRequestPage;
                        hideLoadView();
                        MToast.showAtCenter(JoinShopActivity.this, NetWorkQuery.GetMsg(anError));
                        //服务器异常的时候在布局中显示刷新按钮
                        mJoinShopTestAdapter.setEmptyView(mErrorView);
                        // Shows the adapter's retry footer. mNextRequestPage was not advanced, so
                        // the next load-more asks for the same page again.
                        mJoinShopTestAdapter.loadMoreFail();
                    }
                });
    }

}
