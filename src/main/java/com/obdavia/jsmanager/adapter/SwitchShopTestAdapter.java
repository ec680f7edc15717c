/*
 * Shows each shop's name and address and loads its logo with Glide into a center-cropped image
 * with rounded corners, showing the default shop icon while loading. The no-argument constructor
 * fixes the row layout; the other constructor takes the layout from the caller.
 */
package com.obdavia.jsmanager.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ShopBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SwitchShopTestAdapter extends BaseQuickAdapter<ShopBean.RecordsBean, BaseViewHolder> {

    public SwitchShopTestAdapter(int layoutResId) {
        super(layoutResId);
    }
    public SwitchShopTestAdapter() {
        super(R.layout.switch_shop_adpater_item_common_test_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopBean.RecordsBean recordsBean) {

        helper.setText(R.id.switch_shop_name,recordsBean.getName());

        helper.setText(R.id.switch_shop_address,recordsBean.getAddress());

        ImageView imageView = helper.getView(R.id.shop_image);


        // CenterCrop runs before the rounded-corner step, so the corners are cut on the cropped
        // bitmap. Here 16 is the corner radius and 0 the margin, applied to all four corners.
        MultiTransformation<Bitmap> transformation =
                new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL)

                );

        Glide.with(mContext).load(recordsBean.getLogo()).placeholder(R.mipmap.ic_icon_shop_default).centerCrop()
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(imageView);



    }
}
