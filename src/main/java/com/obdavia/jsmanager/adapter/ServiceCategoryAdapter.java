/*
 * Registers the plus and minus controls of each row as child-click views, so taps on them reach
 * the adapter's item-child click listener together with the row's position.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BusinessItem;

public class ServiceCategoryAdapter extends BaseQuickAdapter<BusinessItem.ResultBean, BaseViewHolder> {


    public ServiceCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, BusinessItem.ResultBean resultBean) {

        // 增加
        helper.addOnClickListener(R.id.plus);
        helper.getView(R.id.plus);

        // 减
        helper.addOnClickListener(R.id.minus);

    }






}
