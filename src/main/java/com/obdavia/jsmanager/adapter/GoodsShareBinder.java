/*
 * Renders GoodsShareEntity rows in the goods share list layout as a MultiType item binder.
 * onCreateViewHolder inflates a row and its ViewHolder binds the views; onBindViewHolder then
 * passes the holder's adapter position to bind, which sets edge margins, title, info, a styled
 * price and the image. The activity given to the constructor supplies colours, density and the
 * font for every row.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.GoodsShareEntity;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.utils.MUtils;

public class GoodsShareBinder extends ItemViewBinder<GoodsShareEntity, GoodsShareBinder.ViewHolder> {


    private Activity mActivity;

    public GoodsShareBinder(Activity activity){
         mActivity = activity;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the root RecyclerView.LayoutParams, which the holder casts.
        return new ViewHolder(inflater.inflate(R.layout.goods_share_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsShareEntity item) {

        // The position is read at bind time and drives the first and last row margin rules.
        holder.bind(item,holder.getAdapterPosition());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_share_list_layout)
        ConstraintLayout mLayout;
        @BindView(R.id.goods_share_list_image)
        ImageView mImage;
        @BindView(R.id.goods_share_list_title)
        TextView mTitle;
        @BindView(R.id.goods_share_list_info)
        TextView mInfo;
        @BindView(R.id.goods_share_list_money)
        TextView mMoney;
        @BindView(R.id.goods_share_list_share)
        TextView mShare;
        /**
         * Bottom margin of the freshly inflated layout, saved so recycled rows can go back to it.
         */
        private int mDefaultBottomMargin;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
            // mLayout must be the row's root, directly inside the RecyclerView, for this cast to
            // hold.
            mDefaultBottomMargin = ((RecyclerView.LayoutParams) mLayout.getLayoutParams()).bottomMargin;
        }

        private void bind(GoodsShareEntity item, int position) {
            RecyclerView.LayoutParams params  = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
            // With three items, position 0 gets a 15dp top margin and positions 1 and 2 get 5dp.
            if(position == 0){
                params.topMargin = MUtils.dpToPx(mActivity,15);
            }else {
                params.topMargin = MUtils.dpToPx(mActivity,5);
            }
            // Only the last row gets a 15dp bottom margin; the others get the saved default back,
            // since a recycled holder keeps the margins of its previous position. With a single
            // item, position 0 is both first and last and gets 15dp on both sides.
            if(position == getAdapter().getItemCount() - 1) {
                params.bottomMargin = MUtils.dpToPx(mActivity,15);
            }else {
                params.bottomMargin = mDefaultBottomMargin;
            }

            // Setting the mutated params again makes the row lay out with the new margins.
            mLayout.setLayoutParams(params);

            mTitle.setText(item.getTitle());
            mInfo.setText(item.getInfo());
            // getMoney must be non-null; "9.90" shows ¥ then 9 at 16dp and .90 at 13dp, while a
            // value with no dot leaves mMoney empty.
            String[] split = item.getMoney().split("\\.",2);
            Spanny spanny = new Spanny();
            if(split.length >= 2){
                spanny = new Spanny("¥", new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24)))
                        .append(split[0], new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24))
                                ,new AbsoluteSizeSpan(16,true))
                        .append( "." + split[1], new ForegroundColorSpan(mActivity.getResources().getColor(R.color.CEF2F24))
                                ,new AbsoluteSizeSpan(13,true) );
            }

            mMoney.setText(spanny);

            mMoney.setTypeface( MUtils.setDINHabFont(mActivity));



            Glide.with(mActivity).load("http://hbimg.b0.upaiyun.com/46491c939187377c7d188ef1555d4b168d1f4314536d8-QKBJo3_fw658").into(mImage);

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
