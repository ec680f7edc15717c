/*
 * Shows one shop's sales commissions for a chosen date: a header view holds the date and two money
 * totals, and a list shows one row per shop assistant. initView finds the views, sets up the list,
 * then calls assignData, which requests the data for the header's current date with type 1 and, on
 * a zero result code, fills the list and the header totals. Picking a new date in the time picker
 * writes it into the header and repeats the same request. Tapping a row reads that assistant's id
 * and name from the row's TextViews and opens SalesCommissionBossActivity with the date, type 1
 * and the assistant.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.SalesCommissionActivity;
import com.obdavia.jsmanager.activity.SalesCommissionBossActivity;
import com.obdavia.jsmanager.adapter.SalesCommissionAdapter;
import com.obdavia.jsmanager.baseclass.BaseFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.ParameterBean;
import com.obdavia.jsmanager.bean.SalesCommissionBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.FinancialStatements;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MyDecoration;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个提成
 */
public class SalesCommissionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Passed unchanged to PopWindowView.initTimeView each time the picker opens; the first three
     * flags are true and the last three false.
     */
    private boolean[] mSelect = {true, true, true, false, false, false};

    private SalesCommissionAdapter mAdapter;
    private List<SalesCommissionBean> mSalesCommission;
    private RecyclerView mCommissionList;
    /**
     * Header view that both stores the selected date used in every request and shows the two
     * totals from the response.
     */
    private FinancialStatements mDataParentYear;


    public SalesCommissionFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_commission;
    }

    @Override
    protected void initView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        // Order matters: assignRecyclerView needs mCommissionList from assignViews, and assignData
        // needs mAdapter and mDataParentYear from both.
        assignViews(rootView);
        assignRecyclerView();
        assignData();
    }

    private void assignRecyclerView() {

        mCommissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SalesCommissionAdapter(R.layout.adapter_sales_commission);
        MyDecoration itemDecoration = new MyDecoration(mContext, 1);
        // Indents the row divider by 20dp, converted to pixels for the current screen density.
        itemDecoration.setSetLeftDp(DensityUtil.dip2px(getActivity(), 20));
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.devider_line_gray_d5));
        mCommissionList.addItemDecoration(itemDecoration);
        mCommissionList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }


    private void assignViews(ViewGroup rootView) {


        mDataParentYear = rootView.findViewById(R.id.common_layout_day);
        mDataParentYear.setTypeface(getActivity());
        mDataParentYear.setOnClickListener(this);
        mCommissionList = rootView.findViewById(R.id.commission_list);

    }

    private void assignData() {


        Map<String, Object> params = new HashMap<String, Object>();
        // The params map stays empty; the date is sent as epoch milliseconds in the query string,
        // for example date=1700000000000&type=1.
        RxEasyHttp.Params(params).AchievementList_ByShop("date=" + mDataParentYear.getDate().getTime() + "&type=" + 1, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                // The cast sits in a try block, so when the fragment is hosted by another activity
                // the ClassCastException is printed rather than crashing; the loading dialog is
                // then left as it is.
                try {
                    ((SalesCommissionActivity) getActivity()).hideDialog();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String s) {
                // The body is parsed twice: first as BaseBean to check that the code is 0, then as
                // the full SalesCommissionBean; any other code leaves the list and totals
                // unchanged.
                if (new Gson().fromJson(s, BaseBean.class).getCode() == 0) {
                    SalesCommissionBean bean = new Gson().fromJson(s, SalesCommissionBean.class);
                    assignData2View(bean.getData());
                }
                // Runs whether or not the code was 0, so the host's loading dialog closes after
                // every successful response.
                try {
                    ((SalesCommissionActivity) getActivity()).hideDialog();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    private void assignData2View(SalesCommissionBean.DataBean data) {
        // setNewData replaces the whole list rather than appending to it, so reloading for a new
        // date leaves no old rows behind.
        mAdapter.setNewData(data.getPerformanceUserList());
        mDataParentYear.setMiddleValue(MUtils.getMoney(data.getBussinessMoney()));
        mDataParentYear.setRightValue(MUtils.getMoney(data.getCardMoney()));
    }


    public void yearSelectStatistical(View v) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month is zero-based in Calendar, so this sets January 1, 1950, as the earliest pickable
        // date; the latest is now.
        startDate.set(1950, 0, 1);
        //时间选择器
        new PopWindowView<>(getActivity()).initTimeView(
                selectedDate,
                startDate, endDate,
                mSelect,
                0, 0, 0, 100, -100, 0)
                .setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Updating the header's date first means assignData reads the newly picked
                        // date when it builds the request.
                        mDataParentYear.setText(date);
                        assignData();
                    }
                }).showPopTime(mDataParentYear);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ParameterBean parameter = new ParameterBean();
        parameter.setDeductStatisticsStartTime(mDataParentYear.getDate().getTime());
        parameter.setDeductStatisticsTimeType("" + 1);
        // The hidden id TextView must hold a plain integer after trimming, or Integer.valueOf
        // throws NumberFormatException.
        parameter.setDeductUserId(Integer.valueOf(((TextView) view.findViewById(R.id.shop_assistant_id)).getText().toString().trim()));
        parameter.setName(((TextView) view.findViewById(R.id.shop_assistant_name)).getText().toString());

        Intent i = new Intent(getActivity(), SalesCommissionBossActivity.class);
        i.putExtra("COMMISSION_DETAIL", parameter);
        // The start time and type 1 match the values the list request used, so the detail screen
        // covers the same period.
        MUtils.intent(getActivity(), i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker opens only when the clicked view's id equals data_parent_year_financial;
            // any other id does nothing.
            case R.id.data_parent_year_financial:
                yearSelectStatistical(v);
                break;
        }
    }
}
