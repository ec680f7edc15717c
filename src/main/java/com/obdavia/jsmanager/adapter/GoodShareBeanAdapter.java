/*
 * Shows a list of shareable products with BaseQuickAdapter. convert hands each row item to its
 * GoodShareBeanViewHolder, whose initChildData fills the title, the description, a styled reward
 * amount and a rounded product image, then wires the row and its share button to the adapter's
 * click listeners. Each bind stores the row's context in the adapter field mActivity, so all
 * holders share that one field and it holds the context of the last bound row. Sharing goes
 * through ShareSDK: onOneKeyShare opens a share panel whose per-platform callback can hand WeChat
 * over to shareMiniProgram.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.GoodShareBean;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.ResourcesManager;
import com.mob.MobSDK;
import com.mob.tools.utils.Strings;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodShareBeanAdapter extends BaseQuickAdapter<GoodShareBean.DataBean.ShareProductListBean, GoodShareBeanAdapter.GoodShareBeanViewHolder> {
    /**
     * Set by initChildData on every bind, not by a constructor, and read only later in that same
     * bind.
     */
    private Activity mActivity;


    /**
     * Lets callers supply another row layout, which must still contain every id the holder binds
     * or ButterKnife.bind fails.
     */
    public GoodShareBeanAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GoodShareBeanAdapter() {
        super(R.layout.goods_share_list_item);
    }

    @Override
    protected void convert(GoodShareBeanAdapter.GoodShareBeanViewHolder holder, GoodShareBean.DataBean.ShareProductListBean item) {
        // The holder is passed as both receiver and argument; initChildData uses the argument only
        // to reach the item view's context.
        holder.initChildData(item, holder);

    }

    public class GoodShareBeanViewHolder extends BaseViewHolder {

        @BindView (R.id.goods_share_list_layout)
        ConstraintLayout mLayout;
        @BindView (R.id.goods_share_list_image)
        ImageView        mImage;
        @BindView (R.id.goods_share_list_title)
        TextView         mTitle;
        @BindView (R.id.goods_share_list_info)
        TextView         mInfo;
        @BindView (R.id.goods_share_list_money)
        TextView         mMoney;
        @BindView (R.id.goods_share_list_share)
        TextView         mShare;

        public GoodShareBeanViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, which throws if
            // itemView lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }


        private void initChildData(GoodShareBean.DataBean.ShareProductListBean item, GoodShareBeanViewHolder holder) {
            // The item view's context must be a BaseActivity or this cast throws
            // ClassCastException; the result replaces the shared mActivity used below.
            mActivity = (BaseActivity) holder.itemView.getContext();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
            mLayout.setLayoutParams(layoutParams);
            mTitle.setText(item.getProduct().getName());
            mInfo.setText(item.getProduct().getDesc());
            String moneydiv = MoneyUtil.moneydiv(String.valueOf(item.getMaxRewardAmount()), String.valueOf(100));
            Log.d(TAG, "initChildData: " + item.getMaxRewardAmount());
            // Limit 2 splits only at the first dot, so "12.50" gives ["12", "50"]; a string with
            // no dot gives one element, which leaves the Spanny empty and mMoney shows no text.
            String[] split = moneydiv.split("\\.", 2);
            Spanny spanny = new Spanny();
            if (split.length >= 2) {
                // For "12.50" this builds ¥12.50 in one colour, with "12" at 16dp and ".50" at
                // 13dp; the true flag makes both sizes density-independent pixels.
                spanny = new Spanny("¥", new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24)))
                        .append(split[0],
                                new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24)),
                                new AbsoluteSizeSpan(16, true))
                        .append("." + split[1],
                                new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24)),
                                new AbsoluteSizeSpan(13, true));
            }
            mMoney.setText(spanny);
            mMoney.setTypeface(MUtils.setDINHabFont(mActivity));
            CenterCrop centerCrop = new CenterCrop();
            // Radius 16 pixels, no margin, applied to all four corners.
            RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL);
            // Order matters: the image is centre-cropped first and then rounded, so the corners
            // fall on the cropped bitmap.
            MultiTransformation mt = new MultiTransformation(centerCrop, cornersTransformation);
            // The placeholder shows while the picture path loads, and into(mImage) also cancels
            // any earlier load still pending for this recycled view.
            Glide.with(mActivity).load(item.getProduct().getPicFilePath()).placeholder(R.mipmap.ic_icon_goods)
                    .apply(RequestOptions.bitmapTransform(mt)).into(mImage);

            // Listeners are replaced on every bind; each reads getAdapterPosition at click time,
            // so a moved row reports its current position, or RecyclerView.NO_POSITION once
            // removed.
            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no child click listener set on the adapter, a tap on mShare does
                    // nothing.
                    if (getOnItemChildClickListener() != null) {

                        getOnItemChildClickListener().onItemChildClick(
                                GoodShareBeanAdapter.this,
                                v,
                                getAdapterPosition()
                        );
                    }
                }
            });
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps likewise reach the adapter's item click listener only when one is
                    // set.
                    if (getOnItemClickListener() != null) {

                        getOnItemClickListener().onItemClick(
                                GoodShareBeanAdapter.this,
                                v,
                                getAdapterPosition()
                        );
                    }
                }
            });
        }

        /**
         * Builds a one-click share panel; the title, text, links and comment set here apply to
         * every platform until the callback below changes them for one.
         */
        private void onOneKeyShare(Context context, GoodShareBean.DataBean.ShareProductListBean item) {
            OnekeyShare oks = new OnekeyShare();
            oks.setAddress("");
            oks.setTitle(Strings.getString(R.string.app_name));
            oks.setTitleUrl("http://sharesdk.cn");
            oks.setText("我是分享文本");
            oks.setImagePath("android.resource://" + context.getPackageName() + "/2131820548");
            oks.setUrl("http://sharesdk.cn");
            oks.setComment("我是测试评论文本");
            // Runs after the user picks a platform and before that platform shares, so it can
            // still change params.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams params) {
                    if (platform.getName().equals(Wechat.NAME)) {
                        // For WeChat this starts a separate mini program share through
                        // shareMiniProgram instead of editing params.
                        shareMiniProgram(item);
                    }
                    if (platform.getName().equals("WechatMoments")) {
                        // Moments is switched to a webpage share instead.
                        params.setShareType(Platform.SHARE_WEBPAGE);
                        params.setUrl("http://sharesdk.cn");
                    }
                }
            });
            
            // Nothing is shared until show displays the panel and the user picks a platform.
            oks.show(context);
        }

        /**
         * Shares the item to WeChat as a mini program: text, title and link come from the
         * ResourcesManager instance for the MobSDK context, and only the image comes from the
         * product.
         */
        public void shareMiniProgram(GoodShareBean.DataBean.ShareProductListBean item) {

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
        sp.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
        sp.setUrl(ResourcesManager.getInstace(MobSDK.getContext()).getUrl());
        sp.setImageUrl(item.getProduct().getPicFilePath());

        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
            // The outcome of the share call below is reported to these callbacks rather than
            // returned.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            // The listener is set before this call so the result is delivered to it.
            plat.share(sp);

    }

}
}
