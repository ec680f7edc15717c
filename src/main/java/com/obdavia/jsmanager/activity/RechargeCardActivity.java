/*
 * Shows one recharge card's details: the card id comes from the launching intent, the server reply
 * is parsed into a VipCardBean, and its data fills the views. Field mData holds the last loaded
 * card and stays null until a load succeeds. The data is fetched again on every restart, and the
 * toolbar's edit menu passes mData to the edit screen. Clicks on the three info rows show help
 * text anchored to the clicked row.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.VipCardBean;
import com.obdavia.jsmanager.diyview.StateTextSelect;
import com.obdavia.jsmanager.diyview.StateTextShow;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RechargeCardActivity extends AppActivity implements View.OnClickListener {

    private StateTextShow mDiyRechargeName, mDiyRechargePrice, mDiyRechargeGrant, mDiyRechargeMaturity;
    private StateTextSelect mDiyStateHelpDetail, mDiySellCardInfo, mDiyRechargeInfo;
    private TextView mSelectDiscount;
    private View mDivider;
    private VipCardBean.DataBean mData;

    @Override
    protected void initData() {
        assignViews();
        loadDate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadDate();
    }

    /**
     * Requests the card by the intent's "id" extra and fills the views only when the reply's code
     * is 0; any other code leaves the screen as it was with no message.
     */
    private void loadDate() {
        Map<String, Object> stringMap = new HashMap<>();
        RxEasyHttp.Params(stringMap).Card_Getdetails(getIntent().getStringExtra("id"), new CallBack<String>() {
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

                // The reply is parsed twice: first only for the code, then into the full bean when
                // the code is 0.
                int code = new Gson().fromJson(s, BaseBean.class).getCode();
                if (code == 0) {
                    VipCardBean vipCardBean = new Gson().fromJson(s, VipCardBean.class);
                    mData = vipCardBean.getData();
                    assignData2Views(mData);
                }
            }
        });
    }

    private void assignData2Views(VipCardBean.DataBean data) {
        mDiyRechargeName.setText(data.getName());
        mDiyRechargePrice.setText(MUtils.getYMoney(data.getRefillNumber()));
        mDiyRechargeGrant.setText(MUtils.getYMoney(data.getGiveNumber()));
        // A validity type of "1" shows the permanent label; any other type shows the day count, so
        // 30 becomes "30天".
        String vDay = data.getValidTimeType().equals("1") ? "永久有效" : data.getValidDayNum() + "天";
        mDiyRechargeMaturity.setText(vDay);
        mDiyStateHelpDetail.setText("已选择" + data.getCardShopLists().size() + "家");
        if (data.getCardDiscountType().equals("1")) {
            // The stored discount is divided by ten for display, so 85 becomes 8.5 and shows as
            // "8.5折".
            String discount = BigDecimal.valueOf(data.getCardDiscountNum()).divide(new BigDecimal(10)).setScale(1).toString() + "折";
            mSelectDiscount.setText(discount);
            ((RadioButton) findViewById(R.id.radiobutton_discount)).setChecked(true);
        } else {
            // Without a discount, the divider and the discount text are hidden and the no-discount
            // radio button is checked.
            mDivider.setVisibility(View.GONE);
            mSelectDiscount.setVisibility(View.GONE);
            ((RadioButton) findViewById(R.id.radiobutton_undiscount)).setChecked(true);
        }
        // Each royalty entry with sale type "3" goes to the recharge commission row and every
        // other entry goes to the card-sale row. A later entry overwrites an earlier one for the
        // same row. An amount type of "1" adds the yuan unit; any other type adds a percent sign.
        for (VipCardBean.DataBean.CardRoyaltyListBean info : data.getCardRoyaltyList()) {
            if (info.getSaleDeductType().equals("3")) {
                String p = MUtils.getMoney(info.getValue()) + (info.getType().equals("1") ? "元" : "%");
                mDiyRechargeInfo.setText(p);
            } else {
                String p = MUtils.getMoney(info.getValue()) + (info.getType().equals("1") ? "元" : "%");
                mDiySellCardInfo.setText(p);
            }
        }
    }

    private void assignViews() {

        //1.toolbar
        ToolbarView view = new ToolbarView(this);
        ViewGroup container = findViewById(R.id.root_view);
        view.inflate(container).setThemeUndertint().setTitle(getString(R.string.carddetail)).
                setMenu("编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RechargeCardActivity.this, RechargeCardEditeActivity.class);
                        // mData is null if the menu is tapped before the first load succeeds.
                        intent.putExtra("RECHARGE_CARD", mData);
                        startNewActivity(intent);
                    }
                }).setMenu(getPromission(6));


        mDiyRechargeName = findViewById(R.id.diy_recharge_name);
        mDiyRechargePrice = findViewById(R.id.diy_recharge_price);
        mDiyRechargeGrant = findViewById(R.id.diy_recharge_grant);
        mDiyRechargeMaturity = findViewById(R.id.diy_recharge_maturity);
        mDivider = findViewById(R.id.divider_discount);
        mSelectDiscount = findViewById(R.id.select_discount);

        mDiyStateHelpDetail = findViewById(R.id.diy_state_help_detail);
        mDiySellCardInfo = findViewById(R.id.diy_sell_card_info);
        mDiyRechargeInfo = findViewById(R.id.diy_recharge_info);

        mDiyStateHelpDetail.setOnClickListener(this);
        mDiySellCardInfo.setOnClickListener(this);
        mDiyRechargeInfo.setOnClickListener(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_card;
    }


    @Override
    public void onClick(View v) {
        // Picks the help title and text by the clicked view's id and anchors the popup to that
        // row's show view, offset by 20dp converted to pixels.
        switch (v.getId()) {
            case R.id.card_show_pay:
                showHelp("充值销售提成", "已售出的充值卡再次充值，\n推销员工从中获得的销售提成",
                        mDiyRechargeInfo.getShowView(), DensityUtil.dip2px(this, 20));
                break;
            case R.id.card_show_sell:
                showHelp("开卡销售提成", "每售出一个卡，推销员工从中获得的销售提成",
                        mDiySellCardInfo.getShowView(), DensityUtil.dip2px(this, 20));
                break;
            case R.id.card_show_shop:
                showHelp("适用门店", "本店店主名下所有店铺中，可提供该服务的适用门店",
                        mDiyStateHelpDetail.getShowView(), DensityUtil.dip2px(this, 20));
                break;
        }
    }
}
