/*
 * Home-screen fragment that shows this month's revenue, a grid of today's business figures and a
 * grid of function tiles built from the user's permissions. The first load comes from the lazy
 * loadData(); later resumes call changeView() and assignData() again, so the screen refreshes
 * after returning from other screens. assignData() chooses the request chain by the stored
 * identity: "3" (or null) makes no requests, other identities fetch the shop id or figures and
 * logo, then the shop detail and user info. The lists, cached figures and oaShopNo live in fields,
 * so initView() can rebuild the grids when the view is recreated. getShopDetail() and
 * getUserInfo() answer in either order, and each can open the app-link carousel once both oaShopNo
 * and the matching permission are known.
 */
package com.obdavia.jsmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.JSManager;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.BusinessRecordsActivity;
import com.obdavia.jsmanager.activity.CardItemActivity;
import com.obdavia.jsmanager.activity.CarouselActivity;
import com.obdavia.jsmanager.activity.CarouselFakeActivity;
import com.obdavia.jsmanager.activity.EmployeeActivity;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.MemberActivity;
import com.obdavia.jsmanager.activity.SalesCommissionActivity;
import com.obdavia.jsmanager.activity.SalesCommissionStaffActivity;
import com.obdavia.jsmanager.activity.SellTheCustomerActivity;
import com.obdavia.jsmanager.activity.ServiceShowActivity;
import com.obdavia.jsmanager.adapter.BusinessAdapter;
import com.obdavia.jsmanager.adapter.BusinessItemAdapter;
import com.obdavia.jsmanager.baseclass.BaseActivity;
import com.obdavia.jsmanager.baseclass.LazyLoadFragment;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.BusinessBean;
import com.obdavia.jsmanager.bean.BusinessItem;
import com.obdavia.jsmanager.bean.FirstBean;
import com.obdavia.jsmanager.bean.Permission;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopDetailBean;
import com.obdavia.jsmanager.bean.UserInfoBean;
import com.obdavia.jsmanager.diyview.MyPoupPrompt;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.home.hadpater.SpaceItemDecoration;
import com.obdavia.jsmanager.home.ui.login.CreateShopActivity;
import com.obdavia.jsmanager.home.ui.login.JoinShopActivity;
import com.obdavia.jsmanager.home.ui.login.ProfileActivity;
import com.obdavia.jsmanager.home.ui.login.SwitchShopTestActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.StatusBarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.SharedPerferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class FirstFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private static final String TAG = "FirstFragment";
    private List<BusinessBean> mBusinessBeans = new ArrayList<>();
    private List<BusinessItem.ResultBean> mBusinessItem = new ArrayList<>();
    /**
     * Icon resources and tile names paired by index: entry k of mItemSrc belongs with entry k of
     * mItemName, so both arrays must keep the same length and order.
     */
    private int[] mItemSrc = {R.mipmap.sale, R.mipmap.statements, R.mipmap.staff, R.mipmap.member, R.mipmap.commissions, R.mipmap.service, R.mipmap.cardbag, R.mipmap.chart_major};
    private String[] mItemName = {"开单", "营业记录", "员工", "会员", "业绩提成", "服务", "卡项", "营收统计"};
    private RecyclerView mBusiness, mBusinessitem;
    private BusinessAdapter mBusinessAdapter;
    private BusinessItemAdapter mItemAdapter;
    private TextView mSwitchShop; //店铺切换
    private TextView mFirstMoney, mFirstShopName;
    private View mFirstview;
    CircleImageView mShopImage;
    /**
     * mCurrentMonthBusiness caches the last monthly figure from assignDate2Views() so initView()
     * can show it again when the view is rebuilt.
     */
    private Long mShopId, mCurrentMonthBusiness;
    private boolean mIscreate;
    /**
     * Holds the last personal-info response parsed in getShopiD(); the first shop in its list
     * becomes the current shop.
     */
    private PersonInfoBean mPersonInfoBean;
    private String mShoplogo;
    private ConstraintLayout mSecond_cl;
    private ConstraintLayout mFirst_cl;
    LinearLayout mll_first_switch;
    /**
     * Request code for the switch-shop screen; onActivityResult() acts only when it comes back
     * together with the result code SHOP_NAME.
     */
    private int REQUEST_SHOP = 1413;
    private int SHOP_NAME = 1404;
    private View mTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh instance so the onResume() that follows onCreate() skips the refresh that
        // loadData() already covers.
        mIscreate = true;
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // On later resumes, such as returning from another screen, figures and tiles are reloaded,
        // but only when the view exists and the fragment is the visible page.
        if (!mIscreate) {
            if (isViewCreated && getUserVisibleHint()) {
                changeView();
                assignData();
            }
        } else {
            mIscreate = false;
        }
    }

    private void changeView() {
        // A null identity is treated like "3": the included create/join-shop layout is shown over
        // the home content and the status bar gets the light color with dark icons.
        if (GreenDao.getBasicUser().getIdentity() == null || GreenDao.getBasicUser().getIdentity().equals("3")) {
            mView.findViewById(R.id.include).setVisibility(View.VISIBLE);
            // The status bar is recolored only while MainActivity.isFirst is set, so this fragment
            // does not repaint it while another page is in charge.
            if (MainActivity.isFirst) {
                new StatusBarView(getHoldingActivity()).statusBarColor(R.color.CF3F4FA, true);

            }
        } else {
            mView.findViewById(R.id.include).setVisibility(View.INVISIBLE);
            if (MainActivity.isFirst) {
                new StatusBarView(getHoldingActivity()).statusBarColor(R.color.primary_main, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.first_fragment;
    }


    /**
     * Root of the fragment layout, kept from initView() so that changeView() can find the included
     * layout again later.
     */
    private View mView;

    @Override
    protected void initView(ViewGroup view, Bundle savedInstanceState) {
        mView = view;
        // mContext is used as the host activity here: the status-bar spacer goes into the
        // activity's root_view, and a second one goes into this fragment's app bar.
        new StatusBarView(getHoldingActivity()).inflate((ViewGroup) mContext.findViewById(R.id.root_view));
        new StatusBarView(getHoldingActivity()).inflate((ViewGroup) view.findViewById(R.id.first_appbar_view));
        ImageView profile_shop_banner = mContext.findViewById(R.id.profile_shop_banner);
        // The join and create buttons are looked up on the activity, not on this fragment's view;
        // both route through onClick().
        mContext.findViewById(R.id.join_shop).setOnClickListener(this);
        mContext.findViewById(R.id.create_shop).setOnClickListener(this);
        // For a null or "3" identity the include keeps its layout visibility; every other identity
        // hides it.
        if (GreenDao.getBasicUser().getIdentity() == null || GreenDao.getBasicUser().getIdentity().equals("3")) {
            new StatusBarView(getHoldingActivity()).statusBarColor(R.color.CF3F4FA, true);
        } else {
            view.findViewById(R.id.include).setVisibility(View.INVISIBLE);
            new StatusBarView(getHoldingActivity()).statusBarColor(R.color.primary_main, false);
        }
        view.findViewById(R.id.first_help).setOnClickListener(this);
        mBusiness = view.findViewById(R.id.first_business_information);
        mBusinessitem = view.findViewById(R.id.first_business_item);
        mSwitchShop = view.findViewById(R.id.home_switch_shop);
        mFirstMoney = view.findViewById(R.id.first_money);
        mFirstMoney.setTypeface(MUtils.setDINHabFont(getActivity()));
        mSwitchShop.setOnClickListener(this);
        mFirstShopName = view.findViewById(R.id.first_fragment_shop_name);
        mll_first_switch = view.findViewById(R.id.ll_first_switch);
        mTitle = view.findViewById(R.id.revenue_title);
        mShopImage = view.findViewById(R.id.shop_logo);

        mSecond_cl = view.findViewById(R.id.second_cl);
        // The permission tile section stays hidden until getUserInfo() fills it, or until cached
        // tiles are restored just below.
        mSecond_cl.setVisibility(View.INVISIBLE);
        mFirst_cl = view.findViewById(R.id.first_cl);
        // Adapters and layout managers must exist before the cached lists below are handed to
        // them.
        assignRv();
        // Restores the cached monthly figure, or shows 0 when no response has arrived yet.
        if (!MUtils.isObjectEmpty(mCurrentMonthBusiness)) {
            mFirstMoney.setText(MUtils.getMoney(mCurrentMonthBusiness));
        } else {
            mFirstMoney.setText(MUtils.getMoney(0));
        }
        if (!mBusinessItem.isEmpty()) {
            mSecond_cl.setVisibility(View.VISIBLE);
            mItemAdapter.setNewData(mBusinessItem);
        }
        // Fills six placeholder entries when no figures are cached, so the list is never empty at
        // the next check and the figures section is always shown.
        initEmptyBussiness();
        if (!mBusinessBeans.isEmpty()) {
            mFirst_cl.setVisibility(View.VISIBLE);
            mBusinessAdapter.setNewData(mBusinessBeans);
        }
        if (!TextUtils.isEmpty(mShoplogo)) {
            // Reuses the logo URL cached by getShopiD() or getshopLogo() from an earlier view.
            Glide.with(getHoldingActivity()).load(mShoplogo).centerCrop().placeholder(R.mipmap.ic_icon_shop_default).into(mShopImage);
        }


        // mShopName starts from the database and is replaced by getShopiD(); it is shown again
        // after view recreation.
        if (!TextUtils.isEmpty(mShopName)) {
            mFirstShopName.setText(mShopName);
        }

    }

    /**
     * Placeholders use the same six titles and flags, in the same order, as assignDate2Views(), so
     * the filter in assignData() and the position-based help in onItemChildClick() act the same
     * way before and after data arrives.
     */
    private void initEmptyBussiness() {
        if (mBusinessBeans.isEmpty()) {
            BusinessBean businessBean = new BusinessBean();
            businessBean.setTitle("今日营收");
            mBusinessBeans.add(businessBean);
            BusinessBean businessBean_yuE = new BusinessBean();
            // Question flag on positions 1 and 3 matches the help texts that onItemChildClick()
            // shows for those positions.
            businessBean_yuE.setQuestion(true);
            businessBean_yuE.setTitle("今日余额消耗");
            mBusinessBeans.add(businessBean_yuE);
            BusinessBean businessBean01 = new BusinessBean();
            businessBean01.setTitle("今日次卡消耗");
            businessBean01.setNoAmont(true);
            mBusinessBeans.add(businessBean01);
            BusinessBean businessBean02 = new BusinessBean();
            businessBean02.setTitle("今日增客");

            businessBean02.setNoAmont(true);
            businessBean02.setQuestion(true);
            mBusinessBeans.add(businessBean02);
            BusinessBean businessBean03 = new BusinessBean();
            businessBean03.setTitle("今日开卡/充值");

            mBusinessBeans.add(businessBean03);
            BusinessBean businessBean04 = new BusinessBean();
            businessBean04.setNoAmont(true);

            businessBean04.setTitle("今日开单");

            mBusinessBeans.add(businessBean04);
        }
    }


    private void getUserInfo() {
        // Loads the user's permissions, stores one flag per Permission in shared preferences and
        // builds the function tiles from them.
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/info").build().getCustomJSONObject(new NetWorkQuery.NetWorkQueryResponse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response)) {
                    // A response that arrives after the fragment has left its activity is dropped
                    // before any view is touched.
                    if (getActivity() == null) return;
                    // The list is cleared and the adapter refreshed before the empty check, so
                    // an empty permission list leaves an empty grid.
                    mBusinessItem.clear();
                    mItemAdapter.notifyDataSetChanged();
                    UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                    if (!userInfoBean.getData().getPermissions().isEmpty()) {
                        // Resets stored flags to false for every Permission entry. Each save has
                        // its own try so one failure does not stop the rest.
                        for (int i = 0; i < Permission.values().length; i++) {
                            try {
                                SharedPerferenceUtil.getInstance().saveData(JSManager.getAppContext(), Permission.values()[i].getMsg(), false);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Tiles follow the order of the server's permission list. Each name is
                        // checked against every Permission value, so a permission listed twice
                        // produces two tiles.
                        for (String permission : userInfoBean.getData().getPermissions()) {
                            for (int i = 0; i < Permission.values().length; i++) {

                                // The Permission at index 9 never gets a tile here, and its stored
                                // flag stays at the false written above.
                                if (permission.equals(Permission.values()[i].getMsg()) && !permission.equals(Permission.values()[9].getMsg())) {

                                    BusinessItem.ResultBean resultBean = new BusinessItem.ResultBean();
                                    resultBean.setTitle(Permission.values()[i].getTitle());
                                    resultBean.setAmount(Permission.values()[i].getRes());
                                    // The Permission status becomes the tile's key; onItemClick()
                                    // switches on it, with values 0 to 8 opening screens.
                                    resultBean.setPermission(Permission.values()[i].getStatus());
                                    try {
                                        SharedPerferenceUtil.getInstance().saveData(JSManager.getAppContext(), permission, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mBusinessItem.add(resultBean);
                                }
                                // Handles the case where getShopDetail() answered first. This
                                // check runs once for each Permission value inside the inner loop,
                                // but openAppLinkCarousel() clears the app-link flag, so the
                                // carousel opens only once.
                                if (permission.equals(Permission.values()[8].getMsg()) && !TextUtils.isEmpty(oaShopNo)) {
                                    if (((MainActivity) getActivity()).ismAppLinkAction()) {
                                        openAppLinkCarousel();
                                    }

                                }
                            }
                            try {
                                // Prompt counter stored under "jian" defaults to 1. Any value
                                // below 3 shows the prompt, and 4 is saved when it is shown, so
                                // later loads skip it; a stored value that is not an int ends in
                                // the catch.
                                if (Permission.values()[8].getMsg().equals(permission) && (int) SharedPerferenceUtil.getInstance().getData(JSManager.getAppContext(), "jian", 1) < 3) {
                                    if (isVisibleToUser){
                                        // One 300 ms tick gives the grid time to lay out the tiles
                                        // set after this loop, so the last child can be read as
                                        // the prompt's anchor.
                                        new CountDownTimer(300, 300) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // Visibility is checked again when the timer fires,
                                                // because the user may have switched pages during
                                                // the delay.
                                                if (!isVisibleToUser){
                                                    return;
                                                }
                                                int childCount = mBusinessitem.getChildCount();

                                                View childAt = mBusinessitem.getChildAt(childCount - 1);
                                                try {
                                                    SharedPerferenceUtil.getInstance().saveData(JSManager.getAppContext(), "jian", 4);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                new MyPoupPrompt(getActivity(), childAt);
                                            }
                                        }.start();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Tiles are published and the section shown only when the permission list
                        // was non-empty; otherwise the grid stays cleared and the section keeps
                        // its earlier visibility.
                        mItemAdapter.setNewData(mBusinessItem);
                        mSecond_cl.setVisibility(View.VISIBLE);

                    }

                } else {
                    // A response that is not a success shows the server's message and leaves the
                    // tiles cleared.
                    MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(response));
                }
            }

            @Override
            public void onError(ANError anError) {
                MToast.showAtCenter(getHoldingActivity(), NetWorkQuery.GetMsg(anError));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible page reapplies only the identity-based overlay and status bar; the
        // data refresh comes from loadData() or onResume().
        if (isViewCreated && getUserVisibleHint()) {
            changeView();
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void loadData() {
        Log.d(TAG, "loadData: ");
        // First lazy load: status bar and overlay first, then the identity-based request chain.
        changeView();
        assignData();
    }

    private void assignRv() {
        // Figures use three columns and tiles four. Both adapters share this fragment as
        // item-click listener, and onItemClick() tells them apart by comparing adapter references.
        mBusiness.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBusinessAdapter = new BusinessAdapter(R.layout.rv_business);
        mBusiness.setAdapter(mBusinessAdapter);
        mBusinessitem.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mItemAdapter = new BusinessItemAdapter(R.layout.rv_business_item);
        mBusinessitem.setAdapter(mItemAdapter);
        mBusinessitem.addItemDecoration(new SpaceItemDecoration(0, MUtils.dpToPx(mContext, 12f)));
        mBusiness.addItemDecoration(new SpaceItemDecoration(0, MUtils.dpToPx(mContext, 12f)));
        mBusinessAdapter.setOnItemClickListener(this);
        mItemAdapter.setOnItemClickListener(this);
    }

    private void assignData() {
        // Returns early until initView() has created the adapters, since loadData() or onResume()
        // can come first.
        if (mBusinessAdapter == null || mItemAdapter == null) {
            return;
        }
        mFirstShopName.setText(GreenDao.getBasicUser().queryBasicUserEntity().getShopname());
        // A null identity stops after the shop name: no filtering and no requests.
        if (GreenDao.getBasicUser().getIdentity() == null) return;
        if (!GreenDao.getBasicUser().getIdentity().equals("1")) {
            // Every identity except "1" keeps only the first and the last two entries. Trace on
            // six items: i=1 removes the balance item, and i steps back so the shifted items are
            // rechecked; this repeats until three remain, leaving today's revenue, open/recharge
            // and billing. A three-item list passes through unchanged.
            for (int i = 0; i < mBusinessBeans.size(); i++) {
                if (i == 0 || i == mBusinessBeans.size() - 1 || i == mBusinessBeans.size() - 2) {
                    continue;
                }
                mBusinessBeans.remove(i);
                i--;
            }
            // The shop-switch row is shown only for identity "1".
            mll_first_switch.setVisibility(View.GONE);
        } else {
            mll_first_switch.setVisibility(View.VISIBLE);
        }
        mBusinessAdapter.setNewData(mBusinessBeans);

        if (!GreenDao.getBasicUser().getIdentity().equals("3")) {
            // With no stored shop id, or for identity "2", getShopiD() chooses the shop first and
            // then calls getBusiness() itself. Otherwise the stored id is used directly for the
            // figures and the logo.
            if (GreenDao.getBasicUser().queryBasicUserEntity().getShopid() == null || GreenDao.getBasicUser().queryBasicUserEntity().getIdentity().equals("2")) {
                getShopiD();
            } else {
                getBusiness();
                getshopLogo();
            }
            // Shop detail and user info are requested for every identity except "3", whichever
            // branch was taken above.
            getShopDetail();
            getUserInfo();
        }


    }

    /**
     * Shop number from getShopDetail(). An empty value makes the carousel tile open
     * CarouselFakeActivity and blocks the app-link launch.
     */
    private String oaShopNo;

    private void getShopDetail() {
        // The shop id comes from ApiEndPoint here, while getBusiness() reads it from the stored
        // user entity.
        NetWorkQuery.get("/shop/api/v1/shop/getInfo")
                .addQueryParameter("shopId", String.valueOf(ApiEndPoint.GetShopId()))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                Type type = new TypeToken<ResultBean<ShopDetailBean>>() {
                }.getType();
                // The success code is not checked; a response without data is ignored by the null
                // check below.
                ResultBean<ShopDetailBean> shopDetailBeanResultBean = new Gson().fromJson(response.toString(), type);
                ShopDetailBean data = shopDetailBeanResultBean.getData();
                if (data == null) return;
                oaShopNo = data.getOaShopNo();
                try {
                    // Also saved to shared preferences under "oaShopNo".
                    SharedPerferenceUtil.getInstance().saveData(getActivity(), "oaShopNo", oaShopNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the user info response came first, the app-link launch happens here.
                if (getActivity() instanceof MainActivity && !TextUtils.isEmpty(oaShopNo) && ((MainActivity) getActivity()).ismAppLinkAction()) {
                    // Looks for the tile whose status equals Permission index 8, which means
                    // getUserInfo() has already granted it.
                    for (BusinessItem.ResultBean item : mBusinessItem) {
                        if (item.getPermission() == Permission.values()[8].getStatus()) {
                            openAppLinkCarousel();
                            break;
                        }
                    }
                }

            }
            @Override
            public void onError(ANError anError) {

            }
        });
    }

    /**
     * 获取店铺信息
     */

    private void getShopiD() {
        // Fetches the user's shop list and makes the first shop current, saving it for the
        // requests that follow.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getPersonalInfo").build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response)) {
                    if (getActivity() == null) return;
                    //用户个人信息 接口调用

                    Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                    }.getType();
                    ResultBean<PersonInfoBean> resultBean = new Gson().fromJson(response.toString(), type);
                    mPersonInfoBean = resultBean.getData();

                    // An empty shop list shows a message and stops, so no figures are requested.
                    if (mPersonInfoBean.getShopSimplifyList().isEmpty()) {
                        MToast.showAtCenter(getHoldingActivity(), "店铺列表为空");
                        return;
                    }
                    mShopSimplifyListBeans.clear();
                    for (PersonInfoBean.ShopSimplifyListBean listBean : mPersonInfoBean.getShopSimplifyList()) {
                        mShopSimplifyListBeans.add(listBean);
                    }


                    if (!MUtils.isObjectEmpty(mShopSimplifyListBeans)) {
                        if (!mShopSimplifyListBeans.isEmpty()) {
                            //默认展示第一个店铺 确保有店铺
                            for (PersonInfoBean.ShopSimplifyListBean shopSimplifyBeen : mShopSimplifyListBeans) {
                                // Only the first entry is used because of the break below; the
                                // loop reads it without an index.
                                mShopId = shopSimplifyBeen.getShopId();
                                mShopName = shopSimplifyBeen.getName();
                                mShoplogo = shopSimplifyBeen.getLogo();
                                Log.d(TAG, "onResponse: " + String.valueOf(mShopId));
                                Log.d(TAG, "onResponse: " + mShopName);
                                Log.d(TAG, "onResponse: " + mShoplogo);
                                mFirstShopName.setText(shopSimplifyBeen.getName());
                                Glide.with(getHoldingActivity()).load(mShoplogo).centerCrop().placeholder(R.mipmap.ic_icon_shop_default).into(mShopImage);
                                BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                                basicUserEntity.setShopid(mShopId);
                                basicUserEntity.setShopname(mShopName);
                                basicUserEntity.setShoplogo(mShoplogo);
                                // The chosen shop is stored before getBusiness(), because
                                // getBusiness() reads the shop id back from this stored entity.
                                GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                                getBusiness();
                                break;
                            }
                        } else {
                            MToast.showAtCenter(mContext, "店铺列表为空");

                        }

                    }

                } else {
                    MToast.showAtCenter(mContext, NetWorkQuery.GetMsg(response));
                }
            }

            @Override
            public void onError(ANError anError) {
                MToast.showAtCenter(mContext, NetWorkQuery.GetMsg(anError));
            }
        });
    }

    /**
     * 获取营收与今日经营信息
     */

    private void getBusiness() {
        // A missing shop id only shows a warning; the request below is still sent.
        if (GreenDao.getBasicUser().queryBasicUserEntity().getShopid() == null) {
            Toast.makeText(mContext, "店铺id为空，请检查店铺idFirstFragment", Toast.LENGTH_LONG).show();
        }
        NetWorkQuery.get("/shop/api/v1/record/getTodayBusinessByEntity").addQueryParameter("shopId", String.valueOf(GreenDao.getBasicUser().queryBasicUserEntity().getShopid())).build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject response) {
                if (NetWorkQuery.isSuccess(response)) {
                    if (getActivity() == null) return;
                    BaseBean baseBean = new Gson().fromJson(response.toString(), BaseBean.class);
                    // The response is parsed twice: once as BaseBean to check for code 0, then as
                    // FirstBean for the figures. Other codes are ignored without a message.
                    if (baseBean.getCode() == 0) {
                        FirstBean firstBean = new Gson().fromJson(response.toString(), FirstBean.class);
                        assignDate2Views(firstBean.getData());
                    }

                }
            }

            @Override
            public void onError(ANError anError) {
                // The error toast is skipped when the fragment is no longer attached.
                if (getContext() == null) return;
                Toast.makeText(getContext(), NetWorkQuery.GetMsg(anError), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void assignDate2Views(FirstBean.DataBean data) {
        // The list is rebuilt in place, so the adapter and the placeholders from
        // initEmptyBussiness() are replaced by real figures in the same order.
        if (mBusinessBeans == null) {
            mBusinessBeans = new ArrayList<>();
        } else {
            mBusinessBeans.clear();
        }

        // Cached so initView() can show the monthly figure again after the view is recreated.
        mCurrentMonthBusiness = data.getCurrentMonthBusiness();

        mFirstMoney.setText(MUtils.getMoney(data.getCurrentMonthBusiness()));
        BusinessBean bean1 = new BusinessBean();
        bean1.setAmount(data.getTodayBusiness());
        bean1.setTitle("今日营收");
        mBusinessBeans.add(bean1);
        BusinessBean bean2 = new BusinessBean();
        bean2.setAmount(data.getTodayCardConsume());
        bean2.setQuestion(true);
        bean2.setTitle("今日余额消耗");
        mBusinessBeans.add(bean2);
        BusinessBean bean3 = new BusinessBean();
        bean3.setAmount(data.getTodaySecondCardConsume());
        bean3.setTitle("今日次卡消耗");

        bean3.setNoAmont(true);

        mBusinessBeans.add(bean3);
        BusinessBean bean4 = new BusinessBean();
        bean4.setAmount(data.getTodayMemberAdd());
        bean4.setTitle("今日增客");
        bean4.setQuestion(true);

        bean4.setNoAmont(true);

        mBusinessBeans.add(bean4);
        BusinessBean bean5 = new BusinessBean();
        bean5.setAmount(data.getTodayOpenOrRecharge());
        bean5.setTitle("今日开卡/充值");

        mBusinessBeans.add(bean5);
        BusinessBean bean6 = new BusinessBean();
        bean6.setNoAmont(true);
        bean6.setAmount(data.getTodayBilling());
        bean6.setTitle("今日开单");
        mBusinessBeans.add(bean6);

        // The same filter as in assignData(); it must run again because the list was just rebuilt
        // with all six entries.
        if (!GreenDao.getBasicUser().getIdentity().equals("1")) {
            for (int i = 0; i < mBusinessBeans.size(); i++) {
                if (i == 0 || i == mBusinessBeans.size() - 1 || i == mBusinessBeans.size() - 2) {
                    continue;
                }
                mBusinessBeans.remove(i);
                i--;
            }
        }
        mBusinessAdapter.setNewData(mBusinessBeans);
        mFirst_cl.setVisibility(View.VISIBLE);

    }

    /**
     * Filled by getShopiD() from each personal-info response; the list is cleared first so entries
     * from older responses do not pile up.
     */
    List<PersonInfoBean.ShopSimplifyListBean> mShopSimplifyListBeans = new ArrayList<>();
    /**
     * Read from the database when the fragment instance is constructed, so the GreenDao user must
     * be available by then.
     */
    private String mShopName = GreenDao.getBasicUser().queryBasicUserEntity().getShopname();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Identity "1" decides which commission screen opens in case 4.
        boolean isStaffs = GreenDao.getBasicUser().getIdentity().equals("1");

        if (mItemAdapter == adapter) {
            // Switches on the tile's Permission status, not its position, so tile order from the
            // server does not matter.
            switch (mItemAdapter.getData().get(position).getPermission()) {
                case 0://开单
                    MUtils.intent(getActivity(), SellTheCustomerActivity.class);
                    break;
                case 1://营业记录
                    MUtils.intent(getActivity(), BusinessRecordsActivity.class);
                    break;
                case 2://员工
                    MUtils.intent(getActivity(), EmployeeActivity.class);
                    break;
                case 3://会员
                    MUtils.intent(getActivity(), MemberActivity.class);
                    break;
                case 4://业绩提成
                    if (isStaffs) {
                        MUtils.intent(getActivity(), SalesCommissionActivity.class);
                    } else {
                        MUtils.intent(getActivity(), SalesCommissionStaffActivity.class);
                    }
                    break;
                case 5://服务
                    MUtils.intent(getActivity(), ServiceShowActivity.class);

                    break;
                case 6://卡项
                    MUtils.intent(getActivity(), CardItemActivity.class);

                    break;
                case 7://营收统计
                    MUtils.intent(getActivity(), BusinessChartActivity.class);


                    break;
                case 8:
                    // With a shop number the real carousel opens; without one CarouselFakeActivity
                    // opens, and the same empty or null extra is passed.
                    if (!TextUtils.isEmpty(oaShopNo)) {
                        Intent intent = new Intent(getActivity(), CarouselActivity.class);
                        intent.putExtra("oaShopNo", oaShopNo);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CarouselFakeActivity.class);
                        intent.putExtra("oaShopNo", oaShopNo);
                        getActivity().startActivity(intent);
                    }

                    break;
            }
        } else if (mBusinessAdapter == adapter) {
            // Figure help is matched by the displayed title rather than the position, because
            // filtering for identities other than "1" shifts the positions.
            TextView rv_title = view.findViewById(R.id.rv_title);
            String s = rv_title.getText().toString().trim();
            if (s.equals("今日余额消耗")) {
                showHelpNoTitle("今日通过充值卡消费的金额总和", rv_title);
            }
            else if (s.equals("今日增客")) {
                showHelpNoTitle("今日新增的会员数量", rv_title);
            }
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 1 and 3 match the unfiltered six-item order, where the two question-flagged
        // entries sit.
        if (position == 1) {
            showHelpNoTitle("今日通过充值卡消费的金额总和", view);
        }
        if (position == 3) {
            showHelpNoTitle("今日新增的会员数量", view);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_help:

                // The monthly-revenue help is anchored on the revenue title view.
                showHelpNoTitle("本月实际收款金额，通过支付宝、微信、现金收款的金额总和", mTitle);

                break;

            case R.id.create_shop:
                // Creating or joining a shop requires the stored detail flag "1". Otherwise the
                // profile screen opens, with an extra telling it which action the user started.
                if ("1".equals(GreenDao.getBasicUser().queryBasicUserEntity().getDetail())) {
                    CommonUtils.startActivityByIntentNoFinish((BaseActivity) getActivity(), CreateShopActivity.class);
                } else {
                    MToast.showAtCenter(mContext, "请完善个人信息");

                    Intent intent = new Intent();
                    intent.setClass((BaseActivity) getActivity(), ProfileActivity.class);
                    intent.putExtra("Create", "Create");
                    startActivity(intent);
                }


                break;
            case R.id.join_shop:
                if ("1".equals(GreenDao.getBasicUser().queryBasicUserEntity().getDetail())) {
                    CommonUtils.startActivityByIntentNoFinish((BaseActivity) getActivity(), JoinShopActivity.class);
                } else {
                    MToast.showAtCenter(mContext, "请完善个人信息");

                    Intent intent = new Intent();
                    intent.setClass((BaseActivity) getActivity(), ProfileActivity.class);
                    intent.putExtra("Join", "Join");
                    startActivity(intent);
                }
                break;

            case R.id.home_switch_shop:
                Intent intent = new Intent(getActivity(), SwitchShopTestActivity.class);
                // Opens the shop switcher for a result; the chosen name comes back through
                // onActivityResult().
                startActivityForResult(intent.putExtra("home", "home"), REQUEST_SHOP);
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the name label changes here; figures and tiles reload through onResume() when this
        // fragment is shown again.
        if (requestCode == REQUEST_SHOP && resultCode == SHOP_NAME) {
            mFirstShopName.setText(data.getStringExtra("home"));

        }
    }

    /** Opens the carousel that the app link names, once: the app-link flag is cleared. */
    private void openAppLinkCarousel() {
        // The host must be a MainActivity, since the app-link flag is cleared through that cast.
        Intent intent = new Intent(getActivity(), CarouselActivity.class);
        intent.putExtra("oaShopNo", oaShopNo);
        getActivity().startActivity(intent);
        ((MainActivity) getActivity()).setmAppLinkAction(false);
    }

    /**
     * 获取店铺logo
     */
    private void getshopLogo() {

        // Skipped when the fragment is detached, because Glide is bound to the holding activity.
        if (getActivity() == null) return;
        // The transformation combines a center crop with 16-pixel rounded corners on all four
        // corners.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
        // The logo URL is taken from the stored user entity and cached in mShoplogo so initView()
        // can reload it.
        mShoplogo = GreenDao.getBasicUser().queryBasicUserEntity().getShoplogo();

        Glide.with(getHoldingActivity()).load(mShoplogo).centerCrop().apply(RequestOptions.bitmapTransform(multi)).placeholder(R.mipmap.ic_icon_shop_default).into(mShopImage);
    }


}
