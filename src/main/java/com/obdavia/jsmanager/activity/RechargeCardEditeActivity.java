/*
 * Lets the user create or edit a recharge card: its name, recharge and gift amounts, validity
 * period, shops, optional discount and two royalty settings. When a card arrives in the intent,
 * its values fill the form and its id is kept, so saving calls the update request instead of the
 * create request. Pickers and a duration popup write their choices into TextViews, and the save
 * path later parses those texts back into a discount number, a day count and "元"/"%" unit flags.
 * Shop ids live in shopList: they start as the current user's shop and are replaced by the card's
 * shops or by the shop-selection screen's result. Saving checks the form, builds one parameter map
 * and disables the save button until the request reports an error or a response.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.CardRoyaltyBean;
import com.obdavia.jsmanager.bean.CardServiceBean;
import com.obdavia.jsmanager.bean.Maturity;
import com.obdavia.jsmanager.bean.RecordsBean;
import com.obdavia.jsmanager.bean.VipCardBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.diyview.SelectMaturity;
import com.obdavia.jsmanager.diyview.StateTextSelect;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 充值卡编辑
 */
public class RechargeCardEditeActivity extends AppActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private LinearLayout mRootView;
    /**
     * Request code sent to the shop-selection screen; onActivityResult accepts the reply only when
     * it also carries MRESULT_SHOP as the result code.
     */
    private int MREQUEST_SHOP = 1054;
    private int MRESULT_SHOP = 1123;
    private ArrayList<RecordsBean> mMresultShop;
    private SelectMaturity mMaturity;
    private TextView mDurationTime;
    private EditText mDownLef;
    private PopupWindow mPopupWindow;
    /**
     * Digits "0" to "9", used as the second (tenths) column of the discount picker.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * Digits "9" down to "1", used as the first (whole) column of the discount picker, so the
     * picker cannot produce a discount below 1折.
     */
    private List<String> mStringListS = new ArrayList<>();
    private List<String> mWaiterList;
    private StateTextSelect mDiyShopHelp;
    /**
     * Sent as "allShop"; it stays "0" unless the shop-selection screen returns its "applyAllShop"
     * extra.
     */
    private String allShop = "0";
    private EditText mRealMoney;
    private List<CardRoyaltyBean> cardRoyaltyList = new ArrayList<>();
    private List<CardServiceBean> cardServiceList = new ArrayList<>();
    /**
     * Shop ids sent as "shopList" and handed to the shop-selection screen as strings; it is never
     * left empty by loadDate.
     */
    private ArrayList<Long> shopList = new ArrayList<>();
    private EditText mUpLef;
    private EditText mGiveMoneyReal;
    private TextView mWaiterName;
    /**
     * Null for a new card; set from the intent's card, and it decides between Card_Save and
     * Card_Update in upTimesCard.
     */
    private Long mId;
    private TextView mSelectDiscount;
    private TextView mRealName;
    private Maturity mResult = new Maturity();
    private String mCardDiscountType = "1";
    private View mShowDiscount;
    private TextView mSellName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_card_edite;
    }


    @Override
    protected void initData() {
        // The views must be bound first, because loadDate and showPoupAnimation only fill fields
        // that the click handlers later read.
        assignViews();
        assignRecylerView();
        loadDate();
        showPoupAnimation();
        // Registering here lets the success callback close this screen together with the others
        // through finishAllActivity.
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * 加载折扣数据
     */
    private void loadDate() {
        // The two columns combine into a decimal discount: choosing index 1 in the first column
        // ("8") and index 5 in the second ("5") shows "8.5折".
        for (int i = 0; i < 10; i++) {
            mStringList.add(String.valueOf(i));
        }
        for (int i = 9; i > 0; i--) {
            mStringListS.add(String.valueOf(i));
        }
        mWaiterList = new ArrayList<>();
        mWaiterList.add("元");
        mWaiterList.add("%");
        // The default shop is the logged-in user's shop, so a new card has one shop even if the
        // user never opens the shop picker.
        shopList.add(GreenDao.getBasicUser().queryBasicUserEntity().getShopid());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Fills the form only when a card was passed under "RECHARGE_CARD"; the setText calls need
        // the view fields that assignViews binds.
        VipCardBean.DataBean dataBean = intent.getParcelableExtra("RECHARGE_CARD");
        if (!MUtils.isObjectEmpty(dataBean)) {
            mRealName.setText(dataBean.getName());
            mRealMoney.setText(MUtils.getMoney(dataBean.getRefillNumber()));
            mGiveMoneyReal.setText(MUtils.getMoney(dataBean.getGiveNumber()));
            // A validTimeType of "1" shows the permanent text; any other type shows the day count
            // with a "天" suffix, which getNum strips again on save.
            mDurationTime.setText(dataBean.getValidTimeType().equals("1") ? "永久有效" : dataBean.getValidDayNum() + "天");
            mDiyShopHelp.setText("已选择" + dataBean.getCardShopLists().size() + "家");
            if (dataBean.getCardDiscountType().equals("1")) {
                // The stored discount is in tenths, so a value of 85 is divided by 10 to show
                // "8.5折"; getDiscount turns that text back into "85".
                mSelectDiscount.setText(BigDecimal.valueOf(dataBean.getCardDiscountNum()).divide(new BigDecimal(10)).setScale(1).toString() + "折");
                RadioButton viewById = findViewById(R.id.radio_group_discount);
                viewById.setChecked(true);
            } else {
                mShowDiscount.setVisibility(View.GONE);
                RadioButton viewById = findViewById(R.id.radio_group_undiscount);
                viewById.setChecked(true);
            }
            // The card's own shops replace the default user shop, so an edit keeps exactly the
            // shops the card already had.
            shopList.clear();
            for (VipCardBean.DataBean.CardShopListsBean da : dataBean.getCardShopLists()) {
                shopList.add(da.getId());
            }
            for (VipCardBean.DataBean.CardRoyaltyListBean data : dataBean.getCardRoyaltyList()) {
                System.out.println("★★★★：" + MUtils.getMoney(data.getValue()));
                // Royalty records with saleDeductType "3" fill the lower row
                // (mDownLef/mWaiterName), and every other type fills the upper row; type "1" shows
                // the unit as "元" and any other type shows "%".
                if (data.getSaleDeductType().equals("3")) {
                    mWaiterName.setText(data.getType().equals("1") ? "元" : "%");
                    mDownLef.setText(MUtils.getNYMoney(data.getValue()));
                } else {
                    mSellName.setText(data.getType().equals("1") ? "元" : "%");
                    mUpLef.setText(MUtils.getNYMoney(data.getValue()));
                }
            }
            mId = dataBean.getId();
        }
    }

    private void assignViews() {
        mRootView = findViewById(R.id.root_view);
        new ToolbarView(this).inflate(mRootView).setThemeUndertint()
                .setTitle(getString(R.string.carddetail));
        mRealName = findViewById(R.id.recharge_name);
        mRealMoney = findViewById(R.id.real_money_recharg);
        mGiveMoneyReal = findViewById(R.id.give_money_real_edit);
        mDurationTime = findViewById(R.id.duration_time_num);
        mDurationTime.setOnClickListener(this);
        mSelectDiscount = findViewById(R.id.select_discount_edit);
        mSellName = findViewById(R.id.sell_name);
        mWaiterName = findViewById(R.id.waiter_name);
        mSellName.setOnClickListener(this);
        mWaiterName.setOnClickListener(this);
        mShowDiscount = findViewById(R.id.show_discount);
        mDiyShopHelp = findViewById(R.id.diy_state_help);
        mDiyShopHelp.setOnClickListener(this);
        mUpLef = findViewById(R.id.up_lef);
        mDownLef = findViewById(R.id.down_lef);
        findViewById(R.id.royalty_sale_bi).setOnClickListener(this);
        findViewById(R.id.royalty_recharge).setOnClickListener(this);
        findViewById(R.id.save_category_edit).setOnClickListener(this);
        findViewById(R.id.show_discount).setOnClickListener(this);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void assignRecylerView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_pay_shop://添加门店帮助信息
                // mDiyShopHelp.getShowView() is passed as the anchor for the help popup.
                showHelpNoTitle("本店店主名下所有店铺中，可提供\n该卡项的适用门店\"", mDiyShopHelp.getShowView());
                break;
            case R.id.cancel_popup_diy:
                mPopupWindow.dismiss();
                break;
            case R.id.duration_time_num:
                // The popup is shown centred on the whole window, and then addBackground dims the
                // rest of the screen behind it.
                mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
                addBackground();
                // The picker is seeded with the current duration text, so it opens on the value
                // already shown.
                mMaturity.setDays(mDurationTime.getText().toString().trim());
                break;
            case R.id.input_info_select://选择门店
                Intent intent = new Intent(this, ServiceSelectSalonActivity.class);
                ArrayList<String> strings = new ArrayList<>();
                // Current shop ids go to the selection screen as strings so it can mark them as
                // already chosen; type "1" goes with them under "SALON_SERVICE_TYPE".
                for (Long shop : shopList){
                    strings.add(String.valueOf(shop));
                }
                intent.putExtra("SALON_SERVICE_ID", strings);
                intent.putExtra("SALON_SERVICE_TYPE","1");
                startActivityForResult(intent, MREQUEST_SHOP);
                break;
            case R.id.rechargeable_card_diy://自定义
                // Keeps the picker's result and shows its info text, which upTimesCard later reads
                // back from mDurationTime.
                mResult = mMaturity.getResult();
                mDurationTime.setText(mResult.getInfo());
                mPopupWindow.dismiss();
                break;
            case R.id.royalty_sale_bi:
                showHelpNoTitle("每售出一个卡，推销员工从中获得的销售提成", v.findViewById(R.id.employee_position_range_help));
                break;
            case R.id.royalty_recharge:
                showHelpNoTitle("已售出的充值卡再次充值，\n推销员工从中获得的销售提成", v.findViewById(R.id.employee_position_range_help));
                break;
            case R.id.show_discount:
                PopWindowView pw = new PopWindowView(this);
                pw.initOptionView().setNPicker(mStringListS, mStringList, null).setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Writes the two picked digits as "<whole>.<tenth>折"; only this text is
                        // kept, and getDiscount parses it when saving.
                        mSelectDiscount.setText(mStringListS.get(options1) + "." + mStringList.get(option2) + "折");
                    }
                }).showPopOption(mRootView);
                break;
            case R.id.save_category_edit:
                upTimesCard();
                break;
            case R.id.sell_name: {
                // Both unit labels share applyWaiter, which writes the chosen unit into whichever
                // label was tapped.
                TextView tv = (TextView) v;
                applyWaiter(tv);
                break;
            }
            case R.id.waiter_name: {
                TextView tv = (TextView) v;
                applyWaiter(tv);
                break;
            }
        }
    }

    /**
     * 显示提成
     */
    private void applyWaiter(TextView tv) {
        // The single-column picker offers "元" or "%"; getCardRoyaltyList later maps "元" to type
        // "1" and anything else to "2".
        PopWindowView pw = new PopWindowView(this);
        pw.initOptionView().setNPicker(mWaiterList, null, null).setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv.setText(mWaiterList.get(options1));
            }
        }).showPopOption(mRootView);
    }

    /**
     * 时长动画
     */
    private void showPoupAnimation() {
        // The duration popup is built once and reused; each tap on the duration only shows it
        // again.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_select_duration, null, false);
        // The final true makes the popup focusable, so it takes input while it is open.
        mPopupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);//设置PopupWindow进出动画
        mMaturity = view.findViewById(R.id.select_maturity);
        mMaturity.setOnClickListener(this);
    }

    private void addBackground() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% opacity while the popup shows; the dismiss listener set
        // below restores full opacity however the popup closes.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void upTimesCard() {
        // Checks run in order and stop at the first failure: a name, then a non-zero price, then a
        // shop text, then a discount when the discount option is on.
        if (TextUtils.isEmpty(mRealName.getText().toString().trim())) {
            showToast("输入卡名");
            return;
        }
        if (TextUtils.isEmpty(mRealMoney.getText().toString().trim()) || getLongMoney(mRealMoney.getText().toString().trim()) == 0) {
            showToast("输入价格");
            return;
        }
        if (TextUtils.isEmpty(mDiyShopHelp.getTextInfo())) {
            showToast("请选择门店");
            return;
        }
        RadioButton viewById1 = findViewById(R.id.radio_group_discount);
        if (viewById1.isChecked()) {
            if (TextUtils.isEmpty(getDiscount())) {
                showToast("请选折扣");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("allShop", allShop);
        // With no discount, cardDiscountNum is null and the type is "0"; otherwise the number is
        // the tenths value, e.g. "8.5折" is sent as "85".
        map.put("cardDiscountNum", !viewById1.isChecked() ? null : getDiscount());
        map.put("cardDiscountType", !viewById1.isChecked() ? "0" : "1");
        map.put("cardRoyaltyList", getCardRoyaltyList());
        map.put("cardServiceList", cardServiceList);
        map.put("giveNumber", String.valueOf(getMoney(mGiveMoneyReal.getText().toString().trim())));
        map.put("giveType", "0");
        map.put("name", mRealName.getText().toString().trim());
        map.put("price", String.valueOf(getMoney(mRealMoney.getText().toString().trim())));
        // price and refillNumber both come from the recharge amount field.
        map.put("refillNumber", String.valueOf(getMoney(mRealMoney.getText().toString().trim())));
        map.put("refillType", "0");
        map.put("shopList", shopList);
        map.put("type", "1");
        map.put("id", mId);
        // A permanent card sends type "1" and no day count; otherwise the day count is the
        // duration text without its last character.
        map.put("validDayNum", mDurationTime.getText().equals("永久有效") ? null : getNum());
        map.put("validTimeType", mDurationTime.getText().equals("永久有效") ? "1" : "0");
        map.put("currentShopId", getShopIdLong());
        RxEasyHttp.InterfaceParams interfaceParams = RxEasyHttp.Params(map);
        // A null mId means a new card, so it is created; a known id updates that card.
        if (mId == null) {
            interfaceParams.Card_Save(new MyCallBack());
        } else {
            interfaceParams.Card_Update(new MyCallBack());
        }
    }

    private String getDiscount() {
        String str = mSelectDiscount.getText().toString();
        // Strips every non-digit, so "8.5折" becomes "85" and an empty or unset label gives "",
        // which upTimesCard treats as no discount chosen.
        String dist = Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
        if (TextUtils.isEmpty(dist)) {
            return "";
        }
        BigDecimal decimal = new BigDecimal(dist);
        decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return dist;
    }

    private String getNum() {
        String p = mDurationTime.getText().toString();
        // Drops the last character, which is the "天" suffix, so "30天" gives "30"; the text must
        // have at least one character.
        return p.substring(0, p.length() - 1);
    }

    /**
     * Rebuilds the list on every save with two records: the upper row (mUpLef/mSellName) tagged
     * saleDeductType "2" and the lower row (mDownLef/mWaiterName) tagged "3", matching how
     * handleIntent splits them. An empty amount is sent as "0".
     */
    private List<CardRoyaltyBean> getCardRoyaltyList() {
        cardRoyaltyList = new ArrayList<>();
        CardRoyaltyBean cardRoyaltyBean = new CardRoyaltyBean();
        cardRoyaltyBean.setValue(TextUtils.isEmpty(mUpLef.getText().toString().trim()) ? "0" : String.valueOf(getMoney(mUpLef.getText().toString().trim())));
        cardRoyaltyBean.setSaleDeductType(mSellName.getText().toString().trim().equals("元") ? "1" : "2");
        cardRoyaltyBean.setSaleDeductType("2");
        cardRoyaltyBean.setType(mSellName.getText().toString().trim().equals("元") ? "1" : "2");
        cardRoyaltyList.add(cardRoyaltyBean);

        CardRoyaltyBean bean = new CardRoyaltyBean();
        bean.setValue(TextUtils.isEmpty(mDownLef.getText().toString().trim()) ? "0" : String.valueOf(getMoney(mDownLef.getText().toString().trim())));
        bean.setSaleDeductType(mWaiterName.getText().toString().trim().equals("元") ? "1" : "2");
        bean.setSaleDeductType("3");
        bean.setType(mWaiterName.getText().toString().trim().equals("元") ? "1" : "2");
        cardRoyaltyList.add(bean);
        return cardRoyaltyList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selection screen's own result code is handled; a cancelled return leaves
        // shopList and the label unchanged.
        if (requestCode == MREQUEST_SHOP && resultCode == MRESULT_SHOP) {
            mMresultShop = data.getParcelableArrayListExtra("MRESULT_SHOP");
            allShop = data.getStringExtra("applyAllShop");
            // An empty selection keeps the previous shop ids instead of clearing them.
            if (!MUtils.isListEmpty(mMresultShop)) {
                shopList.clear();
                for (RecordsBean shop : mMresultShop) {
                    shopList.add(Long.valueOf(shop.getId()));
                }
            }
            mDiyShopHelp.setText("已选择" + mMresultShop.size() + "家");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_group_discount://折扣
                RadioButton viewById = findViewById(checkedId);
                viewById.setChecked(true);
                // Only the discount option shows the discount row; the save path reads the radio
                // button itself to decide whether a discount is sent.
                mShowDiscount.setVisibility(View.VISIBLE);
                mCardDiscountType = "1";
                break;
            case R.id.radio_group_undiscount://不折扣
                RadioButton viewById1 = findViewById(checkedId);
                viewById1.setChecked(true);
                mShowDiscount.setVisibility(View.GONE);
                mCardDiscountType = "0";
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Filters are set each time the window gains focus; each call replaces the field's filter
        // array, so the filters do not pile up.
        if (hasFocus) {
            mRealMoney.setFilters(new InputFilter[]{new CashierInputFilter(mRealMoney, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                }
            })});
            mGiveMoneyReal.setFilters(new InputFilter[]{new CashierInputFilter(mGiveMoneyReal, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                }
            })});
            mUpLef.setFilters(new InputFilter[]{new CashierInputFilter(mUpLef, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                }
            })});
            mDownLef.setFilters(new InputFilter[]{new CashierInputFilter(mDownLef, 9, new CashierInputFilter.TextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                }
            })});
        }
    }

    private class MyCallBack extends CallBack<String> {
        @Override
        public void onStart() {
            // The save button stays disabled while a request runs, so repeated taps cannot send
            // the same card twice.
            findViewById(R.id.save_category_edit).setClickable(false);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(ApiException e) {
            showToast(e);
            findViewById(R.id.save_category_edit).setClickable(true);
        }

        @Override
        public void onSuccess(String s) {
            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
            // Code 0 means the server accepted the card; the toast is told whether this was an
            // update, and every activity registered with ActivityManager is then closed, this one
            // included.
            if (baseBean.getCode() == 0) {
                showToast(mId != null);
                ActivityManager.getInstance().finishAllActivity();
            } else {
                // Any other code leaves the form open, shows the server's message and re-enables
                // the button so the user can retry.
                showToast(baseBean.getMsg());
            }
            findViewById(R.id.save_category_edit).setClickable(true);
        }
    }
}
