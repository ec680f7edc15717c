/*
 * Renders a personnel requisition message as a list row and lets the user agree to or refuse a
 * pending one. ItemViewBinder creates a ViewHolder from the row layout and hands each RecordsBean
 * to ViewHolder.bind. bind adjusts margins for the last row, parses the record's JSON body into
 * MessagePersonnelRequisitionEntity, fills text and images, and builds the action area from the
 * record's state. Choosing an action posts to the join endpoint. The callback writes the new state
 * into the record, but redraws the row only if the holder still shows that same record; otherwise
 * the next bind of that record picks the state up.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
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

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.ItemViewBinder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.MessagePersonnelRequisitionEntity;
import com.obdavia.jsmanager.method.ItemOption;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePersonnelRequisitionBinder extends ItemViewBinder<MessageInfoEntity.DataBean.RecordsBean, MessagePersonnelRequisitionBinder.ViewHolder> {

    /**
     * Used for resources, image loads, toasts and dp conversion in every holder this binder
     * creates.
     */
    private Activity mActivity;

    /**
     * Shared by all holders and overwritten by each bind, so it holds the entity parsed for
     * whichever row was bound last.
     */
    private MessagePersonnelRequisitionEntity mPersonnelRequisitionEntity;

    private MessageInfoEntity.DataBean.RecordsBean mRecordsBean;

    public MessagePersonnelRequisitionBinder(Activity activity) {
        mActivity = activity;
    }


    @NonNull
    @Override
    public MessagePersonnelRequisitionBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new ViewHolder(layoutInflater.inflate(R.layout.message_personnel_requisition_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessagePersonnelRequisitionBinder.ViewHolder holder, @NonNull MessageInfoEntity.DataBean.RecordsBean item) {
        // getAdapterPosition is the holder's current place in the adapter; bind uses it to
        // recognise the last row.
        holder.bind(item, holder.getAdapterPosition());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.personnel_requisition_time)
        TextView mTime;

        @BindView(R.id.personnel_requisition_user)
        ImageView mUser;

        @BindView(R.id.personnel_requisition_content)
        TextView mContent;

        @BindView(R.id.personnel_requisition_info)
        TextView mInfo;

        @BindView(R.id.personnel_requisition_title)
        TextView mTitle;

        @BindView(R.id.personnel_requisition_image)
        ImageView mImage;

        @BindView(R.id.personnel_requisition_option)
        ConstraintLayout mOption;

        /**
         * Rebuilt on each bind over mOption, holding the buttons or state badge for the current
         * record.
         */
        private ItemOption mItemOption;

        /**
         * Record this holder currently shows. Network callbacks compare against it by identity,
         * because the holder may have been recycled to another record before the response arrives.
         */
        private MessageInfoEntity.DataBean.RecordsBean mBoundRecord;

        /**
         * Bottom margins as inflated from the layout, captured once so bind can restore them after
         * a row stops being last.
         */
        private int mTimeBottomMargin;

        private int mOptionBottomMargin;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read here, before any bind changes the params, so the stored values are the layout's
            // own.
            mTimeBottomMargin = ((ConstraintLayout.LayoutParams) mTime.getLayoutParams()).bottomMargin;
            mOptionBottomMargin = ((ConstraintLayout.LayoutParams) mOption.getLayoutParams()).bottomMargin;
        }


        /**
         * Touches views, so it runs on the main thread. The request callbacks below also call it
         * to redraw the row after a failed action.
         */
        private void bind(MessageInfoEntity.DataBean.RecordsBean recordsBean, int position) {
            mBoundRecord = recordsBean;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            // The last row gets extra space below it. With 8 items, position 7 equals 8 - 1 and
            // gets 50dp under the time and 15dp under the options. Every other row gets the stored
            // defaults back, since a recycled holder may still carry the enlarged values.
            if (position == getAdapter().getItemCount() - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 50.0f);
            } else {
                layoutParams.bottomMargin = mTimeBottomMargin;
            }
            mTime.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams optionParams = (ConstraintLayout.LayoutParams) mOption.getLayoutParams();
            if (position == getAdapter().getItemCount() - 1) {
                optionParams.bottomMargin = MUtils.dpToPx(mActivity, 15.0f);
            } else {
                optionParams.bottomMargin = mOptionBottomMargin;
            }
            mOption.setLayoutParams(optionParams);

            // The body is a JSON string. Object fields missing from it come back null from Gson
            // and are passed as they are to the views and image loads below.
            mPersonnelRequisitionEntity = new Gson().fromJson(recordsBean.getBody(), MessagePersonnelRequisitionEntity.class);

            mTime.setText(MTime.getTimeToday(mActivity, recordsBean.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));

            // The avatar is cropped into a circle, and the placeholder drawable shows while the
            // image loads.
            Glide.with(mActivity).load(mPersonnelRequisitionEntity.getDefaultHeadUrl()).centerCrop().
                    placeholder(R.mipmap.com_member_ring).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(mUser);
            mTitle.setText(mPersonnelRequisitionEntity.getHeadline());
            mContent.setText(mPersonnelRequisitionEntity.getName());
            Glide.with(mActivity).load(mPersonnelRequisitionEntity.getHeadUrl()).centerCrop().
                    placeholder(R.mipmap.com_member_ring).
                    into(mImage);
            mInfo.setText(mPersonnelRequisitionEntity.getTel());
            mInfo.setTypeface(MUtils.setDINHabFont(mActivity));

            // Removes the previous record's option views so recycled rows do not stack buttons
            // from earlier binds.
            if (mOption.getChildCount() > 0) mOption.removeAllViews();
            mItemOption = new ItemOption(mActivity, mOption);
            // Pending and agreed records get the optimistic colours; refused and expired records
            // get the passive ones. A state outside "0" to "3" leaves mOption empty and keeps the
            // colours from the previous bind.
            switch (recordsBean.getState()) {
                case "0"://待审核
                    // Option 1 maps to reject and option 2 to agree. Each passes the record
                    // captured here, not mBoundRecord, so the request targets the row that was
                    // tapped.
                    mItemOption.inflateOption("拒绝", "同意").click().setOptionItemListener(new ItemOption.OnOptionItemListener() {
                        @Override
                        public void onOption1() {
                            reject(recordsBean);
                        }

                        @Override
                        public void onOption2() {
                            agree(recordsBean);
                        }
                    });

                    optimistic();
                    break;
                case "1"://已同意
                    mItemOption.inflateState().stateOptimistic();

                    optimistic();
                    break;
                case "2"://不同意
                    mItemOption.inflateState().statePassive();

                    passive();
                    break;
                case "3"://已失效
                    mItemOption.inflateState().stateInvalid();

                    passive();
                    break;
            }
        }


        /**
         * Posts applyStatus "1" with the record's business id. Only a response with code 0 marks the
         * record agreed and changes the text colors; a refusal or an error shows its message and
         * offers the choice again.
         */
        private void agree(MessageInfoEntity.DataBean.RecordsBean recordsBean) {
            JSONObject jsonObject = new JSONObject();
            try {
                // applyStatus is sent as the string "1", the same value the record's state takes
                // on success.
                jsonObject.put("applyStatus", String.valueOf(1));
                jsonObject.put("id", recordsBean.getBussinessId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetWorkQuery.post("/admin/api/v1/hkpSysUser/isJoinShop").
                    addJSONObjectBody(jsonObject).build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!NetWorkQuery.isSuccess(response)) {
                        // Rebinding redraws the row from the record's unchanged state.
                        if (mBoundRecord == recordsBean) bind(recordsBean, getAdapterPosition());
                        MUtils.toast(mActivity, NetWorkQuery.GetMsg(response));
                        return;
                    }
                    // The state is written to the record even if the holder has moved on, so a
                    // later bind of this record shows it as agreed.
                    recordsBean.setState("1");
                    if (mBoundRecord == recordsBean) optimistic();
                }

                @Override
                public void onError(ANError anError) {
                    if (mBoundRecord == recordsBean) bind(recordsBean, getAdapterPosition());
                    MUtils.toast(mActivity, NetWorkQuery.GetMsg(anError));
                }
            });
        }

        /**
         * Sends the same request as agree but with applyStatus "2". On success the record is marked
         * refused and the text is greyed.
         */
        private void reject(MessageInfoEntity.DataBean.RecordsBean recordsBean) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The string "2" matches the state the record takes after a successful refusal.
                jsonObject.put("applyStatus", String.valueOf(2));
                jsonObject.put("id", recordsBean.getBussinessId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetWorkQuery.post("/admin/api/v1/hkpSysUser/isJoinShop").
                    addJSONObjectBody(jsonObject).build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!NetWorkQuery.isSuccess(response)) {
                        // As in agree, the row is redrawn from the unchanged state only while this
                        // holder still shows the record.
                        if (mBoundRecord == recordsBean) bind(recordsBean, getAdapterPosition());
                        MUtils.toast(mActivity, NetWorkQuery.GetMsg(response));
                        return;
                    }
                    // Written to the shared record regardless of the holder, so any later bind
                    // shows it as refused.
                    recordsBean.setState("2");
                    if (mBoundRecord == recordsBean) passive();
                }

                @Override
                public void onError(ANError anError) {
                    if (mBoundRecord == recordsBean) bind(recordsBean, getAdapterPosition());
                    MUtils.toast(mActivity, NetWorkQuery.GetMsg(anError));
                }
            });
        }


        private void passive() {
            // Passive colour set, with title, content and info all in one colour. optimistic below
            // uses one colour for title and info and another for content.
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
