/*
 * Lists shop roles: each row shows the role name, a default profile image, and a nested vertical
 * list of the role's menu entries. The nested list is rendered by PermissionDetailAdapter using
 * the permission_body layout, with one text row per menu entry.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PositionInfo;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PositionInfo.DataBean.ShopRoleListBean, BaseViewHolder> {

    public PermissionAdapter(int permission_body) {
        super(permission_body);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionInfo.DataBean.ShopRoleListBean item) {
        helper.setText(R.id.position_name,item.getName());
        // Only a placeholder image is given for the role head, so every row shows the default
        // profile picture.
        Glide.with(mContext).load("")
                .placeholder(R.mipmap.ic_icon_default_profile).into((ImageView) helper.getView(R.id.position_head));
        List<String> menuList = item.getMenuList();

        RecyclerView detail = helper.getView(R.id.permission_detail);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // rebuilds its inner list from scratch.
        detail.setLayoutManager(new LinearLayoutManager(mContext));
        PermissionDetailAdapter recyclerViewAdapter = new PermissionDetailAdapter(R.layout.permission_body);
        detail.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setNewData(menuList);
    }
}
