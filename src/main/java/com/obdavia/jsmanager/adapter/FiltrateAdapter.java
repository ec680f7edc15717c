/*
 * Binds a sortable column header: the name, plus a direction icon, text colour and indicator
 * colour chosen from the item's direction value.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.FiltrateBean;

public class FiltrateAdapter extends BaseQuickAdapter<FiltrateBean, BaseViewHolder> {

    public FiltrateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FiltrateBean item) {
          helper.setText(R.id.consumer_columns,item.getName());
        // Direction 0 shows the neutral icon, dark text and a translucent indicator. Directions 1
        // and 2 share the red text and indicator and differ only in the down or up icon. Any other
        // value sets only the name.
        switch (item.getDirection()){
            case 0:
                helper.setBackgroundRes(R.id.direction,R.mipmap.com_nomal);
                helper.setTextColor(R.id.consumer_columns,mContext.getResources().getColor(R.color.C3E3E3E));
                helper.setBackgroundColor(R.id.indicate,mContext.getResources().getColor(R.color.CTranslucent));
                break;
            case 1:
                helper.setBackgroundRes(R.id.direction,R.mipmap.com_down);
                helper.setTextColor(R.id.consumer_columns,mContext.getResources().getColor(R.color.CEF2F24));
                helper.setBackgroundColor(R.id.indicate,mContext.getResources().getColor(R.color.CEF2F24));
                break;
            case 2:
                helper.setBackgroundRes(R.id.direction,R.mipmap.com_up);
                helper.setTextColor(R.id.consumer_columns,mContext.getResources().getColor(R.color.CEF2F24));
                helper.setBackgroundColor(R.id.indicate,mContext.getResources().getColor(R.color.CEF2F24));
                break;
            default:
                break;
        }
    }

}
