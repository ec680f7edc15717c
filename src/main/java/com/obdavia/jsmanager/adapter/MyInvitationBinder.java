/*
 * Shows invitation records as rows of a MultiType list. onCreateViewHolder inflates
 * my_invitation_list, and onBindViewHolder passes each record to ViewHolder.bind. bind fills in
 * the invited mobile number, the accumulated income formatted as money, and the creation time
 * reformatted for display.
 */
package com.obdavia.jsmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.MyInvitationBean;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

public class MyInvitationBinder extends ItemViewBinder<MyInvitationBean.DataBean, MyInvitationBinder.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.my_invitation_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull MyInvitationBean.DataBean dataBean) {
        viewHolder.bind(dataBean, viewHolder.getAdapterPosition());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_invitation_list_phone)
        TextView mPhone;
        @BindView(R.id.my_invitation_list_total)
        TextView mTotal;
        @BindView(R.id.my_invitation_list_time)
        TextView mTime;
        @BindView(R.id.my_invitation_list_earnings)
        TextView mEarnings;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(MyInvitationBean.DataBean dataBean, int position) {
            // The accumulated income goes through MUtils.getMoney before it is shown.
            mEarnings.setText(MUtils.getMoney(dataBean.getAccumulatedIncome()));
            mPhone.setText(dataBean.getMobile());

            // The record's creation time comes as a yyyy-MM-dd HH:mm:ss string; it is parsed and
            // written again as yyyy.MM.dd HH:mm, using dots and dropping the seconds.
            String date = MTime.getDateToString(MTime.getStringToDate(dataBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd HH:mm");
            mTime.setText(date);
        }
    }
}
