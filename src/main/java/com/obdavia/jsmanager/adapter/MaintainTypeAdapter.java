/*
 * Shows maintenance types as a single-choice list of radio buttons. Selection lives in each item's
 * select flag: a tap clears every flag, sets the tapped item's flag and redraws the whole list,
 * and binding then draws a checked or unchecked icon from that flag. The first row gets 10dp of
 * extra top margin and the last row 10dp of extra bottom margin.
 */
package com.obdavia.jsmanager.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.MaintainBean;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.utils.MUtils;

public class MaintainTypeAdapter extends BaseQuickAdapter<MaintainBean.DataBean, MaintainTypeAdapter.MaintainTypeViewHolder> {

    /**
     * Starts at 0. Each click clears every item's flag, so no earlier selection stays set.
     */
    private int mSelectedPos = 0;

    public MaintainTypeAdapter(){
        super(R.layout.adapter_layout_maintain_type);
    }
    @Override
    protected void convert(MaintainTypeViewHolder helper, MaintainBean.DataBean item) {
        ConstraintLayout mConstraintLayout = helper.getView(R.id.radioButton_cl);
        // A one-item list matches both checks, so its only row gets both margins.
        if (helper.getAdapterPosition() == getData().size()-1){
            CommonUtils.setDynamicMarginBottom(mConstraintLayout,MUtils.dpToPx(helper.itemView.getContext(),10));
        }
        if (helper.getAdapterPosition() == 0){
            CommonUtils.setDynamicMarginTop(mConstraintLayout,MUtils.dpToPx(helper.itemView.getContext(),10));
        }
        RadioButton radioButton = helper.getView(R.id.radioButton);
        radioButton.setText(item.getLabel());
        // The listener is set again on every bind, replacing the one from the row's previous item,
        // and the position is read at tap time.
        helper.getView(R.id.radioButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty data the tap does nothing. For example, tapping row 2 of four sets
                // all four flags false and then item 2 true, and notifyDataSetChanged rebinds
                // every row so the previously chosen one shows unchecked.
                if (!getData().isEmpty()){
                    for (MaintainBean.DataBean bean : getData()) {
                        bean.setSelect(false);
                    }
                    Log.d(TAG, "onClick: " + mSelectedPos );
                    mSelectedPos = helper.getAdapterPosition();
                    getData().get(mSelectedPos).setSelect(true);
                    Log.d(TAG, "onClick: " + mSelectedPos );
                    notifyDataSetChanged();
                }
            }
        });
        if (item.getSelect()){
            radioButton.setChecked(true);
            // setCompoundDrawables draws with the drawable's own bounds, so each icon is first
            // sized to an 18dp square.
            Drawable drawable = helper.itemView.getResources().getDrawable(R.mipmap.com_select_red);
            drawable.setBounds(0, 0,MUtils.dpToPx(mContext,18),MUtils.dpToPx(mContext,18));
            radioButton.setCompoundDrawables(drawable, null,null, null);
        }else {
            Drawable drawable = helper.itemView.getResources().getDrawable(R.mipmap.icon_defaultcheck);
            drawable.setBounds(0, 0,MUtils.dpToPx(mContext,18),MUtils.dpToPx(mContext,18));
            radioButton.setCompoundDrawables(drawable, null,null, null);
        }
    }

    public class MaintainTypeViewHolder extends BaseViewHolder{

        public MaintainTypeViewHolder(View view) {
            super(view);
        }
    }
}
