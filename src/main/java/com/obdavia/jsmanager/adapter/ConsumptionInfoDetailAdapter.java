/*
 * Binds a key/value row of an order summary: the key goes into the label, and the value goes into
 * the amount field in the DIN font.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.BusinessInfoBean;
import com.obdavia.jsmanager.utils.MUtils;

public class ConsumptionInfoDetailAdapter extends BaseQuickAdapter<BusinessInfoBean.DataBean.OrderMapDtoListBean, BaseViewHolder> {

    public ConsumptionInfoDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessInfoBean.DataBean.OrderMapDtoListBean item) {
        helper.setText(R.id.pay_info,item.getKey());
        TextView payMoney = helper.getView(R.id.pay_money);
        // The cast requires the hosting context to be a BaseActivity, otherwise binding throws
        // ClassCastException.
        payMoney.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        helper.setText(R.id.pay_money,item.getValue());
    }

}
