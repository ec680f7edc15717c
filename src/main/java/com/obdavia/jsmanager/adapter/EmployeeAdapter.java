/*
 * Binds one employee row with name, mobile, optional position label, numeric id as text and head
 * picture. Clicks on the content area and on the right-hand view are reported through the
 * adapter's child-click listener.
 */
package com.obdavia.jsmanager.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.EmployeeBean;

public class EmployeeAdapter extends BaseQuickAdapter<EmployeeBean.DataBean, BaseViewHolder> {
    public EmployeeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeBean.DataBean item) {
        helper.addOnClickListener(R.id.content_mem).addOnClickListener(R.id.right_mem);
        helper.setText(R.id.title_service_mem, item.getRealName());

        helper.setText(R.id.service_value_mem,item.getMobile());
        // setVisible(false) makes the label INVISIBLE rather than GONE, so an employee without a
        // position keeps the label's space in the row.
        if (TextUtils.isEmpty(item.getPositionName())) {
            helper.setVisible(R.id.my_name_mem,false);
        }else {
            helper.setVisible(R.id.my_name_mem,true);
            helper.setText(R.id.my_name_mem,item.getPositionName());
        }
        // String.valueOf is needed because an int passed to setText would be read as a string
        // resource id.
        helper.setText(R.id.service_value_id_mem,String.valueOf(item.getId()));
        Glide.with(mContext).load(item.getHeadUrl()).placeholder(R.mipmap.ic_icon_rectangle).into((ImageView) helper.getView(R.id.title_service_image_mem));
    }
}
