/*
 * Renders shop-identification message records as one item type of a multi-type list.
 * onCreateViewHolder inflates the row and binds its views. onBindViewHolder passes the item and
 * its adapter position to the holder's bind. bind sets the row's margins, parses the record's JSON
 * body, and fills the time, result and pass/reject section. The activity given to the constructor
 * and the last parsed entity are held on the binder and shared by every holder it creates.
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
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.ShopsIdentificationEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageShopsIdentificationBinder extends ItemViewBinder<MessageInfoEntity.DataBean.RecordsBean,MessageShopsIdentificationBinder.ViewHolder> {

    /**
     * Used for dp conversion and font loading in every bind, so it must be supplied through the
     * constructor before any row is bound.
     */
    private Activity              mActivity;
    private ShopsIdentificationEntity mIdentificationEntity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent but not attached, so RecyclerView can add the row itself.
        View view = inflater.inflate(R.layout.message_shops_identification_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageInfoEntity.DataBean.RecordsBean item) {
        holder.bind(item,holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.shops_identification_time)
        TextView mTime;
        @BindView(R.id.shops_identification_result)
        TextView mResult;
        @BindView(R.id.shops_identification_cause_title)
        TextView mCauseTitle;
        @BindView(R.id.shops_identification_cause)
        TextView mCause;
        @BindView(R.id.shops_identification_timePass_title)
        TextView mPassTitle;
        @BindView(R.id.shops_identification_timePass)
        TextView mPass;
        @BindView(R.id.shops_identification_layout)
        ShadowConstraintLayout mLayout;
        private final int mDefaultBottomMargin;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

            // Captured before any bind changes the card's params, so rows that are not last can
            // get the inflated margin back.
            mDefaultBottomMargin = ((ConstraintLayout.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        private void bind(MessageInfoEntity.DataBean.RecordsBean item,int position){

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // The first row gets 15 dp above its time. All others are reset to 0, since holders
            // move between positions.
            if(position == 0){
                params.topMargin = MUtils.dpToPx(mActivity,15);
            }else {
                params.topMargin = MUtils.dpToPx(mActivity,0);
            }
            mTime.setLayoutParams(params);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
            // The item count covers the whole multi-type adapter, so only the row at the very end
            // of the list gets the 15 dp bottom margin, e.g. position 9 of 10.
            if(position == getAdapter().getItemCount() - 1){
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity,15);
            }else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mLayout.setLayoutParams(layoutParams);

            mIdentificationEntity = new Gson().fromJson(item.getBody(), ShopsIdentificationEntity.class);
            mTime.setText(MTime.getTimeToday(mActivity,item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            mResult.setText(mIdentificationEntity.getIdentificationResult());
            // The section here follows the record's accept status rather than the body's state.
            // "1" hides the cause and uses the pass-time title. "0" shows the failure reason and
            // the rejection-time title. Other values leave these rows as the last bind set them.
            switch (item.getAcceptStatus()){
                case "1":
                    mCauseTitle.setVisibility(View.GONE);
                    mCause.setVisibility(View.GONE);
                    mPassTitle.setText("通过时间");
                    break;
                case "0":
                    mCauseTitle.setVisibility(View.VISIBLE);
                    mCause.setVisibility(View.VISIBLE);
                    mCause.setText(mIdentificationEntity.getFailReason());
                    mPassTitle.setText("驳回时间");
                    break;
            }
            mPass.setText(MTime.getTimeToday(mActivity,item.getCreateDate()));
            mPass.setTypeface(MUtils.setDINHabFont(mActivity));

        }

    }

    public MessageShopsIdentificationBinder(Activity activity) {
        mActivity = activity;
    }

}
