/*
 * Shows the signed-in user's "mine" page: avatar, name, phone, balance, the linked broker or
 * device-maintenance entry, and shortcuts to other screens. loadData and onResume call
 * getShopIdAndMine, which chooses between getMine and getShopInfo from the identity and shop id
 * stored in the GreenDao user entity. getShopInfo first saves a shop and then calls getMine.
 * getMine parses the response, caches it in fields and paints the views. initView repaints from
 * the same cached fields when the view is rebuilt, and changeRole shows or hides the
 * shopkeeper-only panels from the stored identity.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.AboutActivity;
import com.obdavia.jsmanager.activity.AccountActivity;
import com.obdavia.jsmanager.activity.AssistantBindedActivity;
import com.obdavia.jsmanager.activity.BindCodeActivity;
import com.obdavia.jsmanager.activity.CodeScanActivity;
import com.obdavia.jsmanager.activity.MaintainActivity;
import com.obdavia.jsmanager.activity.MessageSettingActivity;
import com.obdavia.jsmanager.activity.MyInvitationActivity;
import com.obdavia.jsmanager.activity.ProfileDetailActivity;
import com.obdavia.jsmanager.activity.RemainActivity;
import com.obdavia.jsmanager.activity.ShopDetailActivity;
import com.obdavia.jsmanager.baseclass.LazyLoadFragment;
import com.obdavia.jsmanager.bean.MineBean;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.home.DrawableUtils;
import com.obdavia.jsmanager.home.span.Spanny;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.MoneyUtil;
import com.obdavia.jsmanager.home.ui.view.PopOutView;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.StatusBarView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.MVersions;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.ytjojo.shadowlayout.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import gdut.bsx.share2.Share2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import org.json.JSONObject;

/**
 * Lazily loaded tab fragment whose layout comes from getLayoutId; the base class calls initView
 * and loadData and provides mContext, isViewCreated and getHoldingActivity.
 */
public class LastFragment extends LazyLoadFragment {

    private static final String TAG = "LastFragment";

    @BindView(R.id.root_view)
    LinearLayout mRootView;

    @BindView(R.id.lastfragment_version)
    TextView mVersion;

    @BindView(R.id.last_tv_account)
    TextView mAccount;

    @BindView(R.id.last_tv_cash)
    TextView mCash;

    @BindView(R.id.last_fragment_tv_cash)
    TextView mCash_D;

    @BindView(R.id.lastfragment_remain)
    TextView mRemain;

    @BindView(R.id.lastfragment_profile_page)
    ImageView mProfile_page;

    @BindView(R.id.iv_usricon)
    CircleImageView miv_usricon;

    @BindView(R.id.lastfragment_user_name)
    TextView mUserName;

    @BindView(R.id.lastfragment_phone_num)
    TextView mPhoneNum;

    @BindView(R.id.lastfragment_assist)
    TextView mAssist;

    @BindView(R.id.maintain_assist_title)
    TextView mMaintain_assist_title;

    @BindView(R.id.maintain_assist_icon)
    ImageView mMaintain_assist_icon;

    @BindView(R.id.lastfragment_shopkeeper_icon)
    ImageView mShopKeeperIcon;

    @BindView(R.id.lastfragment_ll_switch)
    LinearLayout mSwitch;

    @BindView(R.id.lastfragment_help)
    ImageView mHelp;

    @BindView(R.id.ll_first)
    LinearLayout mLinearLayout;

    @BindView(R.id.iv_help)
    ImageView mHelpTips;

    @BindView(R.id.lastfragment_sl_first)
    ShadowLayout mShopKeeperllFirst;

    @BindView(R.id.lastfragment_sl_second)
    ShadowLayout mShopKeeperllSecond;

    @BindView(R.id.last_fragment_v_div)
    View mlast_fragment_div;

    @BindView(R.id.ll_assistant)
    LinearLayout mll_assistant;

    /**
     * Holds the ButterKnife binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    private View mView;

    /**
     * True from onCreate until the first onResume, so that resume can skip a reload that loadData
     * already starts.
     */
    private boolean mIscreate;

    private Broccoli mBroccoli;

    /**
     * Last parsed "mine" payload; the scalar fields below copy parts of it so initView can restore
     * the screen without a new request.
     */
    private MineBean mMineBean;

    private PersonInfoBean mPersonInfoBean;

    /**
     * When equal to "1", the assistant row becomes the device-maintenance entry; any other
     * non-empty value makes it the broker-binding entry.
     */
    private String mIdentificateType;

