/*
 * Lists profile field titles in a RecyclerView, one row per string in mTitles. Rows are inflated
 * from one layout, labelled and tagged with their title at bind time, and every row click is
 * forwarded to the optional OnItemClickListener. The title list comes from the caller, starts
 * empty, or is filled from the section index passed to the three-argument constructor.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildHolder> implements View.OnClickListener {

    private Context mContext;
    private List<String> mTitles;
    private int mInt;
    private OnItemClickListener mOnItemClickListener = null;

    public ChildAdapter(Context context) {
        mContext = context;
        mTitles = new ArrayList<>();
    }
    public ChildAdapter(Context context, List<String> strings) {
        mContext = context;
        mTitles = strings;
    }
    /**
     * Builds its own title list from i: 0 gives two titles starting with 姓名, 1 gives two other
     * fixed titles, and any other value leaves the list empty.
     */
    public ChildAdapter(Context context, List<String> strings, int i) {
        mTitles = new ArrayList<>();
        mContext = context;
        if(i == 0) {
            mTitles.add("姓名");
            mTitles.add("性别");
        } else if (i == 1) {
            mTitles.add("入行时间");
            mTitles.add("所在城市");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ChildAdapter.ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_profile_item, parent, false);
        // The adapter itself is the click listener for every row, so onClick cannot tell rows
        // apart by position and relies on the tag set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return new ChildHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildAdapter.ChildHolder holder, int position) {
        holder.mitem.setText(mTitles.get(position));
        // The tag carries the row's title so a click handler can identify the row, e.g. tapping
        // the first row of section 0 gives the tag 姓名.
        holder.itemView.setTag(mTitles.get(position));
        // Only the 姓名 row is changed here, getting 请输入 as its content text and a hidden chevron.
        if ("姓名".equals(mTitles.get(position))) {
            holder.mcontent.setText("请输入");
            holder.mchevron.setVisibility(View.GONE);
        }
        // The last row hides its divider but keeps its space, since INVISIBLE still takes part in
        // layout, unlike GONE.
        if(position == mTitles.size() - 1) {
            holder.mdiv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    @Override
    public void onClick(View v) {
        // Index 0 is passed for every row; listeners read view.getTag() for the clicked title.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, 0);
        }
    }

    public boolean isChecked() {
        return false;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int i);
    }

    public class ChildHolder extends RecyclerView.ViewHolder{
        View mContainer;
        ImageView mchevron;
        TextView mcontent;
        TextView mitem;
        View mdiv;

        public ChildHolder(View view) {
            super(view);
            mContainer = view.findViewById(R.id.ll_container);
            mchevron = (ImageView) view.findViewById(R.id.ic_chevron);
            mcontent = (TextView) view.findViewById(R.id.tv_content);
            mitem = (TextView) view.findViewById(R.id.tv_item);
            mdiv = (View) view.findViewById(R.id.v_div);

        }
    }
}
