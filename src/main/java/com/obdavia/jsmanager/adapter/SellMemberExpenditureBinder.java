/*
 * Shows a customer's member cards as a list of card tiles and sends taps to the screen that sells
 * against or tops up a card. The item binder inflates one tile per card. ViewHolder.bind chooses
 * background, texts and click handlers from the card type and the remaining balance: type 1 shows
 * a top-up button and a money balance, type 2 a count balance. The list size passed at
 * construction sets the edge margins and decides when the Finish listener hears that the last row
 * has been bound. Card and member ids reach the next screen either as Intent extras or through the
 * default MMKV store.
 */
package com.obdavia.jsmanager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.CardTopUpActivity;
import com.obdavia.jsmanager.activity.SellRechargeCardActivity;
import com.obdavia.jsmanager.activity.SellTimeCardActivity;
import com.obdavia.jsmanager.entity.SellMemberExpenditureEntity;
import com.obdavia.jsmanager.utils.MUtils;
import com.tencent.mmkv.MMKV;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * Binds one MemberCardDtoListBean per row; mSize must match the number of rows, because bind
 * compares positions against it rather than asking the adapter.
 */
public class SellMemberExpenditureBinder extends ItemViewBinder<SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean, SellMemberExpenditureBinder.ViewHolder> {
    /**
     * Context for resources, dp conversion and starting the next activities.
     */
    private Activity mActivity;
    private Finish mFinish;
    /**
     * 数据集的大小
     */
    private int mSize;

    public SellMemberExpenditureBinder(Activity activity, int size) {
        mActivity = activity;
        mSize = size;
    }

    /**
     * 创建ViewHolder
     *
     * @param inflater
     * @param parent
     * @return
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.sell_member_expenditure_list_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param item
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean item) {
        // The position is read when the row binds; bind uses it for margins and to detect the last
        // row.
        holder.bind(item, holder.getAdapterPosition());
    }

    /**
     * 完成监听器
     *
     * @param mFinish
     */
    public void setFinish(Finish mFinish) {
        this.mFinish = mFinish;
    }

    /**
     * 完成监听器
     */
    public interface Finish {
        /**
         * 完成
         */
        void onFinish();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sell_member_expenditure_item_title)
        TextView mTitle;
        @BindView(R.id.sell_member_expenditure_item_surplus)
        TextView mSurplus;
        @BindView(R.id.sell_member_expenditure_item_topUp)
        Button mTopUp;
        @BindView(R.id.sell_member_expenditure_item_layout)
        ShadowConstraintLayout mLayout;
        @BindView(R.id.sell_member_expenditure_item_look)
        TextView mLooke;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定数据
         *
         * @param item
         * @param i
         */
        @SuppressLint("SetTextI18n")
        private void bind(final SellMemberExpenditureEntity.DataBean.MemberCardDtoListBean item, int i) {
            // The first row gets no top gap and later rows get 8dp, so tiles sit evenly spaced
            // with nothing extra above the list.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayout.getLayoutParams();
            if (i == 0) {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 0);
            } else {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 8);
            }
            // Only the row at mSize - 1 gets 35dp below it; with mSize 3, row 0 is top 0 and
            // bottom 8, row 1 is 8 and 8, and row 2 is 8 and 35. With mSize 0 no position matches.
            if (i == mSize - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 35);
            } else {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 8);
            }
            mLayout.setLayoutParams(layoutParams);

            // Both values are filled by the card-type and balance branches below; a type other
            // than 1 or 2 with a positive balance leaves them at 0.
            int memberCardbg = 0;
            int textColor = 0;
            // Holders are recycled, so the top-up button is hidden and its handler dropped first;
            // only type 1 turns them back on.
            mTopUp.setVisibility(View.GONE);
            mTopUp.setOnClickListener(null);
            switch (item.getCardType()) {
                case 1:
                    memberCardbg = R.mipmap.com_recharg_card_bg;
                    textColor = mActivity.getResources().getColor(R.color.CFFFFFF);
                    mTopUp.setVisibility(View.VISIBLE);
                    mTopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MMKV mmkv;
                            mmkv = MMKV.defaultMMKV();
                            // The top-up screen gets its ids from the default MMKV store under
                            // these keys, not from Intent extras.
                            mmkv.encode("Intent_Member_CardId", item.getId());
                            mmkv.encode("Intent_Member_Id", item.getMemberId());
                            MUtils.intent(mActivity, CardTopUpActivity.class);
                        }
                    });
                    mLooke.setText("充值卡消费");
                    break;
                case 2:
                    memberCardbg = R.mipmap.com_times_card_bg;
                    mLooke.setText("次卡消费");
                    break;
            }

            mLooke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (item.getCardType()) {
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                }
            });

            // Only cards with something left open a sell screen on tap. Type 1 passes its ids as
            // Intent extras, while type 2 writes them to MMKV the same way the top-up button does.
            if (item.getResidueNumber() > 0) {
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getCardType()) {
                            case 1:
                                Intent intent = new Intent(mActivity, SellRechargeCardActivity.class);
                                intent.putExtra("mMemberCardId", item.getId());
                                intent.putExtra("MEMBER_ID", item.getMemberId());
                                MUtils.intent(mActivity, intent);
                                break;
                            case 2:
                                MMKV mmkv;
                                mmkv = MMKV.defaultMMKV();
                                mmkv.encode("Intent_Member_CardId", item.getId());
                                mmkv.encode("Intent_Member_Id", item.getMemberId());
                                MUtils.intent(mActivity, SellTimeCardActivity.class);
                                break;
                        }
                    }
                });
            } else {
                // An empty card loses its tap handler, which also clears one left on a recycled
                // holder, and its background and button text color are replaced whatever the type.
                mLayout.setOnClickListener(null);
                memberCardbg = R.mipmap.com_member_card_ok;
                textColor = mActivity.getResources().getColor(R.color.CFFFFFF);
            }

            mTitle.setText(item.getCardName());
            mSurplus.setTypeface(MUtils.setDINHabFont(mActivity));
            // Type 1 shows the residue as money through MUtils.getMoney followed by 元; any other
            // type shows the raw count, so a residue of 3 gives 剩余：3次.
            mSurplus.setText("剩余：" + (item.getCardType() == 1 ? MUtils.getMoney(item.getResidueNumber()) + "元" : item.getResidueNumber() + "次"));
            mLayout.setBackgroundResource(memberCardbg);
            mTopUp.setTextColor(textColor);

            //数据集绑定完成
            if (!MUtils.isObjectEmpty(mFinish)) {
                // With a listener set and a non-empty list, onFinish fires when the row at mSize -
                // 1 binds, and again each time that row is bound anew, for example after scrolling
                // back to it.
                if (mSize != 0) {
                    if (mSize - 1 == i) {
                        mFinish.onFinish();
                    }
                }
            }
        }
    }
}
