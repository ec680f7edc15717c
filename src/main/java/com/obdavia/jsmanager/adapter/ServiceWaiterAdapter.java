/*
 * Adapter over the service-deduction entries of a card-sale verify order; rows are inflated from
 * the layout id given to the constructor, and convert gets each entry with its holder.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.entity.SellVerifyOrderEntity;

public class ServiceWaiterAdapter extends BaseQuickAdapter<SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean, BaseViewHolder> {


    public ServiceWaiterAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean deductDtoListBean) {

    }






}
