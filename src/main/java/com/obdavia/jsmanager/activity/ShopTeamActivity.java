/*
 * Shows one shop's team details and lets the user leave or cancel that shop. The shop id and shop
 * count come from the launching intent. Grey Broccoli placeholders cover the text fields until the
 * detail request answers. The logout button opens a confirmation popup, and the stored identity
 * decides what confirming does. For identity "1" the flow hands off to ExitShopTeamCodeActivity.
 * Otherwise exitTeam calls the exit endpoint, clears the stored shop, and routes either to
 * MainActivity (after reloading user info) or to the shop switcher, depending on the shop count.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopTeamDetailBean;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.entity.TokenEntity;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.DrawableUtils;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.view.PopOutView;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.lang.reflect.Type;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.PlaceholderParameter;

import org.json.JSONObject;

public class ShopTeamActivity extends LoadingBaseActivity {
    private final static String TAG = "ShopTeamActivity";
    /**
     * Last successfully parsed detail; stays null until a response carrying data arrives.
     */
    ShopTeamDetailBean mShopTeamDetailBean;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.shop_team_logout)
    Button mLogOutTeam;
    @BindView(R.id.tv_shopname)
    TextView mtv_shopname;
    @BindView(R.id.tv_usrrole)
    TextView mtv_usrrole;
    @BindView(R.id.tv_namev)
    TextView mtv_namev;
    @BindView(R.id.tv_phonenum)
    TextView mtv_phonenum;
    @BindView(R.id.tv_position)
    TextView mtv_position;
    @BindView(R.id.shop_team_icon)
    ImageView mShop_team_icon;
    /**
     * Shop count from the "shopSize" extra, defaulting to 0. It is forwarded to the exit-code
     * screen and, after a successful exit, picks between the main screen and the shop switcher.
     */
    private int mShopSize;
    private Broccoli mBroccoli;
    /**
     * Set only when the "shopId" extra is non-empty; it is used by the detail request, exitTeam
     * and the exit-code hand-off.
     */
    private String mShopid;

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_team;
    }

    @Override
    protected void initBusinessData() {

        Intent intent = getIntent();
        // A missing extra gives 0, which exitTeam treats like any count under 3.
        mShopSize = intent.getIntExtra("shopSize", 0);
        // Without a shop id no request is made, so the placeholders stay visible.
        if (!MUtils.isObjectEmpty(intent.getStringExtra("shopId"))) {
            mShopid = intent.getStringExtra("shopId");
            NetWorkQuery.get("/admin/api/v1/hkpSysUserShop/getUserShopByShop")
                    .addQueryParameter("shopId", mShopid)
                    .build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.d("ShopTeamActivity", "onResponse: " + jsonObject);
                    // onResponse relies on mBroccoli having been built by initPlaceholders in
                    // initView. Placeholders are removed before parsing, so a reply without data
                    // still uncovers the fields with their layout text.
                    mBroccoli.removeAllPlaceholders();
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // a ShopTeamDetailBean for the data field instead of a plain map.
                    Type type = new TypeToken<ResultBean<ShopTeamDetailBean>>() {
                    }.getType();
                    ResultBean<ShopTeamDetailBean> result = new Gson().fromJson(jsonObject.toString(), type);
                    // With no usable data, the server's message is shown and the views keep their
                    // current content.
                    if (result == null || result.getData() == null) {
                        CommonUtils.showTMsg(ShopTeamActivity.this, NetWorkQuery.GetMsg(jsonObject));
                        return;
                    }
                    mShopTeamDetailBean = result.getData();
                    // Each field is written only when its value is non-empty, so a blank value
                    // leaves the layout's text in place.
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getShopName()))
                        mtv_shopname.setText(mShopTeamDetailBean.getShopName());
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getShopkeeperName()))
                        mtv_usrrole.setText("店主：" + mShopTeamDetailBean.getShopkeeperName());
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getUserName()))
                        mtv_namev.setText(mShopTeamDetailBean.getUserName());
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getUserMobile()))
                        mtv_phonenum.setText(mShopTeamDetailBean.getUserMobile());
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getPositionName()))
                        mtv_position.setText(mShopTeamDetailBean.getPositionName());
                    if (!MUtils.isObjectEmpty(mShopTeamDetailBean.getLog())) {
                        // Center-crop first, then round all four corners with radius 16 and margin
                        // 0; the default shop icon shows while the logo loads.
                        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                                new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
                        Glide.with(ShopTeamActivity.this).load(mShopTeamDetailBean.getLog()).centerCrop()
                                .apply(RequestOptions.bitmapTransform(multi)).placeholder(R.mipmap.ic_icon_shop_default).into(mShop_team_icon);
                    }

                }

                // Errors show a message; a failed load leaves the grey placeholders showing.
                @Override
                public void onError(ANError anError) {
                    CommonUtils.showTMsg(ShopTeamActivity.this, NetWorkQuery.GetMsg(anError));
                }
            });
        }
    }

    @Override
    public void initView() {

        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("门店信息");
        // Identity "1" gets the label 注销当前门店 ("cancel this shop"); any other identity gets 退出当前门店
        // ("leave this shop"). The click handler repeats the same identity check for its dialog
        // text and action.
        if (GreenDao.getBasicUser().queryBasicUserEntity().getIdentity().equals("1")) {
            mLogOutTeam.setText("注销当前门店");
        } else
            mLogOutTeam.setText("退出当前门店");

        initPlaceholders();

    }

    /**
     * Wired by ShopTeamActivity_ViewBinding through a debounced listener, so rapid repeat taps are
     * dropped.
     */
    @OnClick(R.id.shop_team_logout)
    void OnClickDispach(View v) {
        switch (v.getId()) {
            case R.id.shop_team_logout:
                String Bodymsg;
                // The warning text matches the label chosen in initView: cancelling for identity
                // "1", leaving otherwise.
                if (GreenDao.getBasicUser().getIdentity().equals("1")) {
                    Bodymsg = "注销后不能回退，将无法再看到店\n铺相关所有信息，是否确认注销当\n前团队？";
                } else
                    Bodymsg = "退出该门店后，与此门店相关的信\n息将无法再查看，是否确认退出？";

                new PopWindowView<>(this)
                        .initPopOutView(new PopOutView.OnButtonClick() {
                            @Override
                            public void onOK() {
                                if (GreenDao.getBasicUser().getIdentity().equals("1")) {
                                    // Passes the displayed phone text, the shop id and the shop
                                    // count, then finishes this screen. The outgoing keys "shopid"
                                    // and "shopsize" are lower-case, unlike the extras this screen
                                    // reads.
                                    Intent intent = new Intent(ShopTeamActivity.this, ExitShopTeamCodeActivity.class);
                                    intent.putExtra("PHONE_NAME", mtv_phonenum.getText());
                                    intent.putExtra("shopid", mShopid);
                                    intent.putExtra("shopsize", mShopSize);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The button is disabled and a loading dialog shown before the
                                    // request, so a second confirm cannot send another exit. The
                                    // failure paths in exitTeam turn the button back on.
                                    mLogOutTeam.setClickable(false);
                                    LoadingDialogFragment.getInstance().show(ShopTeamActivity.this);
                                    exitTeam();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .setPopOutTips(Bodymsg)
                        .showPopOut();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the shop id to the exit endpoint. On success it clears the stored shop id and name,
     * then routes by mShopSize. On a failed result or a network error it re-enables the button and
     * shows the message.
     */
    private void exitTeam() {
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/exitTeam").addQueryParameter("shopId", String.valueOf(mShopid))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The dialog is hidden first, so both the success and failure branches
                        // start with it gone.
                        CommonUtils.hideLoadDialog();
                        if (NetWorkQuery.isSuccess(jsonObject)) {
                            GreenDao.getBasicUser().setShopid(null);
                            GreenDao.getBasicUser().setShopname(null);
                            // For example, mShopSize 2 reloads user info and then opens
                            // MainActivity via startNext. A count of 3 or more opens
                            // SwitchShopTestActivity and closes any open ProfileDetailActivity.
                            if (mShopSize < 3) {
                                NetWorkQuery.getUserInfo(new NetWorkQuery.GetUserInfoCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        startNext();
                                    }

                                    @Override
                                    public void onFail() {
                                        CommonUtils.showTMsg(ShopTeamActivity.this, "获取用户信息失败");
                                    }
                                });
                            } else {
                                CommonUtils.startActivityByIntent(ShopTeamActivity.this, SwitchShopTestActivity.class);
                                ActivityManager.getInstance().finishActivity(ProfileDetailActivity.class);
                            }
                        } else {
                            mLogOutTeam.setClickable(true);
                            CommonUtils.showTMsg(ShopTeamActivity.this, NetWorkQuery.GetMsg(jsonObject));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        CommonUtils.hideLoadDialog();
                        mLogOutTeam.setClickable(true);
                        CommonUtils.showTMsg(ShopTeamActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });

    }


    /**
     * Covers the five text views (shop name, role, name, phone, position) with flat #EAEBEC
     * rectangles. The logo view is not covered. The Broccoli instance is kept so onResponse can
     * remove the rectangles.
     */
    private void initPlaceholders() {
        int normalColor = Color.parseColor("#EAEBEC");
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.tv_shopname))
                        .setDrawable(DrawableUtils.createRectangleDrawable(normalColor, 0))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.tv_usrrole))
                        .setDrawable(DrawableUtils.createRectangleDrawable(normalColor, 0))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.tv_namev))
                        .setDrawable(DrawableUtils.createRectangleDrawable(normalColor, 0))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.tv_phonenum))
                        .setDrawable(DrawableUtils.createRectangleDrawable(normalColor, 0))
                        .build(),
                new PlaceholderParameter.Builder()
                        .setView(findViewById(R.id.tv_position))
                        .setDrawable(DrawableUtils.createRectangleDrawable(normalColor, 0))
                        .build()
        );

        mBroccoli.show();

    }

    private void refreshToken() {
        NetWorkQuery.CustomPostRequestBuilder requestBuilder = (NetWorkQuery.CustomPostRequestBuilder) NetWorkQuery.postAccess("/auth/oauth/token")
                .addQueryParameter("grant_type", "refresh_token");

        requestBuilder
                .addQueryParameter("refresh_token", ApiEndPoint.GetRefreshToken())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        mLogOutTeam.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        TokenEntity tokenEntity = new Gson().fromJson(jsonObject.toString(), TokenEntity.class);
                        GreenDao.getToken().insertOrReplaceEntity(tokenEntity);
                        BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                        GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                        RxEasyHttp.initParams();
                        startNext();
                    }

                    @Override
                    public void onError(ANError anError) {
                        mLogOutTeam.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        if (NetWorkQuery.isMainexsit) {
                            CommonUtils.startExit();
                        } else {
                            CommonUtils.startLogin();
                        }
                        MToast.showAtCenter(ShopTeamActivity.this, "注销店铺失败，请重新登录");
                        Log.d(TAG, "onError: ShopTeamActivity：刷新Token失效,请重新登录");

                    }
                });

    }

    /**
     * Opens MainActivity and then selects its first page through a static call; this screen is not
     * finished here.
     */
    private void startNext() {
        CommonUtils.startActivityByIntent(ShopTeamActivity.this, MainActivity.class);
        MainActivity.setViewPager(0);
    }
}
