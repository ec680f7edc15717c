/*
 * Builds a sale order for a member card, either from a card's details or from an existing order
 * reopened in business mode. initData reads the intent extras and calls loadData, which fetches
 * either the card details or the stored order. A stored order is rebuilt into the same JSON shape
 * as card details, so assignData2Views fills the screen the same way in both cases.
 * assignData2Views also loads the employee list and sets the ids that orderSaveOrModify later
 * checks and submits. After a successful save, one button leads to settlement and the other to the
 * business records list.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.diyview.CancellationPoup;
import com.obdavia.jsmanager.diyview.StateKeyboardEditor;
import com.obdavia.jsmanager.entity.CardTopUpEmployeeEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyResultEntity;
import com.obdavia.jsmanager.entity.SellMemberOrderEntity;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.SellMemberOrderView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 销售卡，生成订单Activity
 */
public class SellMemberOrderActivity extends AppActivity {

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.card_order_image)
    ImageView mImage;
    @BindView(R.id.card_order_sex)
    ImageView mSex;
    @BindView(R.id.card_order_name)
    TextView mName;
    @BindView(R.id.card_order_phone)
    TextView mPhone;
    @BindView(R.id.card_order_total_ico)
    ImageView mIco;
    @BindView(R.id.card_order_total_money)
    TextView mMoney;
    @BindView(R.id.card_order_cardType) //会员卡类型
            TextView mCardType;
    @BindView(R.id.card_order_cardName) //会员卡名称
            TextView mCardName;
    @BindView(R.id.card_order_cardSalesman_layout)
    LinearLayout mCardSalesmanLayout;
    @BindView(R.id.card_order_cardSalesman)
    TextView mCardSalesman;
    @BindView(R.id.card_order_cardAmend)
    EditText mCardAmend;
    @BindView(R.id.card_order_cardMoney)
    TextView mCardMoney;
    @BindView(R.id.member_order_note_keyboardeditor)
    StateKeyboardEditor mOrderNote;
    @BindView(R.id.card_order_pay)
    TextView mPay;
    @BindView(R.id.sell_card_order_m_hang)
    TextView mPayHang;

    /**
     * Created in initData; handleIntent adds the void menu item to it in business mode.
     */
    private ToolbarView mToolbarView;
    private PopWindowView<String> mPopWindowView;
    /**
     * Employee display names, built in the same order as mEmployeeList, so a picker index selects
     * the matching employee in both lists.
     */
    private List<String> mContentList;
    private List<CardTopUpEmployeeEntity.DataBean> mEmployeeList;
    private MMKV mMMKV;

    /**
     * The salesman sent with the order. It is preset from a reopened order's deduct entry or set
     * by a picker selection, and submission is refused while it is null.
     */
    private Long mDeductUserId;
    private Long mMemberId;
    private Long mMemberCardId;
    private double mAfterPrice;
    private Long mWorkRolerId;
    private double mOrderMoney;
    /**
     * The card's give number, sent as the detail's discountsMoney on save.
     */
    private Long mOrderGive;
    /**
     * Null for a fresh sale. It is set from the intent id in business mode and overwritten by the
     * id in the save response; it is sent as the order id and used by cancelAction.
     */
    private Long mOrderID;
    /**
     * Set in loadData and used as the context inside callbacks and the picker.
     */
    private SellMemberOrderActivity mInstance;
    private String TAG = "SellMemberOrderActivity";

    @Override
    protected int getContentViewId() {
        return R.layout.sell_member_order_activity;
    }

    /**
     * Registers with ActivityManager so the later finishAllActivity calls close this screen. Both
     * bottom buttons share orderSaveOrModify, which tells them apart only by view id.
     */
    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        mToolbarView = new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getString(R.string.SellMemberOrder_Name));

        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(v);
            }
        });
        mPayHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(v);
            }
        });
        // Defaults to 0 when the extra is missing. In business mode this value is treated as an
        // order id, not a card id.
        Long MMEMBER_CARID = getIntent().getLongExtra("MMEMBER_CARID",0L);
        // Business mode is on only when the extra holds exactly the literal "MMEMBER_BUSINESS"; a
        // missing extra gives false.
        boolean b = "MMEMBER_BUSINESS".equals(getIntent().getStringExtra("MMEMBER_BUSINESS"));
        loadData(MMEMBER_CARID,b);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Only business mode gets the void menu item, and that menu leads to cancelAction.
        if("MMEMBER_BUSINESS".equals(intent.getStringExtra("MMEMBER_BUSINESS"))){
            mToolbarView.setMenu("作废", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup receives cancelAction wrapped as its click listener.
                    new CancellationPoup(SellMemberOrderActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAction();
                        }
                    });
                }
            });
        }
    }

    /**作废功能*/
    private void cancelAction() {
        // Uses mOrderID, which loadData sets only in business mode, plus the current shop id.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",mOrderID);
        hashMap.put("shopId",getShopIdLong());

        RxEasyHttp.Params(hashMap).Update_OrderStatus(new CallBack<String>() {
            @Override
            public void onStart() {
                    // The loading view shown here is hidden in onError and at the end of
                    // onSuccess, on both the success and failure branches.
                    loadingFragment();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                // On code 0 the records detail screen opens with the order id under the "shopId"
                // key and status "3". All registered activities are then finished; otherwise the
                // server message is shown.
                if(baseBean.getCode() == 0){
                    Intent intent = new Intent(SellMemberOrderActivity.this,BusinessRecordsDetailActivity.class);
                    intent.putExtra("shopId",mOrderID);
                    intent.putExtra("SHOP_ID_STATUS","3");
                    startActivity(intent);
                    ActivityManager.getInstance().finishAllActivity();
                }else {
                    showToast(baseBean.getMsg());
                }

                hideFragmenting();
            }
        });
    }

    /**
     * Sets mInstance and mMMKV before any request, because assignData2Views and the callbacks read
     * them.
     */
    private void loadData(Long id, boolean business) {
        mInstance=this;
        mMMKV = MMKV.defaultMMKV();

        if(business){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id",id);
            // Keeps the order id so that both voiding and saving act on this order.
            mOrderID=id;
            hashMap.put("shopId",getShopIdLong());
            Log.e(TAG, "loadData: "+getShopIdLong()+"id"+id );
            RxEasyHttp.Params(hashMap).Order_GetOrderByEntity(new CallBack<String>() {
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
                    if(baseBean.getCode() == 0){
                        BusinessInfoBean businessInfoBean = new Gson().fromJson(s, BusinessInfoBean.class);
                        BusinessInfoBean.DataBean data = businessInfoBean.getData();
                        SellMemberOrderEntity sellMemberOrderEntity = new SellMemberOrderEntity();
                        sellMemberOrderEntity.setCode(0);
                        SellMemberOrderEntity.DataBean dataBean = new SellMemberOrderEntity.DataBean();
                        sellMemberOrderEntity.setData(dataBean);
                        // Order type "14" becomes card type "2" with the count-card label; any
                        // other order type is shown as a recharge card, type "1".
                        dataBean.setType(data.getOrderType().equals("14") ? "2" :"1");
                        dataBean.setTypeLabel(data.getOrderType().equals("14") ? "次卡" :"充值卡");
                        // Each detail writes into the same dataBean, so if there are several
                        // details, the last one's values are shown.
                        for (BusinessInfoBean.DataBean.OrderDetailDtoListBean orderDetailDtoListBean : data.getOrderDetailDtoList()) {

                            dataBean.setId(orderDetailDtoListBean.getProductId());
                            dataBean.setName(orderDetailDtoListBean.getProductName());
                            BusinessInfoBean.DataBean.OrderDetailDtoListBean.ProductInfoJsonBean productInfoJson = orderDetailDtoListBean.getProductInfoJson();
                            dataBean.setValidDayNum(productInfoJson.getValidDayNum());
                            dataBean.setRefillNumber(productInfoJson.getRefillNumber());
                            dataBean.setGiveNumber(productInfoJson.getGiveNumber());
                            dataBean.setCardDiscountType(productInfoJson.getCardDiscountType());
                            dataBean.setCardDiscountNum(productInfoJson.getCardDiscountNum());
                            dataBean.setPrice(orderDetailDtoListBean.getProductDiscountsBeforePrice());
                            dataBean.setDiscountprice(orderDetailDtoListBean.getProductDiscountsAfterPrice());
                            dataBean.setValidTimeType(productInfoJson.getValidTimeType());
                            // The last deduct entry sets the role id, mDeductUserId and the
                            // salesman text. This preselects the salesman so the later save passes
                            // its salesman check.
                            for (BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean orderDeductDtoListBean : orderDetailDtoListBean.getOrderDeductDtoList()) {
                                dataBean.setCardRoyaltySaleDeductId(orderDeductDtoListBean.getWorkRolerId());
                                mDeductUserId = orderDeductDtoListBean.getDeductUserId();
                                mCardSalesman.setText(orderDeductDtoListBean.getDeductUserName());
                            }
                            dataBean.setUseProjectName(orderDetailDtoListBean.getProductName());
                        }

                        // Code 0 was set above, so the rebuilt entity passes the code check in
                        // assignData2Views. Its data is read as if it came from the card details
                        // request.
                        assignData2Views(new Gson().toJson(sellMemberOrderEntity));
                        // Set after the card rows are built, so the reopened order's remark fills
                        // the note editor.
                        mOrderNote.setText(businessInfoBean.getData().getConsumeRemarks());
                    }else{
                        showToast(baseBean.getMsg());
                    }
                }
            });
        }else{
            try {
                // The card details request takes string values, under "currentShopId" rather than
                // "shopId".
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(id));
                hashMap.put("currentShopId", String.valueOf(getShopIdLong()));
                Log.e(TAG, "loadData: "+getShopIdLong()+"id:"+id );
                RxEasyHttp.Params(hashMap).getCreateCardDetails(new CallBack<String>() {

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
                        // The raw response goes straight to assignData2Views, which checks its
                        // code itself.
                        assignData2Views(s);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * First parses only the code: a nonzero code shows the server message, and a null entity or
     * null data returns without changing the screen.
     */
    private void assignData2Views(String s) {
        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
        if (baseBean.getCode() == 0) {
            SellMemberOrderEntity sellMemberOrderEntity = new Gson().fromJson(s, SellMemberOrderEntity.class);
            if (MUtils.isObjectEmpty(sellMemberOrderEntity) || MUtils.isObjectEmpty(sellMemberOrderEntity.getData()))
                return;

            //设置会员信息
            Glide.with(getBaseContext())
                    .load(mMMKV.decodeString("Intent_Member_Image"))
                    .centerCrop()
                    .placeholder(R.mipmap.com_member_ring)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mImage);
            Glide.with(getBaseContext())
                    .load(R.mipmap.ico_money)
                    .centerCrop()
                    .into(mIco);
            // Sex value 1 shows the male icon. Any other value, including 0 from a missing key,
            // shows the female icon.
            Glide.with(getBaseContext())
                    .load(mMMKV.decodeInt("Intent_Member_Sex") == 1 ? R.mipmap.ico_man : R.mipmap.ico_woman)
                    .centerCrop()
                    .into(mSex);
            // Name, phone and consume money are read from MMKV under the Intent_Member_ keys, not
            // from this response.
            mName.setText(mMMKV.decodeString("Intent_Member_Name"));
            mPhone.setText(mMMKV.decodeString("Intent_Member_Phone"));
            mMoney.setText(MUtils.getMoney(mMMKV.decodeInt("Intent_Member_ConsumeMoney")));

            SellMemberOrderEntity.DataBean bean = sellMemberOrderEntity.getData();
            //设置卡信息
            mCardType.setText(bean.getTypeLabel());
            mCardName.setText(bean.getName());
            List<Map<String, String>> list = new ArrayList<>();
            // Only types "1" and "2" add rows; any other type leaves the list empty, so only the
            // salesman row and the price fields appear.
            switch (bean.getType()) {
                case "1": //充值卡
                    //充值金额
                    Map<String, String> map = new HashMap<>();
                    map.put("title", "充值金额");
                    map.put("content", getResources().getString(R.string.Money_Placeholder,
                            MUtils.getMoney(bean.getRefillNumber())));
                    list.add(map);
                    //赠送金额
                    Map<String, String> giveNumberMap = new HashMap<>();
                    giveNumberMap.put("title", "赠送金额");
                    giveNumberMap.put("content", getResources().getString(R.string.Money_Placeholder,
                            MUtils.getMoney(bean.getGiveNumber())));
                    list.add(giveNumberMap);
                    //使用期限
                    String validTimeType0 = null;
                    // Only "0" shows the card's day count. "1" and every other value show the
                    // fixed deadline text.
                    switch (bean.getValidTimeType()) {
                        case "0": //按天
                            validTimeType0 = getString(R.string.Deadline_Placeholder,
                                    bean.getValidDayNum());
                            break;
                        case "1":
                            validTimeType0 = getString(R.string.Deadline_Text);
                            break;
                        default:
                            validTimeType0 = getString(R.string.Deadline_Text);
                            break;
                    }
                    Map<String, String> validTimeTypeMap = new HashMap<>();
                    validTimeTypeMap.put("title", "使用期限");
                    validTimeTypeMap.put("content", validTimeType0);
                    list.add(validTimeTypeMap);
                    //享受折扣
                    Map<String, String> discountMap = new HashMap<>();
                    discountMap.put("title", "享受折扣");
                    // Zero shows the no-discount text. Otherwise the number is divided by 10 at
                    // one decimal place: for example, 85 becomes "8.5" in the discount
                    // placeholder.
                    discountMap.put("content", bean.getCardDiscountNum() == 0L ? "无折扣" : getResources().getString(R.string.Discount_Placeholder,
                            BigDecimal.valueOf(bean.getCardDiscountNum()).divide(new BigDecimal(10)).setScale(1).toString()));
                    list.add(discountMap);
                    break;
                // Count-card rows show the sale price, the applicable project, the bought and
                // given counts, and the validity period.
                case "2": //次卡
                    //售价
                    Map<String, String> original_price_map = new HashMap<>();
                    original_price_map.put("title", "售价");
                    original_price_map.put("content", getResources().getString(R.string.Money_Placeholder, MUtils.getMoney(bean.getPrice())));
                    list.add(original_price_map);
                    //适用项目
                    Map<String, String> project_map = new HashMap<>();
                    project_map.put("title", "适用项目");
                    project_map.put("content", bean.getUseProjectName());
                    list.add(project_map);
                    //购买次数
                    Map<String, String> refillNumber = new HashMap<>();
                    refillNumber.put("title", "购买次数");
                    refillNumber.put("content", getResources().getString(R.string.Number_Placeholder,
                            bean.getRefillNumber()));
                    list.add(refillNumber);
                    //赠送次数
                    Map<String, String> giveNumber = new HashMap<>();
                    giveNumber.put("title", "赠送次数");
                    giveNumber.put("content", getResources().getString(R.string.Number_Placeholder,
                            bean.getGiveNumber()));
                    list.add(giveNumber);
                    //使用期限
                    String validTimeType = null;

                    // Same validity rule as the recharge card: only "0" uses the day count.
                    switch (bean.getValidTimeType()) {
                        case "0": //按天
                            validTimeType = getString(R.string.Deadline_Placeholder,
                                    bean.getValidDayNum());
                            break;
                        case "1":
                            validTimeType = getString(R.string.Deadline_Text);
                            break;
                        default:
                            validTimeType = getString(R.string.Deadline_Text);
                            break;
                    }
                    Map<String, String> validDayNum = new HashMap<>();
                    validDayNum.put("title", "使用期限");
                    validDayNum.put("content", validTimeType);
                    list.add(validDayNum);
                    break;
            }
            // The card's rows go above the salesman row.
            LinearLayout cardLayout = (LinearLayout) mCardSalesmanLayout.getParent();
            // Each row is inserted at the salesman row's current index. That index moves down
            // after every insert, so the rows keep list order above it.
            for (Map<String, String> row : list) {
                new SellMemberOrderView(this).inflate(cardLayout, cardLayout.indexOfChild(mCardSalesmanLayout))
                        .setCardTitle(row.get("title")).setCardContent(row.get("content"));
            }

            //加提成项目员工
            loadEmployeeList(false);

            // While either list is empty, a click shows a loading toast and reloads with showPopup
            // true, so the picker opens once the data arrives.
            mCardSalesmanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (MUtils.isListEmpty(mEmployeeList) || MUtils.isListEmpty(mContentList)) {
                        MUtils.toast(mInstance, "数据加载中...");
                        loadEmployeeList(true);

                    } else {
                        popup();
                    }
                }
            });

            //售价
            mCardAmend.setText(MUtils.getMoney(bean.getDiscountprice() <= 0 ?
                    bean.getPrice() :
                    bean.getDiscountprice()));

            // Shows the discount price when it is above 0, and otherwise the base price; for
            // example, price 100 with discount price 0 shows 100.
            mCardMoney.setText(getResources().getString(
                    R.string.MoneyUnit_Placeholder,
                    MUtils.getMoney(bean.getDiscountprice() <= 0 ?
                            bean.getPrice() :
                            bean.getDiscountprice()))
            );
            // The listener copies each accepted edit of the price into mCardMoney, so the total
            // follows what the cashier types.
            mCardAmend.setFilters(new InputFilter[]{
                    new CashierInputFilter(mCardAmend, 9, new CashierInputFilter.TextChangedListener() {
                        @Override
                        public void afterTextChanged(String afterTextChanged) {
                            mCardMoney.setText(afterTextChanged);
                        }
                    })
            });

            //必要字段
            mMemberCardId = bean.getId();
            // MMKV decodeLong returns a primitive, so after loading this is never null. The null
            // check in orderSaveOrModify only stops a save made before loading ends.
            mMemberId = mMMKV.decodeLong("Intent_Member_Id");
            // For a fresh sale the role id comes from the card's own deduct id; for a reopened
            // order it is taken from the order's deduct entry.
            mWorkRolerId = bean.getCardRoyaltySaleDeductId();
            mOrderMoney = bean.getRefillNumber();
            mOrderGive = bean.getGiveNumber();
        } else showToast(baseBean.getMsg());
    }

    /**
     * 加载提成项目员工
     */
    private void loadEmployeeList(boolean showPopup) {
        RxEasyHttp.Params(new HashMap<>()).getEmployeeList(new CallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (showPopup) showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                // Both lists are recreated before the code check, so a failed or empty response
                // leaves them empty and the next click reloads.
                mContentList = new ArrayList<>();
                mEmployeeList = new ArrayList<>();
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CardTopUpEmployeeEntity cardTopUpEmployeeEntity = new Gson().fromJson(s,
                            CardTopUpEmployeeEntity.class);
                    if (MUtils.isObjectEmpty(cardTopUpEmployeeEntity)
                            || MUtils.isObjectEmpty(cardTopUpEmployeeEntity.getData())) return;
                    mEmployeeList.addAll(cardTopUpEmployeeEntity.getData());
                    for (CardTopUpEmployeeEntity.DataBean bean : mEmployeeList) {
                        mContentList.add(bean.getRealName());
                    }
                    // A prefetch stops here, so the picker only opens after a click.
                    if (!showPopup) return;
                    popup();
                } else showToast(baseBean);
            }
        });
    }

    /**
     * 弹框
     */
    private void popup() {
        mPopWindowView = new PopWindowView<String>(mInstance)
                .initOptionView()
                .setNPicker(mContentList, null, null)
                .setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mDeductUserId = mEmployeeList.get(options1).getId();
                        mCardSalesman.setText(mEmployeeList.get(options1).getRealName());
                    }
                });
        mPopWindowView.showPopOption(mRootView);
    }

    /**
     * 生成订单接口
     *
     * @param v
     */
    private void orderSaveOrModify(View v) {
        if (mMemberCardId == null) {
            MUtils.toast(this, "会员卡ID无");
            return;
        }

        if (mMemberId == null) {
            MUtils.toast(this, "会员ID无");
            return;
        }

        if (getMoney(mCardAmend.getText().toString().trim()) <= 0) {
            MUtils.toast(this, "金额不能少于0元");
            return;
        }

        if (mWorkRolerId == null) {
            MUtils.toast(this, "提成工种ID无");
            return;
        }

        if (mDeductUserId == null) {
            MUtils.toast(this, "请选择销售人员");
            return;
        }

        if (TextUtils.isEmpty(mCardAmend.getText().toString().trim())) {
            MUtils.toast(this, "输入价格");
            return;
        }

        OrderSaveOrModifyEntity entity = new OrderSaveOrModifyEntity();
        // The consume type is always "2" on this screen.
        entity.setConsumeType("2");
        entity.setId(mOrderID);
        entity.setMemberCardId(mMemberCardId);
        entity.setMemberId(mMemberId);
        entity.setShopId(getShopIdLong());
        entity.setConsumeRemarks(mOrderNote.getTextInfo());
        entity.setOrderMoney(getMoney(mCardAmend.getText().toString().trim()));
        // The order type is derived from the card type label shown on screen: the count-card label
        // gives 14, any other gives 12. This matches the mapping loadData uses for "14".
        entity.setOrderType(mCardType.getText().toString().trim().equals("次卡") ? 14 : 12);

        List<OrderSaveOrModifyEntity.OrderDetail> orderDetailList = new ArrayList<>();

        // The order always carries one detail of quantity 1 with one deduct entry, all priced at
        // the edited amount.
        OrderSaveOrModifyEntity.OrderDetail orderDetail = new OrderSaveOrModifyEntity.OrderDetail();
        orderDetail.setProductDiscountsAfterPrice(getMoney(mCardAmend.getText().toString().trim()));
        orderDetail.setDiscountsMoney(mOrderGive);
        orderDetail.setProductId(mMemberCardId);
        orderDetail.setProductNum(1L);

        List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> orderDeductList = new ArrayList<>();

        OrderSaveOrModifyEntity.OrderDetail.OrderDeduct orderDeduct = new OrderSaveOrModifyEntity.OrderDetail.OrderDeduct();
        orderDeduct.setWorkRolerId(mWorkRolerId);
        orderDeduct.setDeductUserId(mDeductUserId);
        orderDeductList.add(orderDeduct);

        orderDetail.setOrderDeductDtoList(orderDeductList);

        orderDetailList.add(orderDetail);
        entity.setOrderDetailDtoList(orderDetailList);

        // The entity is sent as JSON through the same Params helper that the map requests use.
        RxEasyHttp.Params(new Gson().toJson(entity)).getSaveOrmodifyOrder(new CallBack<String>() {
            @Override
            public void onStart() {
                // Disabled while the request runs. It is re-enabled on error, on each rejected
                // response, and after opening settlement; the hang path does not re-enable it
                // because the activities are finished.
                v.setClickable(false);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                v.setClickable(true);
            }

            @Override
            public void onSuccess(String s) {
                // A nonzero code re-enables the button and stops before any ids are read.
                OrderSaveOrModifyResultEntity entity = new Gson().fromJson(s, OrderSaveOrModifyResultEntity.class);
                if (entity.getCode() != 0) {
                    MUtils.toast(mInstance, "生成订单失败");
                    v.setClickable(true);
                    return;
                }
                // Stored before the checks below, so a retry sends the id the server returned.
                mOrderID = entity.getData().getId();
                long orderMoney = entity.getData().getOrderMoney();

                // A returned id or amount of 0 or less is refused, and the button is re-enabled.
                if (mOrderID <= 0) {
                    MUtils.toast(mInstance, "订单ID无");
                    v.setClickable(true);
                    return;
                }

                if (orderMoney <= 0) {
                    MUtils.toast(mInstance, "支付金额少于0元");
                    v.setClickable(true);
                    return;
                }
                // Both the order id and the pay amount are saved to MMKV under the CardTopUp_ keys
                // before leaving the screen.
                mMMKV.encode("CardTopUp_OrderID", mOrderID.longValue());
                mMMKV.encode("CardTopUp_PayMoney", orderMoney);

                // The pay button opens settlement with the result data and keeps this screen open.
                // The hang button opens the records list and finishes every registered activity.
                if (v.getId() == R.id.card_order_pay) {
                    Intent intent = new Intent(SellMemberOrderActivity.this, CardSettleActivity.class);
                    intent.putExtra("CARD_SETTLE_INFO", entity.getData());
                    MUtils.intent(SellMemberOrderActivity.this, intent);
                    v.setClickable(true);
                }
                else{  //挂单
                    MUtils.intent(getBaseContext(),BusinessRecordsActivity.class);
                    ActivityManager.getInstance().finishAllActivity();
                }
            }
        });
    }

}
