/*
 * Shows a salon row with name and address, a card background and a selection icon. An item marked
 * as "all" gets a gray background and a gray icon, whatever its selection state.
 */
package com.obdavia.jsmanager.adapter;

import androidx.annotation.LayoutRes;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.RecordsBean;

public class SalonChainAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    public SalonChainAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        CardView card = helper.getView(R.id.all_salon_card);
        if (item.isAll()) {
            card.setCardBackgroundColor(mContext.getResources().getColor(R.color.CF3F4FA));
        } else {
            card.setCardBackgroundColor(mContext.getResources().getColor(R.color.CFFFFFF));
        }
        // Sets the red or plain icon from the selection flag; the check after it can still replace
        // it.
        helper.setBackgroundRes(R.id.selected_salon_name, item.isSelect() ? R.mipmap.com_select_red : R.mipmap.com_un_select_point);
        // Must run after the line above: an "all" item that is also selected ends with the gray
        // icon, not the red one.
        if (item.isAll()) {
            helper.setBackgroundRes(R.id.selected_salon_name, R.mipmap.com_select_gray);
        }
        helper.setText(R.id.chain_address, item.getAddress());
        helper.setText(R.id.chain_name, item.getName());
    }
}
