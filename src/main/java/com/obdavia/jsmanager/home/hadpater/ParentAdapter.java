/*
 * Shows profile sections as rows that each hold a nested vertical RecyclerView filled by a
 * ChildAdapter. The section count is half the size of mStrings, and each bound position becomes
 * the section index handed to ChildAdapter, which picks that section's titles. Every bind builds a
 * fresh layout manager and child adapter, then attaches a click listener that toasts the clicked
 * child row's tag.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdavia.jsmanager.R;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ParentHolder> {

    private Context mContext;
    private List<String> mStrings;
    private ChildAdapter mProfileAdapter;


    public ParentAdapter(Context context, List<String> strings) {
        mContext =  context;
        mStrings = strings;
    }

    @NonNull
    @Override
    public ParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_profile_item_parent,null,false);
        return new ParentHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull  ParentHolder holder, int position) {
        // Child views added without their own layout params get MATCH_PARENT in both directions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        holder.mRecyclerView.setHasFixedSize(true);
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        holder.mRecyclerView.setLayoutManager(layoutManager);
        holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // mProfileAdapter holds only the most recently bound section's adapter; drawRecyclerView
        // must run after this assignment, since it registers the listener on that field.
        mProfileAdapter = new ChildAdapter(mContext, mStrings, position);
        holder.mRecyclerView.setAdapter(mProfileAdapter);
        drawRecyclerView();
    }

    @Override
    public int getItemCount() {
        // Integer division: e.g. 4 strings give 2 sections, 5 give 2, and 1 gives none.
        return mStrings.size() / 2;
    }

    public boolean ischecked() {
        return false;
    }

    private void drawRecyclerView() {
        mProfileAdapter.setOnItemClickListener(new ChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The tag is the title ChildAdapter set on the clicked row, so the toast shows
                // that title.
                Toast.makeText(mContext, view.getTag() + "", Toast.LENGTH_SHORT).show();
                switch (i) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public class ParentHolder extends RecyclerView.ViewHolder{
        RecyclerView mRecyclerView;

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recyclerview);
        }
    }
}
