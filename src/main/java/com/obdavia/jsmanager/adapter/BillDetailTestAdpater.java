/*
 * Binds each BillDetaillBean to one row through BaseQuickAdapter, writing the key into tv_title
 * and the value into tv_detail; the no-argument constructor uses the common bill detail layout,
 * and the other constructor takes any layout with those ids.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BillDetaillBean;

public class BillDetailTestAdpater extends BaseQuickAdapter<BillDetaillBean,BaseViewHolder>{
     public BillDetailTestAdpater(int layoutResId) {
        super(layoutResId);
    }

    public BillDetailTestAdpater(){
         super(R.layout.pesonal_billdetail_adpater_item_common_view);
     }

    @Override
    protected void convert(BaseViewHolder helper, BillDetaillBean item) {
        helper.setText(R.id.tv_title,item.getKey());
        helper.setText(R.id.tv_detail, item.getValue());
    }

}
