/*
 * Shows one position per row by putting its name into the row's text view; no clicks are
 * registered.
 */
package com.obdavia.jsmanager.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PositionBean;

public class PositionAdapter extends BaseQuickAdapter<PositionBean.DataBean, BaseViewHolder> {
    public PositionAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionBean.DataBean item) {
        helper.setText(R.id.position_name_put,item.getPositionName());
    }
}
