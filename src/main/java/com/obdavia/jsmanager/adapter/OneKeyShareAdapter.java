/*
 * Shows share options as rows with a title and an icon, using one_key_share_item by default or the
 * layout and initial data passed to the other constructor.
 */
package com.obdavia.jsmanager.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.OnekeyShareBean;

import java.util.List;

public class OneKeyShareAdapter extends BaseQuickAdapter<OnekeyShareBean, BaseViewHolder> {
    public OneKeyShareAdapter(int layoutResId, @Nullable List<OnekeyShareBean> data) {
        super(layoutResId, data);
    }

    public OneKeyShareAdapter(){
        super(R.layout.one_key_share_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnekeyShareBean item) {
        helper.setText(R.id.onekey_title,item.getTitle());
        // getIconResource must return a drawable resource id for the onekey_icon view.
        helper.setImageResource(R.id.onekey_icon,item.getIconResource());
    }
}
