/*
 * Collects a user's real name, gender, city and year of entry on one screen, and can also upload a
 * square-cropped avatar, then posts everything to a profile endpoint and opens a next screen
 * chosen by an intent flag. initView reads the flag, sets input filters and starts a location
 * client whose callback stores the province and city used as the city picker's starting point;
 * initBusinessData fills the gender list. Clicks go through OnClickDispatch to pickers or to
 * validation, and only when all four checks pass does commitProfile send the form. The avatar path
 * runs from the photo popup to onActivityResult, then cropping, then updateprofileicon, which
 * stores the returned URL in mImageUrl for commitProfile to send. The gender picker sets mKey,
 * which commitProfile also reads.
 */
package com.obdavia.jsmanager.home.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.activity.MainActivity;
import com.obdavia.jsmanager.activity.ProfileDetailActivity;
import com.obdavia.jsmanager.bean.CityAreaBean;
import com.obdavia.jsmanager.bean.GenderBean;
import com.obdavia.jsmanager.bean.PersonInfoBean;
import com.obdavia.jsmanager.bean.ProfileInfoBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.common.popwindow.bean.JsonBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptions2SelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.common.popwindow.util.GetJsonDataUtil;
import com.obdavia.jsmanager.diyview.CityCoordinates;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.AppConstants;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.GreenDao.manage.CoordinatesManage;
import com.obdavia.jsmanager.method.Permissions;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 活动-管理-加入-创建-跳转此页
 * */

