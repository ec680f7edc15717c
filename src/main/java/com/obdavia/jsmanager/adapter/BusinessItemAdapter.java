/*
 * Binds BusinessItem.ResultBean rows, using getAmount as the drawable resource for rv_title_image
 * and getTitle as the item title.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BusinessItem;

public class BusinessItemAdapter extends BaseQuickAdapter<BusinessItem.ResultBean, BaseViewHolder> {

    private int[] mItemSrc;

    public BusinessItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessItem.ResultBean item) {
        // getAmount must hold a valid drawable resource id, not a money value, for the image to
        // load.
        helper.setImageResource(R.id.rv_title_image,item.getAmount());
        helper.setText(R.id.rv_item_title, item.getTitle());
    }

}
