/*
 * Renders BillListBean rows of layout_bill_item through BaseQuickAdapter, choosing the content by
 * item type. Type 2 is a withdrawal shown with the WeChat nickname, a minus amount and a status
 * label. Type 1 is a reward shown with a masked phone number, a plus amount in red and an optional
 * status label. The view creation and binding overrides only pass through to the base class.
 */
package com.obdavia.jsmanager.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BillBean;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;

import java.util.Date;

public class BillTestAdapter extends BaseQuickAdapter<BillBean.DataBean.BillListBean, BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_COMMON = 1;
    public static final int VIEW_TYPE_FIRST = 2;


    public BillTestAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BillTestAdapter() {
        super(R.layout.layout_bill_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DataBean.BillListBean item) {
        TextView billValue = helper.getView(R.id.bill_value);
        // On the first bind of a view, its original value colors are saved in the tag keyed by
        // R.id.bill_value, so type 2 can restore them after an earlier type 1 bind turned the text
        // red.
        if (billValue.getTag(R.id.bill_value) == null) {
            billValue.setTag(R.id.bill_value, billValue.getTextColors());
        }
        // Item types other than 1 and 2 change nothing in the row.
        switch (item.getItemType()) {
            case 2:
                helper.setImageResource(R.id.bill_icon, R.mipmap.ic_icon_bill_info);
                helper.setText(R.id.bill_key, "提现-");
                helper.setText(R.id.bill_key_second, item.getWeChatNickName());
                // The pay time is loaded into a Date as milliseconds since the epoch and passed to
                // CommonUtils.getTime with a year-month-day hour:minute:second pattern; type 1
                // does the same.
                Date date = new Date();
                date.setTime(item.getPayTime());
                helper.setText(R.id.bill_time, CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss"));
                // The withdraw amount and "100" go to MoneyUtil.moneydiv, and the result is
                // prefixed with a minus sign and the currency sign.
                helper.setText(R.id.bill_value,"- ¥ " + MoneyUtil.moneydiv(String.valueOf(item.getWithdrawAmount()),String.valueOf(100)));
                billValue.setTextColor((ColorStateList) billValue.getTag(R.id.bill_value));
                switch (item.getStatus()) {
                    case 21:
                        helper.setText(R.id.bill_status, "提现中");
                        helper.setTextColor(R.id.bill_status, Color.parseColor("#F6811C"));
                        break;
                    case 22:
                        helper.setText(R.id.bill_status, "提现成功");
                        helper.setTextColor(R.id.bill_status, Color.parseColor("#F6811C"));
                        break;
                    case 23:
                        helper.setText(R.id.bill_status, "提现失败");
                        helper.setTextColor(R.id.bill_status, Color.parseColor("#B0B1B2"));
                        break;
                }
                break;
            case 1:
                helper.setImageResource(R.id.bill_icon, R.mipmap.ic_icon_bill_withdraw);
                helper.setText(R.id.bill_key, "购物分成-");
                helper.setText(R.id.bill_key_second, CommonUtils.replacePhoneNum(item.getMobile()));
                Date date2 = new Date();
                date2.setTime(item.getPayTime());
                helper.setText(R.id.bill_time, CommonUtils.getTime(date2, "yyyy-MM-dd HH:mm:ss"));

                helper.setText(R.id.bill_value,"+ ¥ " + MoneyUtil.moneydiv(String.valueOf(item.getRewardAmount()),String.valueOf(100)));
                helper.setTextColor(R.id.bill_value, Color.parseColor("#EF2F24"));
                // Only status 14 writes a status label here; the switch has a single case, so it
                // needs no break.
                switch (item.getStatus()){
                    case 14:
                        helper.setText(R.id.bill_status, "可提现");
                        helper.setTextColor(R.id.bill_status, Color.parseColor("#F6811C"));
                }
                break;
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.getItemViewType();
        super.onBindViewHolder(holder, position);
    }


}
