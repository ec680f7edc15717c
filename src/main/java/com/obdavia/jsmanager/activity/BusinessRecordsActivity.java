/*
 * Shows business records on four tabbed pages, with a shared filter made of a date editor, a day
 * or month statistics type and a payment method. Public getters expose this filter to other
 * classes. Whenever the filter changes, the activity posts an empty MessageEvent on the default
 * EventBus for any subscriber. initData wires the views, then the pager, then starts the
 * payment-method request whose result fills mPayStyleBeanData for the picker. The mSelect flags,
 * switched by the day and month buttons, are passed to the time picker each time it opens.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.RecordsFragmentPageAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.MessageEvent;
import com.obdavia.jsmanager.bean.PayStyleBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.DateEditor;
import com.obdavia.jsmanager.diyview.TabLayout;
import com.obdavia.jsmanager.fragment.BusinessRecordFragment;
import com.obdavia.jsmanager.fragment.BusinessRecordSubstitutionFragment;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.StatusBarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：业务记录
 */
public class BusinessRecordsActivity extends AppActivity implements View.OnClickListener, TabLayout.BaseOnTabSelectedListener {
    /**
     * Payment methods from the server, with an added "全部" entry at index 0. This stays null until
     * the request succeeds.
     */
    private List<PayStyleBean.DataBean> mPayStyleBeanData;
    private View mRootView;
    /**
     * Tab labels used by setTabStyle, in tab order.
     */
    private String[] titls = {"未结算", "已结算","已作废", "全部"};
    private TabLayout mTlTabs;
    private ViewPager mVpContent;
    private List<Fragment> fragments;
    private RecordsFragmentPageAdapter mPageAdapter;
    private DateEditor mDateEditor;
    private String statisticsType;
    /**
     * Time picker field flags: the first three are set for day statistics, only the first two for
     * month.
     */
    private boolean[] mSelect = {true, true, true, false, false, false};

    /**
     * Before assignViews the editor is null, so the current time in milliseconds is returned.
     * After that, the editor text is parsed with Long.valueOf, which throws NumberFormatException
     * on non-numeric text.
     */
    public Long getDate() {
        return mDateEditor==null? new Date().getTime(): Long.valueOf(mDateEditor.getText());
    }
    /**
     * Unlike getDate there is no null check, so this needs assignViews to have run.
     */
    public String getPayKey() {
        return mDateEditor.getPayKey();
    }

    /**
     * Defaults to "1", the value the day button sets, until a button picks one.
     */
    public String getStatisticsType() {
        return statisticsType==null? "1" :statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_flexible_space_1;
    }

    @Override
    protected void initData() {
        // assignViews must come first because it assigns mVpContent and mTlTabs, which assignVP
        // uses.
        assignViews();
        assignVP();
        assignParams();
    }

    private void assignViews() {
        StatusBarView barView = new StatusBarView(this);
        barView.inflate((ViewGroup) findViewById(R.id.root_view)).statusBarColor(R.color.CF3F4FA, true);
        mRootView = (View) findViewById(R.id.root_view);
        findViewById(R.id.new_file).setOnClickListener(this);
        findViewById(R.id.come_back).setOnClickListener(this);
        mDateEditor = findViewById(R.id.diy_date_editor);
        //组件当前秒转年月日
        mDateEditor.setText(new Date());
        mDateEditor.setTypeface(this);
        mDateEditor.setOnClickListener(this);
        mTlTabs = (TabLayout) findViewById(R.id.tl_tabs);
        mVpContent = (ViewPager) findViewById(R.id.vp_content);
    }

