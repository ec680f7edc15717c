/*
 * Renders divide-into reward records as one item type of a multi-type RecyclerView adapter.
 * onCreateViewHolder inflates the item layout. onBindViewHolder passes each record and its adapter
 * position to ViewHolder.bind, which parses the JSON body into a MessageDivideIntoEntity. bind
 * then sets margins by position and fills the time, amount, mobile, payment time and title views.
 * The Activity given to the constructor supplies dp conversion, fonts and string resources for
 * every row.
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
import com.obdavia.jsmanager.entity.MessageDivideIntoEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageDivideIntoBinder extends ItemViewBinder<MessageInfoEntity.DataBean.RecordsBean, MessageDivideIntoBinder.ViewHolder> {
    private Activity mActivity;
    /**
     * Holds the entity parsed for the row bound last. All holders overwrite it during bind.
     */
    private MessageDivideIntoEntity mDivideIntoEntity;

    public MessageDivideIntoBinder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent still
        // supplies the right layout params.
        return new ViewHolder(inflater.inflate(R.layout.message_divide_into_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageInfoEntity.DataBean.RecordsBean item) {
        // The position comes from the holder, so bind can tell whether the row is first or last.
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divide_into_layout)
        ShadowConstraintLayout mLayout;
        /**
         * The inflated bottom margin, saved so that a holder no longer in the last position can
         * restore it.
         */
        private final int mDefaultBottomMargin;

        @BindView(R.id.divide_into_time)
        TextView mTime;

        @BindView(R.id.divide_into_inform)
        TextView mInform;

        @BindView(R.id.divide_into_money)
        TextView mMoney;

        @BindView(R.id.divide_into_person)
        TextView mPerson;

        @BindView(R.id.divide_into_timePayment)
        TextView mPayment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must precede the margin read, since mLayout is set only by this call.
            ButterKnife.bind(this, itemView);
            mDefaultBottomMargin = ((ConstraintLayout.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        private void bind(MessageInfoEntity.DataBean.RecordsBean item, int position) {
            // Extra spacing above the first item and below the last one
            ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // Non-first rows are reset to 0 dp so a recycled first row loses its extra 15 dp.
            if (position == 0) {
                timeParams.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                timeParams.topMargin = MUtils.dpToPx(mActivity, 0);
            }
            mTime.setLayoutParams(timeParams);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
            // getAdapter() returns the adapter this holder is bound to, so the count covers every
            // item of every type. With 7 items, only position 6 gets the 15 dp bottom margin.
            if (position == getAdapter().getItemCount() - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mLayout.setLayoutParams(layoutParams);
            // Every field shown below except the creation time comes from this parsed body.
            mDivideIntoEntity = new Gson().fromJson(item.getBody(), MessageDivideIntoEntity.class);
            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            mMoney.setText(mActivity.getResources().getString(R.string.Money_Placeholder,
                    MUtils.getMoney(mDivideIntoEntity.getRewardAmount())));
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            // The mobile is shown exactly as received, in the DIN font.
            mPerson.setText(mDivideIntoEntity.getMobile());
            mPerson.setTypeface(MUtils.setDINHabFont(mActivity));
            mPayment.setText(MTime.getDateToString(Long.valueOf(mDivideIntoEntity.getPayTime()), "yyyy.MM.dd HH:mm"));
            // A null title leaves the view empty, since TextView.setText treats null as empty
            // text.
            mInform.setText(mDivideIntoEntity.getTitle());
            mPayment.setTypeface(MUtils.setDINHabFont(mActivity));
        }


    }
}
