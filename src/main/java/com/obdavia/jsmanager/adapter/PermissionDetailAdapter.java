/*
 * Shows each permission name string as the text of one row, using the layout id given to the
 * constructor, which must contain a permission_share text view.
 */
package com.obdavia.jsmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;

/**
 * 权限详情
 */
public class PermissionDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PermissionDetailAdapter(int permission_share) {
        super(permission_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.permission_share,item);
    }
}
