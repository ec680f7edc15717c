/*
 * List adapter over salon-chain beans; rows are inflated from the layout id given to the
 * constructor, and convert gets each bean with its holder.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.bean.SalonChainBean;

public class ShopNameAdapter extends BaseQuickAdapter<SalonChainBean, BaseViewHolder> {



    public ShopNameAdapter(int layoutResId) {
        super(layoutResId);
    }




    @Override
    protected void convert(BaseViewHolder helper, SalonChainBean resultBean) {

    }
}