public class ProfileActivity extends LoadingBaseActivity
        implements TextWatcher {

    @BindView(R.id.profile_btn_next)
    Button mNext;
    @BindView(R.id.profile_et_namevalue)
    EditText mName;
    @BindView(R.id.profile_tv_malevalue)
    TextView mMale;
    /**
     * First value handed back by the city picker; commitProfile turns its trimmed text into a
     * province id by an exact name lookup in the coordinates store.
     */
    @BindView(R.id.profile_tv_cityvalue)
    TextView mSelectProvince;
    /**
     * Second value handed back by the city picker; commitProfile resolves it to a city id the same
     * way as mSelectProvince.
     */
    @BindView(R.id.profile_tv_city)
    TextView mSelectCity;
    @BindView(R.id.profile_tv_timevalue)
    TextView mTime;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.profile_profile_image)
    CircleImageView mProfile_image;

    private PopWindowView mPopWindowView;

    /**
     * Ids of the picked province and city, written by the option listeners in showCityTreePop and
     * initTreeData from mCityAreaBeans and mChildrenBeanXES at the picked indexes.
     */
    private int mId1;
    private int mId2;
    private int mId3;
    /**
     * Filled by MyLocationListener from each location fix and passed by showCityTreePopLazy as the
     * picker's initial selection; both stay null until a fix with an address arrives.
     */
    private String province;
    private String city;

    /**
     * Set to true by parseCityData once a first province has been fully converted.
     */
    volatile boolean isLoaded = false;

    private String mFirst;
    private String mImageUrl;
    private String mJoin;
    private String mCreate;

    /**
     * Holds the value of whichever of the "Create", "Join", "First" or "Last" extras initView
     * found last; startNext compares it against those same four literals.
     */
    private String mFlag;

    private static final String TAG = "ProfileActivity";
    private static final String IMAGE_FILE_NAME = "profie_icon.jpg";
    /**
     * onActivityResult sends results with these two request codes to the cropper, one for a
     * gallery pick and one for a camera shot.
     */
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int MSG_NEXT_CHECK = 0x0004;
    /**
     * Static, so one instance setting it stays visible to later instances of this activity; it is
     * set when a gender list is present.
     */
    static boolean isGenderLoaded;

    private Handler mHandler;

    private Thread thread;

    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;

    /**
     * 省市区三级选择
     * */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 地址选择（第二套）
     * */
    List<CityAreaBean> mCityAreaBeans = new ArrayList<>();
    /**
     * Kept index-parallel to mCityAreaBeans by parseCityData: mChildrenBeanXES.get(i) holds the
     * city beans of province i, which the picker listeners read to turn picked indexes into ids.
     */
    List<List<CityAreaBean.ChildrenBeanX>> mChildrenBeanXES=new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>>> mChildrenBean = new ArrayList<>();

    List<GenderBean> mGendersBeans = new ArrayList<>();
    List<String> mGenders = new ArrayList<>();
    /**
     * Gender key from the picked GenderBean ("1" or "2" in the local list); the gender picker
     * listener sets it together with mMale's text, and commitProfile parses it with
     * Integer.valueOf.
     */
    private String mKey;
    private boolean mIsFirtLogin;
    /**
     * Result flags of the four field checks, recomputed on every Next click before they are read
     * together.
     */
    private Boolean isNameOK = false;
    private Boolean isMaleOK = false;
    private Boolean isCityOK = false;
    private Boolean isTimeOK = false;

    /**
     * Read by showCityTreePopLazy to preset the picker; written from the location callback.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The camera opens only when the answer to request code 2560 grants both entries, in the same
     * order requestPermissions asked for them (camera first, storage second); a denial does
     * nothing beyond logging.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2560) {
            if (grantResults != null && permissions != null) {
                // Logs each result next to its permission name; the platform supplies the two
                // arrays with equal lengths.
                for (int i = 0; i < grantResults.length; i++) {
                    Log.d(TAG, "Result[" + i + "]:" + grantResults[i]);
                    Log.d(TAG, "Result[" + i + "]:" + permissions[i]);
                }
                if (grantResults.length >= 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //打开相机
                    PhotoUtil.camera(ProfileActivity.this);
                }
            }
        }
    }

    /**
     * ButterKnife routes clicks on these five view ids here; the switch picks the action by view
     * id.
     */
    @OnClick({R.id.profile_btn_next,
            R.id.profile_ll_male,
            R.id.profile_ll_city,R.id.profile_ll_time,R.id.profile_profile_image})
    void OnClickDispatch(View v){
        switch (v.getId()){
            case R.id.profile_profile_image:
                // Shows a popup with gallery and camera choices anchored to the root view; the
                // chosen photo comes back through onActivityResult.
                new PopWindowView(this)
                        .initPhoteView(new PhotoPopupWindow.OnGallery() {
                            @Override
                            public void onGallery() {

                                PhotoUtil.gallery(ProfileActivity.this);
                            }
                        },new PhotoPopupWindow.OnCapture() {
                            @Override
                            public void onCapture() {
                                //检查相机权限是否开启
                                if (Build.VERSION.SDK_INT
                                        >= Build.VERSION_CODES.M) {
                                    // If either the camera or the storage read permission is
                                    // missing, both camera and write-storage are requested under
                                    // code 2560 and the camera opens later from
                                    // onRequestPermissionsResult.
                                    if (Permissions.isCameraPermissonNotGranted(
                                            ProfileActivity.this) || Permissions.isReadExternalStoragePermissonNotGranted(ProfileActivity.this)) {
                                        ActivityCompat.requestPermissions(
                                                ProfileActivity.this,
                                                new String[]{"android.permission.CAMERA",
                                                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                                                2560);
                                    } else {
                                        //打开相机
                                        PhotoUtil.camera(ProfileActivity.this);
                                    }
                                }
                            }
                        })
                        .showPopPhoto(mRootView);
                break;
            case R.id.profile_btn_next:
                // All four checks run before the combined test, so every empty field gets its red
                // hint and toast in one click rather than only the first one.
                isTimeOK();
                isCityOK();
                isMaleOK();
                isNameOK();
                if (isNameOK && isMaleOK && isCityOK && isTimeOK) {
                    // Next stays disabled while the request is in flight, which blocks duplicate
                    // submissions; both callbacks in commitProfile make it clickable again.
                    mNext.setClickable(false);
                    LoadingDialogFragment.getInstance().show(this);
                    commitProfile();

                }

                break;

            case R.id.profile_ll_male:
                mName.clearFocus();
                hideSoftInput();
                // mGenders is filled in initBusinessData; when it is empty no picker opens and a
                // toast reports the failure.
                if (!mGenders.isEmpty()) {
                    new PopWindowView(this)
                            .initOptionView()
                            .setNPicker(mGenders,null,null)
                            .setOptionListener(new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 indexes both lists because mGenders was built from
                                    // mGendersBeans in the same order, so a label and its key
                                    // always match.
                                    mMale.setText(mGenders.get(options1));
                                    mKey = mGendersBeans.get(options1).getKey();
                                }
                            })
                            .showPopOption(mRootView);
                } else {
                    showMessage("获取性别信息失败");

                }

                break;
            case R.id.profile_ll_time:
                mName.clearFocus();
                hideSoftInput();
                // The year picker spans 1 January 1950 to today and starts at today, or at the
                // year already shown.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                //设置时间范围
                startDate.set(1950, 0, 1);

                if (!mTime.getText().toString().equals("")){
                    // Takes the part before "年" as the year, e.g. "2015年" gives 2015.
                    selectedDate.set(Calendar.YEAR, Integer.valueOf(mTime.getText().toString().split("年")[0]));
                }

                new PopWindowView(this)
                        .initTimeView(selectedDate,startDate,endDate,new boolean[]{true,false,false,false,false,false},0,0,0,0,0,0)
                        .setTimeListener(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // Writes the year followed by "年", the same form that the click
                                // handler and commitProfile split back into a number.
                                mTime.setText(CommonUtils.getTime(date,"yyyy")+"年");
                            }
                        })
                        .showPopTime(mRootView);


                break;
            case R.id.profile_ll_city:
                mName.clearFocus();
                hideSoftInput();
                showCityTreePopLazy();
                break;
        }
    }


    /**
     * Builds a ProfileInfoBean from the four validated fields and the avatar URL, then posts it as
     * JSON with the user's authorization header.
     */
    private void commitProfile() {


        Calendar calendar=Calendar.getInstance();
        CoordinatesManage coordinates = GreenDao.getCoordinates();
        // Calendar months are zero-based, so the month argument 1 means February; with the text
        // "2015年" the formatted value is 2015-02-01 followed by the current clock time.
        calendar.set(Integer.valueOf(mTime.getText().toString().split("年")[0]),1,1);
        String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        ProfileInfoBean infoBean = new ProfileInfoBean();
        // Both ids come from records whose name exactly matches the trimmed picker text, so the
        // picker must write names that the coordinates store knows.
        infoBean.setProvinceId(coordinates.queryCoordinatesUnique2Name(mSelectProvince.getText().toString().trim()).getId());
        infoBean.setCityId(coordinates.queryCoordinatesUnique2Name(mSelectCity.getText().toString().trim()).getId());
        // mKey is set by the gender picker, e.g. "2" becomes 2.
        infoBean.setGender(Integer.valueOf(mKey));
        // mImageUrl belongs to this activity instance. It holds whatever the last upload on this
        // screen returned, or null if no avatar was uploaded.
        infoBean.setHeadUrl(mImageUrl);
        infoBean.setRealName(mName.getText().toString());
        infoBean.setPursueDate(formatDate);

        // Tagging the request with this activity ties it to this screen in the networking layer.
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/improve")
                .addHeaders("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()))
                .addApplicationJsonBody(infoBean)
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Button and loading dialog are restored on both success and error, so the
                        // user can retry.
                        mNext.setClickable(true);
                        LoadingDialogFragment.getInstance().dismis();
                        Log.d(TAG, "onResponse object : " + object.toString());
                        // On success the cached user record gets the new nickname and detail "1"
                        // before navigating; otherwise the server message is toasted and the
                        // screen stays.
                        if(NetWorkQuery.isSuccess(object)){

                            GreenDao.getBasicUser().settNick_Name(mName.getText().toString());
                            GreenDao.getBasicUser().setDetail("1");
                            startNext();
                        }else{
                            MToast.showAtCenter(ProfileActivity.this,
                                    NetWorkQuery.GetMsg(object));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        mNext.setClickable(true);
                        MToast.showAtCenter(ProfileActivity.this,
                                NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    /**
     * Opens a two-level province/city picker from options1Items and options2Items; the listener
     * turns the picked indexes into ids through the parallel mCityAreaBeans and mChildrenBeanXES
     * lists and writes "province city" into one label.
     */
    private void showCityTreePop() {
        //选项选择器
        new PopWindowView(this)
                .initOptionView()
                .setPicker(options1Items, options2Items, null)
                .setOptionListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // An empty first or second level gives an empty string for that part of
                        // the label.
                        String province = options1Items.size() > 0 ?
                                options1Items.get(options1).getPickerViewText() : "";
                        mId1 = mCityAreaBeans.get(options1).getId();
                        String city = options2Items.size() > 0
                                && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(option2) : "";
                        mId2 = mChildrenBeanXES.get(options1).get(option2).getId();
                        mSelectProvince.setText(province + " " + city);
                        Log.d(TAG, "onOptionsSelect: " + mId1 + " " + mId2 + " " + mId3);
                    }
                })
                .showPopOption(mRootView);
    }

    /**
     * Each flag value is tested on its own, and since mFlag holds one string at most one branch
     * runs; with "First", navigation happens only for identity "3", otherwise nothing opens.
     */
    private void startNext() {
        if (CommonUtils.equals(mFlag,"Create")){
            CommonUtils.startActivityByIntent(this,
                    CreateShopActivity.class);
        }
        if (CommonUtils.equals(mFlag,"Join")){
            CommonUtils.startActivityByIntent(this,
                    JoinShopActivity.class);
        }
        if (CommonUtils.equals(mFlag ,"First")){
            if (GreenDao.getBasicUser().getIdentity().equals("3"))
            CommonUtils.startActivityByIntent(this, ProfileShopActivity.class);
        }
        if (CommonUtils.equals(mFlag ,"Last")){
            CommonUtils.startActivityByIntent(this, ProfileDetailActivity.class);
        }
    }

    @Override
    protected int getViewId() {
        return  R.layout.activity_profile_default;
    }

    /**
     * Sets up the toolbar, picks the navigation flag from intent extras, restricts the name input,
     * resets hint colours and starts location updates.
     */
    @Override
    public void initView() {

        new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("完善个人信息")
                .hideBlack();

        Intent intent = getIntent();
        // The checks run in order Create, Join, First, Last, so when several extras are present
        // the later one wins.
        if (!MUtils.isObjectEmpty(intent.getStringExtra("Create")))
            mFlag = intent.getStringExtra("Create");
        if (!MUtils.isObjectEmpty(intent.getStringExtra("Join")))
            mFlag = intent.getStringExtra("Join");
        if (!MUtils.isObjectEmpty(intent.getStringExtra("First")))
            mFlag = intent.getStringExtra("First");
        if (!MUtils.isObjectEmpty(intent.getStringExtra("Last")))
            mFlag = intent.getStringExtra("Last");

        mName.addTextChangedListener(this);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion that is exactly one space or one newline; longer text
                // containing spaces is left to the next filter.
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };


        InputFilter inputFilterName = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Inside brackets "|" is a literal, so the class accepts ASCII letters, CJK
                // ideographs in that range and the "|" character; e.g. "张三" or "Li" pass, while
                // "a1" or "a b" are rejected whole.
                Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
                Matcher matcher = pattern.matcher(source.toString());
                // Deleting text gives an empty source, which fails the "+" match; returning ""
                // then still deletes, because the removed range is replaced with nothing.
                if (!matcher.matches())
                    return "";
                return null;
            }
        };
        // Filters run in array order, so the character rules apply before the 16-character cap.
        mName.setFilters(new InputFilter[]{inputFilter,inputFilterName,new InputFilter.LengthFilter(16)});

        // Sets the normal hint colours that the validation methods later turn red.
        resetHintColor();
        initLocationOption();

    }


    @Override
    protected void initBusinessData() {

        getGenderLocal();
    }

    /**
     * Fills the gender lists with two fixed entries, key "1" for 男 and key "2" for 女; both lists
     * are appended to, so a second call would duplicate the entries.
     */
    private void getGenderLocal() {
        {
            GenderBean genderBean =new GenderBean();
            genderBean.setKey("1");
            genderBean.setLabel("男");
            mGendersBeans.add(genderBean);
            GenderBean genderBean2 =new GenderBean();
            genderBean2.setKey("2");
            genderBean2.setLabel("女");
            mGendersBeans.add(genderBean2);
            if (mGendersBeans != null)
                isGenderLoaded = true;
            if (!MUtils.isObjectEmpty(mGendersBeans)) {
                for (GenderBean bean : mGendersBeans) {
                    mGenders.add(bean.getLabel());
                }
            }
        }
    }

    /**
     * Fetches the gender dictionary and parses it as a ResultBean holding a list of GenderBean;
     * the bean list is replaced while labels are appended to mGenders, and errors are ignored.
     */
    private void getGender() {

        NetWorkQuery.get("/admin/api/v1/hkpSysDict/getDictByType")
                .addQueryParameter("type", "gender")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Skips the update once the activity is finishing or destroyed.
                        if (isFinishing() || isDestroyed()) return;
                        Log.d(TAG, "onResponse: " + response.toString());
                        Type type = new TypeToken<ResultBean<List<GenderBean>>>() {
                        }.getType();
                        ResultBean<List<GenderBean>> result
                                = new Gson().fromJson(response.toString(), type);
                        mGendersBeans = result.getData();
                        if (mGendersBeans != null)
                            isGenderLoaded = true;
                        if (!MUtils.isObjectEmpty(mGendersBeans)) {
                            for (GenderBean bean : mGendersBeans) {
                                mGenders.add(bean.getLabel());
                            }
                        }

                    }

                    @Override
                    public void onError(ANError errorDetail) {

                    }
                });
    }

    /**
     * Opens the CityCoordinates picker preset with the located province and city, which are null
     * before the first fix; the callback writes its two strings into the two city labels that
     * commitProfile later resolves.
     */
    private void showCityTreePopLazy() {
        new CityCoordinates(this, new OnOptions2SelectListener(){


            @Override
            public void onOptionsSelect(String lastId, String text) {
                mSelectProvince.setText(lastId);
                mSelectCity.setText(text);
            }
        },getProvince(),getCity());
    }

    /**
     * Location callback that keeps only the province and city for the picker; district is printed
     * and street is read but not used further.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {//一个回调方法，用于接收定位后的信息
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            String street = bdLocation.getStreet();
            setCity(city);
            setProvince(province);
            System.out.println("★★★"+province);
            System.out.println("★★★"+city);
            System.out.println("★★★"+district);
        }
    }

    /**
     * Creates a location client on the application context, registers the listener and starts
     * requests with address lookup enabled, so the callback gets province and city names;
     * onDestroy unregisters the listener and stops the client.
     */
    private void initLocationOption() {
        LocationClient locationClient = new LocationClient(getApplicationContext());
        mLocationClient = locationClient;
        LocationClientOption option = new LocationClientOption();
        mLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(mLocationListener);
        locationClient.setLocOption(option);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // Scan interval in milliseconds between location requests.
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        // Called again after all options are set, so the client receives the configured values
        // whether or not the first call copied the option object.
        locationClient.setLocOption(option);
        //开启定位
        locationClient.start();
    }

    /**
     * Hides the picker's progress bar and loads all three levels into mPopWindowView, with a
     * listener that sets the ids and label the same way showCityTreePop does.
     */
    private void initTreeData() {
        //隐藏进度框
        mPopWindowView.getCustomPickerPopupwindow()
                .getProgressBar().setVisibility(View.INVISIBLE);
        //设置三级联动数据
        mPopWindowView.setPicker(options1Items, options2Items, options3Items);

        mPopWindowView.setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String province = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                mId1 = mCityAreaBeans.get(options1).getId();
                String city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";
                mId2 = mChildrenBeanXES.get(options1).get(option2).getId();
                mSelectProvince.setText(province + " " + city);
                Log.d(TAG, "onOptionsSelect: "+mId1+" "+mId2+" "+mId3);
            }
        });
    }

    /**
     * Converts the server area tree into the parallel picker lists, one entry per province; a null
     * province, city or area stops the whole method, leaving earlier provinces complete.
     */
    private void parseCityData() {

        for (CityAreaBean cityAreaBean : mCityAreaBeans) {
            if (cityAreaBean == null)
                return;
            JsonBean jsonBean = new JsonBean();
            jsonBean.setName(cityAreaBean.getName());

            // Appended before the province's cities are walked, so an early return inside the loop
            // leaves mChildrenBeanXES one entry longer than options1Items.
            mChildrenBeanXES.add(cityAreaBean.getChildren());

            ArrayList<ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean>> childrenBeanes
                    = new ArrayList<>();

            ArrayList<JsonBean.CityBean> cityBeen = new ArrayList<>();
            ArrayList<String> cityStrings = new ArrayList<>();
            ArrayList<ArrayList<String>> areaStringes = new ArrayList<>();
            for (CityAreaBean.ChildrenBeanX cityOne : cityAreaBean.getChildren()) {
                if (cityOne == null)
                    return;
                    JsonBean.CityBean cityBean = new JsonBean.CityBean();
                    cityBean.setName(cityOne.getName());
                    cityStrings.add(cityOne.getName());

                    ArrayList<String> areaString = new ArrayList<>();
                    ArrayList<CityAreaBean.ChildrenBeanX.ChildrenBean> childrenBeen = new ArrayList<>();
                    for (CityAreaBean.ChildrenBeanX.ChildrenBean area : cityOne.getChildren()) {
                        if (area == null)
                            return;
                        areaString.add(area.getName());
                        childrenBeen.add(area);
                    }
                    cityBean.setArea(areaString);
                    cityBeen.add(cityBean);
                    areaStringes.add(areaString);
                    childrenBeanes.add(childrenBeen);
                }
            jsonBean.setCityList(cityBeen);
            options1Items.add(jsonBean);
            options2Items.add(cityStrings);
            options3Items.add(areaStringes);
            mChildrenBean.add(childrenBeanes);
            // Becomes true as soon as the first province is fully added.
            isLoaded = true;
        }
        }

    /**
     * Loads the area tree without the default headers, parses it into
     * ResultBean<List<CityAreaBean>> and stores the list in mCityAreaBeans; errors are ignored.
     */
    private void getCityTree() {
        NetWorkQuery.getDefault("/admin/api/v1/area/tree")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (isFinishing() || isDestroyed()) return;
                        Log.d(TAG, "onResponse: " + response);

                        Type type = new TypeToken<ResultBean<List<CityAreaBean>>>() {
                        }.getType();
                        ResultBean<List<CityAreaBean>> cityInfoBean
                                = new Gson().fromJson(response.toString(), type);
                        // Keeps the previous list when the whole parsed result is empty.
                        if (!MUtils.isObjectEmpty(cityInfoBean)) {
                            mCityAreaBeans = cityInfoBean.getData();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Only the province label's text is checked, but both city labels get the red hint when it is
     * empty.
     */
    private void isCityOK() {
        if (TextUtils.isEmpty(mSelectProvince.getText().toString().trim())) {
            MToast.showAtCenter(this, "所在城市不能为空");
            mSelectProvince.setHintTextColor(getResources().getColor(R.color.primary_red));
            mSelectCity.setHintTextColor(getResources().getColor(R.color.primary_red));
            isCityOK = false;
        } else {
            isCityOK = true;
        }

    }


    private void isMaleOK() {
        if (TextUtils.isEmpty(mMale.getText().toString().trim())) {
            MToast.showAtCenter(this, "性别不能为空");
            mMale.setHintTextColor(getResources().getColor(R.color.primary_red));
            mMale.setHint("请选择");
            isMaleOK = false;
        } else {
            isMaleOK = true;
        }
    }

    /**
     * The emptiness test trims, but the length test counts raw characters, so a single character
     * such as "李" is rejected with its own toast.
     */
    private void isNameOK() {
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            MToast.showAtCenter(this, "姓名不能为空");
            mName.setHintTextColor(getResources().getColor(R.color.primary_red));
            mName.setHint("请输入");

            isNameOK = false;
        } else if ( mName.getText().length() < 2){
            mName.setHintTextColor(getResources().getColor(R.color.primary_red));
            mName.setHint("请输入");
            MToast.showAtCenter(this, "姓名不能低于2个字符");
            isNameOK = false;
        }else {
            isNameOK = true;

        }
    }

    /**
     * The year label is filled only by the time picker, so an empty label means no year was
     * chosen.
     */
    private void isTimeOK() {
        if (TextUtils.isEmpty(mTime.getText().toString().trim())) {
            mTime.setHintTextColor(getResources().getColor(R.color.primary_red));
            mTime.setHint("请选择");
            MToast.showAtCenter(this, "入行时间不能为空");
            isTimeOK = false;
        }else {
            isTimeOK = true;

        }
    }

    /**
     * The listener is removed and the client stopped before super.onDestroy, so no location
     * callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The name field uses the secondary hint colour while the other four labels use the primary
     * one.
     */
    private void resetHintColor() {
        mName.setHintTextColor(getResources().getColor(R.color.secondary_hint_text));
        mMale.setHintTextColor(getResources().getColor(R.color.primary_hint_text));
        mSelectProvince.setHintTextColor(getResources().getColor(R.color.primary_hint_text));
        mSelectCity.setHintTextColor(getResources().getColor(R.color.primary_hint_text));
        mTime.setHintTextColor(getResources().getColor(R.color.primary_hint_text));
    }

    /**
     * Reads the bundled province.json through GetJsonDataUtil and builds the three picker levels;
     * options1Items is replaced, while options2Items and options3Items are appended, and success
     * is posted through mHandler.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<ArrayList<String>>();
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                String cityName = jsonBean.get(i).getCityList().get(j).getName();

                cityList.add(cityName);
                ArrayList<String> city_areaList = new ArrayList<>();
                city_areaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                province_AreaList.add(city_areaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array into JsonBean entries one by one; on any failure, including a non-object
     * element that yields null, it returns the entries parsed so far and posts MSG_LOAD_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * A cancelled result stops here for every request code; gallery and camera results go on to a
     * 1:1 crop requested at 400×400 pixels, and the crop result triggers the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case REQUEST_IMAGE_GET:
                try {
                    // A null intent throws here, and the catch logs it and skips cropping.
                    Uri uri = data.getData();
                    CropImage.activity(uri)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(400, 400)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .start(this);
                    break;

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                try {
                    Uri contentUri
                            = PhotoUtil.getImageContentUri(AppConstants.mTmpFile, this);
                    CropImage.activity(contentUri)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(400, 400)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .start(this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Shows the cropped image at once, and avatar clicks stay off until
                    // updateprofileicon gets a response or an error.
                    mProfile_image.setImageURI(result.getUri());
                    File file = new File(CommonUtils.getFilePathByUri(this, result.getUri()));
                    mProfile_image.setClickable(false);
                    LoadingDialogFragment.getInstance().show(this);
                    updateprofileicon(file);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Log.d(TAG, "onActivityResult: " + error);
                }
                break;
        }
    }

    /**
     * Sends the file as the multipart part "file" with the custom OkHttp client; on response the
     * data field becomes mImageUrl, and each upload overwrites the previous value.
     */
    private void updateprofileicon(File file) {
        NetWorkQuery.CustomMultiPartBuilder build = (NetWorkQuery.CustomMultiPartBuilder) NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", file);
        build.setOkHttpClient(NetWorkQuery.getCustomOkHttpClient()).build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);

                    }
                })
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LoadingDialogFragment.getInstance().dismis();
                        mProfile_image.setClickable(true);
                        ResultBean resultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                        mImageUrl = (String) resultBean.getData();
                        // A null data field leaves mImageUrl null, so commitProfile would send no
                        // avatar until a later upload succeeds.
                        if (mImageUrl == null)
                            MToast.showAtCenter(ProfileActivity.this, "文件上传失败，请重新上传");
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        mProfile_image.setClickable(true);
                        MToast.showAtCenter(ProfileActivity.this, NetWorkQuery.GetMsg(anError));
                    }
                });


    }

    /**
     * Older upload path that calls the networking library directly with an authorization header
     * and reads the "data" string from the response into mImageUrl.
     */
    @Deprecated
    private void upLoadFile(File file) {

        AndroidNetworking.upload("https://api.example/admin/api/v1/util/upLoadFile")
                .addHeaders("Authorization", ApiEndPoint.GetUserInfoHead(ApiEndPoint.GetToken()))
                .setPriority(Priority.HIGH)
                .addMultipartFile("file", file)
                .setTag("upload")
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
                        // Logs whether progress callbacks arrive on the main thread.
                        Log.d(TAG, "setUploadProgressListener isMainThread : " + (Looper.myLooper() == Looper.getMainLooper()));
                    }
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Image upload Completed");
                        Log.d(TAG, "onResponse object : " + response.toString());
                        try {
                            mImageUrl = response.getString("data");
                            Log.d(TAG, "onResponse: mImageUrl:" + mImageUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.d(TAG, "onError errorDetail : " + error);
                    }
                });
    }

    /**
     * Fetches the personal info; a first login goes on to startNext, and any other user is sent to
     * MainActivity. Errors are ignored.
     */
    private void getProfileDetail() {
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/getPersonalInfo")
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // No navigation starts once the activity is finishing or destroyed.
                        if (isFinishing() || isDestroyed()) return;
                        Type type = new TypeToken<ResultBean<PersonInfoBean>>() {
                        }.getType();
                        ResultBean<PersonInfoBean> personInfoBeanResultBean
                                = new Gson().fromJson(response.toString(), type);
                        PersonInfoBean userInfo = personInfoBeanResultBean.getData();
                        if (userInfo.isFirstLogin()) {
                            startNext();
                        } else {
                            CommonUtils.startActivityByIntent(ProfileActivity.this, MainActivity.class);
                        }
                    }

                    @Override
                    public void onError(ANError errorDetail) {

                    }
                });
    }

}
