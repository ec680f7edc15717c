/*
 * Shows each service category's name and id in its row. The update and delete controls are
 * registered as child-click views, so the adapter's item-child click listener gets taps on either
 * one along with the row position.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceCategoryBean;

public class ServiceCategoryEditeAdapter extends BaseQuickAdapter<ServiceCategoryBean.DataBean.RecordsBean, BaseViewHolder> {


    public ServiceCategoryEditeAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceCategoryBean.DataBean.RecordsBean resultBean) {

        // 修改
        // 删除
        helper.addOnClickListener(R.id.category_name_update_edit).addOnClickListener(R.id.category_name_delete_edit);

        helper.setText(R.id.service_category_name_edit,resultBean.getCategoryName());

        // The category id is kept as text in a view of the row itself.
        helper.setText(R.id.category_name_id_edit, String.valueOf(resultBean.getId()));


    }






}
