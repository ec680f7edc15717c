/*
 * Renders the same business-record rows as MessageBusinessRecordAdapter, but as a MultiType
 * ItemViewBinder that receives its Activity in the constructor. onCreateViewHolder inflates
 * message_business_record_list_item. onBindViewHolder passes the item and the holder's adapter
 * position to ViewHolder.bind. bind sets margins against the adapter's item count, parses the
 * record's JSON body with Gson and fills the text views. Each holder saves both bottom margins
 * from the layout when it is created, so they can be restored when a recycled row is no longer
 * last.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.BusinessRecordsDetailActivity;
import com.obdavia.jsmanager.entity.MessageBusinessRecordEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * Description : 业务记录查看详情数据加载
 */
public class MessageBusinessRecordBinder extends ItemViewBinder<MessageInfoEntity.DataBean.RecordsBean,
        MessageBusinessRecordBinder.ViewHolder> {

    /**
     * Used for dp conversion, fonts, string resources and starting the detail screen. It is set
     * once and shared by every holder.
     */
    private Activity mActivity;
    /**
     * A single field on the binder, overwritten by every bind of any holder. It holds the body of
     * whichever record was bound most recently.
     */
    private MessageBusinessRecordEntity mBusinessRecordEntity;

    public MessageBusinessRecordBinder(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup parent) {
        // With attachToRoot false, the RecyclerView adds the row itself. parent is still passed so
        // the row's root layout params are built for it.
        View mView = inflater.inflate(R.layout.message_business_record_list_item, parent,
                false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 @NonNull MessageInfoEntity.DataBean.RecordsBean item) {
        // If the holder is no longer attached to the adapter, getAdapterPosition gives NO_POSITION
        // (-1). bind then treats the row as not first, and as last only when the item count is 0.
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.business_record_time)
        TextView mTime;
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
         * Margins from the inflated layout, read once before any bind changes them.
         */
        private final int mTimeBottomMargin;
        private final int mInformBottomMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read only after ButterKnife.bind, since the fields are null until then.
            mTimeBottomMargin = ((ConstraintLayout.LayoutParams) mTime.getLayoutParams()).bottomMargin;
            mInformBottomMargin = ((ConstraintLayout.LayoutParams) mInformLayout.getLayoutParams()).bottomMargin;
        }

        private void bind(MessageInfoEntity.DataBean.RecordsBean item, int position) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            if (position == 0) {
                params.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.topMargin = MUtils.dpToPx(mActivity, 0);
            }
            // getAdapter() is the MultiType adapter, so the count covers items of every type in
            // it. For example, with 5 items, position 4 gets 15 dp under both the time label and
            // the card, and positions 0 to 3 get their layout margins back.
            if (position == getAdapter().getItemCount() - 1) {
                params.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.bottomMargin = mTimeBottomMargin;
            }
            mTime.setLayoutParams(params);


            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mInformLayout.getLayoutParams();
            if (position == getAdapter().getItemCount() - 1) {
                params1.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params1.bottomMargin = mInformBottomMargin;
            }
            mInformLayout.setLayoutParams(params1);

            Gson gson = new Gson();
            // A null or empty body makes Gson return null, and the getters below would then throw.
            mBusinessRecordEntity = gson.fromJson(item.getBody(), MessageBusinessRecordEntity.class);

            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            // The formatted amount fills the Money_Placeholder string resource.
            mMoney.setText(mActivity.getResources().getString(R.string.Money_Placeholder, MUtils.getMoney(mBusinessRecordEntity.getPayMoney())));
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            mProject.setText(mBusinessRecordEntity.getProductName());
            mTimeOrders.setText(mBusinessRecordEntity.getOrderCreateDate());
            mTimeOrders.setTypeface(MUtils.setDINHabFont(mActivity));
            mPay.setText(mBusinessRecordEntity.getPayTypeLabel());
            mPay.setTypeface(MUtils.setDINHabFont(mActivity));

            mInformLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MUtils.intent(mActivity, BusinessRecordsDetailActivity.class);
                }
            });

        }
    }
}
