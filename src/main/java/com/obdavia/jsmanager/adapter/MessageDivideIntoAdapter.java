/*
 * Lists message records whose JSON bodies describe divide-into rewards, using a quick adapter with
 * its own holder type. convert passes each record to the holder's initViewHolder. That method
 * parses the body with Gson into a MessageDivideIntoEntity and fills the title, creation time,
 * amount, mobile and payment time views. It also sets margins by list position: extra space above
 * the first row's time and below the last row's card.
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
import com.obdavia.jsmanager.entity.MessageDivideIntoEntity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class MessageDivideIntoAdapter extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean,
        MessageDivideIntoAdapter.MessageDivideIntoViewHolder> {
    /**
     * Holds the entity parsed for the row bound most recently. Every holder of this adapter writes
     * it on each bind, so it describes the current row only while initViewHolder runs.
     */
    private MessageDivideIntoEntity mDivideIntoEntity;

    public MessageDivideIntoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the divide-into item layout, which contains every id the holder binds.
     */
    public MessageDivideIntoAdapter() {
        super(R.layout.message_divide_into_list_item);
    }

    @Override
    protected void convert(MessageDivideIntoViewHolder helper, MessageInfoEntity.DataBean.RecordsBean item) {
        // helper is the holder itself, so it simply fills its own views from item.
        helper.initViewHolder(helper, item);
    }

    /**
     * The class is inner rather than static so it can read the adapter's data list and the
     * parsed-entity field.
     */
    public class MessageDivideIntoViewHolder extends BaseViewHolder {
        @BindView(R.id.divide_into_layout)
        ShadowConstraintLayout mLayout;
        /**
         * The card's bottom margin as inflated, read before any bind changes it. A recycled holder
         * that is no longer the last row can then get it back.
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

        Activity mActivity;

        public MessageDivideIntoViewHolder(View itemView) {
            super(itemView);
            // This must run before the margin read below, because mLayout stays null until views
            // are bound.
            ButterKnife.bind(this, itemView);
            mDefaultBottomMargin = ((ConstraintLayout.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        private void initViewHolder(BaseViewHolder helper, MessageInfoEntity.DataBean.RecordsBean item) {
            // The row's context is cast to BaseActivity. It supplies dp conversion, the font and
            // string resources for this bind.
            mActivity = (BaseActivity) helper.itemView.getContext();
            // Extra spacing above the first item and below the last one
            ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // Other positions are reset to 0 dp, because a recycled holder may still carry the
            // first row's 15 dp.
            if (helper.getAdapterPosition() == 0) {
                timeParams.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                timeParams.topMargin = MUtils.dpToPx(mActivity, 0);
            }
            mTime.setLayoutParams(timeParams);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
            // With 5 records, position 4 gets 15 dp below its card and positions 0 to 3 get the
            // default. A single record receives both the top and the bottom spacing.
            if (helper.getAdapterPosition() == MessageDivideIntoAdapter.this.getData().size() - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mLayout.setLayoutParams(layoutParams);
            // The record's body is a JSON string. Every field shown below is read from the entity
            // parsed here, not from item, except the creation time.
            mDivideIntoEntity = new Gson().fromJson(item.getBody(), MessageDivideIntoEntity.class);
            // An empty title clears mInform's text.
            if (!TextUtils.isEmpty(mDivideIntoEntity.getTitle())) {
                mInform.setText(mDivideIntoEntity.getTitle());
            } else {
                mInform.setText("");
            }
            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            // The amount goes through MUtils.getMoney and is then inserted into the
            // Money_Placeholder string resource.
            mMoney.setText(mActivity.getResources().getString(R.string.Money_Placeholder,
                    MUtils.getMoney(mDivideIntoEntity.getRewardAmount())));
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            // The mobile is passed through CommonUtils.replacePhoneNum before it is shown.
            mPerson.setText(CommonUtils.replacePhoneNum(mDivideIntoEntity.getMobile()));
            // payTime is turned into a Long and formatted with the pattern year.month.day
            // hour:minute.
            mPayment.setText(MTime.getDateToString(Long.valueOf(mDivideIntoEntity.getPayTime()), "yyyy.MM.dd HH:mm"));
        }
    }
}
