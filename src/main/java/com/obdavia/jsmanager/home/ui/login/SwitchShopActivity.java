/*
 * Shows a paged list of shops fetched from the shop page endpoint and, when opened to pick a
 * position's shop, returns the tapped shop's name and id to the caller. initView reads the intent
 * extras, builds the adapter and wires its load-more and item-click listeners, and
 * initBusinessData starts the first fetch. Every fetch goes through getPage, whose success path
 * hands the records to setData. setData advances the inherited mNextRequestPage counter and tells
 * the adapter whether more pages may exist. A tap only produces a result when mHome holds the text
 * POSITION_SHOP; any other value leaves the click without effect.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.SwitchShopTestAdapter;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchShopActivity extends LoadMoreBaseActivity {
    private static final String TAG = SwitchShopTestActivity.class.getSimpleName();
    /**
     * Result code handed to setResult so the caller can recognise a returned shop selection.
     */
    private int SHOP_NAME = 1404;
    /**
     * mHome decides what a tap does; initData fills it from the home extra and then, if present,
     * overwrites it with the POSITION_SHOP extra.
     */
    private String mHome, mLogin, mPerson, mLast;
    @BindView(R.id.switch_shop_list)
    RecyclerView mSwitchShop;
    SwitchShopTestAdapter mSwitchShopTestAdapter;
    List<ShopBean.RecordsBean> mRecordsBeans = new ArrayList<>();

    @Override
    public void initView() {
        initData();
        getToolbarView().setThemeUndertint().setTitle("选择门店");
        mSwitchShopTestAdapter = new SwitchShopTestAdapter();
        mSwitchShopTestAdapter.setLoadMoreView(new CustomLoadView());
        // The listener is bound to mSwitchShop, so the adapter asks for more as the list reaches
        // its end; it calls getPage again with the page counter already advanced by the last
        // setData.
        mSwitchShopTestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mSwitchShop);
        mSwitchShop.setLayoutManager(new LinearLayoutManager(this));
        mSwitchShop.setAdapter(mSwitchShopTestAdapter);
        // Positions index the adapter's current data, which holds every page loaded so far.
        mSwitchShop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startnext(position);
            }
        });
    }

    /**
     * Each extra is copied only when non-empty, so absent extras leave the fields null; the
     * POSITION_SHOP check runs last and wins over home for mHome.
     */
    private void initData() {
        final Intent i = getIntent();
        if (!MUtils.isObjectEmpty(i.getStringExtra("home"))) {
            mHome = i.getStringExtra("home");
        }
        if (!MUtils.isObjectEmpty(i.getStringExtra("Login"))) {
            mLogin = i.getStringExtra("Login");
        }
        if (!MUtils.isObjectEmpty(i.getStringExtra("Person"))) {
            mPerson = i.getStringExtra("Person");
        }
        if (!TextUtils.isEmpty(i.getStringExtra("Last"))) {
            mLast = i.getStringExtra("Last");
        }
        if (!MUtils.isObjectEmpty(i.getStringExtra("POSITION_SHOP"))) {
            mHome = i.getStringExtra("POSITION_SHOP");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_select_shop;
    }

    @Override
    protected void initBusinessData() {
        getPage();
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading view before refetching, replacing the error view posted after a failed
        // first page.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Refreshing reuses getPage, so the page requested is whatever mNextRequestPage holds at
        // that moment.
        getPage();
    }

    private void startnext(int position) {
        final Intent intent = new Intent();
        // Only when mHome matches POSITION_SHOP are the tapped shop's name and id sent back under
        // result code SHOP_NAME and the screen closed.
        if (CommonUtils.equals(mHome, "POSITION_SHOP")) {
            intent.putExtra("POSITION_SHOP", mSwitchShopTestAdapter.getData().get(position).getName());
            intent.putExtra("POSITION_SHOP_ID", mSwitchShopTestAdapter.getData().get(position).getId());
            setResult(SHOP_NAME, intent);
            finish();
        }
    }

    private void getPage() {
        NetWorkQuery.post("/shop/api/v1/shop/page")
                .addApplicationJsonBody(new JSONObject())
                .addJSONObjectBody(new JSONObject())
                .addQueryParameter("current", String.valueOf(mNextRequestPage))
                .addQueryParameter("size", String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The page-1 check runs before the finishing check, so the load service
                        // leaves its loading state on the first response either way.
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // Stops here if the activity is closing, so the adapter of a finished
                        // screen is not touched.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        Type type = new TypeToken<ResultBean<ShopBean>>() {
                        }.getType();
                        ResultBean<ShopBean> ShopBean = new Gson().fromJson(response.toString(), type);
                        // getRecords may yield null; setData counts that as zero records.
                        mRecordsBeans = ShopBean.getData().getRecords();
                        // isRefresh must be computed here, before setData increments the counter;
                        // otherwise the first page would be appended instead of replacing the
                        // list.
                        final boolean isRefresh = mNextRequestPage == 1 ? true : false;
                        setData(isRefresh, mRecordsBeans);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only a failed first page swaps the screen to the error view; later pages
                        // just mark the footer as failed. The counter is not advanced, so a retry
                        // asks for the same page.
                        if (mNextRequestPage == 1) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                        }
                        mSwitchShopTestAdapter.loadMoreFail();
                    }
                });
    }

    private void loadMore() {
        getPage();
    }

    private void setData(boolean isRefresh, List data) {
        // Advancing first means the next getPage call asks for the following page.
        this.mNextRequestPage++;
        final int size = null == data ? 0 : data.size();
        if (isRefresh) {
            mSwitchShopTestAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mSwitchShopTestAdapter.addData(data);
            }
        }
        // A short page means no more data: with a page size of 10, seven records end loading while
        // exactly 10 keep it open; isRefresh is passed as the adapter's flag for hiding the end
        // footer when the first page is already short.
        if (size < PAGE_SIZE) {
            mSwitchShopTestAdapter.loadMoreEnd(isRefresh);
        } else {
            mSwitchShopTestAdapter.loadMoreComplete();
        }
    }
}
