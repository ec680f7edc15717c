/*
 * Shows sales commission statistics as two pages in a ViewPager, one by day and one by month,
 * switched by tapping two cards or by swiping. initData first looks up the views and sets up the
 * toolbar, a LoadSir state layer and a progress dialog, then builds the pager. pageSelect keeps
 * the card colors matching the current page whether the change came from a tap or a swipe. The
 * toolbar's report menu opens ExportReportActivity with EXCEL_TYPE 1, and the progress dialog
 * stays up until hideDialog is called.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.SalesCommissionFragmentPageAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.fragment.SalesCommissionFragment;
import com.obdavia.jsmanager.fragment.SalesCommissionMonthFragment;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;

/**
 * 销售佣金页面
 *
 */
public class SalesCommissionActivity extends AppActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {

   /**
    * The fragment list holds the daily fragment at index 0 and the monthly fragment at index 1,
    * matching the positions used by onClick and pageSelect.
    */
   private SalesCommissionFragmentPageAdapter mPageAdapter;
    private LinearLayoutCompat mParentLinearLayout;
    private ViewPager mViewPager;
    private TextView mDayStatistics;
    private TextView mMonthStatistics;
    private ArrayList<Fragment> fragments;
    private CardView mCardviewDay;
    private CardView mCardviewMonth;
    private AlertDialog mDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sales_commission;
    }

    @Override
    protected void initData() {
        // Order matters: assignViewPager uses mViewPager, which assignViews looks up.
        assignViews();
        assignViewPager();
    }

    private void assignViewPager() {
        // The list is built only when null, so a repeated initData reuses the same fragment
        // instances with a new adapter.
        if(fragments==null) {
            fragments = new ArrayList<>();
            SalesCommissionFragment dayFragment = new SalesCommissionFragment();
            fragments.add(dayFragment);
            SalesCommissionMonthFragment monthFragment = new SalesCommissionMonthFragment();
            fragments.add(monthFragment);
        }
        mPageAdapter = new SalesCommissionFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    private void assignViews() {
        ToolbarView toolbarView= new ToolbarView(this).inflate(findViewById(R.id.root_view));
        toolbarView.setThemeUndertint().setTitle(getString(R.string.salescommission)).setMenu("报表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SalesCommissionActivity.this, ExportReportActivity.class);
                intent.putExtra("EXCEL_TYPE",1);
                MUtils.intent(SalesCommissionActivity.this,intent);
            }
        });
        mCardviewDay=(CardView)findViewById(R.id.cardview_day);
        mCardviewMonth=(CardView)findViewById(R.id.cardview_month);
        mCardviewDay.setOnClickListener(this);
        mCardviewMonth.setOnClickListener(this);

        mParentLinearLayout=(LinearLayoutCompat)findViewById(R.id.parent_LinearLayout);
        mViewPager=(ViewPager)findViewById(R.id.view_pager);
        mDayStatistics=(TextView)findViewById(R.id.day_statistics);
        mMonthStatistics=(TextView)findViewById(R.id.month_statistics);

        // The loading callback is the default, so the view under R.id.empty starts in the loading
        // state. A reload tap only switches it to success; it does not fetch anything.
        loadService=new LoadSir.Builder()
                .addCallback(new NoDataCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build()
                .register(getWindow().getDecorView().findViewById(R.id.empty),  new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });
        PostUtil.postSuccessDelayed(loadService);
        //进度条
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.dialog);
        View dialogView=getLayoutInflater().inflate(R.layout.layout_custom_loading,null);
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would replace an earlier setContentView.
        mDialog = builder.create();
        mDialog.show();
        mDialog.getWindow().setContentView(dialogView);
    }
    //隐藏进度条
    public void hideDialog(){
        // Checking isShowing makes repeat calls harmless. mDialog is created in assignViews, so
        // this must not be called before initData.
        if(mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cardview_day:
                // ViewPager fires onPageSelected only when the current item changes. pageSelect is
                // also called here so the colors are still set when the tapped card already
                // matches the current page.
                mViewPager.setCurrentItem(0);
                pageSelect(0);
                break;
            case R.id.cardview_month:
                mViewPager.setCurrentItem(1);
                pageSelect(1);
                break;
        }
    }

    /**
     * The selected card gets background CEF2F24 with text CFFFFFF, and the other card gets
     * background CFFFFFF with text C3E3E3E. Positions other than 0 and 1 change nothing.
     */
    private void pageSelect(int position){
        if(position==0){
            mCardviewDay.setCardBackgroundColor(getResources().getColor(R.color.CEF2F24));
            mDayStatistics.setTextColor(getResources().getColor(R.color.CFFFFFF));
            mCardviewMonth.setCardBackgroundColor(getResources().getColor(R.color.CFFFFFF));
            mMonthStatistics.setTextColor(getResources().getColor(R.color.C3E3E3E));
        }else if(position==1){
            mCardviewMonth.setCardBackgroundColor(getResources().getColor(R.color.CEF2F24));
            mMonthStatistics.setTextColor(getResources().getColor(R.color.CFFFFFF));
            mCardviewDay.setCardBackgroundColor(getResources().getColor(R.color.CFFFFFF));
            mDayStatistics.setTextColor(getResources().getColor(R.color.C3E3E3E));
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Handles swipes, which do not pass through onClick.
        pageSelect(position);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
