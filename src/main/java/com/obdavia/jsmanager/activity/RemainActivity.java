/*
 * Shows the user's earnings as three amounts (withdrawable, pending settlement and total
 * withdrawn) and starts a withdrawal. initView sets fixed labels, help texts and a formatted
 * starting amount in each amount view. initBusinessData registers with EventBus, disables the
 * withdraw button and calls getRemain, which queries the balance endpoint and rewrites the three
 * amounts. Any MsgTypeBean posted on EventBus reruns getRemain. Tapping an amount row opens
 * BillItemActivity with that row's index, while the withdraw button fetches user info and opens
 * WithdrawActivity with it and with the withdrawable amount read back from mtv_avail.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BalanceBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.bean.WeiXinInfoBean;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RemainActivity extends LoadingBaseActivity {
    private static final String TAG = "RemainActivity";
    /**
     * The three amount views mtv_avail, mtv_remain and mTotalCash hold text shaped as "¥
     * int.frac". The withdraw click reads mtv_avail back, so that text format must stay in step
     * with the code that builds it.
     */
    @BindView(R.id.tv_avail)
    TextView mtv_avail;
    @BindView(R.id.tv_remain)
    TextView mtv_remain;
    @BindView(R.id.settle_tips)
    TextView msettleTips;
    @BindView(R.id.remain_tips)
    TextView mremainTips;
    @BindView(R.id.total_tips)
    TextView mtotalTips;
    @BindView(R.id.settle_tips_content)
    TextView msettleTipsContent;
    @BindView(R.id.remain_tips_content)
    TextView mremainTipsContent;
    @BindView(R.id.total_tips_content)
    TextView mtotalTipsContent;
    @BindView(R.id.view_help_second)
    View help_second;
    @BindView(R.id.view_help_third)
    View help_third;
    @BindView(R.id.remain_ll_help_first)
    LinearLayout mFirstHelp;
    @BindView(R.id.remain_iv_help_third)
    ImageView mThirdHelp;
    @BindView(R.id.remain_iv_help_second)
    ImageView mSecondHelp;
    @BindView(R.id.remain_tv_remain)
    TextView mRemain;
    @BindView(R.id.remain_tv_avail)
    TextView mAvail;
    @BindView(R.id.remain_tv_avail_total)
    TextView mAvail_total;
    @BindView(R.id.lastfragment_total_cash)
    TextView mTotalCash;
    @BindView(R.id.btn_withdraw)
    Button mWithDraw;

    @Override
    protected int getViewId() {
        return R.layout.activity_remain;
    }

    @Override
    public void initView() {
        msettleTips.setText("可提现金额：");
        mremainTips.setText("待结算金额：");
        mtotalTips.setText("累计已提现金额：");
        msettleTipsContent.setText(new Spanny("1、所发展的新用户在星禾优选产生消费，订单已完成\n且已过售后有效期（即用户确认收货后7天），这些订\n单产生的分成金额总和；\n")
                .append("2、可提现金额直接提现至绑定的微信账户中。")
        );
        mremainTipsContent.setText(new Spanny("1、所发展的新用户在星禾优选产生消费，订单已付\n款、但还在售后有效期内（即用户确认收货后7\n天内），这些订单产生的分成金额总和；\n")
                .append("2、若下单后有退款操作的话，该笔订单的分成会相应\n扣除，待结算金额随之减少；\n" + "3、待结算金额无法直接提现。")
        );
        mtotalTipsContent.setText("截止当前已经提出成功的金额总和。");
        // All three amount views use the font from MUtils.setDINHabFont so their digits match.
        mtv_remain.setTypeface(MUtils.setDINHabFont(this));
        mTotalCash.setTypeface(MUtils.setDINHabFont(this));
        mtv_avail.setTypeface(MUtils.setDINHabFont(this));
        ToolbarView toolbarView = new ToolbarView(this).inflate(findViewById(R.id.root_view));
        toolbarView.setThemeUndertint().setTitle("收益");
        // Each amount is split on '.' into integer and fraction parts. The integer follows "¥ " at
        // normal size, and the fraction gets an AbsoluteSizeSpan in dp: 20 for the withdrawable
        // amount and 17 for the other two. getRemain rebuilds the same layout once data arrives.
        String avail = MoneyUtil.formatMoney("");
        Spanny spanny = new Spanny("\u00a5 ").append(avail.split("\\.")[0]).append(".").append(avail.split("\\.")[1], new AbsoluteSizeSpan(20, true));
        mtv_avail.setText(spanny);
        Spanny spanny1 = new Spanny("\u00a5 ").append(avail.split("\\.")[0]).append(".").append(avail.split("\\.")[1], new AbsoluteSizeSpan(17, true));
        mtv_remain.setText(spanny1);
        Spanny spanny2 = new Spanny("\u00a5 ").append(avail.split("\\.")[0]).append(".").append(avail.split("\\.")[1], new AbsoluteSizeSpan(17, true));
        mTotalCash.setText(spanny2);

    }

    /**
     * Runs on the main thread for any MsgTypeBean posted to the default EventBus while this
     * activity is registered. The event's contents are not read; it only triggers a fresh balance
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(MsgTypeBean typeBean) {
        Log.d(TAG, "onLoad: ");
        getRemain();
    }

    @Override
    protected void initBusinessData() {
        // Paired with unregister in onDestroy. It must run once per instance, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Withdraw stays disabled until the balance query returns a response. onError shows a
        // message and leaves it disabled.
        mWithDraw.setClickable(false);
        getRemain();
    }

    /**
     * Fetches the balance and renders it. The response is parsed into BalanceBean only when
     * NetWorkQuery.isSuccess accepts it; otherwise the views keep their previous text. On error, a
     * toast is shown and nothing else changes.
     */
    private void getRemain() {
        NetWorkQuery.get("/reward/api/v1/divide/queryAccountBalance")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onError(ANError error) {
                        MToast.showAtCenter(RemainActivity.this, "获取余额失败");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // Re-enabled before the success check, so a reply that isSuccess rejects
                        // still unlocks the withdraw button.
                        mWithDraw.setClickable(true);
                        if (NetWorkQuery.isSuccess(response)) {
                            BalanceBean balanceBean = new Gson().fromJson(response.toString(), BalanceBean.class);
                            // Amounts arrive as whole numbers and are divided by 100 through
                            // MoneyUtil.moneydiv. If that returns "123.45", the view shows "¥
                            // 123." followed by "45" at 20dp.
                            String avail = MoneyUtil.moneydiv(String.valueOf(balanceBean.getData().getWithdrawAmount()), String.valueOf(100));
                            Log.d(TAG, "onResponse: " + avail + avail.split("\\.")[0]);

                            Spanny spanny = new Spanny("\u00a5 ").append(avail.split("\\.")[0]).append(".").append(avail.split("\\.")[1], new AbsoluteSizeSpan(20, true));
                            mtv_avail.setText(spanny);

                            // rewardAmount feeds the pending-settlement view, and
                            // withdrawAmountTotal below feeds the total-withdrawn view; both draw
                            // their fraction at 17dp.
                            String remain = MoneyUtil.moneydiv(String.valueOf(balanceBean.getData().getRewardAmount()), String.valueOf(100));
                            Spanny spanny1 = new Spanny("\u00a5 ").append(remain.split("\\.")[0]).append(".").append(remain.split("\\.")[1], new AbsoluteSizeSpan(17, true));
                            mtv_remain.setText(spanny1);

                            String total = MoneyUtil.moneydiv(String.valueOf(balanceBean.getData().getWithdrawAmountTotal()), String.valueOf(100));
                            Spanny spanny2 = new Spanny("\u00a5 ").append(total.split("\\.")[0]).append(".").append(total.split("\\.")[1], new AbsoluteSizeSpan(17, true));
                            mTotalCash.setText(spanny2);
                        }
                    }
                });


    }

    /**
     * One handler serves the three amount rows and the withdraw button. The rows pass "0", "1" or
     * "2" under the key "Bill_Item" to BillItemActivity and leave this activity open.
     */
    @OnClick({R.id.avail_cl, R.id.total_cl, R.id.remain_cl, R.id.btn_withdraw})
    void OnClickDispatch(View clickView) {
        switch (clickView.getId()) {
            case R.id.avail_cl:
                CommonUtils.startActivityByIntentNoFinish(this, BillItemActivity.class, "Bill_Item", "0");
                break;
            case R.id.remain_cl:
                CommonUtils.startActivityByIntentNoFinish(this, BillItemActivity.class, "Bill_Item", "1");
                break;
            case R.id.total_cl:
                CommonUtils.startActivityByIntentNoFinish(this, BillItemActivity.class, "Bill_Item", "2");
                break;
            case R.id.btn_withdraw:
                // The loading dialog and the disabled button block a second request while this one
                // is pending; both callbacks undo them.
                LoadingDialogFragment.getInstance().show(this);
                mWithDraw.setClickable(false);
                NetWorkQuery.get("/reward/api/v1/wechat/getUserInfo")
                        .addQueryParameter("appid", "YOUR_WECHAT_APP_ID")
                        .build()
                        .getCustomJSONObject(new NetWorkQueryResponse() {
                            @Override
                            public void onError(ANError error) {
                                LoadingDialogFragment.getInstance().dismis();
                                mWithDraw.setClickable(true);
                                MToast.showAtCenter(RemainActivity.this, "获取微信信息失败");
                            }

                            @Override
                            public void onResponse(JSONObject response) {
                                mWithDraw.setClickable(true);
                                LoadingDialogFragment.getInstance().dismis();
                                // The parsed data object is passed on as a Parcelable under
                                // "WeiXinInfo".
                                WeiXinInfoBean weiXinInfoBean = new Gson().fromJson(response.toString(), WeiXinInfoBean.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("WeiXinInfo", weiXinInfoBean.getData());
                                Intent intent = new Intent(RemainActivity.this, WithdrawActivity.class);
                                // remainCash comes from the displayed text. For example, "¥
                                // 123.45" split on ¥ gives "" and " 123.45", so the extra keeps
                                // the space after the sign along with whatever formatting
                                // MoneyUtil produced.
                                intent.putExtra("remainCash", mtv_avail.getText().toString().trim().split("\u00a5")[1]);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further MsgTypeBean events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
