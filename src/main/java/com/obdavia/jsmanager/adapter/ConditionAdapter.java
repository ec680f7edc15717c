/*
 * Shows filter conditions as labelled chips whose text and background colors show whether each one
 * is selected.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.TypeList;

/**
 * <p>描述：</p>
 * 条件适配器 id field
 */
public class ConditionAdapter extends BaseQuickAdapter<TypeList.DataBean.ValueBean, BaseViewHolder> {
    public ConditionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeList.DataBean.ValueBean item) {
        // Selected items get white text on the red background, and all others get dark gray text
        // on the gray background. The label is set in both branches, so a recycled row never keeps
        // stale text.
        if (item.isSelect()) {
            helper.setText(R.id.condition_name, item.getLabel());
            helper.setTextColor(R.id.condition_name, mContext.getResources().getColor(R.color.CFFFFFF));
            helper.setBackgroundRes(R.id.condition_name, R.drawable.red_bg_12_f24);
        } else {
            helper.setText(R.id.condition_name, item.getLabel());
            helper.setTextColor(R.id.condition_name, mContext.getResources().getColor(R.color.C3E3E3E));
            helper.setBackgroundRes(R.id.condition_name, R.drawable.gray_bg_12_fa);
        }

    }
}
