/*
 * Shows service category names in a list and picks each row's background from the item's select
 * flag. Selection is changed elsewhere and appears once the row is bound again.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.CategoryServiceAllBean;

public class MemberSingleConsumptionAdapter extends BaseQuickAdapter<CategoryServiceAllBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public MemberSingleConsumptionAdapter(int layoutResId,Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryServiceAllBean.DataBean item) {
        helper.setText(R.id.category_item_single,item.getName());
        // Selected items get the white background, and all others get the primary one.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.category_item_single,R.drawable.white_bg_15);
        }else {
            helper.setBackgroundRes(R.id.category_item_single,R.drawable.white_bg_primary_15);
        }
    }
}
