/*
 * Renders one settlement service entry per row in a MultiType list, showing its name, phone and
 * type. The binder inflates the row layout and passes each entity, with its adapter position, to
 * the holder. The holder sets the texts and a top margin that depends on whether the row comes
 * first.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.CardSettleServeEntity;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * <p>描述：</p>
 * 结算服务
 */
public class CardSettleServeBinder extends ItemViewBinder<CardSettleServeEntity, CardSettleServeBinder.ViewHolder> {

    private Activity mActivity;

    public CardSettleServeBinder(Activity activity) {
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.card_settle_serve_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CardSettleServeEntity serveEntity) {
        holder.bind(serveEntity, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_settle_info_list_layout)
        ConstraintLayout mLayout;
        @BindView(R.id.card_settle_info_list_image)
        ImageView mImage;
        @BindView(R.id.card_settle_info_list_name)
        TextView mtName;
        @BindView(R.id.card_settle_info_list_phone)
        TextView mPhone;
        @BindView(R.id.card_settle_info_list_type)
        TextView mType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(CardSettleServeEntity bean, int position) {
            // The cast requires mLayout to sit directly inside the RecyclerView, that is, to be
            // the root view of the row.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
            // The first row gets 15dp of top spacing and every later row gets 3dp. The existing
            // params object is changed in place, so the margin applies when the row is next laid
            // out.
            if (position == 0) {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 3);
            }
            mtName.setText(bean.getName());
            // The phone number is drawn in the DIN font that MUtils.setDINHabFont returns for the
            // activity.
            mPhone.setTypeface(MUtils.setDINHabFont(mActivity));
            mPhone.setText(bean.getPhone());
            mType.setText(bean.getType());
        }
    }
}
