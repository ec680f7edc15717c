/*
 * Shows a list of shop records, each row with a logo, a name, a region line and an apply button.
 * convert hands each record to its holder, which fills the views, loads the logo with rounded
 * corners and forwards apply taps to the adapter's item-child click listener. The holder is an
 * inner class, so on every bind it writes the adapter's activity field from the row's context.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.bean.JoinShopBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JoinShopTestAdapter extends BaseQuickAdapter <JoinShopBean.RecordsBean,JoinShopTestAdapter.JoinViewHolder>{
    private Activity mActivity;

    public JoinShopTestAdapter(int layoutResId){
        super(layoutResId);
    }

    public JoinShopTestAdapter(){
        super(R.layout.layout_join_shop_test_item);
    }

    @Override
    protected void convert(JoinViewHolder helper, JoinShopBean.RecordsBean item) {
        helper.initViewHolder(helper,item);
    }

    public class JoinViewHolder extends BaseViewHolder{

        @BindView(R.id.join_shop_image)
        ImageView mShopIcon;
        @BindView(R.id.join_shop_name)
        TextView  mShopName;
        @BindView(R.id.join_shop_address)
        TextView mShopAddress;
        @BindView(R.id.join_shop_apply)
        TextView mApplyShop;
        public JoinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

        }
        /**
         * Name and region are set on every path, so a reused row never shows an earlier record's
         * text. The region joins province, city and area with hyphens, for example "A-B-C", and
         * only a null province blanks it.
         */
        private void initViewHolder(BaseViewHolder helper, JoinShopBean.RecordsBean item){
            mActivity = (BaseActivity) helper.itemView.getContext();
            // A null name clears the view, so no text from a previous record remains.
            if(item.getName()!=null){
                mShopName.setText(item.getName());
            } else {
                mShopName.setText("");
            }
            if(item.getProvince()!=null){
                mShopAddress.setText(item.getProvince() + "-" + item.getCity() + "-" + item.getArea());
            } else {
                mShopAddress.setText("");
            }
            //加载圆角图片
            MultiTransformation multi = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(16,0, RoundedCornersTransformation.CornerType.ALL));
            // The logo is center-cropped and then given 16-pixel corners on all four sides with no
            // margin, and the placeholder shows while it loads.
            Glide.with(mContext)
                    .load(item.getLogo())
                    .placeholder(R.mipmap.ic_icon_shop_default)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(mShopIcon);
            // The position is read when the tap happens rather than at bind time, so it follows
            // the row's current place. With no listener set, the tap does nothing.
            mApplyShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getOnItemChildClickListener() != null) {
                        //点击 item 上的控件
                        getOnItemChildClickListener().onItemChildClick(JoinShopTestAdapter.this, view, getAdapterPosition());
                    }
                }
            });
        }
    }
}
