/*
 * Lists shop cancellation requests with BaseQuickAdapter, showing each as a read-only row. convert
 * passes every RecordsBean to the holder's initChildData. initChildData takes the activity from
 * the row's context, adjusts bottom margins for the last row, parses the JSON body into
 * MessageShopAnnulEntity, and fills the time, avatar, headline, shop name, logo and address. The
 * action area shows only a status badge derived from the entity's status, and the text is set to
 * the passive colours on every bind.
 */
package com.obdavia.jsmanager.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.MessageShopAnnulEntity;
import com.obdavia.jsmanager.method.ItemOption;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 店铺注销申请信息 每个详情的适配器
 */
public class MessageShopAnnulAdapter extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean, MessageShopAnnulAdapter.MessageMessageShopAnnulViewHold> {

    /**
     * Taken from the row context on each bind; null until the first bind.
     */
    private BaseActivity mActivity;// 上下文

    /**
     * Adapter-wide and overwritten on every bind, so it reflects the last row bound.
     */
    private MessageShopAnnulEntity mShopAnnulEntity;// 请求实体

    private ItemOption mItemOption;


    /**
     * Lets a caller supply another row layout. It must contain every id the holder binds, or
     * ButterKnife.bind throws when a holder is created.
     */
    public MessageShopAnnulAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MessageShopAnnulAdapter() {
        super(R.layout.message_shop_annul_list_item);
    }


    @Override
    protected void convert(MessageMessageShopAnnulViewHold helper, MessageInfoEntity.DataBean.RecordsBean item) {
        helper.initChildData(helper, item);
    }

    public class MessageMessageShopAnnulViewHold extends BaseViewHolder {

        @BindView(R.id.shop_annul_time)
        TextView mTime;

        @BindView(R.id.shop_annul_user)
        ImageView mUser;

        @BindView(R.id.shop_annul_content)
        TextView mContent;

        @BindView(R.id.shop_annul_info)
        TextView mInfo;

        @BindView(R.id.shop_annul_title)
        TextView mTitle;

        @BindView(R.id.shop_annul_image)
        ImageView mImage;

        @BindView(R.id.shop_annul_option)
        ConstraintLayout mOption;

        /**
         * The layout's own bottom margins, captured before any bind and restored on rows that are
         * not last.
         */
        private final int mTimeBottomMargin;

        private final int mOptionBottomMargin;


        public MessageMessageShopAnnulViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mTimeBottomMargin = ((ConstraintLayout.LayoutParams) mTime.getLayoutParams()).bottomMargin;
            mOptionBottomMargin = ((ConstraintLayout.LayoutParams) mOption.getLayoutParams()).bottomMargin;
        }

        //获取数据
        private void initChildData(MessageMessageShopAnnulViewHold holder, MessageInfoEntity.DataBean.RecordsBean item) {
            // The cast requires the list to live in a BaseActivity context; any other context
            // throws ClassCastException here.
            mActivity = (BaseActivity) holder.itemView.getContext();//上下文

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // With 6 records, position 5 is last and gets 50dp under the time and 15dp under the
            // options. Recycled holders at other positions get the stored margins again.
            if (holder.getAdapterPosition() == getData().size() - 1) {//详情里最后的位置(总长度-1)，距离底部排版的距离
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 50.0f);
            } else {
                layoutParams.bottomMargin = mTimeBottomMargin;
            }
            mTime.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams optionParams = (ConstraintLayout.LayoutParams) mOption.getLayoutParams();
            if (holder.getAdapterPosition() == getData().size() - 1) {
                optionParams.bottomMargin = MUtils.dpToPx(mActivity, 15.0f);
            } else {
                optionParams.bottomMargin = mOptionBottomMargin;
            }
            mOption.setLayoutParams(optionParams);

            //获取实体
            mShopAnnulEntity = new Gson().fromJson(item.getBody(), MessageShopAnnulEntity.class);

            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));//设置时间，转换显示的时间格式
            Log.d(TAG, "convert: " + item.getCreateDate());
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));


            //标题头像
            Glide.with(mActivity).load(mShopAnnulEntity.getDefaultHeadUrl()).centerCrop().
                    placeholder(R.mipmap.ico2_user).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(mUser);
            //内容 --  店铺名称
            String shopName = mShopAnnulEntity.getShopName();
            //详情 --  店铺地址
            String shopAddress = mShopAnnulEntity.getAddress();
            mTitle.setText(mShopAnnulEntity.getHeadline());
            mContent.setText(shopName);

            //店铺Logo  MultiTransformation可以多种方式使用 CenterCrop 内部裁剪 RoundedCornersTransformation圆角
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(),
                    new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(mActivity).load(mShopAnnulEntity.getShopLogo()).centerCrop().
                    apply(RequestOptions.bitmapTransform(multi)).
                    placeholder(R.mipmap.ic_icon_shop_default).
                    into(mImage);

            //地址显示
            mInfo.setText(shopAddress);
            mInfo.setTypeface(MUtils.setDINHabFont(mActivity));

            // Clears option views from earlier binds before ItemOption adds the status views.
            if (mOption.getChildCount() > 0) mOption.removeAllViews();
            mItemOption = new ItemOption(mActivity, mOption);
            // No agree or refuse actions are offered here; the badge depends only on the entity's
            // status.
            mItemOption.inflateState().stateAnnul(mShopAnnulEntity.getStatus());
            passive();
        }


        /**
         * Applied on every bind through initChildData.
         */
        private void passive() {
            mTitle.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2));
            mContent.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2));
            mInfo.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2));
        }

        private void optimistic() {
            mTitle.setTextColor(mActivity.getResources().getColor(R.color.C7B7B7B));
            mContent.setTextColor(mActivity.getResources().getColor(R.color.C3E3E3E));
            mInfo.setTextColor(mActivity.getResources().getColor(R.color.C7B7B7B));
        }

    }

}
