/*
 * Lists shop identification result messages in a quick-adapter list. convert passes each row's
 * holder and record to initViewHolder. initViewHolder sets the row's margins by position, parses
 * the record's JSON body into an identification entity, and fills the time, result, shop name and
 * pass/reject section from it. The holder's views come from the ButterKnife binding in its
 * constructor, which must run before the default margin is read.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.ShopsIdentificationEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageShopsIdentificationApdater extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean, MessageShopsIdentificationApdater.MessageShopsIdentificationViewHolder> {

    public class MessageShopsIdentificationViewHolder extends BaseViewHolder {

        private Activity mActivity;

        private ShopsIdentificationEntity mIdentificationEntity;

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
        /**
         * Card bottom margin as inflated, kept so that a recycled row that is no longer last gets
         * it back after having had the 15 dp end margin.
         */
        private final int mDefaultBottomMargin;
        @BindView(R.id.shops_identification_shopvalue)
        TextView shops_identification_shopvalue;

        public MessageShopsIdentificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            mDefaultBottomMargin = ((ConstraintLayout.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        private void initViewHolder(final BaseViewHolder bViewHolder, final MessageInfoEntity.DataBean.RecordsBean item){

            // The row's context must be a BaseActivity or this cast throws; the activity is then
            // used for dp conversion and the font.
            mActivity = (BaseActivity)bViewHolder.itemView.getContext();

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // Only the first row gets 15 dp above its time label. Every other row is reset to 0,
            // because holders move between positions.
            if(bViewHolder.getAdapterPosition() == 0){
                params.topMargin = MUtils.dpToPx(mActivity,15);
            }else {
                params.topMargin = MUtils.dpToPx(mActivity,0);
            }
            mTime.setLayoutParams(params);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
            // The last row gets a 15 dp bottom margin, e.g. position 4 when there are 5 items; the
            // rest get the inflated value back.
            if(bViewHolder.getAdapterPosition() == getData().size() - 1){
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity,15);
            }else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mLayout.setLayoutParams(layoutParams);

            mIdentificationEntity = new Gson().fromJson(item.getBody(), ShopsIdentificationEntity.class);

            mTime.setText(MTime.getTimeToday(mActivity,item.getCreateDate()));
            mResult.setText(mIdentificationEntity.getIdentificationResult());

            shops_identification_shopvalue.setText(mIdentificationEntity.getShopName());
            // The pass or rejection time shows the record's creation date, the same value as the
            // header time.
            mPass.setText(MTime.getTimeToday(mActivity,item.getCreateDate()));
            mPass.setTypeface(MUtils.setDINHabFont(mActivity));

            // With no state, the cause rows and the time title keep whatever an earlier bind of
            // this recycled holder left.
            if(TextUtils.isEmpty(mIdentificationEntity.getState())) return;
            // State "3" hides the cause and uses the pass-time title. State "4" shows the failure
            // reason and the rejection-time title. Any other value changes neither.
            switch (mIdentificationEntity.getState()){
                case "3": // 认证通过
                    mCauseTitle.setVisibility(View.GONE);
                    mCause.setVisibility(View.GONE);
                    mPassTitle.setText("通过时间");
                    break;
                case "4": // 认证驳回

                    mCauseTitle.setVisibility(View.VISIBLE);
                    mCause.setVisibility(View.VISIBLE);
                    mCause.setText(mIdentificationEntity.getFailReason());
                    mPassTitle.setText("驳回时间");
                    break;
            }

        }

    }

    public MessageShopsIdentificationApdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MessageShopsIdentificationViewHolder helper, MessageInfoEntity.DataBean.RecordsBean item) {
        helper.initViewHolder(helper,item);
    }

    // 构造方法
    public MessageShopsIdentificationApdater() {
        super(R.layout.message_shops_identification_list_item);
    }
}
