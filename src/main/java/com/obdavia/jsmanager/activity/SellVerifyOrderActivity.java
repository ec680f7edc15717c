/*
 * Builds, edits and submits a sales order for one of four order kinds (walk-in, member service,
 * top-up, timed card), or reopens a saved business record so it can be edited or voided.
 * handleIntent fetches the order lines, either from the server's verify-order call or by reshaping
 * a saved record into the same JSON form. loadData then builds the list or adds to it, and wires
 * binder callbacks that keep the total in mMoney current. The hold and settle buttons both go
 * through orderSaveOrModify; settling a top-up or timed-card order then calls payTopUp2Times.
 * Shared state lives in the activity's fields and in MMKV keys written by other screens.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.SellVerifyOrderBinder;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.baseclass.ToastUtil;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.diyview.CancellationPoup;
import com.obdavia.jsmanager.diyview.StateKeyboardEditor;
import com.obdavia.jsmanager.entity.BodyEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyResultEntity;
import com.obdavia.jsmanager.entity.SellVerifyOrderEntity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.listener.ChilderInfoListener;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellVerifyOrderActivity extends AppActivity implements ChilderInfoListener {

    //订单类型
    public static final int Order_Type_Individual = 1;//1.散客消费
    public static final int Order_Type_Member = 2;//2.会员项目
    public static final int Order_Type_TopUp = 3;//3.充值
    public static final int Order_Type_TimeCard = 4;//4.次卡
    public static final int Order_Type_BusinessRecords = 5;//5.营业记录

    /**
     * Intent extra keys: Order_Tag_Type carries an order kind, Order_Tag_Data carries one of the
     * two load modes below.
     */
    public static final String Order_Tag_Data = "Order_Tag_Data";
    public static final String Order_Tag_Type = "Order_Tag_Type";
    /**
     * Load modes for mAddData: Order_Data_Load builds a fresh list and adapter, while
     * Order_Data_Add puts fetched lines in front of the existing ones.
     */
    public static final int Order_Data_Load = 100;
    public static final int Order_Data_Add = 101;


    private ToolbarView mToolbarView;
    private MultiTypeAdapter mVerifyOrderAdapter;
    private SellVerifyOrderBinder mSellVerifyOrderBinder;
    /**
     * The list the adapter shows; deletions, price changes and order submission all read and
     * change this same instance.
     */
    private List<SellVerifyOrderEntity.DataBean> mListBeans;

    @BindView(R.id.root_view)
    LinearLayout mRootView;

    @BindView(R.id.sell_card_order_list)
    RecyclerView mOrderList;
    @BindView(R.id.sell_card_order_hang)
    TextView mOrderHang;
    @BindView(R.id.sell_card_order_settle)
    TextView mOrderSettle;
    @BindView(R.id.sell_card_order_add)
    View mOrderAdd;

    @BindView(R.id.sell_card_order_image)
    CircleImageView mOrderImage;
    @BindView(R.id.sell_card_order_name)
    TextView mOrderName;
    @BindView(R.id.sell_card_order_sex)
    ImageView mOrderSex;
    @BindView(R.id.sell_card_order_phone)
    TextView mOrderPhone;
    @BindView(R.id.sell_card_order_ico)
    ImageView mOrderIco;
    @BindView(R.id.sell_card_order_money)
    TextView mOrderMoney;
    @BindView(R.id.order_note_keyboardeditor)
    StateKeyboardEditor mOrderNote;


    @BindView(R.id.activity_sell_hold_cardTransaction)
    TextView mHoldTransaction;//交易信息
    @BindView(R.id.activity_sell_hold_cardMoney)
    TextView mHoldMoney;

    /**
     * Default MMKV store, set in handleIntent; changView and the settle path read and write keys
     * on it.
     */
    private MMKV mMMKV;

    private int mOrderType;//1.散客消费、2.会员项目、3.充值、4.次卡
    /**
     * Stays null until the business-record branch fills it; in the other branch it is read from
     * MMKV with decodeLong.
     */
    private Long mMemberCardId;
    private Long mMemberId;
    /**
     * One of Order_Data_Load or Order_Data_Add, read from the intent; loadData switches on it.
     */
    private int mAddData;//获取类型

    /**
     * Stays null unless a saved record is opened or a save succeeds, and is sent as the order id
     * on every save.
     */
    private Long mOrderID;//订单id
    /**
     * Total sent as the order money: a sum of line prices for most kinds, but the line count for
     * timed cards (see changMoney).
     */
    private long mMoney;//总金额

    @Override
    protected int getContentViewId() {
        return R.layout.sell_card_order_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Every call re-reads both extras, so the order kind and load mode may change between
        // intents.
        super.handleIntent(intent);
        mMMKV = MMKV.defaultMMKV();
        mOrderType = intent.getIntExtra(Order_Tag_Type, 0);
        mAddData = intent.getIntExtra(Order_Tag_Data, 0);
        // Any kind other than business record fetches fresh lines built from service ids and
        // member ids stored in MMKV.
        if(mOrderType != Order_Type_BusinessRecords){
            String mWorkId = mMMKV.decodeString("TimeCard_ServeId");
            // The stored service ids are joined by "="; for example "7=9" gives the array
            // ["7","9"], which is sent as the ids parameter.
            String[] mWorkIdarray = mWorkId.split("=");
            Map<String, Object> mParams = new HashMap<>();
            mMemberId = mMMKV.decodeLong("Intent_Member_Id");
            mMemberCardId = mMMKV.decodeLong("Intent_Member_CardId");
            // Member id is sent only for non-walk-in kinds, and card id only for top-up and timed
            // card; for example a member-service order sends memberId but a null memberCardId.
            mParams.put("memberId",mOrderType == Order_Type_Individual ? null : mMemberId);
            mParams.put("memberCardId",mOrderType == Order_Type_Individual || mOrderType == Order_Type_Member ? null : mMemberCardId);
            mParams.put("ids", mWorkIdarray);
            mParams.put("shopId", getShopIdLong());
            RxEasyHttp.Params(mParams)
                    .getVerifyOrde(new CallBack<String>() {
                        @Override
                        public void onStart() {}

                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(ApiException e) {
                            showToast(e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            BaseBean mBaseBean = new Gson().fromJson(response,BaseBean.class);
                            // On a non-zero code nothing is shown and the list
                            // stays unchanged.
                            if (mBaseBean.getCode() == 0) {
                                loadData(response,mOrderType);
                            }
                        }
                    });
        } else {
            // Business-record branch: the long extra named "shopId" is sent as the record's id,
            // together with the real shop id.
            Map<String, Object> mParams = new HashMap<>();
            mParams.put("id", intent.getLongExtra("shopId",0));
            mParams.put("shopId", getShopIdLong());
            RxEasyHttp.Params(mParams)
                    .Order_GetOrderByEntity(new CallBack<String>() {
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
                        public void onSuccess(String response) {
                            BaseBean mBaseBean = new Gson().fromJson(response,BaseBean.class);
                            // The record is turned into a SellVerifyOrderEntity and serialized
                            // again, so loadData parses one JSON form whichever branch supplied
                            // it.
                            if (mBaseBean.getCode() == 0) {
                                BusinessInfoBean mInfoBean = new Gson().fromJson(response,BusinessInfoBean.class);
                                SellVerifyOrderEntity mOrderEntity = new SellVerifyOrderEntity();
                                // A local list separate from the field of the same name; loadData
                                // later copies its parsed contents into the field.
                                final List<SellVerifyOrderEntity.DataBean> mListBeans = new ArrayList<>();
                                mOrderEntity.setCode(0);
                                mOrderEntity.setData(mListBeans);
                                for(BusinessInfoBean.DataBean.OrderDetailDtoListBean child : mInfoBean.getData().getOrderDetailDtoList()){
                                    SellVerifyOrderEntity.DataBean mDataBean = new SellVerifyOrderEntity.DataBean();
                                    mDataBean.setDefaultImageUrl(child.getProductPictureUrl());
                                    mDataBean.setId(child.getProductId());
                                    mDataBean.setServiceName(child.getProductName());
                                    // The after-discount price becomes the line's editable price,
                                    // which changMoney sums and orderSaveOrModify submits.
                                    mDataBean.setChangeSerPeice(child.getProductDiscountsAfterPrice());
                                    mDataBean.setServiceSrcPrice(child.getProductDiscountsBeforePrice());
                                    mDataBean.setMemberCardId(mInfoBean.getData().getMemberCardId());
                                    mDataBean.setMemberCardNo(mInfoBean.getData().getMemberCardNo());
                                    mDataBean.setMemberId(mInfoBean.getData().getMemberId());
                                    // The member and card ids are taken from the record, so a
                                    // later settle has both without reading MMKV; they are the
                                    // same for every line.
                                    mMemberId = mInfoBean.getData().getMemberId();
                                    mMemberCardId = mInfoBean.getData().getMemberCardId();
                                    // Each staff deduction of the line becomes a deduct entry
                                    // whose id is the work-role id, which is how orderSaveOrModify
                                    // sends it back as workRolerId.
                                    final ArrayList<SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean>mMemberCardServiceDeductDtoList = new ArrayList<>();
                                    mDataBean.setMemberCardServiceDeductDtoList(mMemberCardServiceDeductDtoList);
                                    mListBeans.add(mDataBean);
                                    for(BusinessInfoBean.DataBean.OrderDetailDtoListBean.OrderDeductDtoListBean children : child.getOrderDeductDtoList()){
                                        SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean mMemberCardServiceDeductDto = new SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean();
                                        mMemberCardServiceDeductDto.setId(children.getWorkRolerId());
                                        mMemberCardServiceDeductDto.setUserName(children.getDeductUserName());
                                        mMemberCardServiceDeductDto.setWorkRolerName(children.getWorkRolerName());
                                        mMemberCardServiceDeductDto.setDeductUserId(children.getDeductUserId());
                                        mMemberCardServiceDeductDtoList.add(mMemberCardServiceDeductDto);
                                    }
                                }
                                String mResponse = new Gson().toJson(mOrderEntity);
                                // Keeping the record id makes the next save send this id instead
                                // of null.
                                mOrderID = mInfoBean.getData().getId();
                                // Maps the server order type back to a local kind: "11" gives
                                // member service when consumeType is "2" and walk-in otherwise,
                                // "21" gives top-up and "22" gives timed card; any other code
                                // leaves the kind as it came from the intent.
                                if(mInfoBean.getData().getOrderType().equals("11")){
                                    mOrderType = "2".equals(mInfoBean.getData().getConsumeType()) ?
                                            Order_Type_Member : Order_Type_Individual;
                                } else if (mInfoBean.getData().getOrderType().equals("21")) {
                                    mOrderType = Order_Type_TopUp;
                                } else if (mInfoBean.getData().getOrderType().equals("22")) {
                                    mOrderType = Order_Type_TimeCard;
                                }
                                // The toolbar void action is added only in this branch, because
                                // cancelAction needs mOrderID, which is set just above.
                                mToolbarView.setMenu("作废",new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new CancellationPoup(SellVerifyOrderActivity.this, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cancelAction();
                                            }
                                        });
                                    }
                                });
                                // Loads with the mapped kind, so the binder and totals match the
                                // record rather than the intent's value.
                                loadData(mResponse,mOrderType);
                                mOrderNote.setText(mInfoBean.getData().getConsumeRemarks());
                            } else {
                                // Unlike the verify-order branch, a non-zero code here shows the
                                // server message.
                                showToast(mBaseBean.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        // Registers with ActivityManager so that finishAllActivity, called after holding or
        // voiding, also closes this screen.
        ActivityManager.getInstance().addActivity(this);
        mToolbarView = new ToolbarView(this).inflate(mRootView)
            .setThemeUndertint(false)
            .setTitle(getString(R.string.SellVerifyOrder_Name));
        // Hold and settle share one submit path; the index 1 or 2 chooses what happens after a
        // successful save, and the view passed in is disabled while the request runs.
        mOrderHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(1,mOrderHang);
            }
        });
        mOrderSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSaveOrModify(2,mOrderSettle);
            }
        });
        // Opens the picker for the current kind with Order_Data_Add so that new lines are added to
        // this order; the kinds differ in the member data they pass.
        mOrderAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mOrderType){
                    case Order_Type_Individual: {
                        Intent mIntent = new Intent(getBaseContext(), SellSelectProjectActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra(Order_Tag_Data, Order_Data_Add);
                        mIntent.putExtra(SellSelectProjectActivity.class.getSimpleName(),Order_Type_Individual);
                        startNewActivity(mIntent);
                    }
                    break;
                    // Member projects need the member id so the picker can offer that member's
                    // services.
                    case Order_Type_Member: {
                        Intent mIntent = new Intent(getBaseContext(), SellSelectProjectActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("MEMBER_ID", mMemberId);
                        mIntent.putExtra(SellSelectProjectActivity.class.getSimpleName(),Order_Type_Member);
                        mIntent.putExtra(Order_Tag_Data, Order_Data_Add);
                        startNewActivity(mIntent);
                    }
                    break;
                    case Order_Type_TopUp: {
                        Intent mIntent = new Intent(getBaseContext(), SellRechargeCardActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("MEMBER_ID", mMemberId);
                        mIntent.putExtra("mMemberCardId",mMemberCardId);
                        mIntent.putExtra(Order_Tag_Data, Order_Data_Add);
                        startNewActivity(mIntent);
                    }
                    break;
                    // Timed-card adds pass the member and card ids through MMKV rather than
                    // extras, the same keys handleIntent reads back.
                    case Order_Type_TimeCard: {
                        Intent mIntent = new Intent(SellVerifyOrderActivity.this, SellTimeCardActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MMKV mMMKV = MMKV.defaultMMKV();
                        mMMKV.encode("Intent_Member_CardId",mMemberCardId.longValue());
                        mMMKV.encode("Intent_Member_Id",mMemberId.longValue());
                        mIntent.putExtra(Order_Tag_Data, Order_Data_Add);
                        startNewActivity(mIntent);
                    }
                    break;
                    // Business-record kind, or kind 0 when the extra is missing, makes the add
                    // button do nothing.
                    default:
                }
            }
        });
    }

    private void loadData(String response,int ordertype){
        SellVerifyOrderEntity mOrderInfoEntity = new Gson().fromJson(response, SellVerifyOrderEntity.class);
        // A null entity or an empty data list leaves the screen as it was, with no list change and
        // no total update.
        if (!MUtils.isObjectEmpty(mOrderInfoEntity) && !MUtils.isListEmpty(mOrderInfoEntity.getData())) {
            switch (mAddData) {
                // A fresh adapter and binder are created each time, and the binder gets the order
                // kind so lines render for that kind.
                case Order_Data_Load:
                    mListBeans = mOrderInfoEntity.getData();
                    mVerifyOrderAdapter = new MultiTypeAdapter();
                    mSellVerifyOrderBinder = new SellVerifyOrderBinder(this,ordertype,mRootView);
                    mVerifyOrderAdapter.register(SellVerifyOrderEntity.DataBean.class, mSellVerifyOrderBinder);
                    mOrderList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    mOrderList.setAdapter(mVerifyOrderAdapter);
                    mVerifyOrderAdapter.setItems(mListBeans);
                    break;
                case Order_Data_Add:
                    // Adding needs an existing list and adapter; without them the method returns
                    // before it re-wires the listeners or recomputes totals.
                    if (mListBeans == null || MUtils.isObjectEmpty(mVerifyOrderAdapter)) {
                        return;
                    }
                    // New lines go to the front, so a line's adapter position shifts by the number
                    // added, for example two added lines move the old first line to position 2.
                    mListBeans.addAll(0, mOrderInfoEntity.getData());
                    mVerifyOrderAdapter.notifyDataSetChanged();
                    break;
                default:
            }
            // Listeners are attached after both modes so the current binder always reports deletes
            // and price edits back to this list.
            mSellVerifyOrderBinder.setDeleteProjectListener(new SellVerifyOrderBinder.OnDeleteProjectListener() {
                @Override
                public void delete(int position) {
                    System.out.println("★★★mListBeans："+mListBeans.size() + "position:"+position);
                    // Removes by the adapter position the binder reports, then recomputes the
                    // total before the list redraws.
                    mListBeans.remove(position);
                    changMoney();
                    mVerifyOrderAdapter.notifyDataSetChanged();
                    System.out.println("★★★DeleteProject："+position);
                }
            });
            mSellVerifyOrderBinder.setOnUpdatePriceListener(new SellVerifyOrderBinder.UpdatePriceListener() {
                @Override
                public void chance(int postion) {
                   // Any price change in a row recomputes the whole total instead of adjusting it
                   // by a difference.
                   changMoney();
                }
            });
            // The header is refreshed on every successful load because the business-record branch
            // may have changed mOrderType.
            changView();
            changMoney();
        }
    }


    /**
     * 暂存or结账
     * @param mIndex 1.暂挂、2.结账
     */
    private void orderSaveOrModify(int mIndex, View mView){
      // Member checks apply only to settling (index 2); holding can save with missing member ids.
      if(mOrderType != Order_Type_Individual){
        // A card id is required only for top-up and timed card, since member-service orders send
        // no card id in handleIntent.
        if(mMemberCardId == null && (Order_Type_TopUp == mOrderType || Order_Type_TimeCard == mOrderType) && 2 == mIndex){
          MUtils.toast(this, "会员卡ID无");
          return;
        }
        if(mMemberId == null && 2 == mIndex){
          MUtils.toast(this, "会员ID无");
          return;
        }
      }

      // An empty list or a missing adapter blocks both hold and settle.
      if(MUtils.isListEmpty(mListBeans) || MUtils.isObjectEmpty(mVerifyOrderAdapter))
      {
        MUtils.toast(this, "请添加消费项目");
        return;
      }
      List<OrderSaveOrModifyEntity.OrderDetail> mOrderDetailList = new ArrayList<>();
      for(int i=0;i<mListBeans.size();i++)
      {
        OrderSaveOrModifyEntity.OrderDetail mOrderDetail = new OrderSaveOrModifyEntity.OrderDetail();
        List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> mOrderDeductDtoList = new ArrayList<>();
        for(SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean child : mListBeans.get(i).getMemberCardServiceDeductDtoList()){
          if(null == child.getDeductUserId()){
            MUtils.toast(this, "第"+(i+1)+"个项目请选择服务人员");
            return;
          }
          OrderSaveOrModifyEntity.OrderDetail.OrderDeduct mOrderDeduct = new OrderSaveOrModifyEntity.OrderDetail.OrderDeduct();
          // The deduct entry id holds the work-role id, so it is sent back as workRolerId.
          mOrderDeduct.setWorkRolerId(child.getId());
          mOrderDeduct.setDeductUserId(child.getDeductUserId());
          mOrderDeductDtoList.add(mOrderDeduct);
        }
        mOrderDetail.setOrderDeductDtoList(mOrderDeductDtoList);
        mOrderDetail.setProductId(mListBeans.get(i).getId());
        mOrderDetail.setProductDiscountsAfterPrice(mListBeans.get(i).getChangeSerPeice());
        // Each line counts as one unit; quantities are not tracked on this screen.
        mOrderDetail.setProductNum(1L);

        mOrderDetailList.add(mOrderDetail);
      }
      OrderSaveOrModifyEntity mParams = new OrderSaveOrModifyEntity();
      // Consume type "2" with member and card ids for member kinds, "1" with neither for walk-in,
      // mirroring how handleIntent reads consumeType back.
      if(mOrderType != Order_Type_Individual){
        mParams.setConsumeType("2");
        mParams.setMemberCardId(mMemberCardId);
        mParams.setMemberId(mMemberId);
      } else {
        mParams.setConsumeType("1");
      }
        // Reverse of the mapping in handleIntent: walk-in and member service both give 11, top-up
        // 21 and timed card 22; the business-record kind sets no order type.
        switch (mOrderType){
            case Order_Type_Individual:
            case Order_Type_Member:
                mParams.setOrderType(11);
                break;
            case Order_Type_TopUp:
                mParams.setOrderType(21);
                break;
            case Order_Type_TimeCard:
                mParams.setOrderType(22);
                break;
        }

      mParams.setId(mOrderID);
      // For timed cards this is the line count set in changMoney, not a sum of prices.
      mParams.setOrderMoney(mMoney);
      mParams.setOrderDetailDtoList(mOrderDetailList);
      mParams.setShopId(getShopIdLong());
      mParams.setConsumeRemarks(mOrderNote.getTextInfo());
      RxEasyHttp.Params(new Gson().toJson(mParams))
            .getSaveOrmodifyOrder(new CallBack<String>() {
            @Override
            public void onStart() {
                // The button is disabled first so a second tap cannot send a duplicate save while
                // this one is pending.
                mView.setClickable(false);
                loadingFragment();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // A failed request re-enables the button so the user can retry; no message is
                // shown.
                mView.setClickable(true);
                hideFragmenting();
            }

            @Override
            public void onSuccess(String response) {
                hideFragmenting();
                OrderSaveOrModifyResultEntity mSaveOrModifyResultEntity = new Gson().fromJson(response, OrderSaveOrModifyResultEntity.class);
                if (mSaveOrModifyResultEntity.getCode() == 0) {
                    // The id of the saved order is kept, so a later save on this screen sends it.
                    mOrderID = mSaveOrModifyResultEntity.getData().getId();
                    long mPayMoney = mSaveOrModifyResultEntity.getData().getOrderMoney();
                    // A missing or non-positive id is treated as a failed save and the button is
                    // re-enabled.
                    if(mOrderID <= 0)
                    {
                        MUtils.toast(getBaseContext(), "订单ID无");
                        mView.setClickable(true);
                        return;
                    }
                    switch (mIndex){
                        case 1:
                            // Hold: opens the records screen, then closes every activity
                            // registered with ActivityManager, this one included.
                            MUtils.intent(getBaseContext(),BusinessRecordsActivity.class);
                            ActivityManager.getInstance().finishAllActivity();
                            break;
                        case 2:
                            switch (mOrderType){
                                case Order_Type_Individual:
                                case Order_Type_Member:
                                    // Walk-in and member settles hand the order id and payable
                                    // amount to the checkout screen through MMKV and also pass the
                                    // full result object as an extra.
                                    mMMKV.encode("CardTopUp_OrderID",mOrderID.longValue());
                                    mMMKV.encode("CardTopUp_PayMoney",mPayMoney);
                                    Intent mIntent = new Intent(SellVerifyOrderActivity.this, CardSettleActivity.class);
                                    mIntent.putExtra("CARD_SETTLE_INFO",mSaveOrModifyResultEntity.getData());
                                    MUtils.intent(SellVerifyOrderActivity.this,mIntent);
                                    break;
                                case Order_Type_TopUp:
                                case Order_Type_TimeCard:
                                    // Top-up and timed-card orders are paid at once through a
                                    // second request instead of going to the checkout screen.
                                    payTopUp2Times(mOrderID, mView);
                                    break;
                            }
                            break;
                    }
                } else {
                    MUtils.toast(getBaseContext(), mSaveOrModifyResultEntity.getMsg());
                    mView.setClickable(true);
                }
            }
        });
    }

    /**
     * The id parameter hides the field of the same name; the value passed in is the id just
     * returned by the save.
     */
    private  void payTopUp2Times(long mOrderID, View mView){
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("id",mOrderID);
        mParams.put("shopId", getShopIdLong());
        RxEasyHttp.Params(mParams)
            .getPayOrder(new CallBack<String>() {
            @Override
            public void onStart() {
                // Loading and the disabled button mirror the save request; the loading view is
                // hidden on completion, on error and again after a response.
                loadingFragment();
                mView.setClickable(false);
            }

            @Override
            public void onCompleted() {
                hideFragmenting();
            }

            @Override
            public void onError(ApiException e) {
                hideFragmenting();
                mView.setClickable(true);
            }

            @Override
            public void onSuccess(String response) {
                BodyEntity mEntity = new Gson().fromJson(response,BodyEntity.class);
                // On code 0 it opens the settle-start screen with the order id under the "shopId"
                // extra and closes this activity; otherwise it shows the message and re-enables
                // the button for another try.
                if(mEntity.getCode() == 0){
                    Intent mIntent = new Intent(SellVerifyOrderActivity.this, CardSettleStartActivity.class);
                    mIntent.putExtra("shopId",mOrderID);
                    MUtils.intent(SellVerifyOrderActivity.this,mIntent);
                    finish();
                } else {
                    MUtils.toast(getBaseContext(), mEntity.getMsg());
                    mView.setClickable(true);
                }
                hideFragmenting();
            }
        });
    }

    @Override
    public void childerInfo(View view, int position, String type) {
        ToastUtil.show(this, position +"/"+type, Toast.LENGTH_SHORT);
    }


    private void changView(){
        // Walk-in orders hide all member fields; the member kinds fill them from MMKV keys written
        // by other screens; the business-record kind changes nothing.
        switch (mOrderType){
            case Order_Type_Individual:
                mOrderName.setText("散客消费");
                mOrderSex.setVisibility(View.GONE);
                mOrderPhone.setVisibility(View.GONE);
                mOrderIco.setVisibility(View.GONE);
                mOrderMoney.setVisibility(View.GONE);
                break;
            case Order_Type_Member:
            case Order_Type_TopUp:
            case Order_Type_TimeCard:
                Glide.with(getBaseContext())
                    .load(mMMKV.decodeString("Intent_Member_Image"))
                    .centerCrop()
                    .placeholder(R.mipmap.com_member_ring)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mOrderImage);
                mOrderName.setText(mMMKV.decodeString("Intent_Member_Name"));
                // Sex code 1 shows the man icon; any other value, including a missing key, shows
                // the woman icon.
                Glide.with(getBaseContext())
                    .load(mMMKV.decodeInt("Intent_Member_Sex") == 1 ? R.mipmap.ico_man : R.mipmap.ico_woman)
                    .centerCrop()
                    .into(mOrderSex);
                mOrderPhone.setText(mMMKV.decodeString("Intent_Member_Phone"));
                mOrderMoney.setText(MUtils.getMoney(mMMKV.decodeInt("Intent_Member_ConsumeMoney")));
                break;
        }
    }

    private void changMoney(){
        // For the money kinds the total is rebuilt from zero on each call, so deletes and edits
        // never leave it stale; for example lines priced 1500 and 2500 give 4000, formatted by
        // getYuanMoney.
        switch (mOrderType){
            case Order_Type_Individual:
            case Order_Type_Member:
            case Order_Type_TopUp:
                mMoney = 0;
                for(SellVerifyOrderEntity.DataBean mChild : mListBeans){
                    mMoney += mChild.getChangeSerPeice();
                }
                mHoldTransaction.setText(getResources().getString(R.string.Receivable_Text));
                mHoldMoney.setText(MUtils.getYuanMoney(mMoney));
                break;
            case Order_Type_TimeCard:
                // Timed-card orders count lines instead of adding prices, so three lines give 3,
                // shown with the count text.
                mMoney = mListBeans.size();
                mHoldTransaction.setText(getResources().getString(R.string.Summation_Text));
                mHoldMoney.setText(getResources().getString(R.string.Number_Placeholder,mMoney));
                break;
        }
    }
    /**
     * Reachable only from the toolbar void menu added when a business record is loaded; it sends
     * the record id to the order-status update.
     */
    private void cancelAction(){
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("id",mOrderID);
        mParams.put("shopId", getShopIdLong());
        RxEasyHttp.Params(mParams)
                .Update_OrderStatus(new CallBack<String>() {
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
                    public void onSuccess(String response) {
                        BaseBean mBean = new Gson().fromJson(response,BaseBean.class);
                        // On success it opens the record detail with the order id and status "3",
                        // then closes every registered activity; otherwise it shows the server
                        // message.
                        if (mBean.getCode() == 0) {
                            Intent mIntent = new Intent(SellVerifyOrderActivity.this,BusinessRecordsDetailActivity.class);
                            mIntent.putExtra("shopId",mOrderID);
                            mIntent.putExtra("SHOP_ID_STATUS","3");
                            startActivity(mIntent);
                            ActivityManager.getInstance().finishAllActivity();
                        } else {
                            showToast(mBean.getMsg());
                        }
                    }
                });
    }
}
