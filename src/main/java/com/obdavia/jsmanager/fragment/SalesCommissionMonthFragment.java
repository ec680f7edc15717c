/*
 * Shows one month's sales commission for each shop assistant. On creation it requests the
 * achievement list for the date held by the header view, with type=2, and fills the list with each
 * assistant's performance. It also writes the business total and the card total into the header.
 * Tapping the header opens a time picker, and a picked date is stored in the header before the
 * data is fetched again. Tapping a row reads the assistant's id and name from that row and opens
 * the boss detail screen with the same start time and type "2". The header's date is the state
 * that every request and every detail launch reads.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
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

public class SalesCommissionMonthFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private FinancialStatements mParentYear;
    private RecyclerView mCommissionList;
    private SalesCommissionAdapter mAdapter;
    /**
     * Column switches passed to the time picker in yearSelectStatistical; only the first two
     * entries are on.
     */
    private boolean[] mSelect={true,true,false,false,false,false};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_commission_month;
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        // The order matters: views must be found before the adapter is set up on mCommissionList.
        // assignData reads the header's date, and its response writes into mAdapter, so both must
        // exist before the request goes out.
        assignViews(rootView);
        assignRecyclerView();
        assignData();
    }

    private void assignRecyclerView() {
        mCommissionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SalesCommissionAdapter(R.layout.adapter_sales_commission);
        // The divider is inset 20dp from the left; the value is converted to pixels before it is
        // applied.
        MyDecoration myDecoration = new MyDecoration(mContext, 1);
        myDecoration.setSetLeftDp(DensityUtil.dip2px(getActivity(), 20));
        myDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.devider_line_gray_d5));
        mCommissionList.addItemDecoration(myDecoration);
        mCommissionList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void assignViews(ViewGroup rootView) {
        mParentYear = rootView.findViewById(R.id.common_layout_month);
        mParentYear.setTypeface(getActivity());
        mParentYear.setOnClickListener(this);
        mCommissionList = rootView.findViewById(R.id.commission_list_month);
    }

    private void assignData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The query carries the header date as epoch milliseconds plus type=2, with an empty
        // parameter map. onItemClick also sends type "2", so the list and the detail screen refer
        // to the same period kind.
        RxEasyHttp.Params(hashMap).AchievementList_ByShop("date=" + mParentYear.getDate().getTime() + "&type=2", new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                // The response is parsed twice. It is first parsed as a BaseBean to check the
                // code, and only code 0 is parsed into SalesCommissionBean. Any other code is
                // dropped with no toast, and the list keeps its old rows.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    SalesCommissionBean salesCommissionBean = new Gson().fromJson(s, SalesCommissionBean.class);
                    assignData2View(salesCommissionBean.getData());
                }
            }
        });
    }

    private void assignData2View(SalesCommissionBean.DataBean data) {
        mAdapter.setNewData(data.getPerformanceUserList());
        // Both totals go through MUtils.getMoney before they are shown in the header's middle and
        // right slots.
        mParentYear.setMiddleValue(MUtils.getMoney(data.getBussinessMoney()));
        mParentYear.setRightValue(MUtils.getMoney(data.getCardMoney()));
    }

    public void yearSelectStatistical(View v) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker range runs from 1 January 1950 (Calendar months start at 0) to the current
        // time, and the picker opens on the current time.
        startDate.set(1950, 0, 1);
        PopWindowView<String> windowView = new PopWindowView<>(getActivity());
        windowView.initTimeView(selectedDate, startDate, endDate, mSelect, 0, 0, 0,
                        100, -100, 0)
                .setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date must be stored before assignData runs, because the request
                        // reads mParentYear.getDate().
                        mParentYear.setText(date);
                        assignData();
                    }
                }).showPopTime(mCommissionList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ParameterBean parameterBean = new ParameterBean();
        parameterBean.setDeductStatisticsStartTime(mParentYear.getDate().getTime());
        parameterBean.setDeductStatisticsTimeType("2");
        // The assistant id is taken from the row's shop_assistant_id text after trimming.
        // Integer.valueOf throws NumberFormatException if that text is not a whole number.
        parameterBean.setDeductUserId(Integer.valueOf(((TextView) view.findViewById(R.id.shop_assistant_id)).getText().toString().trim()));
        parameterBean.setName(((TextView) view.findViewById(R.id.shop_assistant_name)).getText().toString());
        Intent intent = new Intent(getActivity(), SalesCommissionBossActivity.class);
        intent.putExtra("COMMISSION_DETAIL", parameterBean);
        MUtils.intent(getActivity(), intent);
    }

    @Override
    public void onClick(View v) {
        // Only this one view id is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.data_parent_year_financial:
                yearSelectStatistical(v);
                break;
        }
    }
}
