/*
 * Displays the media picked for a new carousel banner. Type 1 items use an image layout and type 3
 * items use a video layout.
 */
package com.obdavia.jsmanager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dmcbig.mediapicker.entity.Media;
import com.obdavia.jsmanager.R;

import java.util.List;

/**
 * <p>描述：</p>
 * 新增轮播图选择的媒体 显示适配器
 */
public class CarouselShowAdapter extends BaseMultiItemQuickAdapter<Media, BaseViewHolder> {
    public CarouselShowAdapter(List<Media> data) {
        super(data);
        addItemType(1, R.layout.banner_image);
        addItemType(3, R.layout.banner_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Media item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A local path from the picker takes priority, and items without one fall back to
                // their resource URL. The placeholder shows while the image loads.
                Glide.with(mContext).load(item.getPath() != null ?
                        item.getPath() : item.getResourceUrl()).placeholder(R.mipmap.addtowhite).into((ImageView) helper.getView(R.id.image));
                break;
        }
    }
}
