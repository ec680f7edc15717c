/*
 * Shows and edits one shop's profile. Each load or refresh sends two requests, one for the shop's
 * details and one for the shop-type dictionary, and fills the screen's rows from the details
 * reply. Edits come back either from sub-screens through onActivityResult, using request codes 0
 * to 3 and the crop code, or from time pickers. Each accepted change is posted by updateShop as a
 * JSON body whose shopId and id are both the current shop id. The logo path runs from the photo
 * popup (gallery, or camera with runtime permissions) to a 400x400 square crop, then to a file
 * upload, then to posting the returned URL and storing it in the local user record. While
 * registered on EventBus, from initBusinessData until onDestroy, a ShopIdentityBean event reloads
 * the details.
 */
package com.obdavia.jsmanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.bean.ShopDetailBean;
import com.obdavia.jsmanager.bean.ShopIdentityBean;
import com.obdavia.jsmanager.bean.ShopTypeBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnTimeSelectListener;
import com.obdavia.jsmanager.entity.BasicUserEntity;
import com.obdavia.jsmanager.home.PostUtil;
import com.obdavia.jsmanager.home.callback.ErrorCallback;
import com.obdavia.jsmanager.home.ui.base.LoadMoreBaseActivity;
import com.obdavia.jsmanager.home.ui.util.AppConstants;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShopDetailActivity extends LoadMoreBaseActivity {

    private static final String TAG = "ShopDetailActivity";
    /**
     * Static, so the value outlives this activity instance; it holds the logo URL returned by the
     * most recent upload.
     */
    private static String mShopImageUrl;
    /**
     * Raw dictionary entries from getShopType; mShopTypes holds their labels in the same order.
     */
    private List<ShopTypeBean> mPosts;
    private List<String> mShopTypes = new ArrayList<>();
    private String mProvince;
    private String mCity;
    private String mArea;

    @BindView(R.id.shop_detail_shop_icon)
    ImageView mShopImage;
    @BindView(R.id.tv_shoptype)
    TextView mtv_shoptype;
    @BindView(R.id.tv_shopnv)
    TextView mtv_shopnv;
    @BindView(R.id.tv_shoptime)
    TextView mtv_shoptime;
    @BindView(R.id.tv_shopofftime)
    TextView mtv_shopofftime;
    @BindView(R.id.tv_shopcity)
    TextView mtv_shopcity;
    @BindView(R.id.tv_shopaddr)
    TextView mtv_shopaddr;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.ll_shopimage)
    LinearLayout mShopImageLL;

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }


    /**
     * Stays null until the first details reply arrives; the address row checks it before opening
     * the address screen.
     */
    private ShopDetailBean mShopDetailBean;


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Links the request made in onCapture to onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST = 2560;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST && grantResults != null && permissions != null) {
            for (int i = 0; i < grantResults.length; i++) {
                Log.d(TAG, "Chenlu[" + i + "]:" + grantResults[i]);
                Log.d(TAG, "Chenlu[" + i + "]:" + permissions[i]);
            }
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                PhotoUtil.camera(ShopDetailActivity.this);
        }
    }

    @Override
    public void initView() {
        // Sets the toolbar style and the screen title.
        getToolbarView().setThemeUndertint().setTitle("店铺信息");
    }

    @Override
    protected void initBusinessData() {
        // Registers before the first load so identity events are handled while data is loading;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onNetReload(View v) {
        // A network retry takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    /**
     * Starts the two requests together; nothing orders their replies, and each reply only updates
     * its own state.
     */
    private void initData() {
        getShopDetail();
        getShopType();
    }

    private void getShopDetail() {
        // The shop is chosen only by ApiEndPoint.GetShopId(); the activity receives no shop id of
        // its own.
        NetWorkQuery.get("/shop/api/v1/shop/getInfo")
                .addQueryParameter("shopId", String.valueOf(ApiEndPoint.GetShopId()))
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onError(ANError anError) {
                // Posts the error callback to the load service with a delay, then shows the
                // failure view with the server or network message.
                PostUtil.postCallbackDelayed(mBaseLoadService, ErrorCallback.class);
                showFailLoadView(NetWorkQuery.GetMsg(anError));
            }

            @Override
            public void onResponse(JSONObject response) {
                // The reply can arrive after the user has left the screen; without this check the
                // view lookups below would run on a finishing activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                PostUtil.postSuccessDelayed(mBaseLoadService);
                // A TypeToken is needed because the generic type of ResultBean<ShopDetailBean> is
                // erased at runtime, and Gson needs it to build the nested data object.
                Type type = new TypeToken<ResultBean<ShopDetailBean>>() {
                }.getType();
                ResultBean<ShopDetailBean> shopDetailBean = new Gson().fromJson(response.toString(), type);
                mShopDetailBean = shopDetailBean.getData();

                // The number is written even when empty; the row around it is then hidden or shown
                // depending on whether the number has text.
                TextView shopCityNum = findViewById(R.id.tv_shopcity_num);
                shopCityNum.setText(mShopDetailBean.getOaShopNo());
                if (MUtils.isStringEmpty(mShopDetailBean.getOaShopNo()))
                    findViewById(R.id.ni_ye_ye).setVisibility(View.GONE);
                else
                    findViewById(R.id.ni_ye_ye).setVisibility(View.VISIBLE);


                // Each field below is written only when it is non-empty, so an omitted field keeps
                // whatever text the view already had, such as the layout default or the previous
                // load.
                if (!MUtils.isObjectEmpty(mShopDetailBean.getName())) {
                    mtv_shopnv.setText(mShopDetailBean.getName());
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getProvince())) {
                    // Province, city and area are joined with no separator; for example Zhejiang,
                    // Hangzhou and Xihu give ZhejiangHangzhouXihu. Only the province is checked
                    // for emptiness.
                    StringBuilder shopCity = new StringBuilder();
                    shopCity.append(mShopDetailBean.getProvince());
                    shopCity.append(mShopDetailBean.getCity());
                    shopCity.append(mShopDetailBean.getArea());
                    mtv_shopcity.setText(shopCity.toString());
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getAddress())) {
                    // The address is trimmed, so spaces at its start or end are not shown.
                    mtv_shopaddr.setText(mShopDetailBean.getAddress().trim());
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getLogo())) {
                    // Center-crops, then rounds all four corners with a 16 px radius and zero
                    // margin; the cropped-logo preview in onActivityResult uses the same
                    // transformation, so both look alike.
                    MultiTransformation multi = new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
                    Glide.with(getApplicationContext())
                            .load(mShopDetailBean.getLogo())
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(mShopImage);
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getTypeName())) {
                    mtv_shoptype.setText(mShopDetailBean.getTypeName());
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getBusinessStartTime())) {
                    mtv_shoptime.setText(mShopDetailBean.getBusinessStartTime());
                }

                if (!MUtils.isObjectEmpty(mShopDetailBean.getBusinessEndTime())) {
                    mtv_shopofftime.setText(mShopDetailBean.getBusinessEndTime());
                }

                // The status text is kept as it is, because the click handler chooses its action
                // by exact string comparison.
                if (!MUtils.isObjectEmpty(mShopDetailBean.getIdentificateStatus())) {
                    mShopAuthStatus = mShopDetailBean.getIdentificateStatus();
                    mAuthStatus.setText(mShopDetailBean.getIdentificateStatus());
                }
            }
        });
    }

    @BindView(R.id.shop_detail_auth_status)
    TextView mAuthStatus;
    /**
     * Null until a details reply carries a status; until then taps on the verification row do
     * nothing.
     */
    private String mShopAuthStatus;

    @OnClick({R.id.ll_shopname, R.id.ll_shoptime, R.id.ll_shopofftime, R.id.ll_shopaddress, R.id.ll_shopimage, R.id.ll_shopauth, R.id.ll_shopcity_num})
    void OnClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.ll_shopaddress:
                // The address screen needs the loaded details, which are passed whole as an extra.
                // Request code 3 is handled in onActivityResult.
                if (mShopDetailBean != null) {
                    Intent intent = new Intent(this, ShopAddressActivity.class);
                    intent.putExtra("SHOP_CITY", mShopDetailBean);
                    startActivityForResult(intent, 3);
                }
                break;

            case R.id.ll_shopauth:
                // Four status texts are handled. Verified and in-progress only show a toast and
                // return. Unverified opens ShopAuthActivity, and failed opens AuthStatusActivity.
                // Any other text does nothing.
                if (!TextUtils.isEmpty(mShopAuthStatus)) {

                    if (mShopAuthStatus.equals("已认证")) {
                        Toast.makeText(getApplicationContext(), "店铺已认证", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mShopAuthStatus.equals("未认证")) {
                        startActivity(new Intent(this, ShopAuthActivity.class));
                    }

                    if (mShopAuthStatus.equals("认证中")) {
                        Toast.makeText(getApplicationContext(), "店铺认证中", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mShopAuthStatus.equals("认证失败")) {
                        startActivity(new Intent(this, AuthStatusActivity.class));
                    }
                }
                break;

            case R.id.ll_shopname:
                Intent shopNameIntent = new Intent(this, ShopNameActivity.class);
                // Passes the currently shown name, not the bean's name, so an edit not yet
                // reloaded is still what the user sees. Request code 2 brings the new name back.
                shopNameIntent.putExtra("SHOP_NAME", mtv_shopnv.getText());
                startActivityForResult(shopNameIntent, 2);
                break;

            case R.id.ll_shoptime:
                // Picks the opening time. On selection the label changes at once and the change is
                // sent right away, with no wait for the server's answer.
                PopWindowView shopTimeView = new PopWindowView(this);
                shopTimeView.initTimeView(new boolean[]{false, false, false, true, true, false}, 0, 0, 0, 100, -100, 0)
                        .setTimeListener(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mtv_shoptime.setText(CommonUtils.getTime(date, "HH:mm"));
                                HashMap<String, Object> map = new HashMap<>();
                                // The value is read back from the label, so the server receives
                                // exactly the HH:mm text on screen, for example 09:30.
                                map.put("businessStartTime", mtv_shoptime.getText().toString());
                                map.put("shopId", ApiEndPoint.GetShopId());
                                // Every update in this activity sends the shop id under both
                                // shopId and id.
                                map.put("id", ApiEndPoint.GetShopId());
                                JSONObject shopTime = CommonUtils.getJSONObject(map);
                                updateShop(shopTime);
                                Log.d(TAG, "OnClickDispatch: " + mtv_shoptime.getText().toString());
                            }
                        })
                        .setTimeOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .showPopTime(mRootView);

                break;

            case R.id.ll_shopofftime:
                // Same flow as the opening time, but for the closing time field businessEndTime,
                // and with no dismiss listener.
                PopWindowView offTimeView = new PopWindowView(this);
                offTimeView.initTimeView(new boolean[]{false, false, false, true, true, false}, 0, 0, 0, 100, -100, 0)
                        .setTimeListener(new OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mtv_shopofftime.setText(CommonUtils.getTime(date, "HH:mm"));
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("businessEndTime", mtv_shopofftime.getText().toString());
                                map.put("shopId", ApiEndPoint.GetShopId());
                                map.put("id", ApiEndPoint.GetShopId());
                                JSONObject shopOfftime = CommonUtils.getJSONObject(map);
                                updateShop(shopOfftime);
                                Log.d(TAG, "OnClickDispatch: " + mtv_shopofftime.getText().toString());
                            }
                        })
                        .showPopTime(mRootView);
                break;
            case R.id.ll_shopimage:
                // Offers gallery or camera. Their results return to onActivityResult with request
                // codes 0 and 1 respectively, as handled below.
                PopWindowView photoPopupWindow = new PopWindowView(ShopDetailActivity.this)
                        .initPhoteView(new PhotoPopupWindow.OnGallery() {
                            @Override
                            public void onGallery() {
                                PhotoUtil.gallery(ShopDetailActivity.this);
                            }
                        }, new PhotoPopupWindow.OnCapture() {
                            @Override
                            public void onCapture() {
                                // On API 23 and above the camera is opened here only once both
                                // permissions are held. Otherwise they are requested, and
                                // onRequestPermissionsResult opens it.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    //检查是否有权限
                                    if (ContextCompat.checkSelfPermission(ShopDetailActivity.this,
                                            Manifest.permission.CAMERA)
                                            == PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(ShopDetailActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED)
                                        PhotoUtil.camera(ShopDetailActivity.this);
                                    else {
                                        //申请权限
                                        ActivityCompat.requestPermissions(ShopDetailActivity.this,
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                PERMISSION_REQUEST);
                                    }
                                } else {
                                    // Below API 23, permissions are granted at install time, so
                                    // the camera opens without a runtime request.
                                    PhotoUtil.camera(ShopDetailActivity.this);
                                }
                            }
                        })
                        .setPhotoOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                photoPopupWindow.showPopPhoto(mRootView);
                break;
        }
    }

    @Deprecated
    private void startCapture() {
        // Creates a FileProvider URI for pickImageResult.jpeg in the external cache directory,
        // using the authority package name plus .provider. It stores the URI in
        // AppConstants.mPhotoUri so the capture app writes the photo there, and starts the capture
        // with request code 1.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //临时文件地址
        AppConstants.mPhotoUri = FileProvider.getUriForFile(ShopDetailActivity.this,
                getPackageName() + ".provider", new File(getExternalCacheDir().getPath(), "pickImageResult.jpeg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppConstants.mPhotoUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is RESULT_CANCELED, so a cancelled sub-screen or crop returns here
        // and leaves every view unchanged. The crop error code is not 0, so it still reaches the
        // crop case.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    // The camera result is cropped from the content URI of AppConstants.mTmpFile,
                    // not from the returned intent. A NullPointerException from a missing file or
                    // URI is logged, and no crop starts.
                    CropImage.activity(PhotoUtil.getImageContentUri(AppConstants.mTmpFile, this))
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(400, 400)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .start(this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    // The gallery result's picked image URI comes from data.getData(); if data is
                    // null, the caught NullPointerException skips the crop.
                    CropImage.activity(data.getData())
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(400, 400)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .start(this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Updates only the label; this case sends no update request of its own.
                mtv_shopnv.setText(data.getStringExtra("SHOP_NAME"));
                break;
            case 3:
                //刷新反馈信息
                mtv_shopcity.setText(data.getStringExtra("SHOP_CITY"));
                mtv_shopaddr.setText(data.getStringExtra("SHOP_ADDR"));
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The result is read before the code is checked, because the error branch also
                // uses it.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    MultiTransformation multi = new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL));
                    // Shows the cropped image at once, before the upload finishes; if the upload
                    // then fails, the preview stays.
                    Glide.with(getApplicationContext())
                            .load(result.getUri())
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(mShopImage);

                    // The upload needs a File, so the crop's content URI is turned into a file
                    // path first.
                    File file = new File(CommonUtils.getFilePathByUri(this, result.getUri()));
                    // Disables the logo row so a second pick cannot begin while this upload runs;
                    // both upload callbacks enable it again.
                    mShopImageLL.setClickable(false);
                    showLoadView();
                    updateShopIcon(file);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                    // On a crop error the temporary camera file is deleted.
                    PhotoUtil.delete(AppConstants.mTmpFile);
                }
                break;
            default:
                break;
        }
    }

    private void updateShopIcon(File file) {
        ((NetWorkQuery.CustomMultiPartBuilder) NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addQueryParameter("shopId", String.valueOf(ApiEndPoint.GetShopId())))
                .addQueryParameter("id", String.valueOf(ApiEndPoint.GetShopId()))
                .addMultipartFile("file", file)
                .setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build().setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
            }
        }).getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onError(ANError anError) {
                // Enables the row again first, so the user can retry after a failure.
                mShopImageLL.setClickable(true);
                showFailLoadView(NetWorkQuery.GetMsg(anError));
            }

            @Override
            public void onResponse(JSONObject response) {
                mShopImageLL.setClickable(true);
                // Runs before the assignment below, so it logs the previous upload's URL.
                Log.d(TAG, "onResponse: " + mShopImageUrl);
                // The reply's data is taken as the stored file URL. If it is null, the failure
                // view appears and the logo is neither posted nor stored.
                mShopImageUrl = (String) new Gson().fromJson(response.toString(), ResultBean.class).getData();
                if (mShopImageUrl == null) showFailLoadView("文件上传失败，请重新上传");
                else {
                    hideLoadView();
                    // Posts the new URL as the shop's logo, then writes it into the locally stored
                    // user record with insert-or-replace, so code reading that record gets the new
                    // logo.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("logo", mShopImageUrl);
                    map.put("shopId", ApiEndPoint.GetShopId());
                    map.put("id", ApiEndPoint.GetShopId());
                    JSONObject shopLogo = CommonUtils.getJSONObject(map);
                    updateShop(shopLogo);
                    BasicUserEntity basicUserEntity = GreenDao.getBasicUser().queryBasicUserEntity();
                    basicUserEntity.setShoplogo(mShopImageUrl);
                    GreenDao.getBasicUser().insertOrReplaceEntity(basicUserEntity);
                    Log.d(TAG, "OnClickDispatch: " + mShopImageUrl);
                }
            }
        });
    }

    /**
     * Sends a partial update built by the callers. A successful reply is ignored; an error shows
     * the failure view, but the label the caller already changed keeps its new value.
     */
    private void updateShop(JSONObject map) {
        NetWorkQuery.post("/shop/api/v1/shop/update")
                .addJSONObjectBody(map).build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onError(ANError anError) {
                        showFailLoadView(NetWorkQuery.GetMsg(anError));
                    }

                    @Override
                    public void onResponse(JSONObject response) {

                    }
                });
    }

    private void getShopType() {
        // Fetches the sys_shop_type dictionary and keeps the raw entries and their labels.
        NetWorkQuery.get("/admin/api/v1/hkpSysDict/getDictByType")
                .addQueryParameter("type", "sys_shop_type")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onError(ANError anError) {
                showFailLoadView(NetWorkQuery.GetMsg(anError));
            }

            @Override
            public void onResponse(JSONObject response) {
                Type type = new TypeToken<ResultBean<List<ShopTypeBean>>>() {
                }.getType();
                ResultBean<List<ShopTypeBean>> shopType = new Gson().fromJson(response.toString(), type);
                mPosts = shopType.getData();
                // Clears the labels first, so repeated refreshes replace the list instead of
                // appending to it.
                mShopTypes.clear();
                for (ShopTypeBean shopTypeBean : mPosts) {
                    mShopTypes.add(shopTypeBean.getLabel());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(ShopIdentityBean msg) {
        Log.d(TAG, "onLoad: 收到消息");
        getShopDetail();
    }

    @Override
    protected int getViewId() {
        // Layout that the base class inflates, and that the bound views above come from.
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBusinessData, so EventBus no longer delivers to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
