/*
 * Binds each service entry of a sell-verify order to a card row in a MultiTypeAdapter list, and
 * nests a list of staff assignments inside every row. onBindViewHolder passes the item and its
 * adapter position to ViewHolder.bind. bind sets the card margins, shows or hides the price-change
 * controls by mType, fills the image and texts, and rebuilds the nested adapter around a fresh
 * SellVerifyOrderWaiterBinder. A price edit is written back into the item in cents and reported
 * through UpdatePriceListener, and a delete tap goes to OnDeleteProjectListener. Both listeners
 * are read at click time, so they only need to be set before the user taps.
 */
package com.obdavia.jsmanager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.OrderSaveOrModifyEntity;
import com.obdavia.jsmanager.entity.SellVerifyOrderEntity;
import com.obdavia.jsmanager.utils.MUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SellVerifyOrderBinder extends ItemViewBinder<SellVerifyOrderEntity.DataBean, SellVerifyOrderBinder.ViewHolder> {

    private Activity mActivity;
    /** 弹窗依附的视图 */
    private View mView;
    /** 类型，决定是否可修改价格 */
    private int mType;
    /** 分配员工列表 */
    private SellVerifyOrderWaiterBinder mOrderWaiterBinder;
    /**
     * Shared by all rows and replaced on every bind, so it refers to the nested adapter of the row
     * bound last.
     */
    private MultiTypeAdapter mOrderWaiterAdapter;
    private UpdatePriceListener onUpdatePriceListener;
    /** 刪除项目监听 */
    private OnDeleteProjectListener mOnDeleteProjectListener;
    private int mPosition;

    /**
     * view is handed on to every SellVerifyOrderWaiterBinder as the anchor for its employee
     * picker; type picks which price controls bind shows.
     */
    public SellVerifyOrderBinder(Activity activity, int type, View view) {
        mActivity = activity;
        mType = type;
        mView = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_expenditure_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SellVerifyOrderEntity.DataBean item) {
        // The adapter position lets bind compare against getItemCount() for the first and last
        // margins, and it is captured for the price and delete callbacks.
        holder.bind(item, holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_id)
        TextView product_id;
        @BindView(R.id.adapter_expenditure_project_change)
        TextView change;
        @BindView(R.id.adapter_expenditure_project_layout)
        ConstraintLayout layout;
        @BindView(R.id.adapter_expenditure_project_image)
        ImageView image;
        @BindView(R.id.adapter_expenditure_project_title)
        TextView title;
        @BindView(R.id.adapter_expenditure_project_money)
        TextView money;
        @BindView(R.id.adapter_expenditure_project_manual)
        View manual;
        @BindView(R.id.adapter_expenditure_project_waiter_delete)
        ImageView delete;
        @BindView(R.id.adapter_expenditure_project_waiter_list)
        RecyclerView mOrderWaiterList;
        @BindView(R.id.waiter_list_info)
        View mWaiterGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        private void bind(SellVerifyOrderEntity.DataBean item, int position) {
            product_id.setText(String.valueOf(item.getId()));
            // The cast requires the row's root layout params to be LinearLayout.LayoutParams. With
            // three rows, row 0 gets 12dp top and 6dp bottom, row 1 gets 6dp on both sides, and
            // row 2 gets 6dp top and 12dp bottom; a single row gets 12dp on both sides.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            if (position == 0) {
                linearParams.topMargin = MUtils.dpToPx(mActivity, 12);
            } else {
                linearParams.topMargin = MUtils.dpToPx(mActivity, 6);
            }
            if (position == (getAdapter().getItemCount() - 1)) {
                linearParams.bottomMargin = MUtils.dpToPx(mActivity, 12);
            } else {
                linearParams.bottomMargin = MUtils.dpToPx(mActivity, 6);
            }
            // Types 1, 2, 3 and 5 allow editing the price, and type 4 hides the controls. Any
            // other value leaves whatever visibility the recycled view already had.
            switch (mType) {
                case 1:
                case 2:
                case 3:
                case 5:
                    change.setVisibility(View.VISIBLE);
                    manual.setVisibility(View.VISIBLE);
                    manual.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MyPoup(mActivity, change, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The callback reads the text of the view it receives and
                                    // keeps only digits and dots. For example, "¥12.345" becomes
                                    // "12.345". Text with no digits leaves an empty string, which
                                    // the BigDecimal constructor rejects with
                                    // NumberFormatException.
                                    String decimal = ((TextView) view).getText().toString().trim();
                                    Pattern pattern = Pattern.compile("[^0-9.]");
                                    Matcher matcher = pattern.matcher(decimal);
                                    decimal = matcher.replaceAll("").trim();
                                    BigDecimal value = new BigDecimal(decimal);
                                    // 输入金额单位为元，转换为分保存
                                    BigDecimal temp = value.setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // Continuing the example, 12.345 is rounded half-up to 12.35
                                    // and multiplied by 100, so 1235 is stored.
                                    item.setChangeSerPeice(temp.multiply(new BigDecimal(100)).longValue());
                                    // The position captured at bind time is reported so the owner
                                    // can refresh that row.
                                    if (onUpdatePriceListener != null)
                                        onUpdatePriceListener.chance(position);
                                }
                            });
                        }
                    });
                    break;
                case 4:
                    change.setVisibility(View.GONE);
                    manual.setVisibility(View.GONE);
                    break;
            }
            // 项目图片
            Glide.with(mActivity)
                    .load(item.getDefaultImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.com_member_ring)
                    .into(image);
            title.setText(item.getServiceName());
            // change shows the possibly edited price, and money shows the source price followed by
            // " × 1". Both are formatted through MUtils.getMoney and the Money_Placeholder string.
            change.setText(mActivity.getResources().getString(R.string.Money_Placeholder, MUtils.getMoney(item.getChangeSerPeice())));
            money.setText(mActivity.getResources().getString(R.string.Money_Placeholder, MUtils.getMoney(item.getServiceSrcPrice()) + " × 1"));
            if (change.getVisibility() == View.VISIBLE) {
                item.setChangeSerPeice(item.getChangeSerPeice());
            }
            // Each bind builds a new waiter binder, and its constructor starts an employee-list
            // request. The nested list therefore always reflects this item's deduct list rather
            // than that of a recycled row.
            mOrderWaiterAdapter = new MultiTypeAdapter();
            mOrderWaiterBinder = new SellVerifyOrderWaiterBinder(mActivity, mView);
            mOrderWaiterAdapter.register(SellVerifyOrderEntity.DataBean.MemberCardServiceDeductDtoListBean.class, mOrderWaiterBinder);
            mOrderWaiterList.setLayoutManager(new LinearLayoutManager(mActivity));
            mOrderWaiterList.setAdapter(mOrderWaiterAdapter);
            mOrderWaiterList.setNestedScrollingEnabled(false);
            mOrderWaiterAdapter.setItems(item.getMemberCardServiceDeductDtoList());
            // The waiter section is hidden when the item has no deduct entries and shown
            // otherwise. This is done on every bind so that recycled views do not keep the state
            // of an earlier row.
            if (MUtils.isListEmpty(item.getMemberCardServiceDeductDtoList())) {
                mWaiterGroup.setVisibility(View.GONE);
            } else {
                mWaiterGroup.setVisibility(View.VISIBLE);
            }
            // The deduct list passed back here is not used by this binder.
            mOrderWaiterBinder.setOrderDeductListener(new SellVerifyOrderWaiterBinder.OrderDeductListener() {
                @Override
                public void OrderDeduct(List<OrderSaveOrModifyEntity.OrderDetail.OrderDeduct> orderDeduct) {
                }
            });
            // The position is kept on the view as a tag so the click handler can read it back.
            delete.setTag(position);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, the tap does nothing and the button stays clickable.
                    if (MUtils.isObjectEmpty(mOnDeleteProjectListener)) {
                        return;
                    }
                    mPosition = (int) delete.getTag();
                    mPosition = mPosition < 0 ? 0 : mPosition;
                    // Disabling the button blocks repeated taps while the deletion is handled.
                    // setOnClickListener marks the view clickable again the next time the row is
                    // bound.
                    delete.setClickable(false);
                    mOnDeleteProjectListener.delete(position);
                }
            });
        }
    }

    /**
     * Optional; when it is null, price edits still update the item but nobody is told.
     */
    public void setOnUpdatePriceListener(UpdatePriceListener priceListener) {
        this.onUpdatePriceListener = priceListener;
    }

    /**
     * 数据修改完成监听
     */
    public interface UpdatePriceListener {
        /**
         * Receives the adapter position whose changed price was just stored on the item.
         */
        void chance(int position);
    }

    /**
     * 项目删除设置监听
     */
    public interface OnDeleteProjectListener {
        /**
         * Receives the position captured at bind time for the row whose delete button was tapped.
         */
        void delete(int position);
    }

    /**
     * 刪除设置监听
     */
    public void setDeleteProjectListener(OnDeleteProjectListener onDeleteListener) {
        // Read when the delete button is tapped; a null listener turns the button into a no-op.
        this.mOnDeleteProjectListener = onDeleteListener;
    }
}
