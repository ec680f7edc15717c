/*
 * Multitype item binder for customer rows, paralleling TheCustomerAdapter. It inflates the
 * customer row layout, binds its views through ButterKnife, and fills in the avatar, gender icon,
 * name, phone and time since the last visit. Tapping a row starts the member expenditure screen
 * for that customer through the activity passed to the constructor, which is also the context for
 * Glide.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.SellMemberExpenditureActivity;
import com.obdavia.jsmanager.entity.TheCustomerEntity;
import com.obdavia.jsmanager.utils.MTime;

public class TheCustomerBinder extends ItemViewBinder<TheCustomerEntity.DataBean.RecordsBean, TheCustomerBinder.ViewHolder> {

    /**
     * Used both as Glide's context and to start the expenditure screen.
     */
    private Activity mActivity;
    private OnMessageListItemListener mOnMessageListItemListener;

    public TheCustomerBinder(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params are resolved.
        View view = inflater.inflate(R.layout.the_customer_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TheCustomerEntity.DataBean.RecordsBean item) {
        // getAdapterPosition gives the holder's current position, which can be
        // RecyclerView.NO_POSITION while the adapter has pending changes.
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.the_customer_list_layout)
        ConstraintLayout mLayout;
        @BindView(R.id.the_customer_image)
        ImageView mImage;
        @BindView(R.id.the_customer_sex)
        ImageView mSex;
        @BindView(R.id.the_customer_name)
        TextView mName;
        @BindView(R.id.the_customer_time)
        TextView mTime;
        @BindView(R.id.the_customer_phone)
        TextView mPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // TheCustomerBinder$ViewHolder_ViewBinding, and it must run before bind touches any of
            // them.
            ButterKnife.bind(this, itemView);
        }

        private void bind(final TheCustomerEntity.DataBean.RecordsBean item, final int position) {
            Glide.with(mActivity).load(item.getHeadUrl()).centerCrop().placeholder(R.mipmap.ic_icon_member).into(mImage);
            mName.setText(item.getName());
            mPhone.setText(item.getTel());
            mTime.setText("最近到店: " + MTime.getTimeInterval(mActivity, item.getLastConsumeDate()));
            // Genders 1 and 2 pick the man and woman icons; any other value keeps the generic
            // member icon.
            Integer sex = R.mipmap.ic_icon_member;
            switch (item.getGender()) {
                case 1:
                    sex = R.mipmap.ico_man;
                    break;
                case 2:
                    sex = R.mipmap.ico_woman;
                    break;
            }
            Glide.with(mActivity).load(sex).centerCrop().placeholder(R.mipmap.ico_man).into(mSex);
            // A new listener is made on each bind and captures the final item, so a recycled row
            // opens the member it currently shows.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SellMemberExpenditureActivity.class);
                    intent.putExtra(SellMemberExpenditureActivity.class.getSimpleName(), item.getMemberId());
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    public void setMessageListItemListener(OnMessageListItemListener messageListItemListener) {
        this.mOnMessageListItemListener = messageListItemListener;
    }

    /**
     * Callback type taking a row position, stored through setMessageListItemListener.
     */
    public interface OnMessageListItemListener {
        void onClick(int position);
    }
}
