/*
 * Renders message records as rows of a MultiType list. onCreateViewHolder inflates the row, and
 * onBindViewHolder hands the record and its adapter position to ViewHolder.bind. bind parses the
 * record body from JSON into a notice, shows the record time, the notice's cover image and its
 * title, and gives the last row a bottom margin. Tapping a row opens FunctionalDetailsActivity
 * with the parsed notice attached. The Activity given to the constructor is the context for dp
 * conversion, fonts, Glide and starting that screen.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.FunctionalDetailsActivity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.MessageNoticeEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;

public class MessageVersionIntroducedBinder extends ItemViewBinder<MessageInfoEntity.DataBean.RecordsBean, MessageVersionIntroducedBinder.ViewHolder> {
    private Activity mActivity;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound notice.
     */
    private MessageNoticeEntity mNoticeEntity;

    private static final String TAG = "MessageVersionIntroduce";

    public MessageVersionIntroducedBinder(Activity context) {
        mActivity = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.message_version_introduced_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull MessageInfoEntity.DataBean.RecordsBean recordsBean) {
        viewHolder.bind(recordsBean, viewHolder.getAdapterPosition());
    }

    /**
     * Inner, not static, because bind reads the binder's mActivity and writes its mNoticeEntity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personnel_requisition_time)
        TextView mTime;
        @BindView(R.id.personnel_requisition_image)
        ImageView mImage;
        @BindView(R.id.personnel_requisition_content)
        TextView mContent;
        @BindView(R.id.personnel_requisition_details_layout)
        ConstraintLayout mDetailsLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(MessageInfoEntity.DataBean.RecordsBean recordsBean, int position) {
            // The cast holds only when mDetailsLayout is the row's root view, placed directly in
            // the RecyclerView.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mDetailsLayout.getLayoutParams();

            // With 5 items, the row at position 4 gets a 15 dp bottom margin and rows 0 to 3 get
            // none; the else branch clears the margin on a recycled row that used to be last.
            if (position == (getAdapter().getItemCount() - 1)) {
                lp.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                lp.bottomMargin = 0;
            }

            mDetailsLayout.setLayoutParams(lp);

            Log.d(TAG, "bind: " + recordsBean.getBody());

            // The body is a JSON string whose keys map onto MessageNoticeEntity fields; Gson
            // throws on malformed JSON.
            mNoticeEntity = new Gson().fromJson(recordsBean.getBody(), MessageNoticeEntity.class);
            // The click listener captures this final local, so each row opens its own notice and
            // not whichever row was bound last into the shared field.
            final MessageNoticeEntity noticeEntity = mNoticeEntity;
            mTime.setText(MTime.getTimeToday(mActivity, recordsBean.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));

            Glide.with(mActivity).load(mNoticeEntity.getCoverPath()).centerCrop().into(mImage);
            mContent.setText(mNoticeEntity.getTitle());

            mDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, FunctionalDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("FunctionalDetails_Type", 2);
                    // Passing the entity as an extra requires MessageNoticeEntity to be
                    // Serializable or Parcelable.
                    intent.putExtra("FunctionalDetails_Tag", noticeEntity);
                    mActivity.startActivity(intent);
                }
            });
        }
    }
}
