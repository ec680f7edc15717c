/*
 * Binds a customer row: avatar and gender icon loaded with Glide, then name, phone, and the time
 * since the last visit as computed by MTime.getTimeInterval, or a fixed text when there is no
 * visit date. Tapping the row opens the member expenditure screen, passing the member id under
 * that activity's simple class name as the extra key.
 */
package com.obdavia.jsmanager.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.SellMemberExpenditureActivity;
import com.obdavia.jsmanager.entity.TheCustomerEntity;
import com.obdavia.jsmanager.utils.MTime;

public class TheCustomerAdapter extends BaseQuickAdapter<TheCustomerEntity.DataBean.RecordsBean, BaseViewHolder> {

    public TheCustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheCustomerEntity.DataBean.RecordsBean item) {
        Glide.with(mContext).load(item.getHeadUrl()).centerCrop().placeholder(R.mipmap.ic_icon_member).into((ImageView) helper.getView(R.id.the_customer_image));
        helper.setText(R.id.the_customer_name, item.getName());
        helper.setText(R.id.the_customer_phone, item.getTel());
        // TextUtils.isEmpty treats null and empty alike, so both show the fixed no-visit text
        // instead of passing a blank date to MTime.
        if (TextUtils.isEmpty(item.getLastConsumeDate()))
            helper.setText(R.id.the_customer_time, "最近到店: 无");
        else
            helper.setText(R.id.the_customer_time, "最近到店: " + MTime.getTimeInterval(mContext, item.getLastConsumeDate()));
        // The icon starts as the generic member icon, and only genders 1 and 2 replace it, so any
        // other value keeps the generic icon.
        Integer sex = R.mipmap.ic_icon_member;
        switch (item.getGender()) {
            case 1:
                sex = R.mipmap.ico_man;
                break;
            case 2:
                sex = R.mipmap.ico_woman;
                break;
        }
        Glide.with(mContext).load(sex).centerCrop().placeholder(R.mipmap.ico_man).into((ImageView) helper.getView(R.id.the_customer_sex));
        // The listener is set again on every bind and captures this row's item. It replaces the
        // listener left by the item the view showed before.
        helper.getView(R.id.the_customer_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SellMemberExpenditureActivity.class);
                intent.putExtra(SellMemberExpenditureActivity.class.getSimpleName(), item.getMemberId());
                mContext.startActivity(intent);
            }
        });
    }

}
