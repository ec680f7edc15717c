/*
 * Lists MySelection entries as section headers and items with separate layouts inflated by the
 * base class. Neither convertHead nor convert writes any data into those views.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.bean.MySelection;

import java.util.List;

public class FiltrateConditionAdaopter extends BaseSectionQuickAdapter<MySelection, BaseViewHolder> {

    public FiltrateConditionAdaopter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySelection item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, MySelection item) {

    }
}
