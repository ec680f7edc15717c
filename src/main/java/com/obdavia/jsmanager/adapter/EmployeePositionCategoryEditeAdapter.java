/*
 * Binds one position name per row and registers its update and delete views as child-click
 * targets. The hosting screen handles those clicks through the adapter's child-click listener.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PositionBean;

public class EmployeePositionCategoryEditeAdapter extends BaseQuickAdapter<PositionBean.DataBean, BaseViewHolder> {
    public EmployeePositionCategoryEditeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionBean.DataBean item) {
        helper.setText(R.id.service_category_name,item.getPositionName());
        helper.addOnClickListener(R.id.category_name_update).addOnClickListener(R.id.category_name_delete);
    }
}
