/*
 * Screen for recharging a member card: it shows the card's name, remaining balance and validity,
 * lists service categories and their services, and forwards the chosen services to
 * SellVerifyOrderActivity. handleIntent reads the card and member ids and loads the card details,
 * while initData builds the views and adapters and then loads the service catalogue. That
 * catalogue is stored in mServiceLists with an extra "全部" category at index 0 that holds every
 * service. The left list switches which category the right list shows. The OK button collects
 * services whose account is non-zero from the "全部" list and writes their ids plus the card and
 * member ids to MMKV.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionAdapter;
import com.obdavia.jsmanager.adapter.MemberSingleConsumptionInfoAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.baseclass.BaseFragmentPageAdapter;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CategoryServiceAllBean;
import com.obdavia.jsmanager.bean.CategoryServiceBean;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.bean.VipCardInfoBean;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>描      述：会员卡售卖：充值
 */
public class SellRechargeCardActivity extends AppActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private TextView mSellTimeCardName, mSellTimeCardNumber, mDurationValue, mSumAccount;
    private List<CategoryServiceBean> mCategoryList;
    private RecyclerView mCategoryService, mCategoryServiceInfo;
    private MemberSingleConsumptionAdapter mCategoryServiceAdapter;
    private MemberSingleConsumptionInfoAdapter mCategoryServiceInfoAdapter;
    private BaseFragmentPageAdapter mPageAdapter;
    private List<Fragment> mFragments;
    /**
     * Categories as returned by the server with the synthetic "全部" entry added at index 0; null
     * until the catalogue request succeeds.
     */
    private List<CategoryServiceAllBean.DataBean> mServiceLists;
    /**
     * Index of the currently selected category; starts at 0, which matches the "全部" entry created
     * already selected.
     */
    private int mWhitePosition;

    @BindView(R.id.activity_sell_recharge_card_ok)
    TextView mOK;
    private String[] titles = {"可用项目", "赠送项目"};
    /**
     * Passed through unchanged as the "Order_Tag_Data" extra to the verify screen; 100 when the
     * incoming intent lacks it.
     */
    private int mDataWay = 100;
    /**
     * Both default to 0 when the intent lacks them, and they are sent as-is in the card info
     * request and saved to MMKV.
     */
    private long mCardId, mMemberId;

    @Override
    protected void initData() {
        // Registers this screen with the shared ActivityManager instance.
        ActivityManager.getInstance().addActivity(this);
        // Sets status and navigation bar colours and dark status icons, and pushes root_view down
        // by the status bar height.
        ImmersionBar.with(this).
                statusBarColor(R.color.CF3F4FA).
                navigationBarColor(R.color.CF3F4FA).
                statusBarDarkFont(true).
                titleBarMarginTop(findViewById(R.id.root_view)).
                init();
        // Views and adapters must exist before assignData, because its success callback hands data
        // straight to both adapters.
        assignViews();
        assignData();
    }

    private void assignData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map to fetch all service categories with their services.
        RxEasyHttp.Params(map).Fservice_FindList(new CallBack<String>() {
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
                BaseBean jsonObject = new Gson().fromJson(s, BaseBean.class);
                // Only code 0 replies are parsed further; any other code leaves the lists empty
                // with no message.
                if (jsonObject.getCode() == 0) {
                    CategoryServiceAllBean bean = new Gson().fromJson(s, CategoryServiceAllBean.class);
                    //拼凑一个新的
                    mServiceLists = bean.getData();
                    // The "全部" category is built locally and starts selected.
                    CategoryServiceAllBean.DataBean dataBean = new CategoryServiceAllBean.DataBean();
                    dataBean.setName("全部");
                    dataBean.setSelect(true);
                    //services
                    List<ServiceBean> services = new ArrayList<>();
                    dataBean.setFserviceList(services);
                    // The aggregate list holds the same ServiceBean objects as the per-category
                    // lists, so a count set in one view is seen in the other.
                    for (CategoryServiceAllBean.DataBean dataBean1 : mServiceLists) {
                        services.addAll(dataBean1.getFserviceList());
                    }
                    // Inserted after the loop, so the loop never reads the aggregate's own list.
                    mServiceLists.add(0, dataBean);
                    assignData2View(mServiceLists);
                }
            }
        });
    }


    /***
     * data to view
     */
    private void assignData2View(List<CategoryServiceAllBean.DataBean> dataBeans) {
        mCategoryServiceAdapter.setNewData(dataBeans);
        // The right list starts on the "全部" services, matching the selected first entry.
        mCategoryServiceInfoAdapter.setNewData(dataBeans.get(0).getFserviceList());
    }

    /**
     * 初始化控件
     */
    private void assignViews() {
        mSumAccount = findViewById(R.id.all_account);
        mSumAccount.setTypeface(MUtils.setDINHabFont(this));
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getServiceList also writes the selection and ids to MMKV each time, before
                // SellVerifyOrderActivity is opened.
                if (getServiceList().size() > 0) {
                    Intent it = new Intent(SellRechargeCardActivity.this, SellVerifyOrderActivity.class);
                    // Order type 3 tells the verify screen this is a recharge order.
                    it.putExtra("Order_Tag_Type", 3);
                    it.putExtra("Order_Tag_Data", mDataWay);
                    startNewActivity(it);
                } else {
                    showToast("请选择项目");
                }
            }
        });
        findViewById(R.id.i_will_back).setOnClickListener(v -> finish());
        // Builds the card header views and both service lists with their listeners.
        addFragmentView();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the extras, then requests the card's details scoped by card id, member id and shop
        // id.
        mDataWay = intent.getIntExtra("Order_Tag_Data", 100);
        mCardId = intent.getLongExtra("mMemberCardId", 0L);
        mMemberId = intent.getLongExtra("MEMBER_ID", 0L);
        HashMap<String, Long> params = new HashMap<>();
        params.put("id", mCardId);
        params.put("memberId", mMemberId);
        params.put("shopId", getShopIdLong());
        RxEasyHttp.Params(params).GetEntity_RoyaltyById(new CallBack<String>() {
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
                BaseBean jsonObject = new Gson().fromJson(s, BaseBean.class);
                // Only code 0 replies update the card header; others are ignored.
                if (jsonObject.getCode() == 0) {
                    VipCardInfoBean info = new Gson().fromJson(s, VipCardInfoBean.class);
                    VipCardInfoBean.DataBean dataBean = info.getData();
                    // Uses the header TextViews that addFragmentView assigns.
                    assignData2View(dataBean);
                }
            }
        });
    }

    private void assignData2View(VipCardInfoBean.DataBean dataBean) {
        //基本信息
        mSellTimeCardName.setText(dataBean.getCardName());
        // The residue is formatted by MUtils.getMoney and shown with a "元" suffix.
        mSellTimeCardNumber.setText("剩余" + "：" + MUtils.getMoney(dataBean.getResidueNumber()) + "元");
        // A validTimeType of "1" shows "永久有效"; any other value shows the day count, so validDayNum
        // 30 gives "使用期限：30天".
        mDurationValue.setText("使用期限" + "：" + (dataBean.getValidTimeType().equals("1") ? "永久有效" : (dataBean.getValidDayNum() + "天")));
    }

    private void addFragmentView() {
        mSellTimeCardName = findViewById(R.id.sell_time_card_name);
        mSellTimeCardNumber = findViewById(R.id.sell_time_card_number);
        mSellTimeCardNumber.setTypeface(MUtils.setDINHabFont(this));
        mDurationValue = findViewById(R.id.duration_value);
        mCategoryService = findViewById(R.id.category_service);
        mCategoryServiceInfo = findViewById(R.id.category_service_info);
        mCategoryService.setLayoutManager(new LinearLayoutManager(this));
        mCategoryServiceInfo.setLayoutManager(new LinearLayoutManager(this));
        // Item taps on either list and child taps on the service rows all come back to this
        // activity.
        mCategoryServiceAdapter = new MemberSingleConsumptionAdapter(R.layout.adapter_member_single_consumption, this);
        mCategoryServiceInfoAdapter = new MemberSingleConsumptionInfoAdapter(R.layout.adapter_member_single_consumption_info);
        mCategoryService.setAdapter(mCategoryServiceAdapter);
        mCategoryServiceInfo.setAdapter(mCategoryServiceInfoAdapter);
        mCategoryServiceAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemClickListener(this);
        mCategoryServiceInfoAdapter.setOnItemChildClickListener(this);
        // Inflated against the list's parent only for layout parameters, not attached there; it
        // becomes the service list footer.
        View childView = getLayoutInflater().inflate(R.layout.my_foot_view, (ViewGroup) mCategoryServiceInfo.getParent(), false);
        mCategoryServiceInfoAdapter.addFooterView(childView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.plus://+
                // Treats the total's text as an integer and steps it by one: "3" becomes "4" on
                // plus, "2" on minus.
                int tempPlus = Integer.valueOf(mSumAccount.getText().toString()) + 1;
                mSumAccount.setText(String.valueOf(tempPlus));
                break;
            case R.id.minus://-
                int tempMinus = Integer.valueOf(mSumAccount.getText().toString()) - 1;
                mSumAccount.setText(String.valueOf(tempMinus));
                break;
            default:
                break;
        }
    }

    //获取选中的服务列表
    private ArrayList<ServiceBean> getServiceList() {
        // Reads only the "全部" list at index 0, which holds every service, so the selection doesn't
        // depend on the current category.
        ArrayList<ServiceBean> temp = new ArrayList<>();
        StringBuilder timeCardServeId = new StringBuilder();//选中项目帐号（暂时）
        if (!MUtils.isListEmpty(mServiceLists)) {
            List<ServiceBean> list = mServiceLists.get(0).getFserviceList();//默认‘全部’
            for (ServiceBean bean : list) {
                if (bean.getAccount() != 0) {
                    temp.add(bean);
                    // Each service id is repeated once per unit of its account, each time followed
                    // by "=": id 7 with account 2 adds "7=7=".
                    for (int i = 0; i < bean.getAccount(); i++) {
                        timeCardServeId.append(bean.getId());
                        timeCardServeId.append("=");
                    }
                    System.out.println("★★★★：name：" + bean.getName() + "/Account:" + bean.getAccount());
                }
            }
        }
        // Writes the id string and the card and member ids even when nothing is selected,
        // replacing earlier values.
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("TimeCard_ServeId", timeCardServeId.toString());
        mmkv.encode("Intent_Member_CardId", mCardId);
        mmkv.encode("Intent_Member_Id", mMemberId);
        return temp;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in tells which list was tapped.
        if (adapter.equals(mCategoryServiceAdapter)) {
            // Clears the old selection and marks the new one: moving from 0 to 2 sets index 0
            // unselected and index 2 selected.
            mServiceLists.get(mWhitePosition).setSelect(false);
            mWhitePosition = position;
            mServiceLists.get(mWhitePosition).setSelect(true);
            mCategoryServiceAdapter.notifyDataSetChanged();
            // Shows the tapped category's own services in the right list.
            mCategoryServiceInfoAdapter.setNewData(mServiceLists.get(position).getFserviceList());
        } else if (adapter.equals(mCategoryServiceInfoAdapter)) {
            //item
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout used by the base class; it must hold every id looked up here and in the binding.
        return R.layout.activity_sell_recharge_card;
    }
}
