/*
 * Shows a list of join-request messages. Each record's JSON body is parsed into an entity that
 * fills a row with time, avatar, title, content, info, image and an option area chosen by the
 * record's state. BaseQuickAdapter calls convert() for each item, which hands the record to the
 * inner holder's initChildData(); for state "0" that method wires the reject and agree buttons.
 * agree() and reject() post the choice to the server and, on success, update the record's state
 * and the row's colours; on failure they rebind the row. All holders share the adapter's activity,
 * option-helper and parsed-entity fields, and every bind overwrites them.
 */
package com.obdavia.jsmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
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
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.entity.MessageInfoEntity;
import com.obdavia.jsmanager.entity.MessagePersonnelRequisitionEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ItemOption;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MTime;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePersonnelRequisitionAdapter extends BaseQuickAdapter<MessageInfoEntity.DataBean.RecordsBean, MessagePersonnelRequisitionAdapter.MessagePersonnelRequisitionViewHold> {
    /**
     * Cast from the context of the row bound most recently and shared by every holder. Callbacks,
     * token handling and startNext() read it later, so it is set only after at least one row has
     * been bound.
     */
    private LoadMoreBaseActivity            mActivity;
    private ItemOption                      mItemOption;
    /**
     * Overwritten with each record's parsed body during binding; the agree and reject callbacks
     * work on the record itself, not this field.
     */
    private MessagePersonnelRequisitionEntity mPersonnelRequisitionEntity;

    public MessagePersonnelRequisitionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MessagePersonnelRequisitionAdapter() {
        super(R.layout.message_personnel_requisition_list_item);
    }

    @Override
    protected void convert(MessagePersonnelRequisitionViewHold messagePersonnelRequisitionViewHold, MessageInfoEntity.DataBean.RecordsBean recordsBean) {
        // The holder is an inner class, so its binding code can reach getData() and the adapter's
        // shared fields.
        messagePersonnelRequisitionViewHold.initChildData(messagePersonnelRequisitionViewHold, recordsBean);
    }

    /**
     * Exchanges the stored refresh token for a new one. Success stores the token entity, replacing
     * any existing one, and reinitialises RxEasyHttp's parameters. Failure sends the user to exit
     * or to login depending on NetWorkQuery.isMainexsit and shows a centred toast. Either way the
     * shared loading dialog is dismissed.
     */
    private void agreerefreshToken() {
        NetWorkQuery.postAccess("/auth/oauth/token").addQueryParameter("grant_type", "refresh_token").addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken()).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogFragment.getInstance().dismis();
                TokenEntity tokenEntity = new Gson().fromJson(response.toString(), TokenEntity.class);
                GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                RxEasyHttp.initParams();
            }

            @Override
            public void onError(ANError anError) {
                LoadingDialogFragment.getInstance().dismis();
                if (NetWorkQuery.isMainexsit) {
                    CommonUtils.startExit();
                } else {
                    CommonUtils.startLogin();
                }
                MToast.showAtCenter(mActivity, "店铺加入失败，请重新登录");
                Log.d(TAG, "onError: " + TAG + "：刷新Token失效,请重新登录");
            }
        });
    }

    public class MessagePersonnelRequisitionViewHold extends BaseViewHolder {
        @BindView(R.id.personnel_requisition_time)
        TextView           mTime;
        @BindView(R.id.personnel_requisition_user)
        ImageView          mUser;
        @BindView(R.id.personnel_requisition_content)
        TextView           mContent;
        @BindView(R.id.personnel_requisition_info)
        TextView           mInfo;
        @BindView(R.id.personnel_requisition_title)
        TextView           mTitle;
        @BindView(R.id.personnel_requisition_image)
        ImageView          mImage;
        @BindView(R.id.personnel_requisition_option)
        ConstraintLayout   mOption; //选项部分
        /**
         * Bottom margins as inflated from the layout. The LayoutParams objects are changed in
         * place, so without these saved values a recycled holder that once showed the last row
         * would keep its enlarged margins.
         */
        private int        mTimeBottomMargin;
        private int        mOptionBottomMargin;
        /**
         * The record this holder currently shows. Async callbacks compare against it, so a late
         * response for a record the holder no longer displays leaves its views alone.
         */
        private MessageInfoEntity.DataBean.RecordsBean mBoundRecord;

        public MessagePersonnelRequisitionViewHold(View view) {
            super(view);
            // ButterKnife fills the annotated fields here, and the margin reads below depend on
            // that having happened.
            ButterKnife.bind(this, view);
            mTimeBottomMargin = ((ConstraintLayout.LayoutParams)mTime.getLayoutParams()).bottomMargin;
            mOptionBottomMargin = ((ConstraintLayout.LayoutParams)mOption.getLayoutParams()).bottomMargin;
        }

        private void initChildData(MessagePersonnelRequisitionViewHold holder, MessageInfoEntity.DataBean.RecordsBean recordsBean) {
            // Set first, so any request started from this binding is compared against the current
            // record.
            mBoundRecord = recordsBean;
            mActivity = (LoadMoreBaseActivity)holder.itemView.getContext();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mTime.getLayoutParams();
            // The last row gets extra space below it. With 10 records, position 9 gets 50dp under
            // the time and 15dp under the option area; all other positions get the saved margins
            // back.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                layoutParams.bottomMargin = MUtils.dpToPx(mActivity, 50.0f);
            } else {
                layoutParams.bottomMargin = mTimeBottomMargin;
            }
            mTime.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams)mOption.getLayoutParams();
            if (holder.getAdapterPosition() == getData().size() - 1) {
                layoutParams1.bottomMargin = MUtils.dpToPx(mActivity, 15.0f);
            } else {
                layoutParams1.bottomMargin = mOptionBottomMargin;
            }
            mOption.setLayoutParams(layoutParams1);
            // The body string must be JSON matching MessagePersonnelRequisitionEntity; every view
            // filled below reads from this parsed entity.
            mPersonnelRequisitionEntity = new Gson().fromJson(recordsBean.getBody(), MessagePersonnelRequisitionEntity.class);
            mTime.setText(MTime.getTimeToday(mActivity, recordsBean.getCreateDate()));
            android.util.Log.d(TAG, "convert: " + recordsBean.getCreateDate());
            mTime.setTypeface(MUtils.setDINHabFont(mActivity));
            // The avatar is circle-cropped, with ico2_user shown while it loads.
            Glide.with(mActivity).load(mPersonnelRequisitionEntity.getDefaultHeadUrl()).centerCrop().placeholder(R.mipmap.ico2_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUser);
            String content = null, info = null;
            int demoImg = 0;
            // Message type "5" fills content and info from the shop name and address and uses a
            // shop placeholder. Every other type uses the name and tel fields and a rectangle
            // placeholder.
            if (recordsBean.getMessageType().equals("5")) {
                content = mPersonnelRequisitionEntity.getShopName();
                info = mPersonnelRequisitionEntity.getAddress();
                demoImg = R.mipmap.ic_icon_shop_default;
            } else {
                content = mPersonnelRequisitionEntity.getName();
                info = mPersonnelRequisitionEntity.getTel();
                demoImg = R.mipmap.ic_icon_rectangle;
            }
            mTitle.setText(mPersonnelRequisitionEntity.getHeadline());
            mContent.setText(content);
            // The image is centre-cropped and then given 16px rounded corners on all sides, with
            // no margin.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(mActivity).load(mPersonnelRequisitionEntity.getHeadUrl()).centerCrop().apply(RequestOptions.bitmapTransform(multiTransformation)).placeholder(demoImg).into(mImage);
            mInfo.setText(info);
            mInfo.setTypeface(MUtils.setDINHabFont(mActivity));
            // A recycled holder still carries the previous record's option views, so they are
            // removed before a fresh ItemOption is built on the container.
            if (mOption.getChildCount() > 0) {
                mOption.removeAllViews();
            }
            mItemOption = new ItemOption(mActivity, mOption);
            mOption.setVisibility(View.VISIBLE);
            // A null state hides the option area and skips the state switch entirely.
            if (recordsBean.getState() == null) {
                mOption.setVisibility(View.GONE);
                return;
            }
            // State "0" shows the two-button choice wired to reject() and agree(). "1" shows a
            // state view with the normal colours. "2" and "3" show different state views with
            // greyed text. Any other value calls nothing on ItemOption and leaves the colours as
            // they were.
            switch (recordsBean.getState()) {
                case "0" :
                    mItemOption.inflateOption("拒绝", "同意").click().setOptionItemListener(new ItemOption.OnOptionItemListener() {
                        @Override
                        public void onOption1() {
                            reject(recordsBean);//拒绝
                        }
                        @Override
                        public void onOption2() {
                            agree(recordsBean);//同意
                        }
                    });;
                    optimistic();break;
                case "1":
                    mItemOption.inflateState().stateOptimistic();optimistic();break;
                case "2":
                    mItemOption.inflateState().statePassive(); passive();break;
                case "3":
                    mItemOption.inflateState().stateInvalid(); passive();break;
                default:
                    break;
            }
        }

        /**
         * Sends applyStatus "1" for the record's business id; code 0 marks the record agreed, while a
         * refusal or an error shows its message and offers the choice again. Only when the stored
         * identity is "3" is a loading dialog shown, user info refetched after success, and the
         * main screen opened by startNext().
         */
        private void agree(MessageInfoEntity.DataBean.RecordsBean bean) {
            if (GreenDao.getBasicUser().getIdentity().equals("3")) {
                LoadingDialogFragment.getInstance().show(mActivity);
            }
            // Whole seconds since the epoch, used only for the elapsed-time log after a successful
            // reply.
            final long start = System.currentTimeMillis() / 1000;
            android.util.Log.d(TAG, "timeTest: " + System.currentTimeMillis());
            JSONObject content = new JSONObject();
            try {
                content.put("applyStatus", String.valueOf(1));
                // The request carries applyStatus as the string "1" and the record's business id.
                content.put("id", bean.getBussinessId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetWorkQuery.post("/admin/api/v1/hkpSysUser/isJoinShop").addJSONObjectBody(content).build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject object) {
                    if (!NetWorkQuery.isSuccess(object)) {
                        // The dialog is dismissed only under the same identity check that showed
                        // it, so other users never touch it.
                        if (GreenDao.getBasicUser().getIdentity().equals("3")) LoadingDialogFragment.getInstance().dismis();
                        // The rebind uses the unchanged record, whose state is still "0", so
                        // initChildData rebuilds the two-button option area.
                        if (mBoundRecord == bean) initChildData(MessagePersonnelRequisitionViewHold.this, bean);
                        MToast.showAtCenter(mActivity, NetWorkQuery.GetMsg(object));
                        return;
                    }
                    // The state is stored on the record before the view update, so a later rebind
                    // of this record shows the agreed state even if the holder was recycled in the
                    // meantime.
                    bean.setState("1");
                    if (mBoundRecord == bean) optimistic();
                    android.util.Log.d(TAG, "timeTest:差值 " + (System.currentTimeMillis() / 1000 - start));
                    // Only identity "3" refetches user info. If the refetched identity is still
                    // "3", it is set to "2" locally before startNext() opens the main screen and
                    // dismisses the dialog; onFail only dismisses the dialog.
                    if (GreenDao.getBasicUser().getIdentity().equals("3")) NetWorkQuery.getUserInfo(new NetWorkQuery.GetUserInfoCallBack() {
                        @Override
                        public void onSuccess() {
                            if (GreenDao.getBasicUser().getIdentity().equals("3")) {
                                GreenDao.getBasicUser().setIdentity("2");
                                Log.d(TAG, "onSuccess: 拉取个人信息还是自由人，这是不对的，我先本地改为店员");
                            }
                            startNext();
                        }

                        @Override
                        public void onFail() {
                            LoadingDialogFragment.getInstance().dismis();
                        }
                    });
                }
                @Override
                public void onError(ANError anError) {
                    if (GreenDao.getBasicUser().getIdentity().equals("3")) {
                        LoadingDialogFragment.getInstance().dismis();
                    }
                    if (mBoundRecord == bean) initChildData(MessagePersonnelRequisitionViewHold.this, bean);
                    MToast.showAtCenter(mActivity, NetWorkQuery.GetMsg(anError));
                }
            });
        }

        /**
         * Sends applyStatus "2" for the record's business id; code 0 marks the record refused and
         * greys the row's text, while a refusal or an error shows its message and offers the choice
         * again.
         */
        private void reject(MessageInfoEntity.DataBean.RecordsBean bean) {
            JSONObject content = new JSONObject();
            try {
                content.put("applyStatus", String.valueOf(2));
                content.put("id", bean.getBussinessId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same endpoint and body shape as agree(), differing only in applyStatus; no loading
            // dialog is shown or dismissed.
            NetWorkQuery.post("/admin/api/v1/hkpSysUser/isJoinShop").addJSONObjectBody(content).build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject object) {
                    if (!NetWorkQuery.isSuccess(object)) {
                        if (mBoundRecord == bean) initChildData(MessagePersonnelRequisitionViewHold.this, bean);
                        MToast.showAtCenter(mActivity, NetWorkQuery.GetMsg(object));
                        return;
                    }
                    // State "2" is stored on the record, so any later rebind shows the greyed
                    // state view.
                    bean.setState("2");
                    if (mBoundRecord == bean) passive();
                }

                @Override
                public void onError(ANError anError) {
                    if (mBoundRecord == bean) initChildData(MessagePersonnelRequisitionViewHold.this, bean);
                    MToast.showAtCenter(mActivity, NetWorkQuery.GetMsg(anError));
                }
            });
        }

        private void passive() {
            // Title, content and info all get the same grey colour.
            mTitle.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2)); //消息标题
            mContent.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2));
            mInfo.setTextColor(mActivity.getResources().getColor(R.color.CB0B1B2));
        }

        private void optimistic() {
            // Restores the normal palette: title and info share one colour, and content gets
            // another.
            mTitle.setTextColor(mActivity.getResources().getColor(R.color.C7B7B7B)); //消息标题
            mContent.setTextColor(mActivity.getResources().getColor(R.color.C3E3E3E));
            mInfo.setTextColor(mActivity.getResources().getColor(R.color.C7B7B7B));
        }
    }

    /**
     * Opens MainActivity, selects its first page through the static setViewPager(0), and dismisses
     * the dialog that agree() showed for identity "3".
     */
    private void startNext() {
        CommonUtils.startActivityByIntent(mActivity, MainActivity.class);
        MainActivity.setViewPager(0);
        LoadingDialogFragment.getInstance().dismis();
    }
}
