/*
 * Feeds a RecyclerView with key/value bill detail rows from a list shared with the caller. When
 * that list is null or empty, the adapter reports a single item of the empty type, so one
 * placeholder row is shown; otherwise each entry gets a common row. Binding is handed to the
 * holder's onBind, and CommonViewHolder reads its entry straight from the adapter's list by
 * position.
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

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BillDetaillBean;
import com.obdavia.jsmanager.home.hadpater.BaseViewHolder;
import com.obdavia.jsmanager.listener.OnItemClickListener;

import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_COMMON = 1;
    public static final int VIEW_TYPE_INCOME = 2;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Holds a reference to the caller's list rather than a copy, so addItems changes the caller's
     * list too.
     */
    List<BillDetaillBean> mBillDetaillBeansList;

    public BillDetailAdapter(List<BillDetaillBean> beanList) {
        mBillDetaillBeansList = beanList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_INCOME and any other unknown type fall to the default and get the empty
        // layout.
        switch (viewType) {
            case VIEW_TYPE_COMMON:
                return new CommonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pesonal_billdetail_adpater_item_common_view, parent, false));
            case VIEW_TYPE_EMPTY:
            default:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pesonal_team_adpater_item_empty_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        holder.onBind(position);
    }


    /**
     * Appends to the shared list and redraws every row; if the constructor was given a null list,
     * addAll throws. Adding to an empty list replaces the lone placeholder row with common rows.
     */
    public void addItems(List<BillDetaillBean> BillDetails) {
        mBillDetaillBeansList.addAll(BillDetails);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type: COMMON whenever the list has entries, otherwise
        // EMPTY.
        if (mBillDetaillBeansList != null && mBillDetaillBeansList.size() > 0) {
            return VIEW_TYPE_COMMON;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {

        // Returns 1 for an empty or null list so the placeholder has a position; for example, 0
        // entries gives a count of 1 with type EMPTY at position 0.
        if (mBillDetaillBeansList != null && mBillDetaillBeansList.size() > 0) {
            return mBillDetaillBeansList.size();
        } else {
            return 1;
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {

        }
    }

    public class CommonViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView titleName;
        @BindView(R.id.tv_detail)
        TextView detailInfo;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void clear() {
            titleName.setText("");
            detailInfo.setText("");
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            BillDetaillBean Details = mBillDetaillBeansList.get(position);
            // A null key or value leaves the TextView's current text unchanged.
            if (Details.getKey() != null) {
                titleName.setText(Details.getKey());
            }
            if (Details.getValue() != null) {
                detailInfo.setText(Details.getValue());
            }
        }
    }
}
