/*
 * Shows message records of type RecordsBean as business-record cards in a BaseQuickAdapter list.
 * For each row, convert hands the record to the holder, and the holder does the rest. It sets
 * margins by position, parses the record's JSON body with Gson into a MessageBusinessRecordEntity
 * and fills the text views from it. It also sets a click that opens BusinessRecordsDetailActivity
 * with the record's business id under "shopId". Margins are written again on every bind because
 * holders are recycled between positions.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.BusinessRecordsDetailActivity;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.MessageBusinessRecordEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageBusinessRecordAdapter extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean,
        MessageBusinessRecordAdapter.MessageBusinessRecordViewHolder> {

    public MessageBusinessRecordAdapter(int layoutResId,
                                        @Nullable List<MessageInfoEntity.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public MessageBusinessRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The no-argument constructor uses message_business_record_list_item. The other constructors
     * take the layout from the caller, and that layout must still contain every id the holder
     * binds.
     */
    public MessageBusinessRecordAdapter() {
        super(R.layout.message_business_record_list_item);
    }

    @Override
    protected void convert(MessageBusinessRecordViewHolder helper,
                           MessageInfoEntity.DataBean.RecordsBean item) {
        // The holder is both the receiver and the argument, so initViewHolder reads the adapter
        // position and the row's context from it.
        helper.initViewHolder(helper, item);
    }

    public class MessageBusinessRecordViewHolder extends BaseViewHolder {

        /**
         * Replaced on each bind with the parsed body of the record now shown.
         */
        private MessageBusinessRecordEntity mBusinessRecordEntity;
        /**
         * Read from the row's context on every bind. The cast in initViewHolder requires that
         * context to be a BaseActivity.
         */
        private Activity mActivity;

        @BindView(R.id.business_record_time)
        TextView mTime;
        @BindView(R.id.business_record_inform)
        TextView mBusiness_Record_Inform;
        @BindView(R.id.business_record_money)
        TextView mMoney;
        @BindView(R.id.business_record_project)
        TextView mProject;
        @BindView(R.id.business_record_timeOrders)
        TextView mTimeOrders;
        @BindView(R.id.business_record_pay)
        TextView mPay;
        @BindView(R.id.business_record_inform_layout)
        ShadowConstraintLayout mInformLayout;
        /**
         * The card's bottom margin as the layout file sets it, captured once. Rows that are not
         * last are put back to this value after a recycled holder had 15 dp as the last row.
         */
        private final int mInformBottomMargin;

        public MessageBusinessRecordViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the margin read below, because mInformLayout stays null
            // until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            mInformBottomMargin = ((ConstraintLayout.LayoutParams) mInformLayout.getLayoutParams()).bottomMargin;
        }

        private void initViewHolder(BaseViewHolder helper, MessageInfoEntity.DataBean.RecordsBean item) {
            mActivity = (BaseActivity) helper.itemView.getContext();
            // The same LayoutParams object is edited and then set back, so the margins chosen here
            // stay on the holder until its next bind.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // Only position 0 gets 15 dp above the time label. For example, a holder recycled from
            // position 0 to position 3 drops back to 0.
            if (helper.getAdapterPosition() == 0) {
                params.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.topMargin = MUtils.dpToPx(mActivity, 0);
            }


            // The last row, index size - 1, gets a 15 dp bottom margin. Other rows are set back to 0.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                params.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.bottomMargin = MUtils.dpToPx(mActivity, 0);
            }
            mTime.setLayoutParams(params);


            // On the card, the last row gets 15 dp, and other rows get back the layout's own
            // margin from mInformBottomMargin rather than 0.
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mInformLayout.getLayoutParams();
            if (helper.getAdapterPosition() == getData().size() - 1) {
                params1.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params1.bottomMargin = mInformBottomMargin;
            }
            mInformLayout.setLayoutParams(params1);

            Gson gson = new Gson();
            // Gson returns null for a null or empty body, and the getters below would then throw.
            mBusinessRecordEntity = gson.fromJson(item.getBody(), MessageBusinessRecordEntity.class);

            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            // The amount is formatted by MUtils.getMoney and passed as the argument of the
            // Money_Placeholder string.
            mMoney.setText(mActivity.getResources().getString(R.string.Money_Placeholder, MUtils.getMoney(mBusinessRecordEntity.getPayMoney())));
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            mProject.setText(mBusinessRecordEntity.getProductName());
            mTimeOrders.setText(mBusinessRecordEntity.getOrderCreateDate());
            mTimeOrders.setTypeface(MUtils.setDINHabFont(mActivity));
            mPay.setText(mBusinessRecordEntity.getPayTypeLabel());
            mPay.setTypeface(MUtils.setDINHabFont(mActivity));

            mBusiness_Record_Inform.setText(item.getTitle());
            mBusiness_Record_Inform.setText(item.getTitle());
            // A new listener replaces the previous record's listener on each bind. It captures
            // this bind's item, so a click opens the detail for the row on screen.
            mInformLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BusinessRecordsDetailActivity.class);
                    intent.putExtra("shopId", item.getBussinessId());
                    MUtils.intent(mActivity, intent);
                }
            });

        }
    }
}