    private String mHeadUrl;

    private String mName;

    private String mMobile;

    /**
     * Balance as the raw long from the server; it is shown divided by 100.
     */
    private long mRemainMoney;

    private String mServicerName;

    private String mServicerAccount;

    /**
     * Account passed to AssistantBindedActivity when a broker is already linked; set only when the
     * response carries a non-empty servicer account.
     */
    private String mAssitAccount;

    /**
     * Shop count from the last response; 0 until getMine succeeds, so a freshly built view shows
     * the shop switcher.
     */
    private int mShopnum;

    /**
     * Copy of the shop list from the personal-info response; getShopInfo clears it and refills it
     * on each call.
     */
    List<PersonInfoBean.ShopSimplifyListBean> mShopSimplifyListBeans = new ArrayList<>();

    /**
     * Three user roles; the only shown use is the ordinal stored in ROLE.
     */
    public enum Role {
        ShopKeeper,//店长
        FreeMan,//自由经纪人
        Clerk//店员
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIscreate = true;
        Log.d(TAG, "onCreate: " );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: "+getUserVisibleHint());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: "+getUserVisibleHint());
    }

    /**
     * The first resume after creation only clears mIscreate, because loadData is already fetching.
     * Later resumes reload only when the view exists and the tab is visible, so returning from a
     * child screen such as shop switching refreshes the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guard against the first resume after onCreate.
        if (!mIscreate){
            if (isViewCreated&&getUserVisibleHint()){
                getShopIdAndMine();
            }
        }else {
            mIscreate = false;
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the binding must run on that returned view so the
        // @BindView fields resolve.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields can no longer be used, which is why the network
        // callbacks check state before they touch views.
        unbinder.unbind();
        Log.d(TAG, "onDestroyView: "+getUserVisibleHint());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: "+getUserVisibleHint());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_last_fragment_2;
    }

    @Override
    protected void loadData() {
        // Tints the status bar and builds the toolbar with a customer-service menu icon. Tapping
        // it opens a confirm popup, and confirming opens the dialer through callPhone.
        new StatusBarView(mContext).statusBarColor(R.color.CF3F4FA, true);
        ToolbarView toolbar = new ToolbarView(getHoldingActivity())
                .inflate(mRootView)
                .setThemeUndertint()
                .hideBlack()
                .setMenu(R.mipmap.customerservice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new PopWindowView<>(mContext)
                                .initPopOutView(new PopOutView.OnButtonClick() {
                                    @Override
                                    public void onOK() {
                                        // Opens the dialer with the number filled in; the user
                                        // still has to place the call.
                                        callPhone("4001234567");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                })
                                .setPopOutTips("400 123 4567")
                                .setPopOutheight(158)
                                .showPopOut();
                    }
                });
        toolbar.getMenu().setTextColor(getResources().getColor(R.color.primary_black));
        // Resizes the toolbar image to 30×30 dp by changing its existing layout params.
        ViewGroup.LayoutParams params = toolbar.getImage().getLayoutParams();
        params.width = MUtils.dpToPx(mContext, 30);
        params.height = MUtils.dpToPx(mContext, 30);

        // The first data load for this fragment; later refreshes come from onResume.
        getShopIdAndMine();
    }

    /**
     * Called by a ViewPager-style parent when the tab is shown or hidden. The role panels are only
     * re-applied once the view exists, since changeRole touches bound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser+getUserVisibleHint());

        if (isViewCreated&&getUserVisibleHint()){
            changeRole();
            Log.d(TAG, "setUserVisibleHint: "+isVisibleToUser+getUserVisibleHint());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: "+getUserVisibleHint());
    }

    /**
     * Stores the ShopKeeper ordinal, which is 0.
     */
    private static int ROLE = Role.ShopKeeper.ordinal();

    /**
     * Requests the user's "mine" data and paints it. Identity "3" sends no shop id; every other
     * identity adds the stored shop id. On success it writes the cache fields that initView reads
     * back later, and on a server failure it shows the server message in a toast.
     */
    private void getMine() {
        NetWorkQuery.CustomGetRequestBuilder requestBuilder;

        // identity "3" queries without a shop id
        if (GreenDao.getBasicUser().queryBasicUserEntity().getIdentity().equals("3")) {
            requestBuilder = NetWorkQuery.get("/admin/api/v1/hkpSysUser/mine");
        } else {
            requestBuilder = (NetWorkQuery.CustomGetRequestBuilder) NetWorkQuery.get("/admin/api/v1/hkpSysUser/mine")
                    .addQueryParameter("shopId", String.valueOf(ApiEndPoint.GetShopId()));
        }

        requestBuilder.build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // The response can arrive after the fragment is detached or its view
                        // destroyed; both checks stop it from touching null views or context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (!isViewCreated){
                            return;
                        }
                        if (NetWorkQuery.isSuccess(data)) {
                            Log.d(TAG, "onResponse: " + data);
                            Type type = new TypeToken<ResultBean<MineBean>>() {
                            }.getType();
                            // ResultBean is generic, so the TypeToken is needed to give Gson the
                            // MineBean type for the data field.
                            ResultBean<MineBean> resultBean = new Gson().fromJson(data.toString(),type);
                            mMineBean = resultBean.getData();
                            // Cached so that initView can decide whether to show the shop switcher
                            // when the view is rebuilt.
                            mShopnum = mMineBean.getShopNum();
                            if (mSwitch!=null){
                                // With exactly one shop there is nothing to switch to, so the
                                // switch row and its divider are hidden.
                                if (mMineBean.getShopNum() == 1) {
                                    if (mSwitch != null) {
                                        mSwitch.setVisibility(View.GONE);
                                        mlast_fragment_div.setVisibility(View.GONE);
                                    } else {
                                        mSwitch.setVisibility(View.VISIBLE);
                                        mlast_fragment_div.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            mHeadUrl = mMineBean.getHeadUrl();
                            // Loads the avatar only when a URL is present, so the layout's default
                            // image stays otherwise.
                            if (!MUtils.isObjectEmpty(mMineBean.getHeadUrl())) {
                                Glide.with(getContext())
                                        .load(mMineBean.getHeadUrl())
                                        .centerCrop()
                                        .placeholder(R.mipmap.ic_icon_default_profile)
                                        .into(miv_usricon);
                            }
                            mName = mMineBean.getName();
                            if (!MUtils.isObjectEmpty(mMineBean.getName())) {

                                mUserName.setText(mMineBean.getName());
                            }
                            mMobile = mMineBean.getMobile();
                            if (!MUtils.isObjectEmpty(mMineBean.getMobile())) {
                                mPhoneNum.setText(mMineBean.getMobile());
                            }
                            mRemainMoney = mMineBean.getRemainMoney();
                            // Amount and divisor go to MoneyUtil.moneydiv as strings. For example,
                            // a stored 12345 would be shown as "¥ 123.45" after dividing by 100.
                            String cash = MoneyUtil.moneydiv(String.valueOf(mMineBean.getRemainMoney()), String.valueOf(100));
                            mCash_D.setText("¥ " + cash);
                            mServicerAccount = mMineBean.getServicerAccount();
                            // A non-empty servicer account means a broker is linked. Otherwise the
                            // label gets the not-linked text, which OnClickDispach later compares
                            // against to choose its target screen.
                            if (!TextUtils.isEmpty(mMineBean.getServicerAccount())) {
                                mAssitAccount = mMineBean.getServicerAccount();

                                mServicerName = mMineBean.getServicerName();
                                mAssist.setText(mMineBean.getServicerName());
                            } else {
                                mAssist.setText("未关联");
                            }
                            // Switches the assistant row between the maintenance entry for type
                            // "1" and the broker-binding entry for any other type. The broker
                            // label is hidden with INVISIBLE, not GONE, so the row layout keeps
                            // its space.
                            if (!TextUtils.isEmpty(mMineBean.getIdentificateType())) {
                                mIdentificateType = mMineBean.getIdentificateType();
                                if (mIdentificateType.equals("1")) {
                                    mAssist.setVisibility(View.INVISIBLE);
                                    Glide.with(mContext).load(R.mipmap.icon_maintain).into(mMaintain_assist_icon);
                                    mMaintain_assist_title.setText("设备维护");
                                } else {
                                    mAssist.setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(R.mipmap.ic_icon_assist_bind).into(mMaintain_assist_icon);
                                    mMaintain_assist_title.setText("关联经纪人");

                                }
                            }

                        } else {
                            Toast.makeText(getContext(), NetWorkQuery.GetMsg(data), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only logs the error body; the screen keeps whatever it showed before.
                        Log.d(TAG, "onError: " + anError.getErrorBody());
                    }
                });

    }

    /**
     * Runs each time the view is built. It applies the DIN font and the role panels, then repaints
     * every value from the fields cached by the last getMine. Before any response arrives those
     * fields are null or 0, so the name, phone and avatar keep their layout defaults and the
     * balance shows as zero divided by 100.
     */
    @Override
    protected void initView(ViewGroup view, Bundle state) {
        mCash_D.setTypeface(MUtils.setDINHabFont(getActivity()));
        mView = view;

        // Enlarges the tap area of the small profile icon by 40 so it is easier to hit.
        CommonUtils.expandTouchArea(mProfile_page, 40);
    changeRole();
    // Mirrors the rule in getMine: the switcher is hidden only for exactly one shop. The default 0
    // keeps it visible.
    if (mShopnum==1){
        mSwitch.setVisibility(View.GONE);
        mlast_fragment_div.setVisibility(View.GONE);
    }else {
        mSwitch.setVisibility(View.VISIBLE);
        mlast_fragment_div.setVisibility(View.VISIBLE);
    }

        if (mHeadUrl!=null){
            Glide.with(getContext())
                    .load(mHeadUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_icon_default_profile)
                    .into(miv_usricon);
        }


        // Shows the app's version name, as returned by MVersions.getVerName.
        mVersion.setText(String.valueOf(MVersions.getVerName(mContext)));
        if(mName!=null){
            mUserName.setText(mName);
        }
        if (mMobile!=null){
            mPhoneNum.setText(mMobile);
        }
        String cash = MoneyUtil.moneydiv(String.valueOf(mRemainMoney), String.valueOf(100));
        mCash_D.setText("¥ " + cash);
        // Must use the same not-linked text as getMine, because the assistant click handler
        // compares against that exact text.
        if (!TextUtils.isEmpty(mServicerAccount)) {
            mAssist.setText(mServicerName);
        } else {
            mAssist.setText("未关联");
        }
        if (!TextUtils.isEmpty(mIdentificateType)) {
            if (mIdentificateType.equals("1")) {
                mAssist.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_maintain).into(mMaintain_assist_icon);
                mMaintain_assist_title.setText("设备维护");
            } else {
                mAssist.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.ic_icon_assist_bind).into(mMaintain_assist_icon);
                mMaintain_assist_title.setText("关联经纪人");

            }
        }
    }

    /**
     * Shows both shopkeeper panels and the shopkeeper icon only when the stored identity is "1"
     * and hides them for any other value, including null, since the literal is on the left of
     * equals.
     */
    private void changeRole() {
        if ("1".equals(GreenDao.getBasicUser().getIdentity())) {
            mShopKeeperllFirst.setVisibility(View.VISIBLE);
            mShopKeeperllSecond.setVisibility(View.VISIBLE);
            mShopKeeperIcon.setVisibility(View.VISIBLE);
        } else {
            mShopKeeperllFirst.setVisibility(View.GONE);
            mShopKeeperllSecond.setVisibility(View.GONE);
            mShopKeeperIcon.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for all the views listed in the annotation, which routes by view id. Most
     * branches skip the action when CommonUtils.isDoubleClick reports a repeated tap, so one fast
     * double tap does not start two screens. The help bubbles and the message-settings entry skip
     * that check.
     */
    @OnClick({2131428238, 2131428167, 2131428197, 2131428237, 2131428228, 2131428166, 2131428207, 2131428194,
            2131428133, 2131428139, 2131428138, 2131428203, 2131428202, 2131428164, 2131428165, 2131427731, 2131427736,
            2131427735, 2131428195})
    void OnClickDispach(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                if (!CommonUtils.isDoubleClick()) {
                    Intent laIntent = new Intent();
                    laIntent.setClass(mContext, AboutActivity.class);
                    startActivity(laIntent);
                }
                break;

			case R.id.ll_shop:
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(mContext, ShopDetailActivity.class);
                }
				break;

            case R.id.ll_share:
                if (!CommonUtils.isDoubleClick()) {
                    // Shares a fixed text through the system chooser, which is forced so the user
                    // always picks the target app.
                    new Share2.Builder(getHoldingActivity())
                            .setTitle("推荐给朋友")
                            .setContentType("text/plain")
                            .setTextContent("http://m.storehelper.example")
                            .forcedUseSystemChooser(true)
                            .build().shareBySystem();
                }
                break;

            case R.id.ll_account:
                if (!CommonUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AccountActivity.class);
                    startActivity(intent);
                }
                break;

            // Type "1" users go to the maintenance screen. Other users are routed by the assistant
            // label: the not-linked text opens the scanner with the extra "assist", and any other
            // text opens the bound-broker screen with the cached account. An empty label does
            // nothing.
            case R.id.ll_assistant:
                if (!CommonUtils.isDoubleClick()) {
                    if ("1".equals(mIdentificateType)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MaintainActivity.class);
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(mAssist.getText().toString().trim())) {
                            if (mAssist.getText().toString().trim().equals("未关联")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, CodeScanActivity.class);
                                intent.putExtra("assist", "assist");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, AssistantBindedActivity.class);
                                intent.putExtra("assistAccount", mAssitAccount);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
            // Each help icon shows an explanatory bubble anchored to a different view, with 10 dp
            // top padding and 2 dp right padding.
            case R.id.lastfragment_help_income:
                Spanny tips1 = new Spanny("通过托你邀请顾客注册并成功下单后的分成金额");
                new PopWindowView<>(mContext)
                        .initBubbleView(tips1)
                        .setPadding(0, MUtils.dpToPx(mContext, 10), MUtils.dpToPx(mContext, 2), 0)
                        .showPopBubble(mAccount);
                break;
            case R.id.lastfragment_help_outInvite:
                Spanny tips2 = new Spanny("通过当前账号成功邀请的咪沫商城的新用户");

                new PopWindowView<>(mContext)
                        .initBubbleView(tips2)
                        .setPadding(0, MUtils.dpToPx(mContext, 10), MUtils.dpToPx(mContext, 2), 0)
                        .showPopBubble(mCash);
                break;
            case R.id.lastfragment_ll_help:
                Spanny tips3 = new Spanny("通过托你邀请顾客注册并成功下单后的分成金额");

                new PopWindowView<>(mContext)
                        .initBubbleView(tips3)
                        .setPadding(0, MUtils.dpToPx(mContext, 10), MUtils.dpToPx(mContext, 2), 0)
                        .showPopBubble(mRemain);
                break;
            case R.id.cl_first:
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(mContext, RemainActivity.class);
                }
                break;
            case R.id.cl_second:
            if (!CommonUtils.isDoubleClick()) {
                CommonUtils.startActivityByIntentNoFinish(mContext, MyInvitationActivity.class);
            }
                break;

            case R.id.lastfragment_ll_switch:
                if (!CommonUtils.isDoubleClick()) {
                    // Passes "Last" to the shop switcher as an extra argument; after a switch,
                    // onResume reloads this page with the new stored shop id.
                    CommonUtils.startActivityByIntentNoFinish(mContext, SwitchShopTestActivity.class, "Last");
                }
                break;

            case R.id.ll_cv_first:
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(mContext, BindCodeActivity.class);
                }
                break;

            case R.id.cl_root:
                if (!CommonUtils.isDoubleClick()) {
                    CommonUtils.startActivityByIntentNoFinish(mContext, ProfileDetailActivity.class);
                }
                break;
            // Unlike the other navigation branches, this one is not guarded against double taps.
            case R.id.ll_message:
                CommonUtils.startActivityByIntentNoFinish(mContext, MessageSettingActivity.class);
                break;
        }
    }

    /**
     * Covers the name, phone, assistant and version views with flat grey rectangles while showing
     * placeholders. The views are looked up through mContext, not the fragment's own view.
     */
    private void initPlaceholders() {
        int placeholderColor = Color.parseColor("#EAEBEC");
                mBroccoli = new Broccoli();
                mBroccoli.addPlaceholders(

                        new PlaceholderParameter.Builder()
                                .setView(mContext.findViewById(R.id.lastfragment_user_name))
                                .setDrawable(DrawableUtils.createRectangleDrawable(placeholderColor, 0f))
                                .build(),
                        new PlaceholderParameter.Builder()
                                .setView(mContext.findViewById(R.id.lastfragment_phone_num))
                                .setDrawable(DrawableUtils.createRectangleDrawable(placeholderColor, 0f))
                                .build(),
                        new PlaceholderParameter.Builder()
                                .setView(mContext.findViewById(R.id.lastfragment_assist))
                                .setDrawable(DrawableUtils.createRectangleDrawable(placeholderColor, 0f))
                                .build(),
                        new PlaceholderParameter.Builder()
                                .setView(mContext.findViewById(R.id.lastfragment_version))
                                .setDrawable(DrawableUtils.createRectangleDrawable(placeholderColor, 0f))
                                .build()
                );
        mBroccoli.show();
    }

    /**
     * 呼叫
     */
    private void call(String phoneNumber) {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission, unlike the
        // ACTION_DIAL used by callPhone.
        Intent phoneIntent = new Intent(
                "android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
        //启动
        startActivity(phoneIntent);
    }

    /**
     * ACTION_DIAL needs no phone permission; it only opens the dialer with the number filled in.
     */
    public void callPhone(String phoneNum) {  //打开系统拨号界面并填入电话号码
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Chooses the load path. A null identity loads nothing. Identity "3" goes straight to getMine
     * without a shop. Any other identity with no stored shop id first runs getShopInfo, which
     * saves a shop id and then calls getMine. With a stored shop id, getMine runs at once.
     */
    private void getShopIdAndMine() {
        if (GreenDao.getBasicUser().getIdentity()==null) return;
        if (!GreenDao.getBasicUser().getIdentity().equals("3")){
            if (GreenDao.getBasicUser().queryBasicUserEntity().getShopid()==null) {
                this.getShopInfo();
            } else {
                this.getMine();

            }
        }else {
            this.getMine();

        }

    }

    /**
     * Refreshes the stored user entity from the info endpoint and then reloads the page. Identity,
     * detail status, real name as nick name, and shop id are written and persisted before getMine
     * runs, so the next query uses the new identity and shop.
     */
    public void getUserInfo() {
        NetWorkQuery
                .post("/admin/api/v1/hkpSysUser/info")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (NetWorkQuery.isSuccess(response)) {

                            UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                            BasicUserEntity queryBasicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                            queryBasicUserEntity.setIdentity(userInfoBean.getData().getUserDataBase().getIdentityStatus());
                            queryBasicUserEntity.setDetail(userInfoBean.getData().getUserDataBase().getInformationStatus());
                            queryBasicUserEntity.setNick_name(userInfoBean.getData().getUserDataBase().getRealName());
                            queryBasicUserEntity.setShopid(userInfoBean.getData().getShopId());
                            GreenDao.getBasicUser().insertOrReplaceEntity(queryBasicUserEntity);
                            // Called only after the entity is persisted, so getMine reads the
                            // updated identity and shop id.
                            getMine();
                        } else {
                            MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(response));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(anError));
                    }
                });

    }

    // 取个人信息中的第一家店铺作为当前店铺
    private void getShopInfo() {
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getPersonalInfo")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Success is checked before the activity check, so a failed response still
                        // tries to toast even when the fragment is detached.
                        if (NetWorkQuery.isSuccess(response)) {
                            if (getActivity() == null) {
                                return;
                            }
                            Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                            }.getType();
                            ResultBean<PersonInfoBean> personInfoBeanResultBean = new Gson().fromJson(response.toString(), type);
                            mPersonInfoBean = personInfoBeanResultBean.getData();
                            // An empty shop list stops the chain here with a toast, so getMine is
                            // never called and the page keeps its cached values.
                            if (mPersonInfoBean.getShopSimplifyList().isEmpty()) {
                                MToast.showAtCenter(getHoldingActivity(), "店铺列表为空");
                            } else {
                                mShopSimplifyListBeans.clear();

                                for (PersonInfoBean.ShopSimplifyListBean bean : mPersonInfoBean.getShopSimplifyList()) {
                                    mShopSimplifyListBeans.add(bean);
                                }

                                if (!MUtils.isObjectEmpty(mShopSimplifyListBeans)) {
                                    if (!mShopSimplifyListBeans.isEmpty()) {
                                        // The break after the first pass saves shop id, name and
                                        // logo into the stored user entity before getMine runs.
                                        // That order matters because getMine reads the shop id
                                        // through ApiEndPoint.
                                        for (PersonInfoBean.ShopSimplifyListBean info : mShopSimplifyListBeans) {
                                            Long shopId = info.getShopId();
                                            String shopName = info.getName();
                                            String shopLogo = info.getLogo();
                                            BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                                            basicUserEntity.setShopid(shopId);
                                            basicUserEntity.setShopname(shopName);
                                            basicUserEntity.setShoplogo(shopLogo);
                                            GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                                            getMine();
                                            break;
                                        }
                                    } else {
                                        MToast.showAtCenter(getHoldingActivity(), "个人信息店铺列表为空");
                                    }
                                }
                            }
                        } else {
                            MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(response));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(anError));
                    }
                });
    }
}
