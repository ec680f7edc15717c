/*
 * Shows service categories in a left list and the services of the selected category in a right
 * list, then hands the picked services to the order-verification screen. handleIntent reads the
 * customer type, member id and an order tag; initData builds the views and a LoadSir state holder,
 * then loadDate fetches categories and puts an aggregate entry at index 0 that holds every
 * service. Selection lives in the select flags of mServiceLists, tracked by mWhitePosition. On
 * confirm, getServiceList reads per-service counts from the aggregate entry, writes the chosen ids
 * and member id to MMKV, and the next screen is started only when something was picked.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionAdapter;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionInfoAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CategoryServiceAllBean;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.diyview.ServiceDropdown;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.NoDataCallBack;
import com.obdavia.jsmanager.home.callback.NoServiceCallBack;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The same instance is the click listener for both adapters and the confirm button; onItemClick
 * tells the adapters apart by identity.
 */
public class SellSelectProjectActivity extends AppActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private RecyclerView mCategoryService;
    private RecyclerView mCategoryServiceInfo;
    private MemberSingleConsumptionAdapter mCategoryServiceAdapter;
    private MemberSingleConsumptionInfoAdapter mCategoryServiceInfoAdapter;
    /**
     * Null until the first successful load; after one, index 0 is the aggregate entry and the
     * server categories follow.
     */
    private List<CategoryServiceAllBean.DataBean> mServiceLists;
    private TextView mOk, mSumAccount;
    /**
     * Index in mServiceLists of the category whose select flag is true; onItemClick clears the
     * flag at this index before moving it.
     */
    private int mWhitePosition;
    /**
     * 0 when the extra is absent, in which case neither title branch runs.
     */
    private int mProjectType;
    private TextView mTitle;
    private LinearLayout mRootView;
    /**
     * Defaults to 100 when the caller sends no "Order_Tag_Data"; it is forwarded unchanged to
     * SellVerifyOrderActivity.
     */
    private int mDataWay;

    public static final int Project_Type_Individual = 1;//散客
    public static final int Project_Type_Member = 2;//会员
    /**
     * Read only for the member type, so it stays 0 for walk-in customers but is still written to
     * MMKV by getServiceList.
     */
    private long mMemberId;//会员ID



    @Override
    protected int getContentViewId() {
        return R.layout.activity_sell_member_single_consumption;
    }


    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        // assignView must run before loadDate, because the load callback uses the adapters and
        // loadService that assignView creates.
        assignView();
        loadDate();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The type is stored under this class's simple name, so callers must use that key;
        // SellTheCustomerActivity does this with Project_Type_Individual.
        mProjectType = intent.getIntExtra(SellSelectProjectActivity.class.getSimpleName(), 0);
        mDataWay = intent.getIntExtra("Order_Tag_Data", 100);
        ToolbarView toolbarView = new ToolbarView(this).inflate(mRootView).setThemeUndertint();
        switch (mProjectType) {
            case Project_Type_Individual://散客
                toolbarView.setTitle(getString(R.string.SelectProject_Name));
                break;
            case Project_Type_Member://会员
                mMemberId = intent.getLongExtra("MEMBER_ID", 0);
                toolbarView.setTitle(getString(R.string.membersingleconsumption));
                break;
        }
        // The menu icon opens a ServiceDropdown anchored to the tapped view; the second setMenu
        // call passes the result of getPromission(5).
        toolbarView.setMenu(R.mipmap.com_icon_dropdown,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServiceDropdown(SellSelectProjectActivity.this,v);

            }
        }).setMenu(getPromission(5));
        System.out.println("★★★★mMemberId：" + mMemberId);
        System.out.println("★★★★mProjectType：" + mProjectType);
    }

    /**
     * Sends an empty parameter map and rebuilds the whole category list; onRestart calls it again,
     * so returning to this screen discards the current selection.
     */
    private void loadDate() {
        Map<String, String> maps = new HashMap<>();
        RxEasyHttp.Params(maps).Fservice_FindList(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // A network or API failure switches the state view to NoDataCallBack with no
                // delay.
                PostUtil.postCallbackDelayed(loadService, NoDataCallBack.class, 0);
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // A nonzero code returns without changing the lists or the state view.
                if (baseBean.getCode() != 0) return;
                CategoryServiceAllBean categoryServiceAllBean = new Gson().fromJson(s, CategoryServiceAllBean.class);

                mServiceLists = categoryServiceAllBean.getData();
                if (!MUtils.isListEmpty(mServiceLists)) {

                    // The aggregate entry starts selected, matching mWhitePosition = 0 below.
                    CategoryServiceAllBean.DataBean all = new CategoryServiceAllBean.DataBean();
                    all.setName("全部");
                    all.setSelect(true);
                    List<ServiceBean> data = new ArrayList<>();
                    all.setFserviceList(data);
                    // addAll copies references, so the aggregate list holds the same ServiceBean
                    // objects as the categories, and a count changed on a bean is seen in both
                    // lists; getServiceList relies on this by reading only index 0.
                    for (CategoryServiceAllBean.DataBean anInt : mServiceLists
                    ) {
                        List<ServiceBean> data1 = anInt.getFserviceList();
                        data.addAll(data1);
                    }
                    // Chosen before the aggregate entry is inserted; e.g. three categories with
                    // empty service lists give NoServiceCallBack, yet the lists are still bound
                    // below.
                    if (!MUtils.isListEmpty(data)) {
                        PostUtil.postSuccessDelayed(loadService, 0);
                    } else {
                        PostUtil.postCallbackDelayed(loadService, NoServiceCallBack.class, 0);
                    }
                    // Inserting at 0 shifts every server category one place right, so adapter
                    // positions line up with mServiceLists indexes including the aggregate entry.
                    mServiceLists.add(0, all);
                    mWhitePosition = 0;
                    assignData2View(mServiceLists);
                } else {
                    PostUtil.postCallbackDelayed(loadService, NoServiceCallBack.class, 0);
                }
            }
        });
    }

    private void assignData2View(List<CategoryServiceAllBean.DataBean> serviceLists) {
        // Expects a non-empty list; the right pane starts with index 0's services, which after a
        // load is the aggregate list.
        mCategoryServiceAdapter.setNewData(serviceLists);
        mCategoryServiceInfoAdapter.setNewData(serviceLists.get(0).getFserviceList());
    }

    private void assignView() {
        mRootView = (LinearLayout) findViewById(R.id.root_view);
        mCategoryService = (RecyclerView) findViewById(R.id.category_service);
        mCategoryServiceInfo = (RecyclerView) findViewById(R.id.category_service_info);
        mOk = (TextView) findViewById(R.id.sell_member_single_ok);
        mSumAccount = (TextView) findViewById(R.id.sum_account);

        mCategoryService.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceInfo.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceAdapter = new MemberSingleConsumptionAdapter(R.layout.adapter_member_single_consumption, getBaseContext());
        mCategoryServiceInfoAdapter = new MemberSingleConsumptionInfoAdapter(R.layout.adapter_member_single_consumption_info);
        mCategoryService.setAdapter(mCategoryServiceAdapter);
        mCategoryServiceInfo.setAdapter(mCategoryServiceInfoAdapter);
        mCategoryServiceAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemChildClickListener(this);
        mOk.setOnClickListener(this);
        // The state view is registered on R.id.empty and starts in the loading state until
        // loadDate posts a result; reload only shows the content and does not fetch again.
        loadService = new LoadSir.Builder()
                .addCallback(new NoServiceCallBack())
                .addCallback(new NoDataCallBack())
                .addCallback(new CustomLoadingCallBack())
                .setDefaultCallback(CustomLoadingCallBack.class)
                .build().register(getWindow().getDecorView().findViewById(R.id.empty), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showSuccess();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks from the service list reach here too but are ignored; only category taps
        // change the selection.
        if (adapter.equals(mCategoryServiceAdapter)) {
            // Example: with entry 0 selected and a tap at position 2, entry 0 is cleared, entry 2
            // is flagged, the left list redraws and the right list shows entry 2's services.
            mServiceLists.get(mWhitePosition).setSelect(false);
            mWhitePosition = position;
            mServiceLists.get(position).setSelect(true);
            mCategoryServiceAdapter.notifyDataSetChanged();
            mCategoryServiceInfoAdapter.setNewData(mServiceLists.get(position).getFserviceList());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Integer num;
        switch (view.getId()) {
            // Plus and minus change only the total shown in mSumAccount by one; its text must
            // parse as an integer or Integer.valueOf throws.
            case R.id.plus:
                num = Integer.valueOf(mSumAccount.getText().toString());
                num++;
                mSumAccount.setText(String.valueOf(num));
                break;
            case R.id.minus:
                num = Integer.valueOf(mSumAccount.getText().toString());
                num--;
                mSumAccount.setText(String.valueOf(num));
                break;
            case R.id.content_parent_ee:
                // The service id is taken from the record_id_single TextView inside the tapped row
                // and passed on as a string extra.
                String serviceId=((TextView)(view.findViewById(R.id.record_id_single))).getText().toString().trim();
                Intent intent=new Intent(SellSelectProjectActivity.this, ServiceDetailsActivity.class);
                intent.putExtra("SERVICE_ID",serviceId);
                MUtils.intent(SellSelectProjectActivity.this,intent);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_add://添加服务
                Intent intent = new Intent(this, ServiceDetailsEditorActivity.class);
                startNewActivity(intent);
                break;
            case R.id.sort_management://排序管理
                Intent intents = new Intent(this, ServiceCategoryEditeActivity.class);
                startActivityForResult(intents, 1635);
                break;
            case R.id.sell_member_single_ok:
                // getServiceList also writes the selection to MMKV, so the values are stored
                // before SellVerifyOrderActivity starts; an empty selection shows a toast instead.
                if (getServiceList().size() > 0) {
                    Intent intent2 = new Intent(this, SellVerifyOrderActivity.class);
                    intent2.putExtra("Order_Tag_Type", mProjectType);
                    intent2.putExtra("Order_Tag_Data", mDataWay);
                    startNewActivity(intent2);

                } else {
                    MToast.showAtCenter(this, "请选择项目");
                }
                break;
        }
    }

    /**
     * Collects the aggregate entry's services whose count is nonzero and builds an id string with
     * each id repeated count times, each followed by "="; e.g. id 7 with count 2 and id 9 with
     * count 1 give "7=7=9=".
     */
    private ArrayList<ServiceBean> getServiceList() {
        StringBuilder serviceId = new StringBuilder();
        ArrayList<ServiceBean> datas = new ArrayList<>();
        if (!MUtils.isListEmpty(mServiceLists)) {
            for (ServiceBean data : mServiceLists.get(0).getFserviceList()
            ) {
                if (data.getAccount() != 0) {
                    datas.add(data);
                    for (int i = 0; i < data.getAccount(); i++) {
                        serviceId.append(data.getId()).append("=");
                    }
                    System.out.println("★★★★：" + "name：" + data.getName() + "/" + "Account:" + data.getAccount());
                }
            }
        }
        // Both keys are written on every call, even when nothing is selected.
        MMKV mmkv=MMKV.defaultMMKV();
        mmkv.encode("TimeCard_ServeId", serviceId.toString());
        mmkv.encode("Intent_Member_Id", mMemberId);
        return datas;
    }


    @Override
    protected void onRestart() {
        // Reloading resets the left list to the aggregate entry at index 0.
        super.onRestart();
        loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
