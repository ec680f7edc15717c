/*
 * Lists services with an image, name, id and price, plus a quantity picker in each row. The
 * picker's count is seeded from the item and written back to it on each change, so a rebound row
 * shows the stored count.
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
import com.obdavia.jsmanager.diyview.IOnAddAccountListener;
import com.obdavia.jsmanager.diyview.SelectAmount;
import com.obdavia.jsmanager.utils.MUtils;

public class MemberSingleConsumptionInfoAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public MemberSingleConsumptionInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item){
        ImageView iv_user = helper.getView(R.id.title_service_image_single);
        Glide.with(mContext).load(item.getDefaultImageUrl()).placeholder(R.mipmap.ico4_user).into(iv_user);
        helper.setText(R.id.title_service_single, item.getName());
        TextView viewById = helper.getView(R.id.service_value_single);
        viewById.setTypeface(MUtils.setDINHabFont((BaseActivity) helper.itemView.getContext()));
        // Taps on the content area go to the adapter's item-child click listener.
        helper.addOnClickListener (R.id.content_parent_ee);
        helper.setText (R.id.record_id_single, String.valueOf (item.getId ()));
        helper.setText (R.id.service_value_single,  MUtils.getYMoney(item.getPrice()));
        SelectAmount sa_sea = helper.getView(R.id.diy_select_num_sell_single);
        // The adapter's context is cast to an item-child click listener, so the hosting context
        // must implement it. The position passed is the one at bind time.
        sa_sea.addOnClickListener(this,helper.getAdapterPosition (),(BaseQuickAdapter.OnItemChildClickListener) mContext);
        sa_sea.setAccount(item.getAccount());
        sa_sea.onAddAccount(new IOnAddAccountListener() {
            @Override
            public void onAddSuccess(int count) {
                // Storing the count on the item keeps it when the row's view is recycled for
                // another item.
                item.setAccount(count);
            }
        });
    }
}
