/*
 * Lists salon-chain shops, writing each shop's name and address into the row's two text views;
 * rows come from the layout id given to the constructor.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.SalonChainBean;

public class ShopEditeNameAdapter extends BaseQuickAdapter<SalonChainBean, BaseViewHolder> {

    public ShopEditeNameAdapter(int layoutResId) {
        super(layoutResId);
    }




    @Override
    protected void convert(BaseViewHolder helper, SalonChainBean shopEditeNameBean) {

        helper.setText(R.id.shop_name, shopEditeNameBean.getName());

        helper.setText(R.id.shop_address,shopEditeNameBean.getAddress());

    }
}
