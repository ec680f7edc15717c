/*
 * Renders the payment-method rows of the settlement settings list as single-choice radio items in
 * a MultiType list. onCreateViewHolder inflates the row, and onBindViewHolder passes the entity
 * and its adapter position to the holder. The holder fills in the icon and label and wires up the
 * tap. The index of the chosen row lives in the binder and is shared by all holders, so one tap
 * rechecks every row's radio through a full refresh.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.CardSettlePaymentEntity;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * <p>描述：</p>
 * 结算设置 支付方式
 */

public class CardSettlePaymentBinder extends ItemViewBinder<CardSettlePaymentEntity.DataBean, CardSettlePaymentBinder.ViewHolder> {

    private Activity mActivity;
    /**
     * Index of the checked row. It starts at 0, so the first row shows as checked until the user
     * taps another.
     */
    private int mLayoutPosition;
    private OnItemClickListener mListener;

    public CardSettlePaymentBinder(Activity activity) {
        this.mActivity = activity;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.card_settle_payment_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CardSettlePaymentEntity.DataBean paymentEntity) {
        // The adapter position read here becomes both the row's tag and the value the click
        // handler later stores as the checked index.
        holder.bind(paymentEntity, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_settle_pay_image)
        ImageView mPayImage;
        @BindView(R.id.card_settle_pay_title)
        TextView mPayTitle;
        @BindView(R.id.card_settle_pay_radio)
        RadioButton mPayRadio;
        @BindView(R.id.card_settle_pay_layout)
        ConstraintLayout mPayLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(CardSettlePaymentEntity.DataBean paymentEntity, int position) {
            // getRemarks supplies the address of the icon image, which is center-cropped. The ring
            // placeholder shows while it loads.
            Glide.with(mActivity).load(paymentEntity.getRemarks()).
                    centerCrop().placeholder(R.mipmap.com_member_ring).into(mPayImage);
            mPayTitle.setText(paymentEntity.getLabel());

            itemView.setTag(position);

            mPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing until a listener is set through setItemClickListener, so the
                    // selection cannot change without one.
                    if (!MUtils.isObjectEmpty(mListener)) {
                        mLayoutPosition = position;
                        // Rebinding every row lets each holder compare its own position with the
                        // new index, which unchecks the old radio. Example: with rows 0 to 2 and
                        // row 0 checked, tapping row 2 stores 2. The refresh then checks row 2 and
                        // unchecks row 0, and the listener receives position 2.
                        getAdapter().notifyDataSetChanged();
                        mListener.onItemClick(itemView, (int) itemView.getTag());
                    }
                }
            });

            if (position == mLayoutPosition) {
                mPayRadio.setChecked(true);
            } else {
                mPayRadio.setChecked(false);
            }
        }
    }

    /**
     * Callback for a tapped payment row. The position is the adapter position captured when that
     * row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
