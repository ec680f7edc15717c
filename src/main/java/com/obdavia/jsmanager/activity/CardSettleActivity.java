/*
 * Settles a stored-value card top-up. The order id and amount are read from MMKV under
 * "CardTopUp_OrderID" and "CardTopUp_PayMoney". The "business_pay_type" list is then fetched and
 * shown with its first entry preselected, and tapping an entry replaces the chosen pay type. The
 * pay button sends id, shop, amount and type, and on code 0 opens CardSettleStartActivity with the
 * order id under "shopId". The header shows cashier details and the order number from the
 * "CARD_SETTLE_INFO" parcelable, and the @BindView fields are filled through
 * CardSettleActivity_ViewBinding.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.CardSettlePaymentBinder;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.entity.BodyEntity;
import com.obdavia.jsmanager.entity.CardSettlePaymentEntity;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyResultEntity;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

/**
 * @description: 储值卡结算
 **/
public class CardSettleActivity extends AppActivity {
    @BindView(R.id.card_settle_pay)
    TextView mPay;

    @BindView(R.id.card_settle_pay_list)
    RecyclerView mPayList;

    @BindView(R.id.card_settle_info_list)
    RecyclerView mInfoList;
    @BindView(R.id.card_settle_pay_money)
    TextView mPayMoney;
    @BindView(R.id.show_card_num)
    TextView mShowCardNum;

    private MMKV mMMKV;
    private Long mDecodeLong;

    @Override
    protected int getContentViewId() {
        return R.layout.card_settle_activity;

    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle(getResources().getString(R.string.CardSettle_Name));

        mServiceImage = findViewById(R.id.title_service_image_bb);
        mMemName = findViewById(R.id.title_service_mem_name);
        mMemvalue = findViewById(R.id.service_value_mem);
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(mPay);
            }
        });

        loadData();
    }


    private void loadData() {
        mMMKV = MMKV.defaultMMKV();
        // The order id is read once here and reused by pay, both in the request and in the next
        // screen's intent.
        mDecodeLong = mMMKV.decodeLong("CardTopUp_OrderID");
        MultiTypeAdapter adapterPayment = new MultiTypeAdapter();
        CardSettlePaymentBinder binderPayment = new CardSettlePaymentBinder(this);
        adapterPayment.register(CardSettlePaymentEntity.DataBean.class, binderPayment);


        HashMap<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf("business_pay_type"));
        map.put("shopId", getShopIdLong());

        RxEasyHttp.Params(map)
                .getPaymentType(new CallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        // A load error only toasts the exception message; the pay list stays
                        // empty.
                        MUtils.toast(getBaseContext(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(String dataBean) {
                        BaseBean baseBean = new Gson().fromJson(dataBean, BaseBean.class);
                        // A non-zero code or an empty list returns silently and leaves mPayType
                        // null, so pay then stops at its "choose a pay type" toast.
                        if (baseBean.getCode() != 0){
                            return;
                        }
                        CardSettlePaymentEntity entity = new Gson().fromJson(dataBean, CardSettlePaymentEntity.class);
                        if (MUtils.isObjectEmpty(entity) || MUtils.isListEmpty(entity.getData())) {
                            return;
                        }
                        // Preselects the first pay type so pay can proceed without a tap. The
                        // amount label formats CardTopUp_PayMoney with MUtils.getMoney into the
                        // Money_Placeholder string.
                        mPayType = entity.getData().get(0).getValue();
                        mPayMoney.setText(getResources().getString(R.string.Money_Placeholder,
                                MUtils.getMoney(mMMKV.decodeLong("CardTopUp_PayMoney"))));
                        mPayList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        mPayList.setAdapter(adapterPayment);
                        adapterPayment.setItems(entity.getData());
                        binderPayment.setItemClickListener(new CardSettlePaymentBinder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The listener captures this response's entity, so position
                                // indexes the same list the adapter shows.
                                mPayType = entity.getData().get(position).getValue();
                            }
                        });
                    }
                });
    }

    private ImageView mServiceImage;
    private TextView mMemName;
    private TextView mMemvalue;
    private String mPayType;

    private void pay(final View view) {

        if (MUtils.isStringEmpty(mPayType)) {
            MUtils.toast(this, "请选择支付类型");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mDecodeLong);
        map.put("shopId", getShopIdLong());
        // The amount is read from MMKV again at send time, not taken from the label.
        map.put("payMoney", mMMKV.decodeLong("CardTopUp_PayMoney"));
        map.put("payType", mPayType);

        RxEasyHttp.Params(map).getPayOrder(new CallBack<String>() {
            @Override
            public void onStart() {
                // The button is disabled and a loading view is shown for the length of the
                // request; a network error re-enables it without any message.
                view.setClickable(false);
                loadingFragment();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                view.setClickable(true);
                hideFragmenting();

            }

            @Override
            public void onSuccess(String dataBean) {
                BodyEntity bodyEntity = new Gson().fromJson(dataBean, BodyEntity.class);
                // On code 0 the button stays disabled, so the same order cannot be paid twice from
                // this screen. A non-zero code shows msg and re-enables it, and the loading view
                // is hidden in both cases.
                if (bodyEntity.getCode() == 0) {

                    Intent intent = new Intent(getBaseContext(), CardSettleStartActivity.class);
                    intent.putExtra("shopId", mDecodeLong);
                    MUtils.intent(getBaseContext(), intent);
                } else {
                    MUtils.toast(getBaseContext(), bodyEntity.getMsg());
                    view.setClickable(true);
                }
                hideFragmenting();
            }
        });
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // mServiceImage, mMemName and mMemvalue are only assigned in initData, so this code needs
        // initData to have run first. Without the extra, the header stays unset.
        OrderSaveOrModifyResultEntity.DataBean entity = intent.getParcelableExtra("CARD_SETTLE_INFO");
        if (entity != null) {
            Glide.with(this)
                    .load(entity.getCashierHeadUrl())
                    .placeholder(R.mipmap.ic_icon_rectangle_shop)
                    .into(mServiceImage);
            mMemName.setText(entity.getCashierName());
            mMemvalue.setText(entity.getCashierMobile());
            mShowCardNum.setText(entity.getOrderNo());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
