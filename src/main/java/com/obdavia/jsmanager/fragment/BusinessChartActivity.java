/*
 * Runs a financial statistics screen: initData finds the header, tab and pager views, fills a
 * two-page ViewPager of chart fragments, sets up a load-state overlay and then inflates the
 * toolbar. Tapping the header's date area opens a time picker. A picked date is shown in the
 * header, kept in mDate and announced with a ChartMessageEvent on the default EventBus. getDate
 * returns the picked time in milliseconds, and setBusinessRecord lets callers write two values
 * into the header.
 */
package com.obdavia.jsmanager.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.baseclass.BaseFragmentPageAdapter;
import com.obdavia.jsmanager.bean.ChartMessageEvent;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.FinancialStatements;
import com.obdavia.jsmanager.diyview.TabLayout;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:财务统计
 */
public class BusinessChartActivity extends AppActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private FinancialStatements mStatements;

    private boolean[] mSelect = {true, true, false, false, false, false};
    /**
     * Stays null until the user picks a date in the time picker.
     */
    private Date mDate;
    private TabLayout mTlTabsChart;
    private String[] mTitles = new String[]{"营收","卡耗"};
    private ViewPager mVpContentChart;
    private List<Fragment> mList;
    private BaseFragmentPageAdapter mPageAdapter;
    /**
     * Returns epoch milliseconds. Before any pick it returns the current time, and that value is
     * fresh on each call.
     */
    public Long getDate() {
        if(mDate == null){
            return new Date().getTime();
        }
        return mDate.getTime();
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_chart;
    }

    private void assignVP(){
        // The fragments are created once and reused if this runs again, but a new adapter is built
        // on every call. mList and mTitles pair up by index, so ChartFragment gets the first title
        // and ChartCardFragment the second.
        if(mList == null){
            mList = new ArrayList<>();
            mList.add(new ChartFragment());
            mList.add(new ChartCardFragment());
        }
        mPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(),mList,mTitles);
        mVpContentChart.setAdapter(mPageAdapter);
        mTlTabsChart.setupWithViewPager(mVpContentChart);
    }

    private void assignViews() {
        mStatements = findViewById(R.id.common_layout);
        mTlTabsChart = (TabLayout) findViewById(R.id.tl_tabs_chart);
        mVpContentChart = (ViewPager) findViewById(R.id.vp_content_chart);

        mStatements.setTypeface(this);
        mStatements.setOnClickListener(this);
        // loadService is not declared in this class. The overlay is registered on the R.id.empty
        // view and starts in the loading state, and a reload just shows success.
        loadService = new LoadSir.Builder().addCallback(new NoDataCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class).build().register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showSuccess();
            }
        });
        // The loading state is dismissed through PostUtil rather than when a request completes,
        // because this screen issues no request itself.
        PostUtil.postSuccessDelayed(loadService);
    }

    public void setBusinessRecord(String s, String s1) {
        mStatements.setMiddleValue(s);
        mStatements.setRightValue(s1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }



    @Override
    public void onClick(View v) {
        // Only a click from a view with this id opens the picker; any other click is ignored.
        if (v.getId() == R.id.data_parent_year_financial) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            //有效日期结束时间
            Calendar endDate = Calendar.getInstance();
            // Calendar months start at 0, so the picker runs from 1 January 1950 to now, and both
            // the selection and the end start at the current moment.
            startDate.set(1950, 0, 1);
            new PopWindowView<>(BusinessChartActivity.this).initTimeView(selectedDate, startDate, endDate, mSelect, 0, 0, 0, 100, -100, 0).
                    setTimeListener(new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mStatements.setText(date);
                            setDate(date);
                            // The header and mDate are updated before the event is posted, so a
                            // subscriber calling getDate reads the new date.
                            EventBus.getDefault().post(new ChartMessageEvent());
                        }
                    }).showPopTime(findViewById(R.id.root_view));
        }
    }

    protected void loadData() {
        new ToolbarView(this).
                inflate((ViewGroup) findViewById(R.id.root_view)).
                setThemeUndertint().
                setTitle(getString(R.string.title_chart));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // assignViews must run first because assignVP uses the pager and tab views it finds.
        assignViews();
        //给ViewPager赋值
        assignVP();
        loadData();
    }
}
