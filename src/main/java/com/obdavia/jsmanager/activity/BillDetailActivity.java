/*
 * Shows the details of one bill entry. initView reads the entry id and a type from the launching
 * Intent and sets up a RecyclerView of key/value rows. initBusinessData and each refresh then call
 * getBillDetail, which queries the billing-details endpoint with that id. On success the JSON is
 * parsed with Gson into AllBillDetailBean, the header icon, name, status and amount views are
 * filled, and rows are appended to mBillDetaillBeansList and handed to the adapter; which rows
 * appear depends on the response's status code (11–13, 14 or 21–23). A non-success response posts
 * the empty callback and a network failure posts the error callback to mBaseLoadService, while
 * three deprecated methods hold an older flow that picked a divided or a withdraw endpoint from
 * the Intent type.
 */
package com.obdavia.jsmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.BillDetailTestAdpater;
import com.obdavia.jsmanager.bean.AllBillDetailBean;
import com.obdavia.jsmanager.bean.BillDetaillBean;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.EmptyCallback;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillDetailActivity extends LoadMoreBaseActivity {

    /**
     * The annotated views are assigned by BillDetailActivity_ViewBinding from these layout ids and
     * set back to null when that binding is unbound.
     */
    @BindView(R.id.rv_detailist)
    RecyclerView mDetailListRecyclerView;
    @BindView(R.id.item_status)
    TextView mStatus;
    @BindView(R.id.item_name)
    TextView mName;
    @BindView(R.id.item_value)
    TextView mValue;
    @BindView(R.id.bill_detail_rmb)
    ImageView mBillDetailIcon;
    /**
     * Created in initView; each response branch passes it the shared row list through setNewData.
     */
    BillDetailTestAdpater mBillDetailTestAdpater;
    /**
     * Entry id read from the BillActivity.ID extra, 0 when the extra is absent; it is sent as the
     * id query parameter on every request.
     */
    private long mId;
    /**
     * Read from the "Type" extra, 0 when absent; among the shown methods only the deprecated
     * getDetail branches on it.
     */
    private int mType;

    private View mNotDataView;
    private View mErrorView;

    /**
     * Row list shared by every response handler: each one appends key/value beans to it and then
     * hands the same list to the adapter.
     */
    List<BillDetaillBean> mBillDetaillBeansList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle("账单详情");
        // Without an Intent, mId and mType keep their default of 0.
        if (getIntent() != null) {
            mId = getIntent().getLongExtra(BillActivity.ID, 0);
            mType = getIntent().getIntExtra("Type", 0);
        }
        mBillDetailTestAdpater = new BillDetailTestAdpater();
        mDetailListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailListRecyclerView.setAdapter(mBillDetailTestAdpater);
        // Inflated against the RecyclerView's parent so layout params resolve, but with
        // attachToRoot false, so neither view is added to the hierarchy here; tapping either one
        // re-runs onRefresh.
        mNotDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mDetailListRecyclerView.getParent(), false);
        mNotDataView.setOnClickListener(v -> onRefresh());
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mDetailListRecyclerView.getParent(), false);
        mErrorView.setOnClickListener(v -> onRefresh());
    }

    @Override
    protected void initBusinessData() {
        getBillDetail(mType);
    }

    @Override
    protected void onNetReload(View v) {
        // The loading state is shown first so that the refetch started by onRefresh has visible
        // progress until a callback replaces it.
        mBaseLoadService.showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        getBillDetail(mType);
    }

    /**
     * Fires an asynchronous GET for the entry mId and fills the header and row list in the
     * callback. Which rows are built depends on the status field of the response, not on the
     * argument.
     */
    private void getBillDetail(int type) {
        NetWorkQuery.get("/reward/api/v1/divide/queryBillingDetails")
                .addQueryParameter("id", String.valueOf(mId))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                // Success is posted before any check, so the loading state ends even when the
                // status matches no case, in which case the views keep their layout defaults.
                PostUtil.postSuccessDelayed(mBaseLoadService);
                // Stops before touching views of an activity that is closing or already destroyed.
                if (isFinishing() || isDestroyed()) return;
                if (NetWorkQuery.isSuccess(response)) {
                    String strData = response.toString();
                    Gson gson = new Gson();
                    AllBillDetailBean detailBean = gson.fromJson(strData, AllBillDetailBean.class);
                    AllBillDetailBean.DataBean dataBean = detailBean.getData();
                    // Each raw amount is divided by 100 through MoneyUtil.moneydiv on string
                    // forms, e.g. a rewardAmount of 1234 gives a value numerically equal to 12.34.
                    // All three are computed up front, though each branch reads at most one.
                    String rewardAmount = MoneyUtil.moneydiv(String.valueOf(dataBean.getRewardAmount()), String.valueOf(100));
                    String refundReward = MoneyUtil.moneydiv(String.valueOf(dataBean.getRewardRefundAmount()), String.valueOf(100));
                    String refundmoney = MoneyUtil.moneydiv(String.valueOf(dataBean.getWithdrawAmount()), String.valueOf(100));
                    // The outer switch picks the icon, the amount text and the base rows; any
                    // status other than 11–14 or 21–23 leaves header and list untouched.
                    switch (dataBean.getStatus()) {
                        case 11://待结算
                        case 12:
                        case 13:
                            mBillDetailIcon.setImageResource(R.mipmap.icon_settlement);
                            mStatus.setText("");
                            // Statuses 11–13 start with the minus-prefixed refund amount; the
                            // inner case 11 below overwrites it with the plus-prefixed reward
                            // amount.
                            mValue.setText("- " + refundReward);
                            BillDetaillBean type = new BillDetaillBean();
                            type.setKey("交易类型");
                            type.setValue("购物分成");
                            mBillDetaillBeansList.add(type);
                            BillDetaillBean paymentTime = new BillDetaillBean();
                            paymentTime.setKey("付款时间");
                            paymentTime.setValue(String.valueOf(dataBean.getPayTime()));
                            mBillDetaillBeansList.add(paymentTime);
                            BillDetaillBean orderNum = new BillDetaillBean();
                            orderNum.setKey("订单号");
                            orderNum.setValue(dataBean.getTradeNo());
                            mBillDetaillBeansList.add(orderNum);
                            // Adds the name line for each status, and for 12 and 13 a fourth row
                            // holding the update date as the cancellation time.
                            switch (dataBean.getStatus()) {
                                case 11:
                                    mName.setText("待结算分成-" + CommonUtils.replacePhoneNum(dataBean.getMobile()));
                                    mValue.setText("+ " + MoneyUtil.moneydiv(String.valueOf(dataBean.getRewardAmount()), String.valueOf(100)));
                                    break;
                                case 12:
                                    mName.setText("退款取消-" + CommonUtils.replacePhoneNum(dataBean.getMobile()));
                                    BillDetaillBean refundTime = new BillDetaillBean();
                                    refundTime.setKey("取消时间");
                                    refundTime.setValue(String.valueOf(dataBean.getUpdateDate()));
                                    mBillDetaillBeansList.add(refundTime);
                                    break;
                                case 13:
                                    mName.setText("退款取消-" + CommonUtils.replacePhoneNum(dataBean.getMobile()));
                                    BillDetaillBean settleTime = new BillDetaillBean();
                                    settleTime.setKey("取消时间");
                                    settleTime.setValue(dataBean.getUpdateDate());
                                    mBillDetaillBeansList.add(settleTime);
                                    break;
                                default:
                                    break;
                            }
                            // Hands the list to the adapter only after the inner switch, so the
                            // status-specific row is included.
                            mBillDetailTestAdpater.setNewData(mBillDetaillBeansList);
                            break;
                        case 21:
                        case 22:
                        case 23:
                            mBillDetailIcon.setImageResource(R.mipmap.ic_icon_billdetail_info);
                            // Withdraw statuses 21–23 share the name line, the unsigned withdraw
                            // amount and four base rows; the inner switch adds status text, color
                            // and one extra row.
                            mName.setText("提现-" + CommonUtils.replacePhoneNum(dataBean.getMobile()));
                            mValue.setText(refundmoney);
                            BillDetaillBean service = new BillDetaillBean();
                            service.setKey("交易类型");
                            service.setValue("提现");
                            mBillDetaillBeansList.add(service);
                            BillDetaillBean payName = new BillDetaillBean();
                            payName.setKey("提现账号");
                            // The account row holds the WeChat nickname only when a mobile is
                            // present; otherwise its value is null.
                            if (dataBean.getMobile() != null) {
                                payName.setValue(dataBean.getWeChatNickName());
                            } else {
                                payName.setValue(null);
                            }
                            mBillDetaillBeansList.add(payName);
                            BillDetaillBean reqTime = new BillDetaillBean();
                            reqTime.setKey("申请时间");
                            reqTime.setValue(dataBean.getCreateDate());
                            mBillDetaillBeansList.add(reqTime);
                            BillDetaillBean orderNum1 = new BillDetaillBean();
                            orderNum1.setKey("提现单号");
                            orderNum1.setValue(String.valueOf(dataBean.getTradeNo()));
                            mBillDetaillBeansList.add(orderNum1);
                            // Statuses 21 and 22 use the same status color and 23 a different one;
                            // 22 adds the update date as arrival time and 23 adds the failure
                            // reason.
                            switch (dataBean.getStatus()) {
                                case 21://提现中
                                    mStatus.setText("处理中");
                                    mStatus.setTextColor(Color.parseColor("#F6811C"));
                                    break;
                                case 22://提现成功
                                    mStatus.setText("提现成功");
                                    mStatus.setTextColor(Color.parseColor("#F6811C"));
                                    BillDetaillBean resTime = new BillDetaillBean();
                                    resTime.setKey("到账时间");
                                    resTime.setValue(String.valueOf(dataBean.getUpdateDate()));
                                    mBillDetaillBeansList.add(resTime);
                                    break;
                                case 23://提现失败
                                    mStatus.setText("提现失败");
                                    mStatus.setTextColor(Color.parseColor("#B0B1B2"));
                                    BillDetaillBean reason = new BillDetaillBean();
                                    reason.setKey("失败原因");
                                    reason.setValue(String.valueOf(dataBean.getWithdrawFailReason()));
                                    mBillDetaillBeansList.add(reason);
                                default:
                                    break;
                            }
                            mBillDetailTestAdpater.setNewData(mBillDetaillBeansList);
                            break;
                        // Status 14 shows the plus-prefixed reward amount with a fixed status text
                        // and four rows, the last being the update date.
                        case 14:
                            mBillDetailIcon.setImageResource(R.mipmap.ic_icon_billdetail_withdraw);
                            mName.setText("购物分成-" + CommonUtils.replacePhoneNum(dataBean.getMobile()));
                            mStatus.setText("已存入余额");
                            mValue.setText("+ " + rewardAmount);
                            BillDetaillBean type1 = new BillDetaillBean();
                            type1.setKey("交易类型");
                            type1.setValue("购物分成");
                            mBillDetaillBeansList.add(type1);
                            BillDetaillBean paymentTime1 = new BillDetaillBean();
                            paymentTime1.setKey("付款时间");
                            paymentTime1.setValue(String.valueOf(dataBean.getPayTime()));
                            mBillDetaillBeansList.add(paymentTime1);
                            BillDetaillBean orderNum2 = new BillDetaillBean();
                            orderNum2.setKey("订单号");
                            orderNum2.setValue(dataBean.getTradeNo());
                            mBillDetaillBeansList.add(orderNum2);
                            BillDetaillBean settleTime1 = new BillDetaillBean();
                            settleTime1.setKey("可提现时间");
                            settleTime1.setValue(dataBean.getUpdateDate());
                            mBillDetaillBeansList.add(settleTime1);
                            mBillDetailTestAdpater.setNewData(mBillDetaillBeansList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A response that parses but is not marked successful shows the empty view
                    // through the load service.
                    PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback.class);
                }
            }

            @Override
            public void onError(ANError anError) {
                // A transport or HTTP failure switches the load service to the error view.
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
            }
        });
    }

    /**
     * Older dispatcher keyed on the Intent's mType rather than on the response: 14 sets an icon
     * and loads divided-share details, and 21–23 set another icon and load withdraw details. Types
     * 11 and 12 only set an icon and make no request, and any other type does nothing.
     */
    @Deprecated
    private void getDetail(){
        //14：分成明细接口；21/22/23：提现明细接口
        switch (mType){
            case 14:
                mBillDetailIcon.setImageResource(R.mipmap.ic_icon_billdetail_info);
                getDividedDetail();
                break;
            case 11:
            case 12:
                mBillDetailIcon.setImageResource(R.mipmap.icon_settlement);
                break;
            case 21:
            case 22:
            case 23:
                mBillDetailIcon.setImageResource(R.mipmap.ic_icon_billdetail_withdraw);
                getWithDrawDetail();
                break;
        }
    }

    @Deprecated
    private void getDividedDetail(){
        // Fetches one divided-share entry by mId from a separate endpoint and builds the same four
        // rows as status 14, with the amount prefixed by "¥ ".
        NetWorkQuery.get("/reward/api/v1/divide/queryBillingDividedDetails")
                .addQueryParameter("id", String.valueOf(mId))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PostUtil.postSuccessDelayed(mBaseLoadService);
                        if (NetWorkQuery.isSuccess(response)){
                            AllBillDetailBean allBillDetailBean = new Gson().fromJson(response.toString(), AllBillDetailBean.class);
                            AllBillDetailBean.DataBean dataBean = allBillDetailBean.getData();
                            // The mobile is placed in the name line as returned, without going
                            // through replacePhoneNum.
                            mName.setText("购物分成-"+dataBean.getMobile());
                            String money = MoneyUtil.moneydiv(String.valueOf(dataBean.getRewardAmount()), String.valueOf(100));
                            mValue.setText("¥ " + money);
                            BillDetaillBean type = new BillDetaillBean();
                            type.setKey("交易类型");
                            type.setValue("购物分成");
                            mBillDetaillBeansList.add(type);
                            BillDetaillBean paymentTime = new BillDetaillBean();
                            paymentTime.setKey("付款时间");
                            paymentTime.setValue(String.valueOf(dataBean.getPayTime()));
                            mBillDetaillBeansList.add(paymentTime);
                            BillDetaillBean orderNum = new BillDetaillBean();
                            orderNum.setKey("订单号");
                            orderNum.setValue(dataBean.getTradeNo());
                            mBillDetaillBeansList.add(orderNum);
                            BillDetaillBean settleTime = new BillDetaillBean();
                            settleTime.setKey("可提现时间");
                            settleTime.setValue(dataBean.getUpdateDate());
                            mBillDetaillBeansList.add(settleTime);
                            mBillDetailTestAdpater.setNewData(mBillDetaillBeansList);
                        }else {
                            PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                    }
                });
    }

    @Deprecated
    private void getWithDrawDetail(){
        // Fetches one withdraw entry by mId from a separate endpoint; the name line carries the
        // WeChat nickname and the amount is the withdraw amount divided by 100, prefixed by "¥ ".
        NetWorkQuery.get("/reward/api/v1/divide/queryBillingWithdrawDetails")
                .addQueryParameter("id", String.valueOf(mId))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PostUtil.postSuccessDelayed(mBaseLoadService);
                        if (NetWorkQuery.isSuccess(response)){
                            AllBillDetailBean allBillDetailBean = new Gson().fromJson(response.toString(), AllBillDetailBean.class);
                            AllBillDetailBean.DataBean dataBean = allBillDetailBean.getData();
                            //姓名替换为微信昵称
                            String weChatNickName = dataBean.getWeChatNickName();
                            mName.setText("提现-"+weChatNickName);
                            String money = MoneyUtil.moneydiv(String.valueOf(dataBean.getWithdrawAmount()), String.valueOf(100));
                            mValue.setText("¥ " + money);
                            BillDetaillBean type = new BillDetaillBean();
                            type.setKey("交易类型");
                            type.setValue("提现");
                            mBillDetaillBeansList.add(type);
                            BillDetaillBean payName = new BillDetaillBean();
                            payName.setKey("提现账号");
                            // With a mobile present, the account value is the nickname followed by
                            // the replacePhoneNum result in parentheses, e.g. nickname N gives
                            // "N(" + result + ")".
                            if (dataBean.getMobile() != null) {
                                payName.setValue(weChatNickName + "(" + CommonUtils.replacePhoneNum(dataBean.getMobile()) + ")");
                            }else {
                                payName.setValue(null);
                            }
                            mBillDetaillBeansList.add(payName);
                            BillDetaillBean reqTime = new BillDetaillBean();
                            reqTime.setKey("申请时间");
                            reqTime.setValue(dataBean.getCreateDate());
                            mBillDetaillBeansList.add(reqTime);
                            BillDetaillBean orderNum = new BillDetaillBean();
                            orderNum.setKey("提现单号");
                            orderNum.setValue(String.valueOf(dataBean.getTradeNo()));
                            mBillDetaillBeansList.add(orderNum);
                            // Only 21–23 change the status text; 22 and 23 also append one row
                            // before the list goes to the adapter.
                            switch (dataBean.getStatus()){
                                case 21://提现中
                                    mStatus.setText("提现中");
                                    mStatus.setTextColor(Color.parseColor("#F6811C"));
                                    break;
                                case 22://提现成功
                                    mStatus.setText("提现成功");
                                    mStatus.setTextColor(Color.parseColor("#F6811C"));
                                    BillDetaillBean resTime = new BillDetaillBean();
                                    resTime.setKey("到账时间");
                                    resTime.setValue(String.valueOf(dataBean.getUpdateDate()));
                                    mBillDetaillBeansList.add(resTime);
                                    break;
                                case 23://提现失败
                                    mStatus.setText("提现失败");
                                    mStatus.setTextColor(Color.parseColor("#B0B1B2"));
                                    BillDetaillBean reason = new BillDetaillBean();
                                    reason.setKey("失败原因");
                                    reason.setValue(String.valueOf(dataBean.getWithdrawFailReason()));
                                    mBillDetaillBeansList.add(reason);
                                    break;
                            }
                            mBillDetailTestAdpater.setNewData(mBillDetaillBeansList);
                        }else {
                            PostUtil.postCallbackDelayed(mBaseLoadService, EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                    }
                });
    }
}
