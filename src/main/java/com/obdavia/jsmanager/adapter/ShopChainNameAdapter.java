/*
 * List adapter over category-service beans; rows are inflated from the layout id passed to the
 * constructor, and convert receives each bean with its view holder.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.bean.CategoryServiceBean;

public class ShopChainNameAdapter extends BaseQuickAdapter<CategoryServiceBean.Bean, BaseViewHolder> {

    public ShopChainNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryServiceBean.Bean item) {

    }

}
