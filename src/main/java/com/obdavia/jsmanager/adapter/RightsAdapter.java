/*
 * Binds a selectable service row with an amount stepper, image, name and unit price. The stepper
 * reads its count from the item and writes each successful add or remove back into it, so the
 * item's count is what the user picked. Clicks on the stepper and on two other views are passed to
 * the host through the item-child click listener.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ServiceBean;
import com.obdavia.jsmanager.diyview.IOnAddDelListener;
import com.obdavia.jsmanager.diyview.SelectAmount;
import com.obdavia.jsmanager.utils.MUtils;

public class RightsAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {
    public RightsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceBean item) {
        SelectAmount selectAmount = helper.getView(R.id.diy_select_num);
        //数量
        if (item.getServiceDiscountNumber() > 0) {
            selectAmount.setCount(item.getServiceDiscountNumber());
        } else {
            selectAmount.setCount(1);
            item.setServiceDiscountNumber(1);
        }
        // Only successful changes update the item; failed adds or removes leave its count as it
        // was.
        selectAmount.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int count) {
                item.setServiceDiscountNumber(count);
            }

            @Override
            public void onAddFailed(int count, FailType failType) {

            }

            @Override
            public void onDelSuccess(int count) {
                item.setServiceDiscountNumber(count);
            }

            @Override
            public void onDelFaild(int count, FailType failType) {

            }
        });

        // The context is cast to the click listener, so the host that supplies the context must
        // implement OnItemChildClickListener or this line throws.
        selectAmount.addOnClickListener(this, helper.getAdapterPosition(), (OnItemChildClickListener) mContext);

        // The id goes into a view named as invisible, so code given the row view can read it back.
        helper.setText(R.id.service_id_invisible, String.valueOf(item.getId()));
        ImageView imageView = helper.getView(R.id.serviceimage_show);
        Glide.with(mContext).load(item.getDefaultImageUrl()).placeholder(R.mipmap.test_oynn).into(imageView);
        helper.setText(R.id.servicename_show, item.getName());
        // The price is shown with a fixed "x1" whatever the chosen count.
        helper.setText(R.id.pay_money, MUtils.getYMoney(item.getPrice()) + "x1");
        helper.addOnClickListener(R.id.parent_me).addOnClickListener(R.id.right_times);
    }
}
