/*
 * Lists maintenance records, one row per record, with a type icon, title, repair number, date,
 * staff name, shop name and address. convert passes each record to the holder, which first sets
 * the row's bottom margin by position and then fills the views. The holder keeps the margin the
 * layout was inflated with, so a row can switch between last and not-last as the list changes.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.MaintainEntity;
import com.obdavia.jsmanager.home.widget.EasyConstraintLayout;
import com.obdavia.jsmanager.utils.MUtils;

public class MaintainRecordAcdapter extends BaseQuickAdapter<MaintainEntity.DataBean.RecordsBean, MaintainRecordAcdapter.MaintainRecordViewHolder> {
    public MaintainRecordAcdapter() {
        super(R.layout.adapter_layout_maintain_record);
    }

    @Override
    protected void convert(MaintainRecordViewHolder helper, MaintainEntity.DataBean.RecordsBean item) {
        helper.initViewHolder(helper, item);
    }


    public class MaintainRecordViewHolder extends BaseViewHolder {

        /**
         * Set from the row's context on each bind, and the cast means rows must be shown inside a
         * BaseActivity.
         */
        Activity mActivity;
        @BindView(R.id.adapter_maintain_id)
        TextView mAdapter_maintain_id;
        @BindView(R.id.maintain_record_shop_date_tv)
        TextView mMaintain_record_shop_date_tv;
        @BindView(R.id.maintain_record_shop_name_tv)
        TextView mMaintain_record_shop_name_tv;
        @BindView(R.id.maintain_record_shop_maintain_tv)
        TextView mMaintain_record_shop_maintain_tv;
        @BindView(R.id.maintain_record_shop_address_tv)
        TextView mMaintain_record_shop_address_tv;
        @BindView(R.id.adapter_maintain_icon)
        ImageView mAdapter_maintain_icon;
        @BindView(R.id.adapter_maintain_title)
        TextView mAdapter_maintain_title;
        @BindView(R.id.maintain_record_ec)
        EasyConstraintLayout mMaintain_record_ec;
        // Bottom margin the item layout was inflated with, captured on the first bind.
        private Integer mDefaultBottomMargin;

        public MaintainRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void initViewHolder(BaseViewHolder helper, MaintainEntity.DataBean.RecordsBean item) {
            mActivity = (BaseActivity) helper.itemView.getContext();
            // The cast needs the wrapping layout to be the row's root inside the RecyclerView,
            // because params of any other parent type would throw here.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mMaintain_record_ec.getLayoutParams();
            // The first bind comes before any change to the margin, so the value saved here is the
            // inflated one, while later binds would read an altered value.
            if (mDefaultBottomMargin == null) {
                mDefaultBottomMargin = layoutParams.bottomMargin;
            }
            // Only the last row gets the extra 15dp bottom margin. Other rows get the inflated
            // margin back.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                // For example, with five records position 4 gets 15dp converted to pixels, and
                // positions 0 to 3 get the saved margin.
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            // Only keys "1", "2" and "3" load an icon: the display, router and equipment images in
            // that order. Any other key loads nothing into the icon view.
            switch (item.getTypeKey()) {
                case "1":
                    Glide.with(mActivity).load(R.mipmap.icon_display).into(mAdapter_maintain_icon);
                    break;
                case "2":
                    Glide.with(mActivity).load(R.mipmap.icon_router).into(mAdapter_maintain_icon);
                    break;
                case "3":
                    Glide.with(mActivity).load(R.mipmap.icon_equipment).into(mAdapter_maintain_icon);
                    break;
            }
            // The six text fields are set straight from the record with no null handling of their
            // own.
            mAdapter_maintain_title.setText(item.getTypeVal());
            mMaintain_record_shop_address_tv.setText(item.getShopAddress());
            mMaintain_record_shop_date_tv.setText(item.getCreateDate());
            mMaintain_record_shop_maintain_tv.setText(item.getSupportStaffName());
            mMaintain_record_shop_name_tv.setText(item.getShopName());
            mAdapter_maintain_id.setText(item.getRepairNo());
        }
    }


}
