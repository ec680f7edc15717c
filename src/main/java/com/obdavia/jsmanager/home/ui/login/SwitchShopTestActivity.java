/*
 * Lists shops page by page and makes the tapped shop the current one by writing its name, id and
 * logo into the locally stored basic user entity. After saving, the intent extras decide the exit:
 * callers passing home or POSITION_SHOP get the shop name, and for POSITION_SHOP its id too, back
 * as a result, while every other caller is sent on to MainActivity. Paging runs through getPage
 * and setData: a response for page 1 replaces the list, later ones append, and each success
 * advances the inherited mNextRequestPage. Backing out with no stored shop id stores the first
 * listed shop, when the list has any, before the screen closes.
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
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.adapter.SwitchShopTestAdapter;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchShopTestActivity extends LoadMoreBaseActivity {
    private static final String TAG = SwitchShopTestActivity.class.getSimpleName();
    /**
     * Result code passed to setResult in both result-returning branches of startnext.
     */
    private int SHOP_NAME = 1404;
    /**
     * mHome holds either the home extra or, when present, the POSITION_SHOP extra, and it selects
     * how startnext exits.
     */
    private String mHome, mLogin, mPerson, mLast;
    @BindView(R.id.switch_shop_list)
    RecyclerView mSwitchShop;
    SwitchShopTestAdapter mSwitchShopTestAdapter;
    List<ShopBean.RecordsBean> mRecordsBeans = new ArrayList<>();

    @Override
    public void initView() {
        initData();
        // The menu item opens CreateShopActivity without waiting for a result.
        getToolbarView().setThemeUndertint().setTitle("切换门店").setMenu("新增门店", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SwitchShopTestActivity.this, CreateShopActivity.class));
            }
        });
        mSwitchShopTestAdapter = new SwitchShopTestAdapter();
        mSwitchShopTestAdapter.setLoadMoreView(new CustomLoadView());
        // Load-more requests reuse getPage; the counter was already advanced by the last setData,
        // so the next page is fetched.
        mSwitchShopTestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mSwitchShop);
        mSwitchShop.setLayoutManager(new LinearLayoutManager(this));
        mSwitchShop.setAdapter(mSwitchShopTestAdapter);
        mSwitchShop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startnext(position);
            }
        });
    }

    /**
     * Extras are copied only when non-empty; the POSITION_SHOP check runs last, so its value
     * replaces the home value in mHome.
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
        // Shows the loading view before refetching, replacing the error view a failed first page
        // leaves.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Refresh calls getPage with the current counter value rather than a fixed first page.
        getPage();
    }

    private void startnext(int position) {
        final Intent intent = new Intent();
        // The selection is stored before any branch, so it is saved whether the screen returns a
        // result or opens MainActivity.
        BasicUserEntity queryBasicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
        queryBasicUserEntity.setShopname(mSwitchShopTestAdapter.getData().get(position).getName());
        queryBasicUserEntity.setShopid(mSwitchShopTestAdapter.getData().get(position).getId());
        queryBasicUserEntity.setShoplogo(mSwitchShopTestAdapter.getData().get(position).getLogo());
        GreenDao.getBasicUser().insertOrReplaceEntity(queryBasicUserEntity);
        // finish() does not return, so each result branch returns to keep MainActivity from
        // being started as well.
        if (CommonUtils.equals(mHome, "home")) {
            // This caller receives only the shop name; the id and logo are kept in the stored
            // entity.
            intent.putExtra("home", mSwitchShopTestAdapter.getData().get(position).getName());
            setResult(SHOP_NAME, intent);
            finish();
            return;
        }
        if (CommonUtils.equals(mHome, "POSITION_SHOP")) {
            intent.putExtra("POSITION_SHOP", mSwitchShopTestAdapter.getData().get(position).getName());
            intent.putExtra("POSITION_SHOP_ID", mSwitchShopTestAdapter.getData().get(position).getId());
            setResult(SHOP_NAME, intent);
            finish();
            return;
        }
        // Either value of mLogin opens MainActivity with the same intent.
        if (CommonUtils.equals(mLogin, "Login")) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        // When isMainexsit is set, MainActivity's view pager is moved to its first page.
        if (NetWorkQuery.isMainexsit) {
            MainActivity.setViewPager(0);
        }
        finish();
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
                        // Page 1 responses clear the loading view even if the activity is closing.
                        if (mNextRequestPage == 1) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        // Skips parsing and adapter updates once the screen is finishing or
                        // destroyed.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        Type type = new TypeToken<ResultBean<ShopBean>>() {
                        }.getType();
                        ResultBean<ShopBean> ShopBean = new Gson().fromJson(response.toString(), type);
                        mRecordsBeans = ShopBean.getData().getRecords();
                        // Computed before setData increments the counter, so page 1 replaces the
                        // list rather than being appended to it.
                        final boolean isRefresh = mNextRequestPage == 1 ? true : false;
                        setData(isRefresh, mRecordsBeans);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only a failed first page shows the error view; the counter stays put, so
                        // the retry requests the same page.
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
        // Incrementing here means each successful response moves paging forward by one page.
        this.mNextRequestPage++;
        // A null record list counts as zero, so nothing is appended and loading ends.
        final int size = null == data ? 0 : data.size();
        if (isRefresh) {
            mSwitchShopTestAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mSwitchShopTestAdapter.addData(data);
            }
        }
        // Fewer records than PAGE_SIZE marks the last page; with a page size of 10, a response of
        // 4 ends loading and one of 10 allows another request.
        if (size < PAGE_SIZE) {
            mSwitchShopTestAdapter.loadMoreEnd(isRefresh);
        } else {
            mSwitchShopTestAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onBackPressed() {
        BasicUserEntity queryBasicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
        // Only a user with no stored shop id gets a fallback; otherwise the screen just closes.
        if (queryBasicUserEntity.getShopid() == null) {
            if (!mSwitchShopTestAdapter.getData().isEmpty()) {
                // Fall back to the first shop in the list when none is selected yet
                for (ShopBean.RecordsBean recordsBean : mSwitchShopTestAdapter.getData()) {
                    queryBasicUserEntity.setShopid(recordsBean.getId());
                    queryBasicUserEntity.setShopname(recordsBean.getName());
                    queryBasicUserEntity.setShoplogo(recordsBean.getLogo());
                    GreenDao.getBasicUser().insertOrReplaceEntity(queryBasicUserEntity);
                    CommonUtils.startActivityByIntent(this, MainActivity.class);
                    break;
                }
            }
        }
        // finish runs on every path, including when the list is empty and nothing was stored.
        finish();
    }
}
