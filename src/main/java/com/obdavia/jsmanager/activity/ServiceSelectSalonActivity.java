/*
 * Lets the user pick the shops a service or card applies to and returns the picks to the calling
 * screen. On start it collects service IDs from the intent, asks the server for the shop list, and
 * marks the first shop as selected. Tapping a row toggles it, except while the apply-to-all switch
 * is on or for the first row. Turning the switch on selects every shop. Saving removes unselected
 * shops from the list and returns it with result code MRESULT_SHOP and an applyAllShop flag.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.SalonChainAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CardServiceBean;
import com.obdavia.jsmanager.bean.RecordsBean;
import com.obdavia.jsmanager.bean.SalonChainAddressBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceSelectSalonActivity extends AppActivity
    implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    private CardView mServiceSelectSalonParent;
    private LinearLayout mLlShopSalon;
    private Switch mNoticeSalon;
    private RecyclerView mSalonChain;
    private Button mSaveSalon;
    /**
     * Shop rows shared by the adapter, the click handlers and setResult; replaced by the server's
     * list on success and filtered in place on save.
     */
    private ArrayList<RecordsBean> mSalonChainList = new ArrayList<>();
    /**
     * 返回适用门店
     */
    private int MRESULT_SHOP = 1123;
    private SalonChainAdapter mSalonChainAdapter;
    /**
     * Service IDs sent to the server as the ids parameter.
     */
    private ArrayList<String> service_Id = new ArrayList<>();

    @Override
    protected void initData() {
        assignViews();
        assignRecyclerView();
        assignData();
    }

    private void assignData() {
        // SALON_SERVICE_TYPE must be present, since equals is called on it directly. For type "1",
        // SALON_SERVICE_ID holds plain string IDs copied as they are. For any other type it holds
        // CardServiceBean objects and each service ID is added once, so cards with IDs [s1, s1,
        // s2] give [s1, s2].
        Map<String, Object> params = new HashMap<>();
        if (getIntent().getStringExtra("SALON_SERVICE_TYPE").equals("1")) {
            ArrayList<String> long_ids = getIntent().getStringArrayListExtra("SALON_SERVICE_ID");
            if (!MUtils.isListEmpty(long_ids)) {
                for (String id : long_ids) {
                    service_Id.add(id);
                }
            }
        } else {
            ArrayList<CardServiceBean> cardServiceBeans = getIntent()
                .getParcelableArrayListExtra("SALON_SERVICE_ID");
            if (!MUtils.isListEmpty(cardServiceBeans)) {
                for (CardServiceBean cardServiceBean : cardServiceBeans) {
                    if (!service_Id.contains(cardServiceBean.getServiceId())) {
                        service_Id.add(cardServiceBean.getServiceId());
                    }
                }
            }
        }
        // The type string is sent unchanged together with the collected IDs and the current shop
        // ID.
        params.put("type", getIntent().getStringExtra("SALON_SERVICE_TYPE"));
        params.put("ids", service_Id);
        params.put("currentShopId", getShopIdLong());
        RxEasyHttp.Params(params)
            .Card_GetShopList(new CallBack<String>() {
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
                    BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                    int code = baseBean.getCode();
                    if (code == 0) {
                        // Clicks on the switch are enabled only once a shop list has arrived with
                        // code 0.
                        mNoticeSalon.setClickable(true);
                        SalonChainAddressBean salonChainAddressBean = new Gson()
                            .fromJson(s, SalonChainAddressBean.class);
                        mSalonChainList = salonChainAddressBean.getData();
                        // The loop acts only at index 0, so it just selects the first shop; an
                        // empty list leaves nothing selected.
                        for (int i = 0; i < mSalonChainList.size(); i++) {
                            if (i == 0) {
                                mSalonChainList.get(0).setSelect(true);
                            }
                        }
                        mSalonChainAdapter.setNewData(mSalonChainList);
                    }
                }
            });
    }

    private void assignRecyclerView() {
        mSalonChain.setLayoutManager(new LinearLayoutManager(this));
        mSalonChainAdapter = new SalonChainAdapter(R.layout.adapter_salon_chain);
        mSalonChain.setAdapter(mSalonChainAdapter);
        mSalonChainAdapter.setOnItemClickListener(this);
    }

    private void assignViews() {

        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint()
            .setTitle(getString(R.string.tittle_selectsalon));

        mServiceSelectSalonParent = (CardView) findViewById(R.id.service_select_salon_parent);
        findViewById(R.id.salon_chain_help).setOnClickListener(this);
        mLlShopSalon = (LinearLayout) findViewById(R.id.ll_shop_salon);
        mNoticeSalon = (Switch) findViewById(R.id.notice_salon);
        mSalonChain = (RecyclerView) findViewById(R.id.salon_chain);
        mSaveSalon = (Button) findViewById(R.id.save_salon);
        mSaveSalon.setOnClickListener(this);
        mNoticeSalon.setOnCheckedChangeListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows toggle only while the switch is off, and row 0 never toggles, so the first shop
        // selected at load stays selected. The whole list is then handed to the adapter again to
        // redraw.
        if (!mNoticeSalon.isChecked() && position != 0) {
            mSalonChainList.get(position).setSelect(!mSalonChainList.get(position).isSelect());
            mSalonChainAdapter.setNewData(mSalonChainList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.salon_chain_help:
                showHelpNoTitle(
                    "1、包含店主名下已有所有店铺，及未来创建的店铺\n2、按钮填色即为选中，再次点击可取消选中。", view);
                break;
            case R.id.save_salon:
                setResult();
                break;
        }
    }

    /**
     * Removes unselected rows in place, stepping i back after each removal because later rows
     * shift down. With [A selected, B, C], B is removed at i=1, i returns to 1, and C, now at
     * index 1, is removed as well, leaving [A].
     */
    private void setResult() {
        for (int i = 0; i < mSalonChainList.size(); i++) {
            if (!mSalonChainList.get(i).isSelect()) {
                mSalonChainList.remove(i);
                i--;
            }
        }
        List<RecordsBean> shopIds = new ArrayList<>();
        shopIds.add(new RecordsBean());
        Intent intent = new Intent();
        // The filtered list goes out under MRESULT_SHOP, and applyAllShop is "1" when the switch
        // is on and "0" otherwise. The field MRESULT_SHOP (1123) is used as the result code before
        // the activity finishes.
        intent.putExtra("MRESULT_SHOP", mSalonChainList);
        intent.putExtra("applyAllShop", (mNoticeSalon.isChecked()?"1":"0"));
        setResult(MRESULT_SHOP, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Turning the switch on selects every shop and sets its all flag; turning it off clears
        // only the all flag, so shops stay selected. Before the list loads it is empty and nothing
        // changes.
        if (b) {
            for (RecordsBean sc : mSalonChainList) {
                sc.setSelect(true);
                sc.setAll(true);
            }
        } else {
            for (RecordsBean sc : mSalonChainList) {
                sc.setAll(false);
            }
        }
        mSalonChainAdapter.setNewData(mSalonChainList);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_select_salon;
    }
}
