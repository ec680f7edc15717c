/*
 * Lists the commission entries on the service detail screen, one row per work role.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceDetailShowBean;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * <p>描述：</p>
 * 服务详情 id field 1 adapter_service_commission_item 提成list
 */
public class CommissionAdapter extends BaseQuickAdapter<ServiceDetailShowBean.DataBean.ServiceDeductListBean, BaseViewHolder> {
    public CommissionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDetailShowBean.DataBean.ServiceDeductListBean item) {
        helper.setText(R.id.service_item_name_bi, item.getWorkRoleName());
        // The amount from MUtils.getMoney is joined directly to the deduct status text, with
        // nothing between them.
        helper.setText(R.id.service_item_rate_bi, MUtils.getMoney(item.getDeductMoney()) + item.getDeductStatus());
    }
}
