/*
 * Renders bill records as layout_bill_item rows through BaseQuickAdapter. For each record, convert
 * turns the three raw amounts into display strings and resets the value color and status text left
 * by an earlier bind of the recycled row. It then picks the icon, labels, time, signed amount and
 * colors from the item type and, for types 1 and 2, from the status code. Types 3 and 4 use fixed
 * labels and hide the direction arrow.
 */
package com.obdavia.jsmanager.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BillItemBean;
import com.obdavia.jsmanager.home.ui.util.CUtils;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;

public class BillItemAdapter extends BaseQuickAdapter<BillItemBean.DataBean.RecordsBean, BaseViewHolder> {
    public BillItemAdapter() {
        super(R.layout.layout_bill_item);
    }


    @Override
    protected void convert(final BaseViewHolder helper, BillItemBean.DataBean.RecordsBean item) {

        // Each amount is stringified by CUtils.valueOfStr and passed to MoneyUtil.moneydiv with
        // "100" as the second argument; all three are computed up front, though each branch uses
        // only one.
        String rewardAmount = MoneyUtil.moneydiv(CUtils.valueOfStr(item.getRewardAmount()), String.valueOf(100));
        String rewardRefundAmount = MoneyUtil.moneydiv(CUtils.valueOfStr(item.getRewardRefundAmount()), String.valueOf(100));
        String withdrawAmount = MoneyUtil.moneydiv(CUtils.valueOfStr(item.getWithdrawAmount()), String.valueOf(100));
        // Must run before any branch sets the red value color, so a recycled row starts from its
        // original colors.
        resetValueColor(helper);
        // Cleared here because only statuses 21 and 23 write the status text again.
        helper.setText(R.id.bill_status, "");
        switch (item.getItemType()){
            // type 1 shows the direction arrow, then is handled like type 2
            case 1:
                helper.getView(R.id.bill_direction).setVisibility(View.VISIBLE);
            case 2:
                // A status not listed here writes nothing, so the icon, labels, time and value
                // stay as the recycled row held them.
                switch (item.getStatus()) {
                    case 11:
                        // Statuses 11 and 14 both show the reward amount with a plus sign in red,
                        // but 11 uses the creation date and 14 the update date; statuses 12 and 13
                        // show the refund amount with a minus sign in the default color.
                        helper.setImageResource(R.id.bill_icon, R.mipmap.settlement);
                        helper.setText(R.id.bill_key, "待结算分成-");
                        helper.setText(R.id.bill_key_second, CommonUtils.replacePhoneNum(item.getMobile()));
                        helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getCreateDate()));
                        helper.setText(R.id.bill_value,"+ " +CUtils.valueOfStr(rewardAmount));
                        helper.setTextColor(R.id.bill_value, Color.parseColor("#EF2F24"));
                        break;
                    case 12:
                    case 13:
                        helper.setImageResource(R.id.bill_icon, R.mipmap.settlement);
                        helper.setText(R.id.bill_key, "退款取消-");
                        helper.setText(R.id.bill_key_second, CommonUtils.replacePhoneNum(item.getMobile()));
                        helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getCreateDate()));
                        helper.setText(R.id.bill_value,"- " + rewardRefundAmount);
                        break;
                    case 14:
                        helper.setImageResource(R.id.bill_icon, R.mipmap.ic_icon_bill_withdraw);
                        helper.setText(R.id.bill_key, "购物分成-");
                        helper.setText(R.id.bill_key_second, CommonUtils.replacePhoneNum(item.getMobile()));
                        helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getUpdateDate()));
                        helper.setText(R.id.bill_value,"+ " +CUtils.valueOfStr(rewardAmount));
                        helper.setTextColor(R.id.bill_value, Color.parseColor("#EF2F24"));
                        break;
                    case 21:
                    case 22:
                    case 23:
                        helper.setImageResource(R.id.bill_icon, R.mipmap.ic_icon_bill_info);
                        // Withdrawal statuses 21 to 23 show the WeChat nickname instead of a
                        // masked phone number and take their time from the pay time.
                        helper.setText(R.id.bill_key, "提现至-");
                        helper.setText(R.id.bill_key_second, CUtils.valueOfStr(item.getWeChatNickName()));
                        helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getPayTime()));
                        helper.setText(R.id.bill_value,"- " + withdrawAmount);
                        // Only statuses 21 and 23 set status text; 22 leaves bill_status
                        // empty.
                        switch (item.getStatus()) {
                            case 21:
                                helper.setText(R.id.bill_status, "处理中");
                                helper.setTextColor(R.id.bill_status, Color.parseColor("#F6811C"));
                                break;
                            case 22:
                                break;
                            case 23:
                                helper.setText(R.id.bill_status, "提现失败");
                                helper.setTextColor(R.id.bill_status, Color.parseColor("#B0B1B2"));
                                break;
                        }
                        break;
                }
                break;
            case 3:
                // Type 3 shows the withdraw amount with a plus sign in red; type 4 shows it
                // unsigned in the reset default color.
                helper.getView(R.id.bill_direction).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.bill_icon, R.mipmap.icon_merge);
                    helper.setText(R.id.bill_key, "托你合并账户");
                    helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getCreateDate()));
                    helper.setText(R.id.bill_value,"+ " + withdrawAmount);
                    helper.setTextColor(R.id.bill_value, Color.parseColor("#EF2F24"));
                break;
            case 4:
                helper.getView(R.id.bill_direction).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.bill_icon, R.mipmap.icon_mergerhistory);
                    helper.setText(R.id.bill_key, "托你历史提现");
                    helper.setText(R.id.bill_time, CUtils.valueOfStr(item.getCreateDate()));
                    helper.setText(R.id.bill_value,CUtils.valueOfStr(withdrawAmount));
                break;
        }
    }

    /**
     * Stores the value TextView's first-seen text colors in its own tag, keyed by R.id.bill_value,
     * then restores them on every call. For example, a row bound as status 11 turns red; when it
     * is recycled for status 12, this call puts back the original ColorStateList before the minus
     * amount is written.
     */
    private static void resetValueColor(BaseViewHolder helper) {
        TextView value = helper.getView(R.id.bill_value);
        Object colors = value.getTag(R.id.bill_value);
        if (colors == null) {
            colors = value.getTextColors();
            value.setTag(R.id.bill_value, colors);
        }
        value.setTextColor((ColorStateList) colors);
    }
}
