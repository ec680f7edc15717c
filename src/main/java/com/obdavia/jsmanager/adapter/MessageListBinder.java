package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.MessageBusinessRecordActivity;
import com.obdavia.jsmanager.activity.MessageCarouselRecordActivity;
import com.obdavia.jsmanager.activity.MessageDivideIntoActivity;
import com.obdavia.jsmanager.activity.MessageExportFileActivity;
import com.obdavia.jsmanager.activity.MessageNoticeActivity;
import com.obdavia.jsmanager.activity.MessagePersonnelRequisitionActivity;
import com.obdavia.jsmanager.activity.MessageShopAnnulmentActivity;
import com.obdavia.jsmanager.activity.MessageShopsIdentificationActivity;
import com.obdavia.jsmanager.activity.MessageShopsInviteActivity;
import com.obdavia.jsmanager.activity.MessageVersionIntroducedActivity;
import com.obdavia.jsmanager.entity.MessageEntity;
import com.obdavia.jsmanager.utils.MUtils;

/**
 * 消息管理
 */
public class MessageListBinder extends ItemViewBinder<MessageEntity.DataBean, MessageListBinder.ViewHolder> {
    //日志Tag
    private static final String TAG = "MessageListBinder";
    /**
     * Every row shares this activity for image loading, resources, fonts and starting the detail
     * screens.
     */
    private Activity mActivity;

    public MessageListBinder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent keeps the layout params from the XML; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.message_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageEntity.DataBean item) {
        // The position comes from the holder, and bind compares it with the item count of the
        // whole multi-type adapter. So "last" means last in the combined list, not last of this
        // item type.
        holder.bind(item, holder.getAdapterPosition());
    }


    /**
     * This is an inner class so bind can reach the binder's adapter and activity. The fields below
     * stay package-visible because the binding class in this package assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //根布局
        @BindView(R.id.message_fragment_item_layout)
        ConstraintLayout mLayout;
        //消息列表item图标显示
        @BindView(R.id.message_fragment_recycler_image)
        ImageView mImage;
        //消息列表item消息数显示
        @BindView(R.id.message_fragment_recycler_badge)
        TextView mBadge;
        //消息列表item类型显示
        @BindView(R.id.message_fragment_recycler_title)
        TextView mTitle;
        //消息列表item内容显示
        @BindView(R.id.message_fragment_recycler_intro)
        TextView mIntro;
        //消息列表item时间显示
        @BindView(R.id.message_fragment_recycler_time)
        TextView mTime;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field. A layout that lacks one of those ids fails here, not in
            // bind.
            ButterKnife.bind(this, itemView);
        }

        /**
         * 数据适配
         *
         * @param item     适配的数据
         * @param position 当前ViewHolder位置的索引
         */
        private void bind(MessageEntity.DataBean item, int position) {
            // The cast holds only while mLayout is the direct child of the RecyclerView, that is,
            // the inflated row root.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
            // The last row gets a 15 dp bottom margin so it does not sit flush against the list
            // end; a reused row is set back to none.
            if (position == MessageListBinder.this.getAdapter().getItemCount() - 1) {
                params.bottomMargin = MUtils.dpToPx(mActivity, 15f);
            } else {
                params.bottomMargin = 0;
            }
            mLayout.setLayoutParams(params);

            // Glide is tied to the activity, so pending loads stop when the activity is destroyed.
            Glide.with(mActivity).load(item.getImageRes())
                    .into(mImage);

            mTitle.setText(item.getMessageTypeName());
            mIntro.setText(item.getTitle());
            mIntro.setTypeface(MUtils.setDINHabFont(mActivity));

            // 设置标记角标
            int unreadNum = item.getUnreadNum();
            // Width stays 0 unless a branch below sets it, which is the case for the hidden badge.
            int pxSize = 0;
            mBadge.setVisibility(View.VISIBLE);
            // 150 unread shows the fixed NinetyNine_Text string with the dp_120 width; 42 shows
            // "42" with dp_100; 5 shows "5" with dp_60; 0 or a negative count hides the badge.
            if (unreadNum > 99) {
                pxSize = MUtils.pxToDp(mActivity, mActivity.getResources().getDimension(R.dimen.dp_120));
                mBadge.setText(mActivity.getResources().getString(R.string.NinetyNine_Text));
            } else if (unreadNum > 9) {
                pxSize = MUtils.pxToDp(mActivity, mActivity.getResources().getDimension(R.dimen.dp_100));
                mBadge.setText(String.valueOf(unreadNum));
            } else if (unreadNum >= 1) {
                pxSize = MUtils.pxToDp(mActivity, mActivity.getResources().getDimension(R.dimen.dp_60));
                mBadge.setText(String.valueOf(unreadNum));
            } else {
                //隐藏角标
                mBadge.setVisibility(View.GONE);
                mBadge.setText(String.valueOf(unreadNum));
            }
            // The cast requires the badge's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams par = (ConstraintLayout.LayoutParams) mBadge.getLayoutParams();
            par.width = pxSize;
            mBadge.setLayoutParams(par);

            mTime.setText(MUtils.getShowTime(item.getCreateDate()));

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 1 to 10 each open their own screen. A tap on any other type does
                    // nothing.
                    switch (item.getMessageType()) {
                        case 1:
                            //业绩记录
                            intent(item.getMessageType(), MessageBusinessRecordActivity.class);
                            break;
                        case 2:
                            //分成收益
                            intent(item.getMessageType(), MessageDivideIntoActivity.class);
                            break;
                        case 3:
                            //人员申请
                            intent(item.getMessageType(), MessagePersonnelRequisitionActivity.class);
                            break;
                        case 4:
                            //导出文件通知
                            intent(item.getMessageType(), MessageExportFileActivity.class);
                            break;
                        case 5:
                            //门店邀请
                            intent(item.getMessageType(), MessageShopsInviteActivity.class);
                            break;
                        case 6:
                            //版本介绍
                            intent(item.getMessageType(), MessageVersionIntroducedActivity.class);
                            break;
                        case 7:
                            //公告
                            intent(item.getMessageType(), MessageNoticeActivity.class);
                            break;
                        case 8:
                            //门店认证
                            intent(item.getMessageType(), MessageShopsIdentificationActivity.class);
                            break;
                        case 9:
                            //门店注销
                            intent(item.getMessageType(), MessageShopAnnulmentActivity.class);
                            break;
                        case 10:
                            //轮播记录
                            intent(item.getMessageType(), MessageCarouselRecordActivity.class);
                            break;
                    }
                }
            });
        }

        /**
         * The type is stored under the key "MainActivity" (the simple class name). Target screens
         * must read it with that same key.
         */
        private void intent(int messageType, Class<?> cls) {
            Intent intent = new Intent(mActivity, cls);
            intent.putExtra(MainActivity.class.getSimpleName(), messageType);
            mActivity.startActivity(intent);
        }
    }
}
