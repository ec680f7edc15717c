/*
 * Lists second-level categories on the create-category screen as labels whose background marks the
 * selected ones.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.CategoryServiceAllBean;

/**
 * <p>描述：</p>
 * 创建分类 二级分类
 */
public class CategoryServiceAdapter extends BaseQuickAdapter<CategoryServiceAllBean.DataBean, BaseViewHolder> {
    public CategoryServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryServiceAllBean.DataBean item) {
        helper.setText(R.id.category_item, item.getName());

        // The background follows isSelect. Callers therefore change the selection by updating the
        // beans and refreshing the list.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.category_item, R.drawable.white_bg_15);
        } else {
            helper.setBackgroundRes(R.id.category_item, R.drawable.white_bg_primary_15);
        }
        // The id is written as text into the category_id view, so it can be read back from the
        // row.
        helper.setText(R.id.category_id, String.valueOf(item.getId()));
    }
}