    private void assignVP() {
        // Fragments are created only while the list is null, so calling this again keeps the same
        // instances but builds a new adapter.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(BusinessRecordFragment.newInstance("1"));
            fragments.add(BusinessRecordSubstitutionFragment.newInstance("2"));
            fragments.add(BusinessRecordFragment.newInstance("3"));
            fragments.add(BusinessRecordSubstitutionFragment.newInstance(null));
        }
        mPageAdapter = new RecordsFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(mPageAdapter);
        // Builds the tabs from the pager's adapter, one per page.
        mTlTabs.setupWithViewPager(mVpContent);
    }

    /**
     * The picker ranges from 1 January 1950 (Calendar months start at 0) to now and opens on now.
     * A pick writes the date into the editor and posts the event.
     */
    public void yearStatistical(View view) {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        new PopWindowView<>(this).initTimeView(selectedDate, startDate, endDate, mSelect, 100, 0, -100, 100, -100, 0)
                .setTimeListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mDateEditor.setText(date);
                        EventBus.getDefault().post(new MessageEvent());
                    }
                }).showPopTime(mRootView);
    }
    @Override
    public void onClick(View v) {
        // Month sets type "2" and narrows the picker fields, while day sets "1". Both post the
        // event so the change is announced at once. new_file opens the export screen with
        // EXCEL_TYPE 2.
        switch (v.getId()) {
            case R.id.monthly_show_diy:
                setStatisticsType("2");
                mSelect = new boolean[]{true, true, false, false, false, false};
                EventBus.getDefault().post(new MessageEvent());
                break;
            case R.id.day_show_cardview_diy:
                setStatisticsType("1");
                mSelect = new boolean[]{true, true, true, false, false, false};
                EventBus.getDefault().post(new MessageEvent());
                break;
            case R.id.day_show_diy:
                yearStatistical(v);
                break;
            case R.id.select_pay_style:
                selectPayStyle();
                break;
            case R.id.new_file:
                Intent intent = new Intent(this, ExportReportActivity.class);
                intent.putExtra("EXCEL_TYPE", 2);
                MUtils.intent(this, intent);
                break;
            case R.id.come_back:
                finish();
                break;
        }
    }

    /**
     * Sends an empty parameter map. Errors and nonzero codes leave mPayStyleBeanData unchanged, so
     * selectPayStyle keeps showing its toast until a request succeeds.
     */
    private void assignParams() {
        RxEasyHttp.Params(new HashMap()).GetMapBy_TypeList(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                e.getMessage();
            }

            @Override
            public void onSuccess(String entity) {
                // The JSON is parsed twice: first as BaseBean just to read the code, then as the
                // full PayStyleBean.
                if (new Gson().fromJson(entity, BaseBean.class).getCode() == 0) {
                    PayStyleBean payStyleBean = new Gson().fromJson(entity, PayStyleBean.class);
                    mPayStyleBeanData = payStyleBean.getData();
                    // The added entry has only a label set and is inserted before the server's
                    // entries.
                    PayStyleBean.DataBean dataBean = new PayStyleBean.DataBean();
                    dataBean.setLabel("全部");
                    mPayStyleBeanData.add(0, dataBean);
                }
            }
        });
    }

    //支付方式
    private void selectPayStyle() {
        // Also covers the case where the request has not returned yet.
        if (MUtils.isListEmpty(mPayStyleBeanData)) {
            showToast("获取支付方式失败");
            return;
        }
        // Labels keep list order, so the picker's options1 indexes mPayStyleBeanData directly;
        // index 0 picks the "全部" entry.
        List<String> dataList = new ArrayList();
        for (PayStyleBean.DataBean dataBean : mPayStyleBeanData
        ) {
            dataList.add(dataBean.getLabel());
        }
        new PopWindowView<>(this).initOptionView().setNPicker(dataList, null, null).setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mDateEditor.setSelectPayStyle(mPayStyleBeanData.get(options1));
                EventBus.getDefault().post(new MessageEvent());
            }
        }).showPopOption(mRootView);
    }

    /**
     * Gives each of the four tabs a custom view. Only the first gets the visible msgnum badge,
     * stored in mView, and the red title colour.
     */
    private void setTabStyle() {
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mTlTabs.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.tab_title_layout, null);
                TextView titl = (TextView) view.findViewById(R.id.tv_title);
                titl.setText(titls[i]);
                if (i == 0) {
                    mView = (TextView) view.findViewById(R.id.msgnum);
                    mView.setVisibility(View.VISIBLE);
                    mView.setText(String.valueOf(0));
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    tvTitle.setTextColor(getResources().getColor(R.color.CEF2F24));
                }
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Badge of the first tab. It is null until setTabStyle runs, so setNum does nothing before
     * then.
     */
    private TextView mView;

    /**
     * 0 makes the badge INVISIBLE but keeps its space, 1 to 99 shows the number, and above 99
     * shows "99+" without changing visibility; for example 150 gives "99+". Negative numbers fall
     * in the first branch and are shown as they are.
     */
    public void setNum(int num) {
        if (mView != null) {
            if (num <= 99) {
                mView.setVisibility(View.VISIBLE);
                mView.setText(String.valueOf(num));
                if (num == 0) {
                    mView.setVisibility(View.INVISIBLE);
                }
            } else {
                mView.setText(String.valueOf("99+"));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Colours the selected tab's title red and moves the pager to it. If the tab has no custom
        // view, the lookup throws, the exception is printed, and the pager does not move.
        try {
            if (tab != null) {
                View view = tab.getCustomView();
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.CEF2F24));
                tab.setCustomView(view);
            }
            mVpContent.setCurrentItem(tab.getPosition());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        // Turns the title back to the dark C3E3E3E colour; exceptions from a missing custom view
        // are printed.
        if (tab != null) {
            try {
                View view = tab.getCustomView();
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.C3E3E3E));
                tab.setCustomView(view);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
