/*
 * Lists the services on a times card, each with a quantity selector for how many uses to sell. The
 * binder inflates one row per service. ViewHolder.bind fills in the name, price, image, remaining
 * discount count and id, caps the selector at that count, and writes each chosen quantity back
 * into the item through setAllcount. Every step up or down is also reported to the optional
 * ArithmeticOperationListener so the screen can keep a running total. The listener can be set at
 * any time, because each callback reads the field when it fires.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.diyview.IOnAddDelListener;
import com.obdavia.jsmanager.diyview.SelectAmount;
import com.obdavia.jsmanager.entity.SellTimeCardEntity;
import com.obdavia.jsmanager.utils.MUtils;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

/**
 * 次卡服务列表
 */
public class SellTimeCardBinder extends ItemViewBinder<SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean, SellTimeCardBinder.ViewHolder> {
    private Activity mActivity;
    /**
     * May stay null; the selector callbacks check it before each call.
     */
    private ArithmeticOperationListener operationListener;

    /**
     * 次卡服务列表
     *
     * @param activity
     */
    public SellTimeCardBinder(Activity activity) {
        mActivity = activity;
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
        View root = inflater.inflate(R.layout.sell_time_card_list_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param item
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean item) {
        // bind needs the position only to set the top and bottom margins.
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sell_time_card_list_item_layout)
        ShadowConstraintLayout mLayout;
        @BindView(R.id.sell_time_card_consume_image)
        ImageView mImage;
        @BindView(R.id.sell_time_card_consume_title)
        TextView mTitle;
        @BindView(R.id.sell_time_card_consume_ico)
        TextView mIco;
        @BindView(R.id.sell_time_card_consume_money)
        TextView mMoney;
        @BindView(R.id.sell_time_card_consume_number)
        TextView mNumber;
        @BindView(R.id.diy_select_num_sell_times)
        SelectAmount mMinus;
        @BindView(R.id.sell_time_card_consume_id)
        TextView mtimeCardConsumeId;

        /**
         * The bottom margin the layout gave the row; it is restored on rows that are not last, so
         * a recycled former last row does not keep its 15dp gap.
         */
        private final int mDefaultBottomMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after the views are bound, before any bind has changed the margins. The
            // cast requires mLayout to be the row's root view, whose params come from the
            // RecyclerView.
            mDefaultBottomMargin = ((RecyclerView.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        /**
         * 绑定数据
         *
         * @param item
         * @param i
         */
        private void bind(final SellTimeCardEntity.DataBean.MemberCardServiceDtoListBean item, int i) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
            if (i == 0) {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 10);
            } else {
                layoutParams.topMargin = MUtils.dpToPx(mActivity, 5);
            }
            // The last row is found from the adapter's current item count, so rows added or
            // removed later still get the right margin when they are rebound.
            if (i == getAdapter().getItemCount() - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mLayout.setLayoutParams(layoutParams);

            mTitle.setText(item.getServiceName());
            // The price string nests two formats: the money text from MUtils.getMoney goes into
            // the money-unit format, and that result goes into the price format.
            mMoney.setText(mActivity.getResources().getString(R.string.Price_Placeholder,
                    mActivity.getResources().getString(R.string.MoneyUnit_Placeholder,
                            MUtils.getMoney(item.getServiceSrcPrice()))));
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            mtimeCardConsumeId.setText(String.valueOf(item.getId()));
            Glide.with(mActivity).load(item.getDefaultImageUrl()).centerCrop().placeholder(R.mipmap.com_member_ring).into(mImage);
            mNumber.setText(mActivity.getResources().getString(R.string.Number_Placeholder, item.getTradeServiceDiscountNumber()));

            // The selector cannot go above the card's discount count; the value is cast to int for
            // setMaxCount.
            mMinus.setMaxCount((int) item.getTradeServiceDiscountNumber());
            // A new listener is set on every bind, so callbacks update the item now shown rather
            // than one bound earlier to this recycled holder. plus and minus carry no amount, so
            // the outer listener must count steps itself; rejected steps are ignored.
            mMinus.setOnAddDelListener(new IOnAddDelListener() {
                @Override
                public void onAddSuccess(int amount) {
                    if (operationListener != null) {
                        operationListener.plus();
                    }
                    // The item keeps the latest selector value, which the screen can read back
                    // from the list data.
                    item.setAllcount(amount);
                }

                @Override
                public void onAddFailed(int amount, FailType failType) {
                }

                @Override
                public void onDelSuccess(int amount) {
                    if (operationListener != null) {
                        operationListener.minus();
                    }
                    item.setAllcount(amount);
                }

                @Override
                public void onDelFaild(int amount, FailType failType) {
                }
            });

            // The discount type is a string: 1 hides the icon, 2 shows it, and any other value
            // leaves the visibility set by the previous binding.
            switch (item.getTradeServiceDiscountType()) {
                case "1":
                    mIco.setVisibility(View.GONE);
                    break;
                case "2":
                    mIco.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 数量加、减操作接口
     */
    public interface ArithmeticOperationListener {
        /**
         * 加
         */
        void plus();

        /**
         * 减
         */
        void minus();
    }

    /**
     * 设置数量加、减操作监听器
     *
     * @param listener
     */
    public void setArithmeticOperationListener(ArithmeticOperationListener listener) {
        operationListener = listener;
    }
}
