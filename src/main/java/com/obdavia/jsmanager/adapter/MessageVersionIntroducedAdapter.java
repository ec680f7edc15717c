/*
 * Lists version-introduction notices in a quick-adapter list and opens a detail screen when one is
 * tapped. convert hands each row's holder and record to initViewHolder. initViewHolder sets the
 * last-row margin, parses the record's JSON body into a notice entity, shows its date, cover image
 * and title, and attaches a click listener tied to that entity. The adapter-level activity field
 * is overwritten from the row's context on every bind, and the listener uses it when it fires.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.FunctionalDetailsActivity;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.MessageNoticeEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

public class MessageVersionIntroducedAdapter extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean, MessageVersionIntroducedAdapter.MessageVersionIntroducedViewHolder> {

    /**
     * Host activity taken from the most recently bound row's context, which must be a
     * BaseActivity.
     */
    private Activity             mActivity;
    private MessageNoticeEntity  mNoticeEntity;


    public class MessageVersionIntroducedViewHolder extends BaseViewHolder {

        @BindView(R.id.personnel_requisition_time)
        TextView            mTime;
        @BindView(R.id.personnel_requisition_image)
        ImageView           mImage;
        @BindView(R.id.personnel_requisition_content)
        TextView            mContent;
        @BindView(R.id.personnel_requisition_details_layout)
        ConstraintLayout    mDetailsLayout;

        /**
         * Null until the first bind, which records the card's inflated bottom margin before this
         * holder ever changes it.
         */
        private Integer     mDefaultBottomMargin;

        public MessageVersionIntroducedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        private void initViewHolder(final BaseViewHolder bViewHolder, final MessageInfoEntity.DataBean.RecordsBean item){

            mActivity = (BaseActivity)bViewHolder.itemView.getContext();

            // This cast holds only if the details layout is the item's root, a direct child of the
            // RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mDetailsLayout.getLayoutParams();
            if(mDefaultBottomMargin == null){
                mDefaultBottomMargin = layoutParams.bottomMargin;
            }
            // The last record gets a 15 dp bottom margin, e.g. position 2 of 3. The others get the
            // recorded margin back, because holders are reused.
            if(bViewHolder.getAdapterPosition() == getData().size() - 1){
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity,15);
            }else{
                layoutParams.bottomMargin = mDefaultBottomMargin;
            }
            mDetailsLayout.setLayoutParams(layoutParams);
            Log.d(TAG, "bind: "+item.getBody());
            // Declared final so the click listener captures this bind's notice and not a later
            // one.
            final MessageNoticeEntity messageNoticeEntity = new Gson().fromJson(item.getBody(), MessageNoticeEntity.class);
            mTime.setText(MTime.getTimeToday(mActivity,item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            Glide.with(mActivity).load(messageNoticeEntity.getCoverPath()).centerCrop().into(mImage);
            mContent.setText(messageNoticeEntity.getTitle());
            mDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen as type 2 with the parsed notice as an extra, which
                    // requires the entity to be Serializable or Parcelable for putExtra to accept
                    // it.
                    Intent intent = new Intent(mActivity, FunctionalDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("FunctionalDetails_Type",2);
                    intent.putExtra("FunctionalDetails_Tag",messageNoticeEntity);
                    mActivity.startActivity(intent);
                }
            });

        }

    }

    public MessageVersionIntroducedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MessageVersionIntroducedViewHolder helper, MessageInfoEntity.DataBean.RecordsBean item) {
        helper.initViewHolder(helper,item);
    }

    // 构造方法
    public MessageVersionIntroducedAdapter() {
        super(R.layout.message_version_introduced_list_item);
    }

    private static final String TAG = "MessageVersionIntroduce";
}
