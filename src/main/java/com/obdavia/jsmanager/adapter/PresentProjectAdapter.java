/*
 * Rows show no item data; each row only exposes minus and plus buttons.
 */
package com.obdavia.jsmanager.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ConsumePresentBean;

public class PresentProjectAdapter extends BaseQuickAdapter<ConsumePresentBean, BaseViewHolder> {
    public PresentProjectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumePresentBean item) {
        // Both buttons are reported through the adapter's item-child click listener, which gets
        // the row position.
        helper.addOnClickListener(R.id.test_minus).addOnClickListener(R.id.test_plus);
    }
}
