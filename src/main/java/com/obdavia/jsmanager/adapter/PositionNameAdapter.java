/*
 * Shows one role per row as a radio button whose checked state and label come from the item.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PositionInfo;

public class PositionNameAdapter extends BaseQuickAdapter<PositionInfo.DataBean.ShopRoleListBean, BaseViewHolder> {
    public PositionNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionInfo.DataBean.ShopRoleListBean item) {
        RadioButton radioButton = helper.getView(R.id.select_position);
        // Any exception while setting the button is printed and swallowed, so a bad item leaves
        // the row partly bound rather than stopping the list.
        try {
            radioButton.setChecked(item.isSelectPosition());
            radioButton.setText(item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
