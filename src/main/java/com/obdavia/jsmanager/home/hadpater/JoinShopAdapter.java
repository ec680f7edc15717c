/*
 * Shows a list of joinable shops, or one empty-state row when there are none. getItemCount and
 * getItemViewType test the same list, so an empty list gives one VIEW_TYPE_EMPTY row and a
 * non-empty one gives one VIEW_TYPE_COMMON row per record. onBindViewHolder defers to each
 * holder's onBind, which stores the position, runs clear and, for shop rows, fills name and
 * address and hooks the apply button to the shared listener. The record list is held by reference
 * and changed in place by addItems and clearItems.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.JoinShopBean;
import com.obdavia.jsmanager.listener.OnItemClickListener;

import java.util.List;

public class JoinShopAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "JoinShopAdapter";
    public static final int VIEW_TYPE_COMMON = 1;
    public static final int VIEW_TYPE_EMPTY = 0;
    private List<JoinShopBean.RecordsBean> mRecordsBeanList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The list is kept as given, not copied, so it must be mutable for addItems and clearItems to
     * clear and refill it.
     */
    public JoinShopAdapter(List<JoinShopBean.RecordsBean> mRecordsBeanList) {
        this.mRecordsBeanList = mRecordsBeanList;
    }
    public JoinShopAdapter(List<JoinShopBean.RecordsBean> mRecordsBeanList, OnItemClickListener onItemClickListener) {
        this.mRecordsBeanList = mRecordsBeanList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_COMMON:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_join_shop_item, parent, false);
                return new JoinViewHolder(view);
            case VIEW_TYPE_EMPTY:
            default:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.join_shop_adpater_item_empty_view, parent, false);
                return new EmptyViewHolder(view1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * Replaces rather than appends: the list is cleared first, so afterwards it holds exactly
     * recordsBeans, and an empty argument switches the view to the empty row.
     */
    public void addItems(List<JoinShopBean.RecordsBean> recordsBeans) {
        this.mRecordsBeanList.clear();
        this.mRecordsBeanList.addAll(recordsBeans);
        Log.d(TAG, "addItems: " + mRecordsBeanList.size());
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * The type depends on the whole list, not the position: e.g. 3 records give type 1 for
     * positions 0 to 2, and 0 records give type 0 for the single empty row.
     */
    public int getItemViewType(int position) {
        if (mRecordsBeanList != null && mRecordsBeanList.size() > 0) {
            return VIEW_TYPE_COMMON;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // With no records, or a null list, one row is still reported so the empty-state view
        // appears.
        if (mRecordsBeanList != null && mRecordsBeanList.size() > 0) {
            return mRecordsBeanList.size();
        }
        return 1;
    }

    public class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void clear() {

        }
    }
    public class JoinViewHolder extends BaseViewHolder {
        @BindView(R.id.join_shop_image)
        ImageView mShopIcon;
        @BindView(R.id.join_shop_name)
        TextView mShopName;
        @BindView(R.id.join_shop_address)
        TextView mShopAddress;
        @BindView(R.id.join_shop_apply)
        TextView mApplyShop;
        public JoinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs before every bind so a recycled row shows no previous shop's text when the new
         * record has a null name or address.
         */
        @Override
        protected void clear() {
            mShopAddress.setText("");
            mShopName.setText("");
            //TODO icon
        }

        @Override
        public void onBind(final int position) {
            super.onBind(position);
            getItemCount();
            // Only reached for VIEW_TYPE_COMMON rows, which exist only while the list is
            // non-empty, and getItemCount then equals the list size, so position is in range.
            final JoinShopBean.RecordsBean r = mRecordsBeanList.get(position);
            if (r.getName() != null) {
                mShopName.setText(r.getName());
            }
            if (r.getAddress() != null) {
                mShopAddress.setText(r.getAddress());
            }
            mApplyShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

}
