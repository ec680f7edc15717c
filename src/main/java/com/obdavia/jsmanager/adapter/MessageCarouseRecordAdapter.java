/*
 * Lists carousel message records, each a RecordsDao whose JSON body Gson parses into a BodyBean.
 * The BodyBean supplies every text, the status color and the visibility of the reason rows. The
 * holder sets the time label's margins by position and attaches a click that acts only on the last
 * row. It also shows the show_modification view only on the last row. That last row opens
 * CarouselActivity when a shop number is saved under "oaShopNo" in shared preferences, and
 * CarouselFakeActivity otherwise.
 */
package com.obdavia.jsmanager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.CarouselActivity;
import com.obdavia.jsmanager.activity.CarouselFakeActivity;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.entity.BodyBean;
import com.obdavia.jsmanager.entity.MessageCarouselInfoEntity;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;

public class MessageCarouseRecordAdapter extends BaseQuickAdapter<MessageCarouselInfoEntity.DataDao.RecordsDao,
        MessageCarouseRecordAdapter.MessageBusinessRecordViewHolder> {

    public MessageCarouseRecordAdapter() {
        // The row layout must contain every id the holder binds, including show_modification and
        // show_modification_arr.
        super(R.layout.message_carousel_record_list_item);
    }

    @Override
    protected void convert(MessageBusinessRecordViewHolder helper, MessageCarouselInfoEntity.DataDao.RecordsDao item) {
        helper.initViewHolder(helper, item);
    }

    public class MessageBusinessRecordViewHolder extends BaseViewHolder {

        /**
         * Taken from the row's context on each bind. The cast requires that context to be a
         * BaseActivity.
         */
        private Activity mActivity;

        @BindView(R.id.business_record_time)
        TextView mTime;
        @BindView(R.id.business_record_inform)
        TextView mBusiness_Record_Inform;
        @BindView(R.id.business_record_money)
        TextView mMoney;
        @BindView(R.id.business_record_project_title)
        TextView mProject;
        @BindView(R.id.business_record_project)
        TextView record_project;
        @BindView(R.id.business_record_project2)
        TextView record_project2;
        @BindView(R.id.business_record_timeOrders_title)
        TextView record_project3;
        @BindView(R.id.business_record_timeOrders)
        TextView record_project4;
        @BindView(R.id.show_modification)
        View record_project5;
        @BindView(R.id.show_modification_arr)
        View record_project6;
        @BindView(R.id.business_record_money_title)
        TextView record_project8;

        public MessageBusinessRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initViewHolder(BaseViewHolder helper, MessageCarouselInfoEntity.DataDao.RecordsDao item) {
            mActivity = (BaseActivity) helper.itemView.getContext();
            // Only the time label's margins change here: 15 dp on top for the first row, 15 dp
            // below for the last row, and 0 in every other case.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTime.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                params.topMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.topMargin = MUtils.dpToPx(mActivity, 0);
            }

            if (helper.getAdapterPosition() == getData().size() - 1) {
                params.bottomMargin = MUtils.dpToPx(mActivity, 15);
            } else {
                params.bottomMargin = MUtils.dpToPx(mActivity, 0);
            }
            mTime.setLayoutParams(params);

            // Only the last record opens the carousel screen; a saved shop number picks the real one
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and list size are read when the row is tapped, not at bind
                    // time. Taps on any other row do nothing.
                    if (helper.getPosition() == getData().size() - 1) {
                        String oaShopNo = (String) SharedPerferenceUtil.getInstance().getData(mActivity,
                                "oaShopNo", "");
                        // TextUtils.isEmpty is true for both null and empty, so either case goes
                        // to CarouselFakeActivity.
                        if (!TextUtils.isEmpty(oaShopNo)) {
                            Intent intent = new Intent(mActivity, CarouselActivity.class);
                            intent.putExtra("oaShopNo", oaShopNo);
                            mActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, CarouselFakeActivity.class);
                            // The extra is still attached here, carrying that empty or null value.
                            intent.putExtra("oaShopNo", oaShopNo);
                            mActivity.startActivity(intent);
                        }
                    }
                }
            });

            mTime.setText(MTime.getTimeToday(mActivity, item.getCreateDate()));
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));

            Gson gson = new Gson();
            // The body drives the whole row. A null or empty body gives a null bodyBean, and the
            // calls below would then throw.
            BodyBean bodyBean = gson.fromJson(item.getBody(), BodyBean.class);
            mMoney.setText(bodyBean.getOperateTime());
            mProject.setText(bodyBean.getTitleresult());
            record_project.setText(bodyBean.getStatus());
            record_project2.setText(bodyBean.getRemark());
            record_project3.setText(bodyBean.getErrreason());
            // mContext comes from the outer BaseQuickAdapter, not from mActivity. getTextcolor
            // must be a color resource id; getColor throws Resources.NotFoundException for an
            // unknown one.
            record_project.setTextColor(mContext.getResources().getColor(bodyBean.getTextcolor()));

            mBusiness_Record_Inform.setText(bodyBean.getTitle());
            record_project4.setText(bodyBean.getReason());
            // The reason title and the reason value share one visibility value from the body, so
            // they appear or hide together. That value must be one of the View visibility
            // constants.
            record_project3.setVisibility(bodyBean.getViewstate());
            record_project4.setVisibility(bodyBean.getViewstate());

            // The visibility is set both ways because holders are recycled. Otherwise a holder
            // that was once last would keep the view visible on other rows.
            if (helper.getPosition() == getData().size() - 1) {
                record_project5.setVisibility(View.VISIBLE);
            } else {
                record_project5.setVisibility(View.GONE);
            }

            // record_project8 is bound to the money title id, so the stop title from the body
            // shows in that slot.
            record_project8.setText(bodyBean.getStoptitle());
        }
    }
}
