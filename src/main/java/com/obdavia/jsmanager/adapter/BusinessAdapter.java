/*
 * Binds BusinessBean rows: title text, an amount drawn in the DIN font from MUtils, and a question
 * marker shown only when isQuestion is true. Clicks on the title are routed to the adapter's
 * child-click listener.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.BusinessBean;
import com.obdavia.jsmanager.utils.MUtils;

public class BusinessAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {


    public BusinessAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean item) {
        helper.setText(R.id.rv_title, item.getTitle());
        TextView amount = (TextView) helper.getView(R.id.rv_amount);
        // The row's context is cast to BaseActivity, so the list must be hosted in one or this
        // cast throws.
        amount.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        if (item.isNoAmont()) {
            helper.setText(R.id.rv_amount, String.valueOf(item.getAmount()));
        } else {
            helper.setText(R.id.rv_amount, MUtils.getMoney(item.getAmount()));
        }
        helper.setGone(R.id.question, item.isQuestion()).addOnClickListener(R.id.rv_title);
    }
}
