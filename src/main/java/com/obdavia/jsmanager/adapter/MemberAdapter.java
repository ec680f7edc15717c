/*
 * Lists members with name, phone, gender icon, id and one consumption amount. The type string, set
 * through setType before binding, picks which label and amount a row shows: last consume date and
 * money, single consumption, or total consumption. After that, a row whose three amounts are all
 * zero is relabelled as not yet consumed and its amount is hidden.
 */
package com.obdavia.jsmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.MemberInfoBean;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.Date;

public class MemberAdapter extends BaseQuickAdapter<MemberInfoBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Expected to be "orderByConsumeDate", "orderByConsumeSingle" or "orderByConsumeTotal"; any
     * other value sets neither the label nor the amount.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfoBean.DataBean.RecordsBean item) {
        helper.setText(R.id.member_name, item.getName());
        helper.setText(R.id.mem_mobile_num, item.getTel());
        // Gender 1 shows the male icon, and any other value shows the female one.
        helper.setImageResource(R.id.member_sex, item.getGender() == 1 ? R.mipmap.ico_man : R.mipmap.ico_woman);
        helper.setText(R.id.member_name_id, String.valueOf(item.getMemberId()));
        TextView textView = helper.getView(R.id.member_account);
        // The amount uses the font MUtils builds from the row's BaseActivity context.
        textView.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        if (type.equals("orderByConsumeDate")) {
            String s = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
            String str;
            // Only the part before the first space is compared with today's yyyy-MM-dd. A null
            // last-consume date shows the not-yet-consumed label.
            if (item.getLastConsumeDate() == null) {
                str = "暂未消费";
            } else if (item.getLastConsumeDate().split(" ")[0].equals(s)) {
                str = "今日消费";
            } else {
                str = item.getLastConsumeDate().split(" ")[0] + "消费";
            }
            helper.setText(R.id.time_tag, str);
            helper.setText(R.id.member_account, MUtils.getYMoney(item.getLastConsumeMoney()));
        } else if (type.equals("orderByConsumeSingle")) {
            helper.setText(R.id.time_tag, "单次消费");
            helper.setText(R.id.member_account, MUtils.getYMoney(item.getSingleConsumeMoney()));
        } else if (type.equals("orderByConsumeTotal")) {
            helper.setText(R.id.time_tag, "累积消费");
            helper.setText(R.id.member_account, MUtils.getYMoney(item.getTotalConsumeMoney()));
        }
        // If all three amounts are zero, time_tag is overwritten and the amount hidden,
        // whatever type is set.
        if (item.getLastConsumeMoney() != 0 || item.getSingleConsumeMoney() != 0 || item.getTotalConsumeMoney() != 0) {
            // For example, last 0, single 0 and total 50 keep the amount visible, even in date
            // mode where the shown last-consume amount is 0.
            helper.getView(R.id.member_account).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.time_tag, "暂未消费");
            helper.getView(R.id.member_account).setVisibility(View.GONE);
        }
    }
}
