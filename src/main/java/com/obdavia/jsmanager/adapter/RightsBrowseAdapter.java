/*
 * Shows a read-only service row with image, count, name and unit price. Binding also copies the
 * service's id and name into the item's general id and name fields.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.utils.MUtils;

public class RightsBrowseAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {
    public RightsBrowseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        ImageView imageView = helper.getView(R.id.right_image);
        Glide.with(mContext).load(item.getDefaultImageUrl()).placeholder(R.mipmap.test_1).into(imageView);
        // The count is shown with "次" appended, so 3 shows as "3次".
        helper.setText(R.id.service_time, item.getServiceDiscountNumber() + "次");
        helper.setText(R.id.service_name_right, item.getServiceName());
        // These copies only happen for rows that have been bound; items never bound keep their old
        // id and name.
        item.setId(item.getServiceId());
        item.setName(item.getServiceName());
        helper.setText(R.id.service_right_only, MUtils.getYMoney(item.getPrice()) + "x1");
    }
}
