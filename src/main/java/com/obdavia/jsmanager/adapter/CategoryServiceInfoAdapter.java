/*
 * Lists services on the new-service screen with an image, name, id and price for each one. The
 * price is drawn in the DIN font.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * <p>描述：</p>
 * 新建服务 id field1  adapter_category_service_info
 */
public class CategoryServiceInfoAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public CategoryServiceInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        ImageView imageView = helper.getView(R.id.title_service_image);
        TextView textView = ((TextView) helper.getView(R.id.service_value));
        // Casting the row context to BaseActivity means the list must be shown inside one.
        textView.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        Glide.with(mContext).load(item.getDefaultImageUrl()).placeholder(R.mipmap.test_oynn).into(imageView);
        helper.setText(R.id.title_service, item.getName());
        helper.setText(R.id.record_id_service_show, String.valueOf(item.getId()));
        helper.setText(R.id.service_value, MUtils.getYMoney(item.getPrice()));
        // Taps on the content area and on the right-hand view reach the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.content_service_show);
        helper.addOnClickListener(R.id.right_service_show);
        // Binding also copies the id into serviceId on the bean itself. That field is therefore
        // filled only for items that have been shown at least once.
        item.setServiceId(item.getId());
    }
}
