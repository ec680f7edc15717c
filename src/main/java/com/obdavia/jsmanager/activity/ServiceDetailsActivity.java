/*
 * Shows one service record fetched from the server by the ID in the SERVICE_ID intent extra.
 * initData finds the views, then attaches the photo grid and commission list adapters, then
 * requests the record. onResume requests it again, so the screen reloads each time the user
 * returns. A successful response is parsed twice: first as BaseBean to check the code, then as
 * ServiceDetailShowBean. Its data is kept in mServiceInfo and copied into the views. The toolbar's
 * edit menu hands mServiceInfo to ServiceDetailsEditorActivity, and three rows open help popups.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.CommissionAdapter;
import com.obdavia.jsmanager.adapter.PhotoListAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.ServiceDetailShowBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

public class ServiceDetailsActivity extends AppActivity
    implements  View.OnClickListener{

    private TextView mServiceNameEdit;
    private TextView mServiceCategoryShow;
    private TextView mShopNum;
    private EditText mServiceValueEdit;
    private RecyclerView mPhotoList;
    private LinearLayout mMarketMoney;
    private TextView mMarketCategoryShow;
    private RecyclerView mCommissionRadio;
    private PhotoListAdapter mPhotoAdapter;
    private CommissionAdapter mCommissionAdapter;
    private View mdivider;
    /**
     * Holds the last record loaded successfully; it stays null until the first successful
     * response, and the edit menu sends whatever it holds at the moment of the click.
     */
    private ServiceDetailShowBean.DataBean mServiceInfo;
    private RecyclerView mShopList;

    @Override
    protected void initData() {
        // The order matters: assignRv configures the RecyclerViews that assignViews looks up, and
        // the response handling started by assignData writes into the adapters that assignRv
        // creates.
        assignViews();
        assignRv();
        assignData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the record again on every resume, so edits made in the editor screen show up
        // when the user comes back here.
        assignData();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    private void assignData() {
       // Fetches the service named by the SERVICE_ID extra with an empty parameter map; on failure
       // the ApiException is shown as a toast and the views keep their previous content.
       RxEasyHttp.Params(new HashMap<String, Object>())
           .Fservice_Find(getIntent().getStringExtra("SERVICE_ID"), new CallBack<String>() {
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
                   // The response is read first only as BaseBean to check the status code; code 0
                   // means success, and any other code shows the server's message without touching
                   // the views.
                   BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                   if(baseBean.getCode() == 0){
                       ServiceDetailShowBean detailShowBean = new Gson().fromJson(s, ServiceDetailShowBean.class);
                       mServiceInfo = detailShowBean.getData();
                       assignData2Views(mServiceInfo);
                   }else{
                       showToast(baseBean.getMsg());
                   }
               }
           });
    }

    /**
     * Fills every view from the record: the price goes through MUtils.getMoney for display, the
     * photo and commission adapters get their lists replaced, and the shop line shows only how
     * many shops the record lists, not which ones.
     */
    private void assignData2Views(ServiceDetailShowBean.DataBean serviceInfo) {
        mServiceNameEdit.setText(serviceInfo.getName());
        mServiceCategoryShow.setText(serviceInfo.getCategoryName());
        mServiceValueEdit.setText(MUtils.getMoney(serviceInfo.getPrice()));
        mPhotoAdapter.setNewData(serviceInfo.getServicePictureUrlList());
        mShopNum.setText("已选择"+serviceInfo.getShopList().size()+"家门店");
        mCommissionAdapter.setNewData(serviceInfo.getServiceDeductList());
        // An empty or missing commission list hides both the divider and the commission section.
        // The count shows the number of commission entries, not their contents.
        if(MUtils.isListEmpty(serviceInfo.getServiceDeductList())){
            mMarketCategoryShow.setText("0");
            mdivider.setVisibility(View.GONE);
            mMarketMoney.setVisibility(View.GONE);
        }else{
            mMarketCategoryShow.setText(String.valueOf(serviceInfo.getServiceDeductList().size()));
            mdivider.setVisibility(View.VISIBLE);
            mMarketMoney.setVisibility(View.VISIBLE);
        }
    }

    private void assignRv() {
        // Photos are laid out three per row.
        mPhotoList.setLayoutManager(new GridLayoutManager(this,3));

        mCommissionRadio.setLayoutManager(new LinearLayoutManager(this));
        mCommissionAdapter = new CommissionAdapter(R.layout.adapter_commission_bi);
        mCommissionRadio.setAdapter(mCommissionAdapter);

        mPhotoAdapter = new PhotoListAdapter(R.layout.adapter_photo_list);
        mPhotoList.setAdapter(mPhotoAdapter);
    }


    private void assignViews() {

        // Builds the toolbar into root_view with an edit menu entry, then passes the result of
        // getPromission(5) to a second setMenu call.
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint()
            .setTitle(getString(R.string.servicedetail)).setMenu("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceDetailsActivity.this,ServiceDetailsEditorActivity.class);
                intent.putExtra("SERVICE_INFO",mServiceInfo);
                startNewActivity(intent);
            }
        }).setMenu(getPromission(5));

        mServiceNameEdit = (TextView) findViewById(R.id.service_name_edit);
        mServiceCategoryShow = (TextView) findViewById(R.id.service_category_show);
        mShopNum = (TextView) findViewById(R.id.select_shop_apply_info);
        mServiceValueEdit = (EditText) findViewById(R.id.service_value_edit);

        mPhotoList = (RecyclerView) findViewById(R.id.photo_list);

        // These three rows only open help popups through onClick; none of them changes the record.
        findViewById(R.id.select_shop_info).setOnClickListener(this);
        findViewById(R.id.market_category).setOnClickListener(this);
        findViewById(R.id.market_category_money_edit).setOnClickListener(this);
        mMarketCategoryShow = (TextView) findViewById(R.id.market_category_show_num);
        mdivider = (View) findViewById(R.id.market_money_divider);
        mMarketMoney = (LinearLayout) findViewById(R.id.market_money_ll);
        mCommissionRadio = (RecyclerView) findViewById(R.id.commission_radio);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each case shows a help popup anchored to the tapped row with a 20 dp offset converted to
        // pixels; the market_category_money_edit case uses the overload that takes two extra
        // strings before the anchor view.
        switch (view.getId()) {
            case R.id.select_shop_info:
                showHelpNoTitle("本店店主名下所有店铺中，可提供该服务的适用门店", view, DensityUtil.dip2px(this,20));
                break;
            case R.id.market_category:
                showHelpNoTitle("此项目默认的经手员工数量", view, DensityUtil.dip2px(this,20));
                break;
            case R.id.market_category_money_edit:
                showHelpNoTitle("每服务一个项目，服务员工付出劳动所得到的工资提成\n", "工种类型","员工付出的劳动项目名称，例：洗发、剪发等\"", view, DensityUtil.dip2px(this,20));
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_details;
    }
}
