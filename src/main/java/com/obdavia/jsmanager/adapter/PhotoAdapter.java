/*
 * Shows one photo cell, loading a local Uri or a remote URL through Glide, with an add-picture
 * placeholder while the image loads.
 */
package com.obdavia.jsmanager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PhotoInfoBean;

public class PhotoAdapter extends BaseQuickAdapter<PhotoInfoBean, BaseViewHolder> {
    public PhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfoBean item) {
        // Taps on the cancel icon go to the adapter's item-child click listener, which receives
        // the position.
        helper.addOnClickListener(R.id.photo_cancel);
        ImageView imageView = helper.getView(R.id.photo_select);
        ImageView cancelImage = helper.getView(R.id.photo_cancel);
        // The cancel icon appears only for items flagged disabled; other cells hide it and give up
        // its space.
        if (item.isDisable()) {
            cancelImage.setVisibility(View.VISIBLE);
        } else {
            cancelImage.setVisibility(View.GONE);
        }
        // An empty or null URL means the photo is local, so its Uri is loaded instead.
        if (TextUtils.isEmpty(item.getUrl())) {
            Glide.with(mContext).load(item.getUri()).placeholder(R.mipmap.ic_icon_add_pic).into(imageView);
        } else {
            Glide.with(mContext).load(item.getUrl()).placeholder(R.mipmap.ic_icon_add_pic).into(imageView);
        }
    }
}
