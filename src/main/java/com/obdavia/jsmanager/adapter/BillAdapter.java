/*
 * Feeds a RecyclerView with bill rows under a fixed header row. Position 0 always uses the header
 * holder, which shows income and withdrawal totals and opens a date picker. The other positions
 * use the bill row holder, whose clicks go to the OnItemClickListener. addItems appends to the
 * list and redraws every row.
 */
package com.obdavia.jsmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BillBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.home.hadpater.BaseViewHolder;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.listener.OnItemClickListener;

import java.util.Date;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_COMMON = 1;
    public static final int VIEW_TYPE_FIRST = 2;

    /**
     * The list reference is kept as passed, not copied, so addItems appends to the caller's list.
     */
    List<BillBean> mBillBeans;

    /**
     * Replacing the listener affects later clicks; with a null listener, clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;


    public BillAdapter(List<BillBean> billBeans, OnItemClickListener onItemClickListener) {
        mBillBeans = billBeans;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default branch covers VIEW_TYPE_EMPTY and any unknown view type.
        switch (viewType) {
            case VIEW_TYPE_COMMON:
                return new BillAdapter.BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_item, parent, false));
            case VIEW_TYPE_FIRST:
                return new BillAdapter.FirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_head, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pesonal_team_adpater_item_empty_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
        // The header is kept out of the recycled pool, so its holder and the year and month the
        // user picked are not handed to other positions.
        if (holder instanceof BillAdapter.FirstViewHolder){
            holder.setIsRecyclable(false);
        }
    }

    public void addItems(List<BillBean> items){
        mBillBeans.addAll(items);
        // A full refresh rebinds every row, including the header.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header type wins at position 0 whatever the list holds; the empty type is returned
        // only when the list is null or empty.
        if (position == 0){
            return VIEW_TYPE_FIRST;
        }

        if ((mBillBeans != null) && (mBillBeans.size() > 0)) {
            return VIEW_TYPE_COMMON;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    /**
     * The count is the list size plus one for the header. With 5 bills there are 6 rows: the header
     * at 0 and bill rows at 1–5. A null or empty list still gives one row, so the header stays
     * visible.
     */
    @Override
    public int getItemCount() {
        if ((mBillBeans != null) && (mBillBeans.size() > 0)) {
            return mBillBeans.size() + 1;
        } else {
            return 1;
        }
    }


    public class BillViewHolder extends BaseViewHolder {
        @BindView(R.id.bill_value)
        TextView mBillValue;
        @BindView(R.id.bill_time)
        TextView mBillTime;
        @BindView(R.id.bill_key)
        TextView mBillName;
        @BindView(R.id.bill_icon)
        ImageView mBillIcon;

        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBind(int position) {
            super.onBind(position);
            getItemCount();
            // The listener receives the adapter position, which is one more than the bill index
            // because of the header. Tapping the third bill row reports 3 for list index 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        protected void clear() {

        }
    }

    public class FirstViewHolder extends BaseViewHolder {
        @BindView(R.id.select_head_ll_date)
        LinearLayout mSelectDate;
        @BindView(R.id.select_head_ll_type)
        LinearLayout mSelectType;
        @BindView(R.id.select_head_tv_type)
        TextView mType;
        @BindView(R.id.select_head_tv_year)
        TextView mYear;
        @BindView(R.id.select_head_tv_month)
        TextView mMonth;
        @BindView(R.id.select_head_withdraw)
        TextView mWithDraw;
        @BindView(R.id.select_head_income)
        TextView mInCome;


        public FirstViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The header totals are fixed amounts, not values computed from the bill list.
            Spanny in = new Spanny("收入：¥").append("3000.00");
            Spanny with = new Spanny("提现：¥").append("5000.00");
            mWithDraw.setText(with);
            mInCome.setText(in);

            mSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picked date fills the header labels: the month as two digits and the
                    // year as four.
                    new PopWindowView<>(view.getContext()).initTimeView(
                            new boolean[]{true, true, false, false,false,false},
                            100, -100, 0, 0, 0, 0
                    ).setTimeListener(new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mMonth.setText(CommonUtils.getTime(date, "MM"));
                            mYear.setText(CommonUtils.getTime(date, "yyyy"));
                        }
                    }).showPopTime(view);
                }
            });

            // Tapping the type selector currently does nothing.
            mSelectType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        @Override
        protected void clear() {

        }
    }


    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The empty holder has no bound fields, so binding it sets nothing.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

}
