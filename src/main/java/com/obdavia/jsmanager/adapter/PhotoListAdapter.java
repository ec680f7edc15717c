/*
 * Shows one picture from a service's picture list by loading its URL into the cell through Glide,
 * with no placeholder.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceDetailShowBean;

public class PhotoListAdapter extends BaseQuickAdapter<ServiceDetailShowBean.DataBean.ServicePictureUrlListBean, BaseViewHolder> {

    public PhotoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDetailShowBean.DataBean.ServicePictureUrlListBean item) {
        ImageView imageView = helper.getView(R.id.photo_select);
        Glide.with(mContext).load(item.getPictureUrl()).into(imageView);
    }
}
