/*
 * Edits or creates a times card: when the intent carries a card, its name, price, duration,
 * services, shops and royalty fill the form, and otherwise the form starts empty with only the
 * current user's shop selected. Services are held in two adapter-backed lists, split by discount
 * type "1" and any other type. They are added through ServiceShowActivity results, merged by
 * service id and removed by row clicks. Shops come from ServiceSelectSalonActivity and the
 * duration comes from a popup. Saving checks the form and builds a parameter map, then calls
 * Card_Save when mId is null and Card_Update otherwise. MyCallBack locks the save button while the
 * request runs.
 */
package com.obdavia.jsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.RightsAdapter;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CardRoyaltyBean;
import com.obdavia.jsmanager.bean.CardServiceBean;
import com.obdavia.jsmanager.bean.Maturity;
import com.obdavia.jsmanager.bean.RecordsBean;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.bean.VipCardBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.diyview.SelectMaturity;
import com.obdavia.jsmanager.diyview.StateHelpSelect;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MyDecoration;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*这个是次卡*/
public class TimesApplyEditeActivity extends AppActivity implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code for the shop picker; its result is accepted only when the result code equals
     * MRESULT_SHOP.
     */
    private int MREQUEST_SHOP = 1532;
    private int MRESULT_SHOP = 1123;
    /**
     * The two service request codes differ only so onActivityResult can tell which list gets the
     * chosen service; both accept result code 1314.
     */
    private int REQUSET_SERVICE = 1305;
    private int REQUSET_GRANT_SERVICE = 1314;
    private EditText mRealName, mRealMoney;
    private SelectMaturity mMaturity;
    private PopupWindow mPopupWindow;
    private TextView mPayRate,mDurationTime;
    private LinearLayout mRootView;
    private List<ServiceBean> mRightsBeans;
    private RightsAdapter mRightsAdapter;
    private RightsAdapter mRightsGrandAdapter;
    private RecyclerView mRightsList;
    private RecyclerView mRightsGrandList;
    private List<ServiceBean> mRightsGrandBeans;
    private StateHelpSelect mSelectShop;
    /**
     * Sent as "allShop" on save; replaced by the loaded card's value and by the shop picker's
     * "applyAllShop" extra.
     */
    private String allShop = "0";
    /**
     * Shop ids sent on save: seeded with the current user's shop, replaced on card load or shop
     * pick, and reset to that single shop each time a service is added.
     */
    private List<Long> shopList = new ArrayList<>();
    private List<String> mWaiterList = new ArrayList<>();
    /**
     * Null means a new card, so save calls Card_Save; a loaded card's id makes save call
     * Card_Update and also picks the success toast.
     */
    private Long mId;
    private ArrayList<RecordsBean> mMresultShop;
    private Maturity mResult = new Maturity();
    private List<CardRoyaltyBean> cardRoyaltyList;
    private EditText mInputPay;
    private ArrayList<CardServiceBean> cardServiceList;

    @Override
    protected void initData() {
        // assignViews must run first because it finds the RecyclerViews; assignRecyclerView
        // creates the adapters that assignData then fills, and assignPopup creates mMaturity used
        // by the duration click.
        assignViews();
        assignRecyclerView();
        assignPopup();
        assignData();
        // Registering here lets the success callback close this screen through finishAllActivity.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Relies on mRightsBeans, mRightsGrandBeans and the adapters already being created by
        // assignData and assignRecyclerView.
        VipCardBean.DataBean timesCard = intent.getParcelableExtra("TIMES_CARD");
        // With no card in the intent, mId stays null and the screen works in create mode.
        if (MUtils.isObjectEmpty(timesCard)) return;
        mId = timesCard.getId();
        for (ServiceBean serviceBean : timesCard.getCardServiceList()) {
            // Services of discount type "1" go to the first list and all others to the grant list;
            // getCardServiceList tags them back as "1" and "2" on save.
            if (serviceBean.getServiceDiscountType().equals("1")) {
                mRightsBeans.add(serviceBean);
            }else {
                mRightsGrandBeans.add(serviceBean);
            }
        }
        // Drops the current shop that assignData added, so only the card's own shops remain.
        shopList.clear();
        for (VipCardBean.DataBean.CardShopListsBean cardShopList : timesCard.getCardShopLists()) {
            shopList.add(cardShopList.getId());
        }
        mSelectShop.setText(timesCard.getCardShopLists().size()+"家");
        mRightsGrandAdapter.setNewData(mRightsGrandBeans);
        mRightsAdapter.setNewData(mRightsBeans);
        allShop = timesCard.getAllShop();
        mRealName.setText(timesCard.getName());
        mRealMoney.setText(MUtils.getMoney(timesCard.getPrice()));
        // "永久有效" for validTimeType "1", otherwise the day count plus "天", for example "30天";
        // upTimesCard parses this text back through getNum.
        mDurationTime.setText(timesCard.getValidTimeType().equals("1")?"永久有效":timesCard.getValidDayNum()+"天");
        mSelectShop.setText("已选择"+timesCard.getCardShopLists().size()+"家");
        mRightsAdapter.setNewData(mRightsBeans);
        mRightsGrandAdapter.setNewData(mRightsGrandBeans);

        // Each royalty entry overwrites the unit label and amount, so with several entries the
        // last one is shown.
        for (VipCardBean.DataBean.CardRoyaltyListBean cardRoyaltyListBean : timesCard.getCardRoyaltyList()) {
            // The unit label set here is what getCardRoyaltyList maps back to type "1" for "元" and
            // "2" for "%".
            if (cardRoyaltyListBean.getType().equals("1")){//1是手动 2是百分比
                mPayRate.setText("元");
            }else {
                mPayRate.setText("%");
            }
            mInputPay.setText(MUtils.getMoney(cardRoyaltyListBean.getValue()));
        }
        if (timesCard.getValidTimeType().equals("1")){
            mResult.setValidTimeType("1");
            mDurationTime.setText("永久有效");
        }else {
            mResult.setValidTimeType("0");
            mDurationTime.setText(timesCard.getValidDayNum()+"天");
        }

    }


    private void assignPopup() {
        showPoupAnimation();
    }

    private void assignData() {
        // These list objects are the ones handleIntent and mergeList modify before passing them
        // back to the adapters.
        mRightsBeans = new ArrayList<>();
        mRightsGrandBeans = new ArrayList<>();
        mRightsGrandAdapter.setNewData(mRightsGrandBeans);
        mRightsAdapter.setNewData(mRightsBeans);
        // Options for the royalty unit picker in applyWaiter; their index order matches the
        // picker's options1.
        mWaiterList.add("元");
        mWaiterList.add("%");
        // A new card starts with just the logged-in user's shop, read from the local GreenDao
        // store.
        shopList.add(GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
    }

    private void assignRecyclerView() {
        mRightsList.setLayoutManager(new LinearLayoutManager(this));
        mRightsGrandList.setLayoutManager(new LinearLayoutManager(this));
        // One decoration with a 20dp left inset is shared by both lists.
        MyDecoration myDecoration = new MyDecoration(this, LinearLayoutManager.VERTICAL);
        myDecoration.setSetLeftDp(DensityUtil.dip2px(this,20));
        myDecoration.setDrawable(getResources().getDrawable(R.drawable.devider_line_translucent_d10));
        mRightsList.addItemDecoration(myDecoration);
        mRightsGrandList.addItemDecoration(myDecoration);
        mRightsAdapter = new RightsAdapter(R.layout.adapter_rights);
        mRightsGrandAdapter = new RightsAdapter(R.layout.adapter_rights);
        mRightsList.setAdapter(mRightsAdapter);
        mRightsGrandList.setAdapter(mRightsGrandAdapter);
        // Both adapters send child clicks to onItemChildClick, which removes the clicked row.
        mRightsAdapter.setOnItemChildClickListener(this);
        mRightsGrandAdapter.setOnItemChildClickListener(this);

    }


    private void assignViews() {
        mRootView = (LinearLayout) findViewById(R.id.root_view);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.inflate(findViewById(R.id.root_view)).setTitle(getResources()
                .getString(R.string.carddetail));
        mPayRate = (TextView) findViewById(R.id.waiter_name_boy_ee);
        mInputPay = (EditText) findViewById(R.id.input_pay_money_ee);
        mRealName = (EditText) findViewById(R.id.times_card_name_edit);
        mRealMoney = (EditText) findViewById(R.id.real_money_edit);
        mDurationTime = (TextView) findViewById(R.id.selected_duration_edit);
        mDurationTime.setOnClickListener(this);
        findViewById(R.id.add_item_edit).setOnClickListener(this);
        mRightsList = (RecyclerView) findViewById(R.id.rights_list);
        findViewById(R.id.add_item_grant_edit).setOnClickListener(this);
        mRightsGrandList = (RecyclerView) findViewById(R.id.rights_grand_list);
        mSelectShop = (StateHelpSelect) findViewById(R.id.select_shop_apply_edit);
        findViewById(R.id.select_waiter_times).setOnClickListener(this);
        findViewById(R.id.royalty_sale_h).setOnClickListener(this);
        mSelectShop.setOnClickListener(this);
        findViewById(R.id.save_times_card_edit).setOnClickListener(this);
        mInputPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Handles clicks from this layout and, through mMaturity's listener, from the duration
        // popup.
        switch (v.getId()) {
            case R.id.add_item_edit://添加权益
                Intent intent = new Intent(this, ServiceShowActivity.class);
                intent.putExtra("name","timesCard");
                // Both add buttons open the same picker with the same extra; only the request code
                // decides the target list.
                startActivityForResult(intent, REQUSET_SERVICE);
                break;
            case R.id.add_item_grant_edit://添加权益
                Intent intentGrant = new Intent(this, ServiceShowActivity.class);
                intentGrant.putExtra("name","timesCard");
                startActivityForResult(intentGrant, REQUSET_GRANT_SERVICE);
                break;
            case R.id.cancel_popup_diy:
                mPopupWindow.dismiss();
                break;
            case R.id.royalty_sale_h://推销员提成
                showHelpNoTitle("每售出一个卡，推销员工从中获得的销售提成", v.findViewById(R.id.employee_position_range_help), DensityUtil.dip2px(this, 20));
                break;
            case R.id.select_waiter_times://选择提成方式
                applyWaiter(mPayRate);
                break;
            case R.id.rechargeable_card_diy://确定

                // Takes the popup's chosen duration; its info text becomes the label that save
                // reads for validTimeType and validDayNum.
                mResult = mMaturity.getResult();
                mDurationTime.setText(mResult.getInfo());
                mPopupWindow.dismiss();
                break;
            case R.id.selected_duration_edit://设置卡时效
                // Shows the popup centered, seeds it with the current duration label, then dims
                // the window until dismissal.
                mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                mMaturity.setDays(mDurationTime.getText().toString());
                addBackground();
                break;
            case R.id.time_shop://适用门店
                showHelpNoTitle("本店店主名下所有店铺中，可提供该服务的适用门店", mSelectShop.getShowView(), DensityUtil.dip2px(this, 20));

                break;

            case R.id.select_shop_apply_edit://选择门店
                Intent intentShop = new Intent(this, ServiceSelectSalonActivity.class);
                // Sends the current services, rebuilt from both adapters, to the shop picker along
                // with type "2".
                intentShop.putExtra("SALON_SERVICE_ID",getCardServiceList());
                intentShop.putExtra("SALON_SERVICE_TYPE","2");
                startActivityForResult(intentShop, MREQUEST_SHOP);
                break;
            case R.id.save_times_card_edit://保存
                upTimesCard();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure: a name, a price that is non-empty and
     * non-zero, and at least one service in the first list; the grant list may be empty.
     */
    private void upTimesCard() {
        if (TextUtils.isEmpty(mRealName.getText().toString().trim())) {
            showToast("输入卡名");
            return;
        }

        // A price such as "0" or "0.00" gets past the empty check but is rejected when
        // getLongMoney returns 0.
        if (TextUtils.isEmpty(mRealMoney.getText().toString().trim()) || getLongMoney(mRealMoney.getText().toString().trim()) == 0) {
            showToast("输入价格");
            return;
        }
        if(mRightsAdapter.getData().size() <= 0){
            showToast("选择次卡适用范围");
            return ;
        }

        // Discount fields are sent empty and giveNumber as null; type "2", giveType "1" and
        // refillType "1" are fixed for this screen.
        HashMap map= new HashMap();
        map.put("allShop",allShop);
        map.put("id",mId);
        map.put("cardDiscountNum","");
        map.put("cardDiscountType","");
        map.put("cardRoyaltyList",getCardRoyaltyList());//开卡提成
        map.put("cardServiceList", getCardServiceList());
        map.put("giveNumber", null);
        map.put("giveType", "1");
        map.put("name", mRealName.getText().toString().trim());//卡名
        map.put("price", getMoney(mRealMoney.getText().toString().trim())+"");//卡价格
        // Counts distinct entries in the first list, not their discount numbers; two services with
        // numbers 3 and 1 give 2.
        map.put("refillNumber", mRightsAdapter.getData().size());
        map.put("refillType", "1");
        map.put("shopList", shopList);
        map.put("type", "2");
        // Permanent cards send a null day count; otherwise the trailing unit is stripped, so "30天"
        // sends "30".
        map.put("validDayNum", mDurationTime.getText().equals("永久有效")?null:getNum());
        map.put("validTimeType", mDurationTime.getText().equals("永久有效")?"1":"0");
        map.put("currentShopId", getShopIdLong());
        RxEasyHttp.InterfaceParams params = RxEasyHttp.Params(map);
        if (mId == null){
            params.Card_Save(new MyCallBack());
        }else {
            params.Card_Update(new MyCallBack());
        }

    }

    // 去掉末尾的单位字符，得到天数
    private String getNum() {


        // Expects a label that ends in exactly one unit character, as set by handleIntent or the
        // popup's info text.
        String days = mDurationTime.getText().toString();

        return days.substring(0,days.length()-1);
    }

    private ArrayList<CardServiceBean> getCardServiceList() {
        // Rebuilds the field on every call, so it reflects the adapters' current rows, including
        // removals.
        cardServiceList = new ArrayList<>();
        for (ServiceBean serviceBean : mRightsAdapter.getData()) {
            CardServiceBean cardServiceBean = new CardServiceBean();
            // The first list is always sent as type "1" and the grant list as "2", whatever type
            // each bean held when it was loaded.
            cardServiceBean.setServiceDiscountType("1");
            cardServiceBean.setServiceId(String.valueOf(serviceBean.getId()));
            cardServiceBean.setServiceName(serviceBean.getName());
            cardServiceBean.setServiceDiscountNumber(String.valueOf(serviceBean.getServiceDiscountNumber()));
            cardServiceList.add(cardServiceBean);
        }
        for (ServiceBean serviceBean : mRightsGrandAdapter.getData()) {
            CardServiceBean cardServiceBean = new CardServiceBean();
            cardServiceBean.setServiceDiscountType("2");
            cardServiceBean.setServiceId(String.valueOf(serviceBean.getId()));
            cardServiceBean.setServiceName(serviceBean.getName());
            cardServiceBean.setServiceDiscountNumber(String.valueOf(serviceBean.getServiceDiscountNumber()));
            cardServiceList.add(cardServiceBean);
        }
        return cardServiceList;
    }

    private List<CardRoyaltyBean> getCardRoyaltyList() {
        cardRoyaltyList = new ArrayList<>();
         CardRoyaltyBean cardRoyaltyBean = new CardRoyaltyBean();
        // An empty royalty field sends "0"; otherwise the amount goes through getMoney, the same
        // conversion used for the price.
        cardRoyaltyBean.setValue(TextUtils.isEmpty(mInputPay.getText().toString().trim())?"0":String.valueOf(getMoney(mInputPay.getText().toString().trim())));
        cardRoyaltyBean.setSaleDeductType("2");
        // Any label other than "元" maps to "2", the percentage type; saleDeductType is always "2".
        cardRoyaltyBean.setType(mPayRate.getText().toString().trim().equals("元")?"1":"2");
        cardRoyaltyList.add(cardRoyaltyBean);
        return cardRoyaltyList;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shop ids are replaced only when the picker returns a non-empty list; otherwise the
        // old ids stay and the label shows their count.
        if (requestCode == MREQUEST_SHOP && resultCode == MRESULT_SHOP) {
            mMresultShop = data.getParcelableArrayListExtra("MRESULT_SHOP");
            allShop = data.getStringExtra("applyAllShop");
            if (!MUtils.isListEmpty(mMresultShop)) {
                shopList.clear();
                for (RecordsBean recordsBean : mMresultShop) {
                    shopList.add(Long.valueOf(recordsBean.getId()));
                }
            }
            mSelectShop.setText("已选择"+shopList.size()+"家");
        } else if (requestCode == REQUSET_SERVICE && resultCode == 1314) {
            ServiceBean serviceBean = data.getParcelableExtra("service");
            mergeList(mRightsBeans,mRightsAdapter,serviceBean);
            shopList.clear();
            shopList.add(GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
            mSelectShop.setText("已选择1家");
        } else if (requestCode == REQUSET_GRANT_SERVICE && resultCode == 1314) {
            ServiceBean serviceBean = data.getParcelableExtra("service");
            mergeList(mRightsGrandBeans,mRightsGrandAdapter,serviceBean);
            shopList.clear();
            shopList.add(GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
            mSelectShop.setText("已选择1家");
        }
    }

    /**
     * Merges by service id: if the id is already present, that entry's discount number goes up by
     * one and no row is added. For example, picking service 7 again when it holds 2 makes it 3. A
     * new id is appended. The adapter gets the same list back either way so it redraws.
     */
    private void mergeList(List<ServiceBean> beans, RightsAdapter adapter, ServiceBean serviceBean) {
        for (int i = 0; i <beans.size() ; i++) {
            if (beans.get(i).getServiceId().equals(serviceBean.getServiceId())){
                beans.get(i).setServiceDiscountNumber(beans.get(i).getServiceDiscountNumber()+1);
                adapter.setNewData(beans);
                return;
            }
        }
        beans.add(serviceBean);
        adapter.setNewData(beans);
    }


    private void addBackground() {
        // Dims the activity to 0.7 while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置透明度为0.7
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //popWindow消失监听方法
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                findViewById(R.id.root_view).requestFocus();
                hideSoftInput();
            }
        });
    }

    /**
     * 创建卡时效选择弹窗
     */
    private void showPoupAnimation() {
        // Built once during initData and reused on every duration click, so the picker keeps its
        // state between openings.
        View view1 = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_select_duration, null, false);
        // The popup is focusable, so it takes input focus while shown.
        mPopupWindow = new PopupWindow(view1,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        mMaturity = (SelectMaturity) view1.findViewById(R.id.select_maturity);
        mMaturity.setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the row from whichever adapter sent the click; save reads getData from both
        // adapters, so the removal is what gets sent.
        if (view.getId() == R.id.right_times) {
            adapter.remove(position);

        }
    }

    /**
     * Single-column picker over "元" and "%"; the selected index's text goes into the label that
     * getCardRoyaltyList reads on save.
     */
    private void applyWaiter(final TextView textView) {
        PopWindowView builder = new PopWindowView(this);
        builder.initOptionView().setNPicker(mWaiterList,null,null).setOptionListener(new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(mWaiterList.get(options1));
            }
        }).showPopOption(mRootView);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs every time the window regains focus, so each time both fields get a new
        // CashierInputFilter that replaces any earlier filters.
        if (hasFocus) {
            mRealMoney.setFilters(new InputFilter[]{new CashierInputFilter(mRealMoney, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String text) {
                }
            })});

            mInputPay.setFilters(new InputFilter[]{new CashierInputFilter(mInputPay, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String text) {
                }
            })});
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_times_apply_edite;
    }

    /**
     * onStart shows the loading view and disables the save button so a second request can't start.
     * onError and onSuccess both re-enable it.
     */
    private class MyCallBack extends CallBack<String>{

        @Override
        public void onStart() {
            loadingFragment();
            findViewById(R.id.save_times_card_edit).setClickable(false);
        }

        @Override
        public void onCompleted() {
                hideFragmenting();
        }

        @Override
        public void onError(ApiException e) {
            showToast(e);
            hideFragmenting();
            findViewById(R.id.save_times_card_edit).setClickable(true);

        }

        @Override
        public void onSuccess(String s) {
            // Only code 0 counts as success: it shows the create or update toast chosen by mId and
            // closes this and every activity registered with ActivityManager. Any other code shows
            // the server's message and the form stays open.
            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
            if (bean.getCode() == 0) {
                showToast(mId != null);
                finish();
                ActivityManager.getInstance().finishAllActivity();
            } else {
                showToast(bean.getMsg());
            }
            findViewById(R.id.save_times_card_edit).setClickable(true);
        }
    }
}
