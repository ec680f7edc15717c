/*
 * Shows and edits the current user's personal info: name, phone, gender, province and city, a
 * pursue-date year, birthday, avatar, a linked WeChat nickname, and a list of the user's shops
 * that opens ShopTeamActivity. getProfileDetail fetches the profile and fills the views and the
 * shop adapter. Most edits send a one-field JSON body through updatePersonalInfo. The avatar takes
 * a longer path: gallery or camera, then the cropper in onActivityResult, then upLoadIcon, then
 * updateIconInfo. Most edit rows first pass checkinfo and otherwise open ProfileActivity instead.
 * EventBus events update the phone or trigger a reload, so the registration in initBusinessData is
 * paired with the unregister in onDestroy.
 */
package com.obdavia.jsmanager.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.bean.CityAreaBean;
import com.obdavia.jsmanager.bean.GenderBean;
import com.obdavia.jsmanager.bean.MsgTypeBean;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.common.popwindow.bean.JsonBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptions2SelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.diyview.CityCoordinates;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.CustomLoadingCallBack;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.hadpater.SpaceItemDecoration;
import com.obdavia.jsmanager.home.hadpater.TeamTestAdapter;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.login.ProfileActivity;
import com.obdavia.jsmanager.home.ui.login.ProfileShopActivity;
import com.obdavia.jsmanager.home.ui.util.AppConstants;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.obdavia.jsmanager.utils.network.CustomDisposableObserver;
import com.obdavia.jsmanager.utils.network.NetWorkQueryResponseRx;
import com.obdavia.jsmanager.utils.network.NetWorkQueryRx;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetailActivity extends LoadMoreBaseActivity {
    private static final String TAG = "ProfileDetailActivity";

    @BindView(R.id.ll_headphoto)
    LinearLayout mHead;
    @BindView(R.id.profile_detail_image)
    CircleImageView mProfile_image;
    @BindView(R.id.profile_detail_name)
    TextView mName;
    @BindView(R.id.profile_detail_phone)
    TextView mPhone;

    @BindView(R.id.profile_detail_male)
    TextView mMale;
    @BindView(R.id.profile_detail_city)
    TextView mCity;

    @BindView(R.id.profile_detail_city_picke)
    TextView mCityArea;

    @BindView(R.id.profile_detail_time)
    TextView mTime;
    @BindView(R.id.profile_detail_birth)
    TextView mBirth;


    @BindView(R.id.profile_detail_logout)
    Button mLogout;
    @BindView(R.id.team_list)
    RecyclerView mTeamlist;

    /**
     * Holds the "First" extra from the launching intent; onBackPressed compares it with "First" to
     * decide whether to open ProfileShopActivity before finishing.
     */
    private String mFirst;
    /**
     * Size of the shop list from the last successful profile fetch, forwarded to ShopTeamActivity
     * by startNext.
     */
    private int mShopSize;
    /**
     * Location IDs; getProfileDetail fills mId1 and mId2 from the profile, and the tree pickers
     * overwrite them from the chosen indices.
     */
    private long mId1, mId2, mId3;

    private PersonInfoBean mPersonInfoBean;
    private TeamTestAdapter mTeamTestAdapter;
    /**
     * Receives every shop from each profile response; it is only appended to here.
     */
    List<PersonInfoBean.ShopSimplifyListBean> mShopSimplifyListBeans = new ArrayList<>();
    /**
     * mCityAreaBeans, mChildrenBeanXES and mChildrenBean are kept index-aligned by parseCityData,
     * so a picker index i refers to the same province in all three.
     */
    List<CityAreaBean> mCityAreaBeans = new ArrayList<>();
    List<List<CityAreaBean.ChildrenBeanX>> mChildrenBeanXES = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>>> mChildrenBean = new ArrayList<>();

    /**
     * Display strings for the cascading picker: options1Items[i] is province i, options2Items[i]
     * its city names and options3Items[i][j] the area names of city j, in the same order as the
     * bean lists above.
     */
    List<JsonBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * mGenders holds the labels of mGendersBeans in the same order, so a picker index taken from
     * mGenders selects the matching key in mGendersBeans.
     */
    List<GenderBean> mGendersBeans = new ArrayList<>();
    List<String> mGenders = new ArrayList<>();

    /**
     * Readiness flags for the city tree and gender lists; volatile so a write on one thread is
     * seen by reads on another.
     */
    volatile boolean isLoaded = false;
    volatile boolean isGenderLoaded = false;


    @BindView(R.id.profile_detail_wxopenid)
    TextView mProfile_detail_wxopenid;
    @BindView(R.id.ll_wxopenid)
    LinearLayout mll_wxopenid;

    /**
     * Static, so the last uploaded avatar URL is shared by every instance of this activity and
     * survives it.
     */
    private static String mImageUrl;
    private CustomDisposableObserver mDisposableObserver;

    /**
     * Unmasked phone number; the view shows only the masked form, so this copy is what
     * SwitchPhoneNumSecondActivity receives.
     */
    private String mPone;
    PopWindowView mPopWindowView;
    private IWXAPI api;
    @BindView(R.id.profile_detail_tv_team_name)
    TextView mTeamName;

    public String getPone() {
        return mPone;
    }

    public void setPone(String pone) {
        mPone = pone;
    }

    /**
     * Request code that ties requestPermissions in the avatar camera action to the check in
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST = 2560;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for other request codes. Logs each grant result next to its permission,
        // then opens the camera only if the first two results (camera and storage, in the order
        // they were requested) are both granted.
        if (requestCode == PERMISSION_REQUEST && grantResults != null && permissions != null) {
            for (int i = 0; i < grantResults.length; i++) {
                Log.d(TAG, "[" + i + "]:" + grantResults[i]);
                Log.d(TAG, "[" + i + "]:" + permissions[i]);
            }
            if (grantResults.length >= 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用,执行我们的操作
                PhotoUtil.camera(ProfileDetailActivity.this);
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The IWXAPI created after super.onCreate is the instance sendReq uses to start the
        // authorization request.
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        String code = intent.getStringExtra("code");
        Log.d(TAG, "onNewIntent: " + code);

        // Runs the bind flow only when the intent carries a non-empty "code" extra; any other new
        // intent is ignored apart from the log line.
        if (!TextUtils.isEmpty(code)) {

            // Two chained requests: the code is posted to the bind endpoint, and on success
            // flatMap switches to a fresh getPersonalInfo fetch so the nickname shown comes from
            // the server. The chain runs on the io scheduler and delivers its results on the main
            // thread.
            NetWorkQueryRx
                    .post("/admin/api/v1/social/bindwechat")
                    .addJSONObjectBody(getJSONObject("code", code))
                    .build()
                    .getJSONObjectObservable()
                    .flatMap(new Function<JSONObject, io.reactivex.ObservableSource<JSONObject>>() {
                        @Override
                        public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                            // A non-success response becomes an exception carrying the server
                            // message, which ends the chain and lands in onError below instead of
                            // onNext.
                            if (NetWorkQuery.isSuccess(jsonObject)){
                                return NetWorkQueryRx.get("/admin/api/v1/hkpSysUser/getPersonalInfo")
                                        .build()
                                        .getJSONObjectObservable()
                                        .subscribeOn(Schedulers.io());
                            }else {
                                throw new Exception(NetWorkQuery.GetMsg(jsonObject));
                            }

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog is shown and the bind row disabled from
                            // subscription until onComplete, so a second tap cannot start a
                            // parallel bind.
                            LoadingDialogFragment.getInstance().show(ProfileDetailActivity.this);
                            mll_wxopenid.setClickable(false);
                            Log.d(TAG, "onStart: ");
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                            }.getType();
                            ResultBean<PersonInfoBean> data = new Gson().fromJson(response.toString(), type);
                            // Only a non-empty nickname replaces the row text, so an empty value
                            // leaves the previous text in place.
                            if (!TextUtils.isEmpty(data.getData().getNickName())) {
                                mProfile_detail_wxopenid.setText(data.getData().getNickName());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ANError comes from the network layer and has its message pulled out
                            // by NetWorkQuery.GetMsg; the exception thrown in flatMap carries the
                            // server message directly.
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                MToast.showAtCenter(ProfileDetailActivity.this, NetWorkQuery.GetMsg(error));
                            } else {
                                MToast.showAtCenter(ProfileDetailActivity.this, e.getMessage());
                            }
                            // RxJava does not call onComplete after onError, so it is called by
                            // hand to re-enable the row and dismiss the dialog.
                            onComplete();
                            Log.d(TAG, "onError: ");
                        }

                        @Override
                        public void onComplete() {
                            mll_wxopenid.setClickable(true);
                            LoadingDialogFragment.getInstance().dismis();
                            Log.d(TAG, "onComplete: ");
                        }
                    })
            ;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        getToolbarView().setThemeUndertint().setTitle("个人信息");
        Intent intent = getIntent();
        // Stores the "First" extra only when it is non-empty; otherwise mFirst stays null and
        // onBackPressed skips the extra navigation.
        if (!MUtils.isObjectEmpty(intent.getStringExtra("First"))) {
            mFirst = intent.getStringExtra("First");
        }
        Glide.with(this).load(R.mipmap.ic_icon_default_profile).centerCrop().into(mProfile_image);
        mTeamTestAdapter = new TeamTestAdapter();
        mTeamlist.setLayoutManager(new LinearLayoutManager(ProfileDetailActivity.this));
        // Adds 5dp of spacing (converted to pixels) between shop cards; the first argument of
        // SpaceItemDecoration is 0.
        mTeamlist.addItemDecoration(new SpaceItemDecoration(0, MUtils.dpToPx(this, 5)));
        mTeamlist.setAdapter(mTeamTestAdapter);
        // Tapping a shop row passes its adapter position to startNext, which reads the shop from
        // the adapter's current data.
        mTeamlist.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startNext(position);
            }
        });

    }

    @Deprecated
    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mTeamlist.setHasFixedSize(true);
        mTeamlist.setNestedScrollingEnabled(false);
        mTeamlist.setLayoutManager(linearLayoutManager);
        mTeamlist.addItemDecoration(new SpaceItemDecoration(0, MUtils.dpToPx(this, 5)));
        mTeamlist.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initBusinessData() {
        // Registers with ActivityManager and EventBus before loading data, so events that arrive
        // while the first fetch is running still reach the onLoad handlers.
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onNetReload(View v) {
        // Switches the page back to the loading state before refetching; getProfileDetail then
        // posts a success or error callback to replace it.
        mBaseLoadService
                .showCallback(CustomLoadingCallBack.class);
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        getProfileDetail();
    }

    private void initData() {
        getProfileDetail();
        getGenderLocal();
    }

    /**
     * Receives a new phone number as a String event on the main thread; the raw number is kept in
     * mPone and only the masked form is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(String number) { setPone(number);
        mPhone.setText(getReplace(number));
    }

    /**
     * Masks the number for display via CommonUtils.replaceNum; the unmasked value lives in mPone.
     */
    String getReplace(String number) {
        return CommonUtils.replaceNum(number);
    }

    /**
     * Any MsgTypeBean event refetches the whole profile, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(MsgTypeBean msgTypeBean) {
        getProfileDetail();
    }


    /**
     * Passes the shop ID as a String (the adapter holds it in another type) and the shop count
     * from the last fetch.
     */
    private void startNext(int position) {
        startActivity(new Intent(ProfileDetailActivity.this, ShopTeamActivity.class)
                .putExtra("shopId", String.valueOf(mTeamTestAdapter.getData().get(position).getShopId()))
                .putExtra("shopSize", mShopSize)
        );
    }


    /**
     * Loads the profile and fills every view. Fields that are missing or empty leave their views
     * as they were instead of blanking them.
     */
    private void getProfileDetail() {
        NetWorkQueryRx
                .get("/admin/api/v1/hkpSysUser/getPersonalInfo")
                .build()
                .getJSONObjectObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // A success flag switches the page to content, but parsing continues
                        // either way; a response without a data object then switches it to the
                        // error state.
                        if (NetWorkQuery.isSuccess(response)) {
                            PostUtil.postSuccessDelayed(mBaseLoadService);
                        }
                        Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                        }.getType();
                        ResultBean<PersonInfoBean> data = new Gson().fromJson(response.toString(), type);
                        mPersonInfoBean = data.getData();
                        if (mPersonInfoBean == null) {
                            PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                            return;
                        }
                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getRealName())) {
                            mName.setText(mPersonInfoBean.getRealName());
                        }
                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getMobile())) {
                            setPone(mPersonInfoBean.getMobile());
                            mPhone.setText(getReplace(mPersonInfoBean.getMobile()));
                        }

                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getGender())) {
                            mMale.setText(CommonUtils.getGender(mPersonInfoBean.getGender()));
                        }
                        // Province and city are set only as a pair; if either is empty both views
                        // keep their old text.
                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getCityName()) && !MUtils.isObjectEmpty(mPersonInfoBean.getProvinceName())) {
                            mCity.setText(mPersonInfoBean.getProvinceName());
                            mCityArea.setText(mPersonInfoBean.getCityName());
                        }

                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getPursueDate())) {
                            // Keeps only the year before the first dash, e.g. "2015-02-01
                            // 10:00:00" shows as "2015年"; the ll_time branch parses this text back
                            // to an int.
                            mTime.setText(mPersonInfoBean.getPursueDate().split("-")[0] + "年");
                        }
                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getBirthday())) {
                            // Drops everything after the first whitespace, so "1990-05-12
                            // 00:00:00" shows as "1990-05-12", the format the ll_birth branch
                            // parses back.
                            mBirth.setText(mPersonInfoBean.getBirthday().split("\\s+")[0]);
                        }
                        if (!MUtils.isObjectEmpty(mPersonInfoBean.getHeadUrl())) {
                            Glide.with(ProfileDetailActivity.this).load(mPersonInfoBean.getHeadUrl()).centerCrop().into(mProfile_image);
                        }

                        // mId1 takes the city ID and mId2 the province ID from the profile.
                        mId1 = mPersonInfoBean.getCityId();
                        mId2 = mPersonInfoBean.getProvinceId();

                        // A null shop list leaves the adapter and mShopSize unchanged; a non-null
                        // list replaces the adapter data and is also appended to
                        // mShopSimplifyListBeans.
                        final List<PersonInfoBean.ShopSimplifyListBean> simplifyList = mPersonInfoBean.getShopSimplifyList();
                        if (simplifyList != null) {
                            mTeamTestAdapter.setNewData(mPersonInfoBean.getShopSimplifyList());
                            mShopSize = mPersonInfoBean.getShopSimplifyList().size();

                            for (PersonInfoBean.ShopSimplifyListBean next : mPersonInfoBean.getShopSimplifyList()) {
                                mShopSimplifyListBeans.add(next);
                            }
                            // The break stops after the first shop, so only that shop's ID and
                            // name are logged.
                            if (!mShopSimplifyListBeans.isEmpty()) {
                                for (PersonInfoBean.ShopSimplifyListBean item : mShopSimplifyListBeans) {
                                    String logo = item.getLogo();
                                    Log.d(TAG, "onResponse: " + item.getShopId());
                                    Log.d(TAG, "onResponse: " + item.getName());
                                    break;
                                }
                            }
                        }
                        // Uses the profile nickname for the WeChat row; an empty nickname leaves
                        // the row text as it was, which the ll_wxopenid branch reads as "not
                        // bound".
                        if (!TextUtils.isEmpty(mPersonInfoBean.getNickName())) {
                            mProfile_detail_wxopenid.setText(mPersonInfoBean.getNickName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One handler for every editable row. All branches except logout and the WeChat row first call
     * checkinfo and, if it fails, open ProfileActivity through startprofile instead of editing.
     */
    @OnClick({R.id.ll_headphoto, R.id.ll_phonenum, R.id.ll_male, R.id.ll_city, R.id.ll_time, R.id.profile_detail_logout, R.id.ll_birth, R.id.ll_wxopenid, R.id.ll_personalname})
    void OnClickDispach(View mView) {
        switch (mView.getId()) {
            case R.id.ll_headphoto: {
                // checkinfo reads the locally stored user; when its detail flag is not "1", the
                // user is sent to complete their profile first.
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                new PopWindowView<>(this)
                        .initPhoteView(() -> PhotoUtil.gallery(this),
                                () -> {
                                    // Runtime permissions exist only from API 23. Below it the
                                    // camera opens directly. From 23 up, if either permission is
                                    // missing both are requested together, and
                                    // onRequestPermissionsResult opens the camera once both are
                                    // granted.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                                        } else {
                                            PhotoUtil.camera(this);
                                        }
                                    } else {
                                        PhotoUtil.camera(this);
                                    }
                                }
                        ).showPopPhoto(getWindow().getDecorView());
            }
            break;
            case R.id.ll_phonenum:
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                final Intent switchPhoneNumSecondActivity = new Intent(ProfileDetailActivity.this, SwitchPhoneNumSecondActivity.class);
                switchPhoneNumSecondActivity.putExtra("PHONE_NAME", getPone());
                startActivity(switchPhoneNumSecondActivity);
                break;

            case R.id.ll_personalname: {

                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                final Intent intent = new Intent(ProfileDetailActivity.this, PersonNameActivity.class);
                intent.putExtra("PERSON_NAME", mName.getText());
                // Request code 2 brings the edited name back through onActivityResult, which
                // copies the "PERSON_NAME" extra into mName.
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.ll_city:
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                showCityTreePopLazy();
                break;
            case R.id.ll_male:
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                // The picker appears only once the gender lists are ready; getGenderLocal sets the
                // flag during initData, so otherwise the tap does nothing.
                if (isGenderLoaded) {
                    new PopWindowView<>(this)
                            .initOptionView()
                            .setNPicker(mGenders, null, null)
                            .setOptionListener(
                                    new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                            // options1 indexes both lists in parallel: the label
                                            // is shown at once and the matching key, "1" or "2"
                                            // with the local list, is sent as "gender".
                                            mMale.setText(mGendersBeans.get(options1).getLabel());
                                            JSONObject genders = getJSONObject("gender", mGendersBeans.get(options1).getKey());
                                            updatePersonalInfo(genders);

                                        }
                                    }
                            )
                            .showPopOption(getWindow().getDecorView());
                }
                break;
            case R.id.ll_time: {
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months start at zero, so (1950, 1, 1) is 1 February 1950; the end date
                // is left at the current time.
                startDate.set(1950, 1, 1);
                Log.d("CustomPickerTime", "OnClickDispach: " + selectedDate.get(Calendar.YEAR));
                // When a year is already shown, text such as "2015年" is split on "年" and 2015
                // becomes the preselected year; an empty view keeps the current year.
                if (!mTime.getText().toString().equals("")) {
                    selectedDate.set(Calendar.YEAR, Integer.valueOf(mTime.getText().toString().split("年")[0]));
                    Log.d("CustomPickerTime", "OnClickDispach: " + selectedDate.get(Calendar.YEAR));
                    Log.d(TAG, "OnClickDispach: " + selectedDate.get(Calendar.YEAR));

                }
                new PopWindowView<>(this)
                        .initTimeView(selectedDate, startDate, endDate, new boolean[]{true, false, false, false, false, false},
                                0, 0, 0, 0, 0, 0)
                        .setTimeListener(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mTime.setText(CommonUtils.getTime(date, "yyyy") + "年");

                                final Calendar cal = Calendar.getInstance();
                                // Only year, month and day are set, so cal keeps the current time
                                // of day; with month index 1 the date is 1 February of the chosen
                                // year.
                                cal.set(Integer.valueOf(CommonUtils.getTime(date, "yyyy")), 1, 1);
                                // For a chosen year of 2015 at 14:30:05 local time this gives
                                // "2015-02-01 14:30:05", sent as "pursueDate".
                                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        .format(cal.getTime());

                                JSONObject time_t = getJSONObject("pursueDate", time);
                                updatePersonalInfo(time_t);
                            }
                        })
                        .showPopTime(getWindow().getDecorView());
            }


            break;

            case R.id.ll_birth:
                if (!checkinfo()) {
                    startprofile();
                    return;
                }
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Month index 0 here, so the earliest birthday offered is 1 January 1950.
                startDate.set(1950, 0, 1);
                if (!TextUtils.isEmpty(mBirth.getText().toString())) {
                    // The shown birthday, e.g. "1990-05-12", preselects the picker; an empty view
                    // keeps today.
                    final Date date2 = CommonUtils.string2Date(mBirth.getText().toString(), "yyyy-MM-dd");
                    selectedDate.setTime(date2);
                }
                new PopWindowView<>(this)
                        .initTimeView(selectedDate, startDate, endDate, new boolean[]{true, true, true, false, false, false},
                                100, 0, -100, 0, 0, 0)
                        .setTimeListener(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mBirth.setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
                                final String s = CommonUtils.getTime(date, "yyyy-MM-dd");
                                SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");
                                // Formatting to "yyyy-MM-dd" and parsing back drops the time of
                                // day, so the value is midnight of the chosen date in the device
                                // time zone, sent as epoch milliseconds under "birthday".
                                Date date1 = simpl.parse(s, new ParsePosition(0));
                                final long birthday = date1.getTime();
                                JSONObject time_t = getJSONObject("birthday", birthday);
                                updatePersonalInfo(time_t);
                            }
                        })
                        .showPopTime(getWindow().getDecorView());
                break;
            case R.id.profile_detail_logout: {
                //注销
                final AlertDialog.Builder builder = new AlertDialog.Builder(ProfileDetailActivity.this);
                builder.setMessage("确认退出账号吗？");
                builder.setCancelable(true);
                // Confirming shows the loading dialog, which LogOut's callbacks dismiss.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingDialogFragment.getInstance().show(ProfileDetailActivity.this);
                        LogOut();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
            break;
            case R.id.ll_wxopenid:
                // An empty (trimmed) nickname row means nothing is bound, so a tap starts
                // authorization through sendReq; otherwise the tap offers to unbind.
                if (TextUtils.isEmpty(mProfile_detail_wxopenid.getText().toString().trim())) {
                    sendReq();
                } else {
                    //弹出是否解绑
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ProfileDetailActivity.this);
                    builder.setMessage("确定解除绑定？");
                    builder.setCancelable(true);
                    // The unbind action sits on the negative button and cancel on the positive
                    // one.
                    builder.setNegativeButton("解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetWorkQueryRx
                                    .post("/admin/api/v1/social/unBindWechat")
                                    .build()
                                    .execute(new NetWorkQueryResponseRx() {
                                        @Override
                                        protected void onStart() {
                                            LoadingDialogFragment.getInstance().show(ProfileDetailActivity.this);
                                            mll_wxopenid.setClickable(false);
                                        }

                                        @Override
                                        public void onNext(JSONObject response) {
                                            // Only a success response clears the nickname row,
                                            // which makes the next tap start binding again; a
                                            // failure shows the server message and keeps the row.
                                            if (NetWorkQuery.isSuccess(response)) {
                                                MToast.showAtCenter(ProfileDetailActivity.this, "解绑成功");
                                                mProfile_detail_wxopenid.setText("");
                                                Log.d(TAG, "onResponse: " + response);
                                            }else {
                                                MToast.showAtCenter(ProfileDetailActivity.this, NetWorkQuery.GetMsg(response));

                                            }
                                            Log.d(TAG, "onNext: "+response);
                                        }

                                        // Re-enables the row and closes the dialog opened in
                                        // onStart.
                                        @Override
                                        public void onComplete() {
                                            mll_wxopenid.setClickable(true);
                                            LoadingDialogFragment.getInstance().dismis();
                                        }

                                        @Override
                                        public void onError(ANError anError) {
                                            MToast.showAtCenter(ProfileDetailActivity.this, NetWorkQuery.GetMsg(anError));

                                        }
                                    });

                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;

        }
    }

    /**
     * Any response counts as a successful logout and calls startExit; only a network error keeps
     * the user here, with the error message shown.
     */
    private void LogOut() {
        NetWorkQuery
                .get("/auth/token/logout")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mLogout.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        startExit();
                    }

                    @Override
                    public void onError(ANError errorCode) {
                        mLogout.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        MToast.showAtCenter(ProfileDetailActivity.this, NetWorkQuery.GetMsg(errorCode));
                    }
                });
    }

    /**
     * Shared by the gender, pursue-date, birthday and city edits. The view has already been
     * updated before the call, so an error shows the fail view but does not roll the text back.
     */
    private void updatePersonalInfo(JSONObject time_t) {
        NetWorkQuery
                .post("/admin/api/v1/hkpSysUser/updatePersonalInfo")
                .addJSONObjectBody(time_t)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(ANError errorCode) {
                        showFailLoadView(NetWorkQuery.GetMsg(errorCode));
                    }
                });
    }

    /**
     * Last step of the avatar flow, which disabled mHead and showed the load view in
     * onActivityResult; both success and error re-enable mHead.
     */
    private void updateIconInfo(JSONObject time_t) {
        NetWorkQuery
                .post("/admin/api/v1/hkpSysUser/updatePersonalInfo")
                .addJSONObjectBody(time_t)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mHead.setClickable(true);
                        hideLoadView();

                    }

                    @Override
                    public void onError(ANError errorCode) {
                        showFailLoadView(NetWorkQuery.GetMsg(errorCode));
                        mHead.setClickable(true);
                    }
                });
    }

    /**
     * Builds a one-key JSON body. JSONObject.put throws for a null key or a non-finite number; the
     * exception is printed and the object is returned without that key.
     */
    @NotNull
    private JSONObject getJSONObject(String key, Object value) {
        JSONObject time_t = new JSONObject();
        try {
            time_t.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return time_t;
    }


    /**
     * Runs the shared exit routine in CommonUtils, then shows the logout-success toast.
     */
    private void startExit() {
        CommonUtils.startExit();
        MToast.showAtCenter(ProfileDetailActivity.this, "退出登录成功");
    }

    /**
     * Goes to MainActivity with an "exit" flag of true.
     */
    @Deprecated
    private void localExit() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", true);
        startActivity(intent);
    }


    /**
     * Asks the system camera to write its photo to pickImageResult.jpeg in the external cache dir,
     * exposed through this package's ".provider" FileProvider, and stores that Uri in
     * AppConstants.mPhotoUri.
     */
    @Deprecated
    private void startCapture() {
        Intent cameraCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        AppConstants.mPhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(getExternalCacheDir().getPath(), "pickImageResult.jpeg"));
        //拍摄的照片存储位置
        cameraCapture.putExtra(MediaStore.EXTRA_OUTPUT, AppConstants.mPhotoUri);
        startActivityForResult(cameraCapture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击取消按钮
        if (resultCode == RESULT_CANCELED) {
            return;
        }


        switch (requestCode) {
            case 0:
                // It is possible that any of these lines throw a NullPointerException
                try {
                    final CropImage.ActivityBuilder activityBuilder = CropImage.activity(data.getData());
                    // The cropper is set to a 1:1 rectangle at a requested 400×400 with guidelines
                    // off; its result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    activityBuilder.setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(1, 1).setRequestedSize(400, 400).setGuidelines(CropImageView.Guidelines.OFF).start(ProfileDetailActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // It is possible that any of these lines throw a NullPointerException
                try {
                    // Request 1 takes its image from the file in AppConstants.mTmpFile, converted
                    // to a content Uri by PhotoUtil.
                    final CropImage.ActivityBuilder activityBuilder = CropImage.activity(PhotoUtil.getImageContentUri(AppConstants.mTmpFile, ProfileDetailActivity.this));
                    activityBuilder.setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(1, 1).setRequestedSize(400, 400).setGuidelines(CropImageView.Guidelines.OFF).start(ProfileDetailActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                // Request 2 returns from PersonNameActivity with the new name in the "PERSON_NAME"
                // extra.
                mName.setText(data.getStringExtra("PERSON_NAME"));
                break;

            case  CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // On success the cropped image is shown at once, then its file is uploaded; mHead
                // stays unclickable until upLoadIcon or updateIconInfo re-enables it.
                if (resultCode == RESULT_OK) {
                    mProfile_image.setImageURI(result.getUri());
                    // The cropper's Uri is resolved to a file path so it can be sent as a
                    // multipart file.
                    File file = new File(CommonUtils.getFilePathByUri(ProfileDetailActivity.this, result.getUri()));
                    mHead.setClickable(false);
                    showLoadView();
                    upLoadIcon(file);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(ProfileDetailActivity.this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onActivityResult: " + result.getError());
                }
            }
            break;

        }

    }

    /**
     * Uploads the cropped file as the "file" part using the custom OkHttp client; upload progress
     * is only logged.
     */
    private void upLoadIcon(File file) {
        NetWorkQuery
                .upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", file)
                .setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build()
                .setUploadProgressListener((bytesUploaded, totalBytes) ->
                        Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes))
                .getCustomJSONObject(
                        new NetWorkQueryResponse() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Logs the URL from the previous upload, since mImageUrl is
                                // replaced only on the next line.
                                Log.d(TAG, "onResponse: " + mImageUrl);
                                Gson mGson = new Gson();
                                // Parses into a raw ResultBean and casts the data to String, taken
                                // as the stored image URL; a null URL ends the flow with a failure
                                // message.
                                ResultBean bean = mGson.fromJson(response.toString(), ResultBean.class);
                                mImageUrl = (String) bean.getData();
                                if (mImageUrl == null) {
                                    showFailLoadView("文件上传失败，请重新上传");
                                    mHead.setClickable(true);
                                } else {
                                    JSONObject time_t = getJSONObject("headUrl", mImageUrl);
                                    updateIconInfo(time_t);
                                }

                            }

                            @Override
                            public void onError(ANError errorCode) {
                                showFailLoadView(NetWorkQuery.GetMsg(errorCode));
                              mHead.setClickable(true);

                            }
                        }
                );
    }

    /**
     * Opens the CityCoordinates picker preselected with the province and city currently shown.
     */
    private void showCityTreePopLazy() {
                new CityCoordinates(
                        this,
                        new OnOptions2SelectListener() {
                            @Override
                            public void onOptionsSelect(String name1, String name2) {
                                mCity.setText(name1);
                                mCityArea.setText(name2);
                                JSONObject time_t = new JSONObject();
                                try {
                                    // IDs are looked up in the local coordinates table by the
                                    // names just written to the views and sent as strings.
                                    time_t.put("provinceId", String.valueOf(GreenDao.getCoordinates().queryCoordinatesUnique2Name(mCity.getText().toString().trim()).getId()));
                                    time_t.put("cityId", String.valueOf(GreenDao.getCoordinates().queryCoordinatesUnique2Name(mCityArea.getText().toString().trim()).getId()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                updatePersonalInfo(time_t);
                            }
                        }, mCity.getText()
                        .toString()
                        .trim(), mCityArea.getText()
                        .toString()
                        .trim()
                );
    }

    /**
     * Fills and opens-ready the mPopWindowView picker after data loads: hides its progress bar and
     * sets the three option lists. Selections map back to IDs through the index-aligned bean lists
     * from parseCityData.
     */
    private void initTreeData() {
        mPopWindowView.getCustomPickerPopupwindow()
                .getProgressBar()
                .setVisibility(View.INVISIBLE);
        mPopWindowView.setPicker(options1Items, options2Items, options3Items);
        mPopWindowView.setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) { //返回的分别是三个级别的选中位置
                // An empty options list gives an empty name; with data, the indices are used
                // directly to read both the names and the IDs.
                String tx1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                mId1 = mCityAreaBeans.get(options1).getId();
                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1)
                        .size() > 0 ? options2Items.get(options1)
                        .get(option2) : "";
                // The second-level ID comes from mChildrenBeanXES at the same two indices that
                // picked the city name.
                mId2 = mChildrenBeanXES.get(options1).get(option2).getId();
                mCity.setText(tx1 + " " + tx2);
                Log.d(TAG, "onOptionsSelect: " + mId1 + " " + mId2 + " " + mId3);
            }
        });
    }

    /**
     * 解析城市组配置
     */
    private void parseCityData() {
        // Turns mCityAreaBeans into the picker's three levels, e.g. a province with cities X
        // (areas p, q) and Y (area r) adds its name to options1Items, ["X","Y"] to options2Items
        // and [["p","q"],["r"]] to options3Items.
        for (CityAreaBean item : mCityAreaBeans) {
            // A null entry at any level stops the whole parse, leaving the provinces already
            // processed in the lists.
            if (item == null) {
                return;
            }
            JsonBean jsonBean = new JsonBean();
            final String name = item.getName();
            jsonBean.setName(name);
            mChildrenBeanXES.add(item.getChildren());
            ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>> mChildrenBean2 = new ArrayList<>();
            ArrayList<JsonBean.CityBean> city2 = new ArrayList<>();
            ArrayList<String> city2String = new ArrayList<>();
            ArrayList<ArrayList<String>> area2 = new ArrayList<>();
            // mChildrenBeanXES gets the province's child list before this loop, so a null city met
            // here leaves it one province ahead of options2Items.
            for (CityAreaBean.ChildrenBeanX x : item.getChildren()) {
                if (x == null) {
                    return;
                }
                JsonBean.CityBean city = new JsonBean.CityBean();
                city.setName(x.getName());
                city2String.add(x.getName());
                ArrayList<String> area3String = new ArrayList<>();
                ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean> mChildrenBean3 = new ArrayList<>();
                for (CityAreaBean.ChildrenBeanX.ChildrenBean z : x.getChildren()) {
                    if (z == null) {
                        return;
                    }
                    area3String.add(z.getName());
                    mChildrenBean3.add(z);
                }
                city.setArea(area3String);
                city2.add(city);
                area2.add(area3String);
                mChildrenBean2.add(mChildrenBean3);
            }
            jsonBean.setCityList(city2);
            options1Items.add(jsonBean);
            options2Items.add(city2String);
            options3Items.add(area2);
            mChildrenBean.add(mChildrenBean2);
            // Set after the first complete province, so isLoaded being true does not mean every
            // province was parsed.
            isLoaded = true;
        }
    }

    /**
     * 性别
     */
    private void getGender() {
        // Fetches gender options from the dictionary endpoint with type "gender".
        NetWorkQuery.get("/admin/api/v1/hkpSysDict/getDictByType")
                .addQueryParameter("type", "gender")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        if (!NetWorkQuery.isSuccess(response)) {
                            return;
                        }
                        // Skips the update if the activity is finishing or destroyed by the time
                        // the response arrives.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        Type type = new TypeToken<ResultBean<List<GenderBean>>>() {
                        }.getType();
                        ResultBean<List<GenderBean>> data = new Gson().fromJson(response.toString(), type);

                        // Replaces mGendersBeans with the server list but only appends to
                        // mGenders, so labels already there stay in front of the new ones.
                        mGendersBeans = data.getData();
                        if (mGendersBeans != null) {
                            isGenderLoaded = true;
                        }
                        if (!MUtils.isObjectEmpty(mGendersBeans)) {
                            for (GenderBean object : mGendersBeans) {
                                mGenders.add(object.getLabel());
                            }
                        }

                    }

                    @Override
                    public void onError(ANError errorCode) {

                    }
                });
    }

    /**
     * 性别
     */
    private void getGenderLocal() {
        // Builds the two gender options in memory, keys "1" and "2", so the gender picker works
        // without a request.
        final GenderBean m = new GenderBean();
        m.setKey("1");
        m.setLabel("男");
        mGendersBeans.add(m);
        final GenderBean m2 = new GenderBean();
        m2.setKey("2");
        m2.setLabel("女");
        mGendersBeans.add(m2);
        // The list has just been added to, so it is non-null here and the flag is set.
        if (mGendersBeans != null) {
            isGenderLoaded = true;
        }
        if (!MUtils.isObjectEmpty(mGendersBeans)) {
            for (GenderBean object : mGendersBeans) {
                mGenders.add(object.getLabel());
            }
        }
    }

    /**
     * 城市组数据
     */
    private void getCityTree() {
        // Loads the area tree and stores it in mCityAreaBeans; parseCityData is what turns it into
        // picker lists.
        NetWorkQuery.getDefault("/admin/api/v1/area/tree")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "onResponse: " + response);
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        Type type = new TypeToken<ResultBean<List<CityAreaBean>>>() {
                        }.getType();
                        ResultBean<List<CityAreaBean>> data = new Gson().fromJson(response.toString(), type);
                        // Keeps the previous list when the parsed result is empty.
                        if (!MUtils.isObjectEmpty(data)) {
                            mCityAreaBeans = data.getData();
                        }

                    }

                    @Override
                    public void onError(ANError errorCode) {

                    }
                });
    }

    /**
     * Two-level picker built from options1Items and options2Items, which parseCityData must
     * already have filled.
     */
    private void showCityTreePop() {
        new PopWindowView<>(this)
                .initOptionView()
                .setPicker(options1Items, options2Items, null)
                .setOptionListener(
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String nameX1 = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                                // options1 indexes mCityAreaBeans and options1Items alike, so the
                                // ID and the name both come from the same province.
                                mId1 = mCityAreaBeans.get(options1).getId();
                                String nameX2 = options2Items.size() > 0
                                        && options2Items.get(options1)
                                        .size() > 0 ? options2Items.get(options1)
                                        .get(option2) : "";
                                mId2 = mChildrenBeanXES.get(options1).get(option2).getId();
                                mCity.setText(nameX1 + " " + nameX2);

                                // Sends all three IDs as strings in one update.
                                JSONObject cityArea = new JSONObject();
                                try {
                                    cityArea.put("provinceId", String.valueOf(mId1));
                                    cityArea.put("cityId", String.valueOf(mId2));
                                    cityArea.put("areaId", String.valueOf(mId3));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                updatePersonalInfo(cityArea);
                            }
                        }
                )
                .showPopOption(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the EventBus register call in initBusinessData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When opened with "First", backing out also opens ProfileShopActivity before this screen
        // finishes.
        if (CommonUtils.equals(mFirst, "First")) {
            startActivity(new Intent(this, ProfileShopActivity.class));
        }
        super.onBackPressed();
        finish();
    }

    private boolean checkinfo() {
        // True only when the stored basic user's detail field equals "1"; equals is called on that
        // field directly.
        return GreenDao.getBasicUser().queryBasicUserEntity().getDetail().equals("1");
    }

    private void startprofile() {
        MToast.showAtCenter(this, "请完善个人信息");
        Intent mIntent = new Intent();
        mIntent.setClass(this, ProfileActivity.class);
        mIntent.putExtra("Last", "Last");
        startActivity(mIntent);
    }

    private void sendReq() {
        SendAuth.Req req = new SendAuth.Req();
        // The state "bind" goes along with the request; onNewIntent binds whenever a new intent
        // carries a non-empty "code" extra.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "bind";
        api.sendReq(req);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_profile_detail;
    }
}
