/*
 * Binds shop entries to team rows through BaseQuickAdapter, which calls convert for each item with
 * a holder for the row layout. Each row shows the shop logo, center-cropped with rounded corners,
 * or a default shop icon when the entry has no logo, plus the shop name when there is one.
 */
package com.obdavia.jsmanager.home.hadpater;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.PersonInfoBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamTestAdapter extends BaseQuickAdapter<PersonInfoBean.ShopSimplifyListBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * The layout must contain the iv_teampic and team_adapter_team_name ids, because convert looks
     * both up.
     */
    public TeamTestAdapter(int layoutResId) {
        super(layoutResId);
    }
    public TeamTestAdapter() {
        super(R.layout.pesonal_team_adpater_item_normal_view);
    }
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PersonInfoBean.ShopSimplifyListBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_teampic);
        // CenterCrop runs first so that the corners are cut on the cropped bitmap. Radius 16 and
        // margin 0 round all four corners.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<Bitmap>(new CenterCrop(),
                new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
        // A null logo loads the bundled default icon. The same icon is the placeholder while a
        // real logo loads.
        if (item.getLogo() == null) {
            Glide.with(helper.itemView.getContext())
                    .load(R.mipmap.ic_icon_shop_default)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_icon_shop_default)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(iv);
        } else {
            Glide.with(helper.itemView.getContext())
                    .load(item.getLogo())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_icon_shop_default)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(iv);
        }
        // A null name leaves the text view as it was.
        if (item.getName() != null) {
            helper.setText(R.id.team_adapter_team_name, item.getName());
        }
    }
}
