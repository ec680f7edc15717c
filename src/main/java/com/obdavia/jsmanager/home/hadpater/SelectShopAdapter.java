/*
 * Binds a list of shop records to rows built from one layout, with the adapter itself listening
 * for row clicks. onCreateViewHolder inflates a row and registers the click listener,
 * onBindViewHolder fills the holder, and onClick forwards to the optional OnItemClickListener.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ShopBean;

import java.util.List;

/**
 * Shop selection list; the row count follows mRecords, and binding fills each row's shop name
 * and address and tags the row with its position.
 */
public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.SelectShopHolder> implements View.OnClickListener {
    private static final String TAG = "SelectShopAdapter";

    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private List<String> mStrings;
    private int mInt;
    private List<ShopBean.RecordsBean> mRecords;

    /**
     * The records list is kept by reference, so changes the caller makes to it show after a notify
     * call.
     */
    public SelectShopAdapter(Context context, List<ShopBean.RecordsBean> records) {
        mContext = context;
        mRecords = records;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                default:
                    mOnItemClickListener.onItemClick(v, 0);
            }
        }
    }

    @NonNull
    @Override
    public SelectShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_select_shop, parent, false);
        ButterKnife.bind(inflate);
        inflate.setOnClickListener(this);
        return new SelectShopHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectShopHolder holder, int position) {
        // The tag is refreshed on every bind, so after recycling it names the row's current
        // position, e.g. a holder reused for row 7 gets tag 7.
        holder.itemView.setTag(position);
        holder.mShopName.setText(mRecords.get(position).getName());
        holder.mShopAddress.setText(mRecords.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        Log.d(TAG, "getItemCount: " + mRecords.size());
        return mRecords.size();
    }

    public class SelectShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.switch_shop_address)
        TextView mShopAddress;
        @BindView(R.id.switch_shop_name)
        TextView mShopName;

        public SelectShopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
