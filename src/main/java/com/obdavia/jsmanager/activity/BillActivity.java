/*
 * Shows a paged bill list for one month and one transaction type, under a header that shows that
 * month's withdrawal and income totals. initView builds the adapter, the load-more hook, the item
 * click that opens the detail screen, the header, and the empty and error views. initBusinessData
 * then calls getData, which sends the totals request and the first-page request. mDate, mOption
 * and mNextRequestPage are shared state: each picker updates its filter, resets the page to 1 and
 * fetches again, and setData moves the page forward after every successful list response.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.BillAdapter;
import com.obdavia.jsmanager.adapter.BillTestAdapter;
import com.obdavia.jsmanager.bean.BillBean;
import com.obdavia.jsmanager.bean.MonthAmountBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.ui.base.CustomLoadView;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BillActivity extends LoadMoreBaseActivity {

    private static final String TAG = "BillActivity";
    /**
     * Intent extra key under which startNext stores the bill id. The item type goes under "Type".
     */
    static String ID= "ID";
    @BindView(R.id.recyclerView)
    RecyclerView mBillRecyclerView;
    BillAdapter mBillAdapter;
    BillTestAdapter mBillTestAdapter;
    LoadService loadService;
    List<BillBean> mBillBeans = new ArrayList<>();
    private View mNotDataView;
    private View mErrorView;
    private LinearLayout mSelectDate,mSelectType;
    private TextView mMonth,mYear,mType;
    private TextView mWithDraw,mInCome;
    /**
     * Index picked in the type picker, sent as itemType. It starts at 0, which is the first
     * option.
     */
    private int mOption;
    private List<String> mTypelist;
    /**
     * Month being viewed. Its epoch-millisecond value is the date parameter of both requests, and
     * it starts as the current time.
     */
    private Date mDate = new Date();

    @Override
    public void initView() {

        mDate.setTime(System.currentTimeMillis());
        Log.d(TAG, "initView: "+mDate.getTime());
        getToolbarView().setThemeUndertint().setTitle("账单");
        mBillTestAdapter = new BillTestAdapter();
        mBillTestAdapter.setLoadMoreView(new CustomLoadView());
        // Load-more reuses getPage, which asks for whatever page setData last advanced
        // mNextRequestPage to.
        mBillTestAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mBillRecyclerView);
        mBillRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBillRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the detail screen with the clicked entry's id and item type.
                BillTestAdapter a = (BillTestAdapter) adapter;
             startNext(a.getData().get(position).getId(),a.getData().get(position).getItemType());
            }
        });
        initHeadView();
        mBillRecyclerView.setAdapter(mBillTestAdapter);
        // The empty and error views both call onRefresh when tapped, which starts again from page
        // 1.
        mNotDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mBillRecyclerView.getParent(), false);
        mNotDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mBillRecyclerView.getParent(), false);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

    private void startNext(long id,int type) {
       startActivity(new Intent(this,BillDetailActivity.class).putExtra(ID,id).putExtra("Type",type));
    }

    private void initHeadView() {
        // Inflated with the parent's layout params but not attached, because addHeaderView places
        // it inside the adapter.
        View view = getLayoutInflater().inflate(R.layout.select_head, (ViewGroup) mBillRecyclerView.getParent(), false);
        mSelectDate = view.findViewById(R.id.select_head_ll_date);
        mSelectType = view.findViewById(R.id.select_head_ll_type);
        mType = view.findViewById(R.id.select_head_tv_type);
        mYear = view.findViewById(R.id.select_head_tv_year);
        mMonth = view.findViewById(R.id.select_head_tv_month);
        mYear.setTypeface(MUtils.setDINHabFont(this));
        mMonth.setTypeface(MUtils.setDINHabFont(this));
        mWithDraw = view.findViewById(R.id.select_head_withdraw);
        mInCome = view.findViewById(R.id.select_head_income);
        mBillTestAdapter.addHeaderView(view);
        mSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar selectCalendar = Calendar.getInstance();
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                // Picker flags: only the first two columns (year and month) are enabled.
                boolean[]data = {true, true, false, false, false,false};
                startCalendar.set(1950, 0, 1);
                // Prefills the picker from the header by joining its year and month texts into the
                // yyyy-MM pattern, so the picker opens on the month being shown.
                if (!TextUtils.isEmpty(mYear.getText().toString())){
                    selectCalendar.setTime(CommonUtils.string2Date(mYear.getText().toString() + "-" + mMonth.getText().toString(), "yyyy-MM"));
                }
                new PopWindowView<>(view.getContext()).initTimeView(selectCalendar,startCalendar,endCalendar, data,100,- 100,0,0,0,0).setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mMonth.setText(CommonUtils.getTime(date, "MM"));
                        mYear.setText(CommonUtils.getTime(date, "yyyy"));
                        mDate = date;
                        mNextRequestPage = 1;
                        showLoadView();
                        getData();
                    }
                }).showPopTime(view);
            }
        });
        mSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index in this array becomes itemType, so choosing the first entry sends 0.
                String[] a = {"全部交易类型","咪沫分成","提现"};
                mTypelist = new ArrayList<>();
                mTypelist = Arrays.asList(a);
                new PopWindowView<>(view.getContext()).initOptionView().setNPicker(mTypelist,null,null).setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mOption = options1;
                        mType.setText(mTypelist.get(options1));
                        mNextRequestPage = 1;
                        showLoadView();
                        // Only the list is fetched again here, because the totals request sends
                        // only the date.
                        getPage();
                    }
                }).showPopOption(view);
            }
        });
        // The header starts on the month held in mDate, that is, the current month.
        mMonth.setText(CommonUtils.getTime(mDate, "MM"));
        mYear.setText(CommonUtils.getTime(mDate, "yyyy"));

    }

    @Override
    protected void initBusinessData() {
        getData();

    }

    /**
     * The two requests run on their own and their responses can arrive in either order.
     */
    private void getData() {
        getMonthAmount();
        getPage();

    }
    private void getMonthAmount() {
        NetWorkQuery.get("/reward/api/v1/divide/queryBillingTotal")
                .addQueryParameter("date",String.valueOf(mDate.getTime()))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject result) {
                if (NetWorkQuery.isSuccess(result)){


                if (NetWorkQuery.isSuccess(result)) {
                    MonthAmountBean monthAmountBean = new Gson().fromJson(result.toString(),MonthAmountBean.class);
                    // Each amount is passed with 100 as the second argument to MoneyUtil.moneydiv
                    // before it is shown after the currency sign.
                    mWithDraw.setText("提现: ¥ "+ MoneyUtil.moneydiv(String.valueOf(monthAmountBean.getData().getWithdrawAmount()),String.valueOf(100)));
                    mInCome.setText("收入: ¥ "+ MoneyUtil.moneydiv(String.valueOf(monthAmountBean.getData().getRewardAmount()),String.valueOf(100)));
                }
                }else {
                    // An error response shows the server's message in the failure view.
                    showFailLoadView(NetWorkQuery.GetMsg(result));
                }
            }

            @Override
            public void onError(ANError anError) {
                showFailLoadView(NetWorkQuery.GetMsg(anError));
            }
        });


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onNetReload(View v) {
        // Shows the loading state first, then reloads from page 1.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();

    }

    @Override
    protected void onRefresh() {
        // With the page back at 1, the next list response counts as a refresh and replaces the
        // list instead of adding to it.
        mNextRequestPage = 1;
        getData();
    }

    private void getPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The filters go in the JSON body, while paging goes in the query string below.
            jsonObject.put("date",mDate.getTime());
            jsonObject.put("itemType",mOption);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/reward/api/v1/divide/queryBilling")
                .addJSONObjectBody(jsonObject)
                .addQueryParameter("current",String.valueOf(mNextRequestPage))
                .addQueryParameter("size",String.valueOf(PAGE_SIZE))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject result) {
                hideLoadView();
                // Only a first-page response marks the load service as finished, so loading more
                // leaves the page-level state alone.
                if (mNextRequestPage == 1) {
                    PostUtil.postSuccessDelayed(mBaseLoadService);
                }
                // A response can arrive after the user has left the screen, so the adapter is not
                // touched once the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (NetWorkQuery.isSuccess(result)) {
                    BillBean billBean = new Gson().fromJson(result.toString(),BillBean.class);
                    setData(mNextRequestPage==1,billBean.getData().getBillList());
                }else {
                    // A failure on the first page replaces the screen with a "no bills" failure
                    // view. Load-more is marked failed in every failure case so the footer can be
                    // retried.
                    if (mNextRequestPage == 1) {
                        showFailLoadView("没有对应账单");
                    }
                    mBillTestAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(ANError anError) {
                // A network error gets the same handling as an unsuccessful response.
                if (mNextRequestPage == 1) {
                    showFailLoadView("没有对应账单");
                }
                mBillTestAdapter.loadMoreFail();
            }
        });
    }

    private void loadMore() {
        Log.d(TAG, "loadMore: 加载");
        getPage();
    }

    /**
     * The page is advanced before the data is examined, so after page 1 is applied the next
     * load-more asks for page 2. A null list counts as zero items. Any batch smaller than
     * PAGE_SIZE ends paging: if PAGE_SIZE were 20, 7 items would call loadMoreEnd, while 20 items
     * would leave load-more active. On a refresh, loadMoreEnd gets true, which keeps a short first
     * page from showing the end-of-list footer.
     */
    private void setData(boolean isRefresh, List<BillBean.DataBean.BillListBean> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mBillTestAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mBillTestAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mBillTestAdapter.loadMoreEnd(isRefresh);
        }else {
            mBillTestAdapter.loadMoreComplete();
        }

    }

}
