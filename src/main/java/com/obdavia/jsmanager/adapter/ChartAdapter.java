/*
 * Lists the monthly shop business breakdown on the home screen: a label, an amount formatted by
 * MUtils.getMoney, and a percentage.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ChartBean;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * 首页
 */
public class ChartAdapter extends BaseQuickAdapter<ChartBean.DataBean.MonthShopBusinessListBean, BaseViewHolder> {
    public ChartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartBean.DataBean.MonthShopBusinessListBean item) {
        helper.setText(R.id.chart_category, item.getLabel());
        helper.setText(R.id.chart_money,MUtils.getMoney(item.getNumber()));
        // The percentage is shown exactly as the string the bean holds.
        helper.setText(R.id.chart_radio,item.getPercentum());
    }

}
