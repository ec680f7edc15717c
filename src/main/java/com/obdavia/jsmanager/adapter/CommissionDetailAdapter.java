/*
 * Lists the orders behind a staff member's commission: product, pay date, commission type, amount
 * and order id.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.CommissionStaffDetailBean;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * <p>描述：</p>
 * 提成详情
 */
public class CommissionDetailAdapter extends BaseQuickAdapter<CommissionStaffDetailBean.DataBean.ShopDeductListDtoBean.OrderDeductDtoListBean, BaseViewHolder> {
    public CommissionDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionStaffDetailBean.DataBean.ShopDeductListDtoBean.OrderDeductDtoListBean item) {
        helper.setText(R.id.service_name, item.getProductName());
        helper.setText(R.id.create_date, item.getPayDate());
        helper.setText(R.id.commission_category, item.getDeductTypeLabel());
        // The amount is formatted by MUtils.getYMoney and then switched to the DIN font. The cast
        // to BaseActivity requires the list to sit inside one.
        helper.setText(R.id.commission_category_money, MUtils.getYMoney(item.getDeductMoney()));
        TextView textView = helper.getView(R.id.commission_category_money);
        textView.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        // The order id goes into its own view as text, so it can be read back from the row.
        helper.setText(R.id.commission_category_shopid, String.valueOf(item.getOrderId()));
    }
}
