/*
 * Lists the shop's members page by page for selling, with a toolbar button to add a member and a
 * card that starts a walk-in sale. mCurrent holds the next page number; loadDate requests that
 * page and loadData/setData either replace the list (page 1) or append to it, then tell the
 * adapter whether more pages remain. Load-more requests, the first load and onRestart all go
 * through loadDate, and onRestart first resets the page to 1.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.TheCustomerAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.entity.TheCustomerEntity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MLog;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class SellTheCustomerActivity extends AppActivity {

    @BindView(R.id.the_customer_search_list)
    RecyclerView mCustomerList;
    @BindView(R.id.version_introduced_tourist_layout)
    ShadowConstraintLayout mTouristLayout;
    private TheCustomerAdapter mTheCustomerAdapter;
    /**
     * Next 1-based page to request; setData advances it after each successful page.
     */
    int mCurrent = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.the_customer_activity;
    }

    @Override
    protected void initData() {
        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.Sell_TheCustomer_Name))
                .setMenu("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SellTheCustomerActivity.this, MemberAddActivity.class);
                        intent.putExtra("MEMBER_DIR", true);
                        MUtils.intent(SellTheCustomerActivity.this,intent);
                    }
                }).setMenu(getPromission(3))
                .addSearchView("请输入会员姓名、手机号", null);
        mTheCustomerAdapter = new TheCustomerAdapter(R.layout.the_customer_list_item);
        mCustomerList.setLayoutManager(new LinearLayoutManager(this));
        mCustomerList.setAdapter(mTheCustomerAdapter);
        loadDate();
        // Each load-more request fetches the page held in mCurrent and appends it.
        mTheCustomerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDate();
            }
        });
        mTouristLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a walk-in sale: the type goes under the simple-name key that
                // SellSelectProjectActivity reads; no "Order_Tag_Data" is sent, so that screen
                // uses its default of 100.
                Intent intent = new Intent(getBaseContext(), SellSelectProjectActivity.class);
                intent.putExtra("Order_Tag_Type", 1);
                intent.putExtra(SellSelectProjectActivity.class.getSimpleName(), SellSelectProjectActivity.Project_Type_Individual);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting to 1 makes the next result replace the list instead of appending.
        mCurrent = 1;
        loadDate();
    }

    private void loadDate() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("shopId", getShopIdLong());
        // Page size 10 here must match the size < 10 check in setData that detects the last page.
        RxEasyHttp.Params(maps).getSearchMembers(mCurrent, 10, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                MLog.d(e.getMessage());
                showToast(e);
                // Marks load-more as failed so the adapter's retry view can trigger another
                // loadDate for the same page.
                mTheCustomerAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String s) {
                loadData(s);
            }
        });
    }

    private void loadData(String s) {
        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
        if (baseBean.getCode() != 0) {
            showToast(baseBean);
            // A nonzero code also fails load-more without advancing mCurrent, so a retry asks for
            // the same page.
            mTheCustomerAdapter.loadMoreFail();
            return;
        }
        TheCustomerEntity memberSearchEntity = new Gson().fromJson(s, TheCustomerEntity.class);
        // The first page counts as a refresh and replaces the list; later pages are appended.
        setData(mCurrent == 1, memberSearchEntity.getData().getRecords());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this screen asks ActivityManager to finish all its registered activities,
        // which includes SellSelectProjectActivity.
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Example: page 1 returns 10 rows, so the list is set, mCurrent becomes 2 and load-more stays
     * on; page 2 returns 4, so they are appended, mCurrent becomes 3 and loadMoreEnd(false) shows
     * the end view.
     */
    private void setData(boolean isRefresh, List data) {
        mCurrent++;
        // A null list counts as zero rows, so it ends paging; on a refresh it is still passed to
        // setNewData.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mTheCustomerAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mTheCustomerAdapter.addData(data);
            }
        }
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mTheCustomerAdapter.loadMoreEnd(isRefresh);
        } else {
            mTheCustomerAdapter.loadMoreComplete();
        }
    }
}
