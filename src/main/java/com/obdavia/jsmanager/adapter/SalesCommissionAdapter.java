/*
 * Shows a sales ranking row with the assistant's name, order count, amount and avatar; the first
 * three positions also get a medal image.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.SalesCommissionBean;
import com.obdavia.jsmanager.utils.MUtils;

public class SalesCommissionAdapter extends BaseQuickAdapter<SalesCommissionBean.DataBean.PerformanceUserListBean, BaseViewHolder> {

    /**
     * Medal images in rank order, indexed by row position 0 to 2.
     */
    int[] medal = {R.mipmap.com_gold_medal, R.mipmap.com_silver_medal, R.mipmap.com_bronze_medal};

    public SalesCommissionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesCommissionBean.DataBean.PerformanceUserListBean item) {
        // Only positions below 3 get a medal, so position 1 shows the silver one and position 3
        // hides the image.
        if (helper.getPosition() < 3) {
            helper.setVisible(R.id.order, true);
            helper.setImageResource(R.id.order, medal[helper.getPosition()]);
        } else {
            helper.setVisible(R.id.order, false);
        }
        helper.setText(R.id.shop_assistant_name, item.getName());
        helper.setText(R.id.shop_assistant_num, item.getVolume() + " 笔");
        helper.setText(R.id.assistant_money, MUtils.getYMoney(item.getMoney()));
        ((TextView)helper.getView(R.id.assistant_money)).setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        // The user id is put into a view of its own, where code reading the row can find it.
        helper.setText(R.id.shop_assistant_id, String.valueOf(item.getUserId()));
        ImageView imageView = helper.getView(R.id.shop_assistant_head);
        Glide.with(mContext).load(item.getHeadUrl()).placeholder(R.mipmap.ic_icon_rectangle).into(imageView);
    }
}
