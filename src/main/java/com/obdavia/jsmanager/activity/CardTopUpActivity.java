/*
 * Lets a shop open a top-up order for a member card and then either hang it as a pending record or
 * go on to settle it. On start, the member and card ids are read from MMKV, the card is fetched
 * and shown next to member details that MMKV also holds, and the employee list is prefetched for
 * the salesman picker. The hang and settle buttons share orderSaveOrModify, which checks the
 * inputs, posts one order with one detail and one deduct entry, and then branches on which
 * button's id it was given. When the screen is opened from business history with the
 * MMEMBER_BUSINESS marker, handleIntent loads an existing order into the fields and keeps its id
 * in mExtra, so a later save modifies that order; it also adds a void menu.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.InputFilter;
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
import com.obdavia.jsmanager.entity.CardTopUpEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyResultEntity;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardTopUpActivity extends AppActivity {

    /**
     * Kept so that anonymous callbacks can pass this activity as the context for toasts and
     * popups.
     */
    private CardTopUpActivity mInstance;

    private ToolbarView mToolbarView;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    private Resources mResources;
    private MMKV mMMKV;
    private PopWindowView<String> mPopWindowView;

    /**
     * Id of the order being edited, set in handleIntent. It stays null for a new top-up. It is
     * sent as the order id on save and used by cancelAction.
     */
    private Long mExtra;

    /**
     * Order id returned by the save call. It is also written to MMKV for the next screen.
     */
    private long mOrderID;
    /**
     * Card and member ids read from MMKV in loadData. A value of zero or less stops loading and
     * blocks saving.
     */
    private long mMemberCardId;
    private long mMemberId;
    private long mOrderMoney;
    private long mOrderGive;

    @BindView(R.id.card_topup_info_image)
    ImageView mImage;
    @BindView(R.id.card_topup_info_sex)
    ImageView mSex;
    @BindView(R.id.card_topup_info_type)
    ImageView mType;
    @BindView(R.id.card_topup_info_name)
    TextView mName;
    @BindView(R.id.card_topup_info_phone)
    TextView mPhone;
    @BindView(R.id.card_topup_info_money)
    TextView mConsumeMoney;

    @BindView(R.id.card_topup_card_number)
    TextView mCardNumber;
    @BindView(R.id.card_topup_card_money)
    TextView mCardMoney;
    @BindView(R.id.card_topup_card_discount)
    TextView mCardDiscount;
    @BindView(R.id.card_topup_card_name)
    TextView mCardName;
    @BindView(R.id.card_topup_card_deadline)
    TextView mCardDeadline;

    @BindView(R.id.card_topup_cardMoney)
    TextView mTopupMoney;
    @BindView(R.id.card_topup_discounts)
    TextView mTopupDiscounts;
    @BindView(R.id.card_topup_salesman)
    TextView mTopupSalesman;

    @BindView(R.id.card_topup_topup)
    EditText mTopupTopup;
    @BindView(R.id.card_topup_a_give)
    EditText mTopupGivet;
    @BindView(R.id.card_topup_discounts_layout)
    LinearLayout mTopupDiscountsLayout;
    @BindView(R.id.card_topup_salesman_layout)
    LinearLayout mTopupSalesmanLayout;

    @BindView(R.id.card_order_note_keyboardeditor)
    StateKeyboardEditor mOrderNote;
    @BindView(R.id.card_topup_hang)
    TextView mHang;
    @BindView(R.id.card_topup_settle)
    TextView mSettle;

    /**
     * Id of the chosen salesman. It is zero until a pick in popup or a loaded order sets it, and
     * orderSaveOrModify refuses to save while it is zero or less.
     */
    private long mDeductUserId;
    /**
     * Parallel lists: mContentList holds each employee's real name at the same index as that
     * employee in mEmployeeList, so a picker index maps straight back to an id. Both are null
     * until the first successful employee response.
     */
    private List<String> mContentList;
    private List<CardTopUpEmployeeEntity.DataBean> mEmployeeList;

    /**
     * Commission work-type id, taken from the card's cardRoyaltySaleDeductId. The deduct entry
     * needs it, so saving is refused while it is zero or less.
     */
    private long mWorkRolerId;

    @Override
    protected int getContentViewId() {
        return R.layout.card_topup_activity;
    }

    @Override
    protected void initData() {
        // Registering here lets the hang and void flows close this screen together with the rest
        // of the stack through finishAllActivity.
        ActivityManager.getInstance().addActivity(this);
        mInstance = this;
        mResources = getBaseContext().getResources();

        mToolbarView = new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.CardTopUp_Name));

        // Each button passes its own view id, so orderSaveOrModify can tell hang from settle. It
        // also passes the view itself, so that button can be disabled during the request.
        mHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(mHang.getId(), mHang);
            }
        });

        mSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(mSettle.getId(), mSettle);
            }
        });

        loadData();
    }

    private void loadData() {
        // The member and card are chosen on an earlier screen and reach this one through MMKV, not
        // through the intent.
        mMMKV = MMKV.defaultMMKV();
        mMemberCardId = mMMKV.decodeLong("Intent_Member_CardId");
        mMemberId = mMMKV.decodeLong("Intent_Member_Id");

        // Without both ids no request is made. The discount and salesman rows then never get click
        // listeners, and the member header stays empty.
        if (mMemberCardId <= 0 || mMemberId <= 0)
            return;

        HashMap map = new HashMap();
        map.put("id", String.valueOf(mMemberCardId));
        map.put("memberId", String.valueOf(mMemberId));
        map.put("shopId", getShopIdLong());

        RxEasyHttp.Params(map).getCardTopUp(new CallBack<String>() {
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
                // The response is parsed as BaseBean only to read the code. The full entity is
                // parsed only when the code is 0; any other code is toasted.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() != 0) {
                    showToast(baseBean);
                    return;
                }
                CardTopUpEntity entity = new Gson().fromJson(s, CardTopUpEntity.class);
                if (MUtils.isObjectEmpty(entity) || MUtils.isObjectEmpty(entity.getData()))
                    return;

                // Avatar, sex icon, name, phone and consumption money come from MMKV, not from
                // this response. A sex value of 1 shows the male icon; any other value shows the
                // female one.
                Glide.with(getBaseContext())
                        .load(mMMKV.decodeString("Intent_Member_Image"))
                        .centerCrop()
                        .placeholder(R.mipmap.com_member_ring)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImage);
                Glide.with(getBaseContext())
                        .load((mMMKV.decodeInt("Intent_Member_Sex") == 1)
                                ? R.mipmap.ico_man
                                : R.mipmap.ico_woman)
                        .centerCrop()
                        .into(mSex);
                Glide.with(getBaseContext())
                        .load(R.mipmap.ico_money)
                        .centerCrop()
                        .into(mType);

                mName.setText(mMMKV.decodeString("Intent_Member_Name"));
                mPhone.setText(mMMKV.decodeString("Intent_Member_Phone"));
                mConsumeMoney.setText(MUtils.getMoney(mMMKV.decodeLong("Intent_Member_ConsumeMoney")));

                // The lookahead regex in the card number line below matches every position except
                // the end, so a space goes in before each character: "1234" shows as " 1 2 3 4".
                CardTopUpEntity.DataBean dataBean = entity.getData();

                mWorkRolerId = dataBean.getCardRoyaltySaleDeductId();


                //卡号
                mCardNumber.setText(mResources.getString(R.string.VIP_Placeholder, dataBean.getMemberCardNo().replaceAll("(?!$)", "$0 ")));
                //余额
                mCardMoney.setText(mResources.getString(R.string.Money_Placeholder, MUtils.getMoney(dataBean.getResidueNumber())));
                // Type "1" divides the stored discount number by ten and keeps one decimal, so 85
                // becomes "8.5" inside Discount_Placeholder. Type "0" and any other type show
                // Discount_Text.
                String discount = "";
                switch (dataBean.getCardDiscountType()) {
                    case "0":
                        discount = mResources.getString(R.string.Discount_Text);
                        break;

                    case "1":
                        discount = BigDecimal.valueOf(dataBean.getCardDiscountNum())
                                .divide(BigDecimal.valueOf(10))
                                .setScale(1)
                                .toString();
                        discount = mResources.getString(R.string.Discount_Placeholder, discount);
                        break;

                    default:
                        discount = mResources.getString(R.string.Discount_Text);
                        break;
                }
                // Type "0" fills the placeholder with the card's valid-day count. Type "1" and any
                // other type show the fixed Deadline_Text.
                String deadline = "";
                switch (dataBean.getValidTimeType()) {
                    case "0":
                        deadline = mResources.getString(R.string.Deadline_Placeholder, dataBean.getValidDayNum());
                        break;

                    case "1":
                        deadline = mResources.getString(R.string.Deadline_Text);
                        break;

                    default:
                        deadline = mResources.getString(R.string.Deadline_Text);
                        break;
                }
                //折扣
                mCardDiscount.setText(discount);
                // The top-up discount starts out as the card's own discount, so saving without
                // opening the picker sends that value.
                mTopupDiscounts.setText(discount);
                //有效时间
                mCardDeadline.setText(deadline);
                //会员卡名称
                mCardName.setText(dataBean.getCardName());

                //选择折扣
                mTopupDiscountsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole-number column runs from 9 down to 1 and the tenths column from
                        // 0 to 9. Picking 8 and 5 shows "8.5" in the placeholder, and
                        // orderSaveOrModify later reads that text back through getDiscount.
                        final List mStringList = new ArrayList();
                        for (int i = 9; i > 0; i--) {
                            mStringList.add(String.valueOf(i));
                        }
                        //小数点后一位
                        final List mStringLists = new ArrayList();
                        for (int i = 0; i < 10; i++) {
                            mStringLists.add(String.valueOf(i));
                        }
                        // A new picker is built on every tap and replaces the one held in
                        // mPopWindowView.
                        mPopWindowView = new PopWindowView<String>(mInstance)
                                .initOptionView().setNPicker(mStringList, mStringLists, null)
                                .setOptionListener(new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        //返回的分别是三个级别的选中位置
                                        String showPinCay = (((String) mStringList.get(options1)));
                                        String showLabel = (((String) mStringLists.get(option2)));
                                        if ("0".equals(showPinCay) && "0".equals(showLabel)) {
                                            mTopupDiscounts.setText(mResources.getString(R.string.Discount_Text));
                                        } else {
                                            String temp = new StringBuffer().append(showPinCay).append(".").append(showLabel).toString();
                                            mTopupDiscounts.setText(mResources.getString(R.string.Discount_Placeholder, temp));
                                        }
                                    }
                                });
                        mPopWindowView.showPopOption(mRootView);
                    }
                });

                // Prefetches quietly so the salesman picker can open at once. Network errors here
                // are not shown, but a nonzero server code still is.
                loadEmployeeList(false);
                mTopupSalesmanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the prefetch has not filled the lists, or returned no employees, the
                        // tap fetches again with b set to true. The picker then opens as soon as
                        // the names arrive.
                        if (!MUtils.isListEmpty(mEmployeeList) && !MUtils.isListEmpty(mContentList)) {
                            popup();
                        } else {
                            MUtils.toast(mInstance, "数据加载中...");
                            loadEmployeeList(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the employees into the parallel lists. b decides whether network errors are toasted
     * and whether the picker opens on success.
     */
    private void loadEmployeeList(boolean b) {
        RxEasyHttp.Params(new HashMap()).getEmployeeList(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (b) showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() != 0) {
                    showToast(baseBean);
                    return;
                }
                CardTopUpEmployeeEntity entity = new Gson().fromJson(s, CardTopUpEmployeeEntity.class);
                // The lists are replaced before the empty check. An empty response therefore
                // leaves them empty rather than null, and the next tap on the salesman row fetches
                // again.
                mContentList = new ArrayList<>();
                mEmployeeList = new ArrayList<>();
                if (MUtils.isObjectEmpty(entity) || MUtils.isObjectEmpty(entity.getData()))
                    return;
                mEmployeeList.addAll(entity.getData());
                for (CardTopUpEmployeeEntity.DataBean bean : mEmployeeList) {
                    mContentList.add(bean.getRealName());
                }
                if (!b) return;
                popup();
            }
        });
    }

    /**
     * Shows a single-column picker of names. The chosen index is looked up in mEmployeeList, which
     * is in the same order, to set both the salesman id and the label.
     */
    private void popup() {
        mPopWindowView = new PopWindowView<String>(mInstance)
                .initOptionView().setNPicker(mContentList, null, null)
                .setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mDeductUserId = mEmployeeList.get(options1).getId();
                        mTopupSalesman.setText(mEmployeeList.get(options1).getRealName());
                    }
                });
        mPopWindowView.showPopOption(mRootView);
    }


    /**
     * saveOrSettle is the id of the tapped button. The checks run in order and stop at the first
     * failure with a toast: card id, member id, an amount above zero, commission work type, and
     * then salesman.
     */
    private void orderSaveOrModify(int saveOrSettle, View v) {
        if (mMemberCardId <= 0) {
            MUtils.toast(this, "会员卡ID无");
            return;
        }
        if (mMemberId <= 0) {
            MUtils.toast(this, "会员ID无");
            return;
        }
        String money = mTopupTopup.getText().toString().trim();
        // The trimmed text goes through getMoney, and only a result above zero passes. The amount
        // is read from the field again below rather than reusing l.
        long l = getMoney(money);
        if (l <= 0) {
            MUtils.toast(this, "金额不能少于0元");
            return;
        }
        if (mWorkRolerId <= 0) {
            MUtils.toast(this, "提成工种ID无");
            return;
        }
        if (mDeductUserId <= 0) {
            MUtils.toast(this, "请选择销售人员");
            return;
        }

        OrderSaveOrModifyEntity entity = new OrderSaveOrModifyEntity();
        entity.setShopId(getShopIdLong());
        entity.setConsumeType("2");
        // Null for a new order. When editing, this is the loaded order's id, so the same call
        // modifies that order.
        entity.setId(mExtra);
        entity.setMemberCardId(mMemberCardId);// 会员卡id
        entity.setMemberId(mMemberId);// 会员id
        entity.setOrderMoney(getMoney(mTopupTopup.getText().toString().trim()));// 支付金额
        entity.setOrderType(13);// 充卡
        entity.setConsumeRemarks(mOrderNote.getTextInfo());

        List<OrderSaveOrModifyEntity.OrderDetail> orderDetailDtoList = new ArrayList<>();
        OrderSaveOrModifyEntity.OrderDetail orderDetail = new OrderSaveOrModifyEntity.OrderDetail();
        orderDetail.setProductDiscountsAfterPrice(getMoney(mTopupTopup.getText().toString().trim()));// 支付金额
        // The give amount travels as the detail's discounts price, next to the paid amount in
        // discounts-after price.
        orderDetail.setProductDiscountsPrice(getMoney(mTopupGivet.getText().toString().trim()));// 赠送金额
        orderDetail.setProductId(mMemberCardId);// 会员卡id
        orderDetail.setProductNum(1L);// 数量1
        //会员卡折扣
        orderDetail.setProductCardAfterDiscounts(getDiscount(mTopupDiscounts.getText().toString().trim()));

        // A single deduct entry ties the commission work type to the chosen salesman.
        List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> orderDeductDtoList = new ArrayList<>();
        OrderSaveOrModifyEntity.OrderDetail.OrderDeduct orderDeduct = new OrderSaveOrModifyEntity.OrderDetail.OrderDeduct();
        orderDeduct.setWorkRolerId(mWorkRolerId);
        orderDeduct.setDeductUserId(mDeductUserId);
        orderDeductDtoList.add(orderDeduct);
        orderDetail.setOrderDeductDtoList(orderDeductDtoList);
        orderDetailDtoList.add(orderDetail);
        entity.setOrderDetailDtoList(orderDetailDtoList);
        String json = new Gson().toJson(entity);

        RxEasyHttp.Params(json).getSaveOrmodifyOrder(new CallBack<String>() {
            @Override
            public void onStart() {
                // The tapped button stays unclickable until a failure path or the settle branch
                // turns it back on, which blocks a double submission.
                v.setClickable(false);
                loadingFragment();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                v.setClickable(true);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String s) {
                // The response must carry code 0, a positive order id and a positive amount.
                // Otherwise the button is re-enabled, the loader is hidden and nothing is stored.
                OrderSaveOrModifyResultEntity entity = new Gson().fromJson(s, OrderSaveOrModifyResultEntity.class);
                if (entity.getCode() != 0) {
                    MUtils.toast(mInstance, entity.getMsg());
                    v.setClickable(true);
                    hideFragmenting();
                    return;
                }
                mOrderID = entity.getData().getId();
                long orderMoney = entity.getData().getOrderMoney();
                if (mOrderID <= 0) {
                    MUtils.toast(mInstance, "订单ID无");
                    v.setClickable(true);
                    hideFragmenting();
                    return;
                }
                if (orderMoney <= 0) {
                    MUtils.toast(mInstance, "支付金额少于0元");
                    v.setClickable(true);
                    hideFragmenting();
                    return;
                }
                // The returned id and payable amount are stored under these MMKV keys for later
                // screens.
                mMMKV.encode("CardTopUp_OrderID", mOrderID);
                mMMKV.encode("CardTopUp_PayMoney", orderMoney);

                // Hang opens business records and closes every registered activity, so its button
                // is not re-enabled. Settle passes the returned data to CardSettleActivity, keeps
                // this screen open and re-enables its button.
                if (saveOrSettle == mHang.getId()) {
                    MUtils.intent(getBaseContext(), BusinessRecordsActivity.class);
                    ActivityManager.getInstance().finishAllActivity();
                } else if (saveOrSettle == mSettle.getId()) {
                    Intent intent = new Intent(CardTopUpActivity.this, CardSettleActivity.class);
                    intent.putExtra("CARD_SETTLE_INFO", entity.getData());
                    MUtils.intent(CardTopUpActivity.this, intent);
                    v.setClickable(true);
                }
                hideFragmenting();
            }
        });
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Only the MMEMBER_BUSINESS marker switches the screen into editing an existing order. Any
        // other intent leaves it as a new top-up.
        String topUpHistory = intent.getStringExtra("MMEMBER_BUSINESS");
        if ("MMEMBER_BUSINESS".equals(topUpHistory)) {
            HashMap map = new HashMap();
            // The order id arrives in the "shopId" extra of getIntent() and defaults to 0 when
            // absent. The same value is later used for saving and voiding.
            mExtra = getIntent().getLongExtra("shopId", 0);
            map.put("id", mExtra);
            map.put("shopId", getShopIdLong());
            RxEasyHttp.Params(map).Order_GetOrderByEntity(new CallBack<String>() {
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
                    if (baseBean.getCode() == 0) {
                        BusinessInfoBean businessInfoBean = new Gson().fromJson(s, BusinessInfoBean.class);
                        assignData2Views(businessInfoBean.getData());
                    } else {
                        showToast(baseBean.getMsg());
                    }
                }
            });

            // The void menu is added only for a loaded order. The confirmation popup calls
            // cancelAction.
            mToolbarView.setMenu("作废", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CancellationPoup(CardTopUpActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAction();
                        }
                    });
                }
            });
        }
    }

    //操作作废
    private void cancelAction() {
        // Sends the loaded order id to Update_OrderStatus. On code 0 it opens the order's detail
        // with status "3" and closes all registered activities; the loader is hidden on every
        // path.
        HashMap map = new HashMap();
        map.put("id", mExtra);
        map.put("shopId", getShopIdLong());
        RxEasyHttp.Params(map).Update_OrderStatus(new CallBack<String>() {
            @Override
            public void onStart() {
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
                if (baseBean.getCode() == 0) {
                    Intent intent = new Intent(CardTopUpActivity.this, BusinessRecordsDetailActivity.class);
                    intent.putExtra("shopId", mExtra);
                    intent.putExtra("SHOP_ID_STATUS", "3");
                    startActivity(intent);
                    ActivityManager.getInstance().finishAllActivity();
                } else {
                    showToast(baseBean.getMsg());
                }
                hideFragmenting();
            }
        });
    }

    //绑定数据
    private void assignData2Views(BusinessInfoBean.DataBean data) {
        // Fills the form from a saved order. Within each detail, the last deduct entry wins, so
        // with several salesmen only the last name and id remain.
        mTopupTopup.setText(MUtils.getMoney(data.getOrderMoney()));//充值金额
        for (BusinessInfoBean.DataBean.OrderDetailDtoListBean detailDtoListBean : data.getOrderDetailDtoList()) {
            for (BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean deductDtoListBean : detailDtoListBean.getOrderDeductDtoList()) {
                mTopupSalesman.setText(deductDtoListBean.getDeductUserName());//销售员
                mDeductUserId = deductDtoListBean.getDeductUserId();//销售员id
            }
            // The give field takes the detail's discounts price, which is where orderSaveOrModify
            // stores the give amount.
            mTopupGivet.setText(MUtils.getMoney(detailDtoListBean.getProductDiscountsPrice()));//赠送金额
            // Formatted as loadData formats the card's discount: type "1" shows the tenths, 85 as
            // "8.5折"; any other type shows "无折扣".
            BusinessInfoBean.DataBean.OrderDetailDtoListBean.ProductInfoJsonBean info = detailDtoListBean.getProductInfoJson();
            mTopupDiscounts.setText("1".equals(info.getCardDiscountType())
                    ? mResources.getString(R.string.Discount_Placeholder, BigDecimal.valueOf(info.getCardDiscountNum()).divide(BigDecimal.valueOf(10)).setScale(1).toString())
                    : mResources.getString(R.string.Discount_Text));//折扣
            // The card discount label mirrors the top-up discount just set, so both show the
            // order's discount.
            mCardDiscount.setText(mTopupDiscounts.getText().toString().trim());//折扣
        }
        // The note editor takes the order's consume remarks, the field that saving fills from it.
        mOrderNote.setText(data.getConsumeRemarks());//备注
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Typing in the top-up field echoes the text into mTopupMoney through
            // MoneyUnit_Placeholder. The give field uses the same filter but without a listener.
            mTopupTopup.setFilters(new InputFilter[]{new CashierInputFilter(mTopupTopup, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                    mTopupMoney.setText(mResources.getString(R.string.MoneyUnit_Placeholder, s));
                }
            })});
            mTopupGivet.setFilters(new InputFilter[]{new CashierInputFilter(mTopupGivet, 9, null)});
        }
    }
}
