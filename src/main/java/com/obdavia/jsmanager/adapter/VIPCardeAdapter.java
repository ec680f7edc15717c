/*
 * List adapter over VIP card beans that takes the row layout and an optional initial list, which
 * may be null, at construction; convert reads each row's view type from the holder.
 */
package com.obdavia.jsmanager.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.bean.VIPCardeBean;

import java.util.List;

public class VIPCardeAdapter extends BaseQuickAdapter<VIPCardeBean, BaseViewHolder> {

    public VIPCardeAdapter(int layoutResId, @Nullable List<VIPCardeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPCardeBean vipCardeBean) {
        int type = helper.getItemViewType();
    }

}
