/*
 * Creates or edits a salon service: name, price, category, up to three photos, applicable shops
 * and commission staff rows, then submits it as a new record or an update. initData builds views,
 * then adapters, then default data. handleIntent can then overwrite those defaults from a passed
 * ServiceDetailShowBean, and the non-null mId it sets switches saving to the update call. A photo
 * picked from the gallery or camera goes through the cropper in onActivityResult, is placed before
 * the trailing placeholder in mBusinessPhotoList and uploaded; the upload callback writes the
 * returned URL back into the matching entry. saveService validates fields in a fixed order and
 * sends only entries that already carry a URL.
 */
package com.obdavia.jsmanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.adapter.PersonListAdapter;
import com.obdavia.jsmanager.adapter.PhotoAdapter;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.PhotoInfoBean;
import com.obdavia.jsmanager.bean.RecordsBean;
import com.obdavia.jsmanager.bean.ServiceCategoryBean;
import com.obdavia.jsmanager.bean.ServiceDetailShowBean;
import com.obdavia.jsmanager.bean.StateBean;
import com.obdavia.jsmanager.bean.WaiterBean;
import com.obdavia.jsmanager.common.popwindow.listener.OnOptionsSelectListener;
import com.obdavia.jsmanager.diyview.StateShowHelp;
import com.obdavia.jsmanager.home.ui.util.AppConstants;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.CashierInputFilter;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.DensityUtil;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for both adapters and for every tappable view, so onItemChildClick
 * tells sources apart by adapter and onClick tells them apart by view id.
 */
public class ServiceDetailsEditorActivity extends AppActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private ToolbarView mToolbarView;
    private RecyclerView mPhotoList;
    private PhotoAdapter mPhotoAdapter;
    private ArrayList<PhotoInfoBean> mBusinessPhotoList;//图片集合
    private EditText mServiceNameEdit, mServiceValueEdit;
    private RecyclerView mPersonList;
    private TextView mShopApply, mServiceCategoryShow, mMarketCategoryShow, mServiceCategoryId;
    /**
     * Shops returned by ServiceSelectSalonActivity; they are only used to rebuild allId.
     */
    private ArrayList<RecordsBean> mMresultShop;
    /**
     * Request code for the shop picker; onActivityResult accepts the shop result only when this
     * code arrives together with MRESULT_SHOP.
     */
    private int MREQUEST_SHOP = 0x0210;
    private int MRESULT_SHOP = 0x0463;
    /**
     * Output location, set only by startCapture.
     */
    private Uri mPhotoUri;
    private ArrayList<String> mWaiterList;
    /**
     * Staff-count picker options "1" to "5", filled in assignData.
     */
    private List<String> mStringList;
    /**
     * Chosen category. It starts as an empty bean and is replaced by the category screen's result
     * or by handleIntent; its id is sent as categoryId.
     */
    private ServiceCategoryBean.DataBean.RecordsBean mCategoryRecords = new ServiceCategoryBean.DataBean.RecordsBean();
    private Button mClickSave;
    private PersonListAdapter mPersonListAdapter;
    /**
     * Backing list for the staff adapter in create mode; applyPeople clears it and refills it with
     * blank rows.
     */
    private List<ServiceDetailShowBean.DataBean.ServiceDeductListBean> mPersonlist;
    private final int PERMISSION_REQUEST = 0x0a00; //申请权限请求码
    private String applyAllShop = "0";//默认不是全部门店
    /**
     * Seeded with the current user's shop id in assignData; handleIntent and the shop picker
     * replace it, and it is sent as serviceShopIds.
     */
    private ArrayList<Long> allId = new ArrayList<>();//选择门店的id
    /**
     * Rebuilt by getallUrl on every save attempt from the photo entries that have an uploaded URL.
     */
    private ArrayList<String> allUrl = new ArrayList<>();//展示图片
    private long mShopId;//门店id
    private View mView;//提成人员是否展示隐藏
    /**
     * Stays null for a new service; it is set from SERVICE_INFO, which makes saveService call the
     * update endpoint.
     */
    private Long mId;//服务详情id

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_details_editor;
    }

    /**
     * Reads the logged-in user's shop id from the local GreenDao store at construction, before any
     * lifecycle callback, so assignData can seed allId with it.
     */
    public ServiceDetailsEditorActivity() {
        mShopId = GreenDao.getBasicUser().queryBasicUserEntity().getShopid();
    }

    /**
     * The order matters: assignData uses the adapters made in assignRv, and assignRv uses the
     * views found in assignViews.
     */
    @Override
    protected void initData() {
        assignViews();
        assignRv();
        assignData();
    }

    /**
     * Fills the form from an existing service when the intent carries SERVICE_INFO. It reads and
     * writes mBusinessPhotoList and both adapters, so it depends on initData having created them
     * first.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        ServiceDetailShowBean.DataBean mDataBean = intent.getParcelableExtra("SERVICE_INFO");
        if (!MUtils.isObjectEmpty(mDataBean)) {
            mServiceNameEdit.setText(mDataBean.getName());//服务名称
            mServiceValueEdit.setText(MUtils.getMoney(mDataBean.getPrice()));//服务定价
            mServiceCategoryShow.setText(mDataBean.getCategoryName());//服务分类
            applyAllShop = mDataBean.getApplyAllShop();//是否为全部门店
            //分类实体
            mCategoryRecords.setCategoryName(mDataBean.getCategoryName());
            mCategoryRecords.setId(mDataBean.getCategoryId());//分类id
            mId = mDataBean.getId();//服务id
            // Each loaded picture goes in at mIndex, so the pictures keep their order and stay
            // ahead of the placeholder. Example: two URLs turn [placeholder] into [url1, url2,
            // placeholder].
            int mIndex = 0;//回显图片的插入位置
            //回显图片
            for (int i = 0; i < mDataBean.getServicePictureUrlList().size(); i++) {
                ServiceDetailShowBean.DataBean.ServicePictureUrlListBean mBean = mDataBean.getServicePictureUrlList().get(i);
                if (!TextUtils.isEmpty(mBean.getPictureUrl())) {
                    PhotoInfoBean photoInfoBeans = new PhotoInfoBean();
                    photoInfoBeans.setUrl(mBean.getPictureUrl());
                    // Marked as disabled and already uploaded; the URL is set, so getallUrl
                    // includes it without another upload.
                    photoInfoBeans.setDisable(true);
                    photoInfoBeans.setUpSuccess(true);
                    mBusinessPhotoList.add(mIndex, photoInfoBeans);
                    mIndex++;
                }
            }
            // Drops the default own-shop id so that allId holds only the service's shops.
            allId.clear();
            // The grid shows three cells. With three loaded pictures the list is [u1, u2, u3,
            // placeholder], and the slice hides the placeholder, so no add tile appears.
            if (mBusinessPhotoList.size() > 3) {
                mPhotoAdapter.setNewData(mBusinessPhotoList.subList(0, 3));
            } else {
                mPhotoAdapter.setNewData(mBusinessPhotoList);
            }
            for (int i = 0; i < mDataBean.getShopList().size(); i++) {
                allId.add(mDataBean.getShopList().get(i).getId());
            }
            mShopApply.setText("已选择" + allId.size() + "家");
            //人员
            List<ServiceDetailShowBean.DataBean.ServiceDeductListBean> mList = mDataBean.getServiceDeductList();
            mPersonListAdapter.setNewData(mList);
            // Hides the staff section when the service has no commission rows.
            if (MUtils.isListEmpty(mList)) {
                mView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.VISIBLE);
            }
            mToolbarView.setTitle("服务详情");
            // Shows the number of deduction rows, or 0 when the list is null or empty.
            mMarketCategoryShow.setText(String.valueOf(MUtils.isListEmpty(mList) ? 0 : mList.size()));
        }
    }

    // 权限回调
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the combined camera and storage request made in assignPhoto.
        if (requestCode == PERMISSION_REQUEST) {
            // Both permissions were requested together, so fewer than two results (for example,
            // empty arrays from an interrupted request) leave nothing to act on.
            if (grantResults == null || permissions == null || grantResults.length < 2) {
                return;
            }
            // The camera opens only if both permissions are granted; denying either does nothing
            // more.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtil.camera(ServiceDetailsEditorActivity.this);
            }
        }
    }

    /**
     * 调用系统相机
     */
    @Deprecated
    private void startCapture() {
        // Starts the camera, telling it to write into pickImageResult.jpeg in the external cache
        // through the app's FileProvider authority, and uses request code 1.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotoUri = FileProvider.getUriForFile(this,
                getPackageName() + ".provider",
                new File(getExternalCacheDir().getPath(),
                        "pickImageResult.jpeg"));
        // With EXTRA_OUTPUT set, the camera writes the full image to this URI rather than
        // returning it in the result data.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(captureIntent, 1);
    }

    private void assignData() {
        // This single empty PhotoInfoBean is the add tile; new photos are always placed before it,
        // so it stays last.
        mBusinessPhotoList = new ArrayList<>();
        mBusinessPhotoList.add(new PhotoInfoBean());
        mStringList = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            mStringList.add(String.valueOf(i));
        }
        // A new service defaults to the user's own shop, so the label reads one selected shop.
        allId.add(mShopId);
        mPersonlist = new ArrayList<>();
        mShopApply.setText("已选择" + allId.size() + "家");
        // One blank commission row by default, matching the count of 1 shown in
        // mMarketCategoryShow.
        mPersonlist.add(new ServiceDetailShowBean.DataBean.ServiceDeductListBean());
        mPersonListAdapter.setNewData(mPersonlist);
        mPhotoAdapter.setNewData(mBusinessPhotoList);
        mMarketCategoryShow.setText(String.valueOf(mPersonlist.size()));
    }

    private void assignRv() {
        // Three columns, matching the three-cell limit applied to mBusinessPhotoList.
        mPhotoList.setLayoutManager(new GridLayoutManager(this, 3));
        mPersonList.setLayoutManager(new LinearLayoutManager(this));
        mPersonListAdapter = new PersonListAdapter(R.layout.adapter_push_money_person);
        mPersonList.setAdapter(mPersonListAdapter);
        mPhotoAdapter = new PhotoAdapter(R.layout.adapter_photo);
        mPhotoList.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemChildClickListener(this);
        mPhotoAdapter.setOnItemClickListener(this);
        // Child clicks in staff rows reach onItemChildClick but have no branch body there.
        mPersonListAdapter.setOnItemChildClickListener(this);
    }

    private void assignPhoto() {
        // Offers gallery or camera in a popup anchored on root_view; the dismiss listener does
        // nothing.
        new PopWindowView<>(this).initPhoteView(new PhotoPopupWindow.OnGallery() {
            @Override
            public void onGallery() {
                PhotoUtil.gallery(ServiceDetailsEditorActivity.this);
            }
        }, new PhotoPopupWindow.OnCapture() {
            @Override
            public void onCapture() {
                // From API 23, both permissions must be granted at runtime. The request's answer
                // returns through onRequestPermissionsResult, which opens the camera only if both
                // were granted; earlier versions open the camera directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ServiceDetailsEditorActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(ServiceDetailsEditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ServiceDetailsEditorActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                    } else {
                        PhotoUtil.camera(ServiceDetailsEditorActivity.this);
                    }
                } else {
                    PhotoUtil.camera(ServiceDetailsEditorActivity.this);
                }
            }
        }).setPhotoOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        }).showPopPhoto(findViewById(R.id.root_view));
    }

    private void assignViews() {
        // The toolbar is inflated into root_view with the add-service title; handleIntent renames
        // it for an existing service.
        mToolbarView = new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint(false)
                .setTitle(getString(R.string.addservice));
        mServiceNameEdit = findViewById(R.id.service_name_edit_edit);//服务名称
        mServiceValueEdit = findViewById(R.id.service_value_edit_edit);//服务定价
        mServiceCategoryShow = findViewById(R.id.service_category_show_edit);
        mServiceCategoryShow.setOnClickListener(this);
        mPhotoList = findViewById(R.id.photo_list);//业务照
        mPhotoList.setNestedScrollingEnabled(false);
        findViewById(R.id.select_shop_edit).setOnClickListener(this);
        mMarketCategoryShow = findViewById(R.id.market_category_show);
        findViewById(R.id.market_category_money_edit).setOnClickListener(this);
        findViewById(R.id.market_category_money).setOnClickListener(this);
        mClickSave = findViewById(R.id.click_save_service);
        mShopApply = findViewById(R.id.select_shop_apply);
        // The shop-count label itself opens the shop picker, while select_shop_edit only shows
        // help text.
        findViewById(R.id.select_shop_apply).setOnClickListener(this);
        mPersonList = findViewById(R.id.person_list);
        mPersonList.setNestedScrollingEnabled(false);
        mView = findViewById(R.id.commission_staff);
        mClickSave.setOnClickListener(this);
        mMarketCategoryShow.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change installs a new CashierInputFilter array on the price field, replacing
        // the previous one rather than adding to it. The listener ignores text changes.
        mServiceValueEdit.setFilters(new InputFilter[]{new CashierInputFilter(mServiceValueEdit, 9, new CashierInputFilter.TextChangedListener() {
            @Override
            public void afterTextChanged(String text) {
            }
        })});//输入框特定限制
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks in the photo grid remove an entry. position indexes mBusinessPhotoList
        // directly, which lines up because the grid always shows a prefix of that list.
        if (adapter.equals(mPhotoAdapter)) {
            hideSoftInput();
            mBusinessPhotoList.remove(position);
            // Passing the full list back brings back the placeholder if it had been hidden.
            // Example: [u1, u2, u3, placeholder] shows three; deleting u2 gives [u1, u3,
            // placeholder], and all three are visible.
            mPhotoAdapter.setNewData(mBusinessPhotoList);
        } else if (adapter.equals(mPersonListAdapter)) {

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        hideSoftInput();
        // Any grid tap opens the photo popup while the list has fewer than four entries, which
        // means at most two photos plus the placeholder. Once three photos exist, tapping does
        // nothing.
        if (mBusinessPhotoList.size() < 4) {
            assignPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shop picker result. An empty or missing shop list leaves allId unchanged, but
        // applyAllShop is always overwritten from the extra.
        if (requestCode == MREQUEST_SHOP && resultCode == MRESULT_SHOP) {//门店
            mMresultShop = data.getParcelableArrayListExtra("MRESULT_SHOP");
            applyAllShop = data.getStringExtra("applyAllShop");
            if (!MUtils.isListEmpty(mMresultShop)) {
                allId.clear();
                for (RecordsBean mBean : mMresultShop) {
                    allId.add(mBean.getId());
                }
            }
            mShopApply.setText("已选择" + allId.size() + "家");
        } else if (requestCode == 1635 && resultCode == 1639) {
            mCategoryRecords = data.getParcelableExtra("category");
            mServiceCategoryShow.setText(mCategoryRecords.getCategoryName());
        } else {
            switch (requestCode) {
                case 1://拍照
                    // A cancelled capture leaves nothing to crop.
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    try {
                        // Asks for a square 400x400 crop with guidelines off. A
                        // NullPointerException while building the URI or the request is only
                        // logged, and the photo is dropped.
                        CropImage.activity(PhotoUtil.getImageContentUri(AppConstants.mTmpFile, this))
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setAspectRatio(1, 1)
                                .setRequestedSize(400, 400)
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .start(this);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    //拍照只裁剪临时文件
                    break;
                case 0://相册
                    try {
                        // data.getData() is the picked image. A null data intent throws
                        // NullPointerException here, which the catch logs.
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
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE://裁剪结果
                    // The camera and gallery paths both end here with the cropped image.
                    CropImage.ActivityResult mResult = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {//如果结果ok添加到集合中并显示
                        Uri mUri = mResult.getUri();
                        File mFile;
                        PhotoInfoBean mFileInfoBean = new PhotoInfoBean();
                        mFileInfoBean.setDisable(true);
                        mFileInfoBean.setUri(mResult.getUri());
                        try {
                            // Converts the cropper's URI into a File for its name and the upload.
                            // If the URI cannot be made into a File, handling stops before
                            // anything is added to the list.
                            mFile = new File(new URI(mUri.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // upLoadFile's callback later looks for this file name inside the returned
                        // URL.
                        mFileInfoBean.setFileName(mFile.getName());
                        System.out.println("★file：" + mFile.getName());
                        mBusinessPhotoList.add(mFileInfoBean);
                        //设置图片集合
                        Collections.swap(mBusinessPhotoList, mBusinessPhotoList.size() - 1, mBusinessPhotoList.size() - 2);//把新加的图片放到加号前
                        // Both branches upload. They differ only in showing the whole list or its
                        // first three entries; the slice hides the placeholder once three photos
                        // exist.
                        if (mBusinessPhotoList.size() <= 3) {
                            mPhotoAdapter.setNewData(mBusinessPhotoList);
                            upLoadFile(mFile);//上传文件
                        } else if (mBusinessPhotoList.size() > 3) {
                            mPhotoAdapter.setNewData(mBusinessPhotoList.subList(0, 3));//大于3转化成三个
                            upLoadFile(mFile);//上传文件
                        }
                        for (PhotoInfoBean mBean : mBusinessPhotoList) {
                            System.out.println("★fileinfoUri：" + mBean.getUri() + "/fileName:" + mBean.getFileName());
                        }
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {//如果失败删除本地得临时文件
                        // A crop error deletes the shared temporary capture file.
                        PhotoUtil.delete(AppConstants.mTmpFile);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one cropped photo through RxEasyHttp with an empty parameter map and ignores upload
     * progress; errors are shown as a toast.
     */
    private void upLoadFile(File file) {
        //上传进度回调
        UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
            }
        };
        RxEasyHttp.InterfaceParams params = RxEasyHttp.Params(new HashMap());
        params.Up_Photo(file, mUIProgressResponseCallBack, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed twice: as BaseBean for the code, then as StateBean, whose
                // data holds the uploaded URL.
                BaseBean mBaseBean = new Gson().fromJson(result, BaseBean.class);
                if (mBaseBean.getCode() == 0) {
                    StateBean mStateBean = new Gson().fromJson(result, StateBean.class);
                    String URL = mStateBean.getData();
                    System.out.println("★URL：" + URL);
                    // Entries are matched by a file name contained in the URL, and each match gets
                    // the URL and is marked uploaded. An entry whose URL never arrives has no URL,
                    // so getallUrl leaves it out and it is not submitted.
                    for (PhotoInfoBean mBean : mBusinessPhotoList) {
                        if (!MUtils.isStringEmpty(mBean.getFileName()) && URL.contains(mBean.getFileName())) {
                            mBean.setUpSuccess(true);
                            mBean.setUrl(URL);
                            System.out.println("★addURL：" + URL);
                        }
                    }
                } else {
                    showToast(mBaseBean);
                }
            }
        });
    }

    private void updateprofileicon(File file) {
        // Uploads to /admin/api/v1/util/upLoadFile as the multipart field "file" using
        // NetWorkQuery's custom OkHttp client and logs progress. The response updates matching
        // photo entries the same way as in upLoadFile.
        NetWorkQuery.CustomMultiPartBuilder mCustomMultiPartRequest = (NetWorkQuery.CustomMultiPartBuilder) NetWorkQuery.upload("/admin/api/v1/util/upLoadFile").addMultipartFile("file", file);
        //设置自定义okhttpclient
        mCustomMultiPartRequest.setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d("ServiceDetailsEditorAct", "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
                    }
                })
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        BaseBean mBaseBean = new Gson().fromJson(jsonObject.toString(), BaseBean.class);
                        if (mBaseBean.getCode() == 0) {
                            StateBean mStateBean = new Gson().fromJson(jsonObject.toString(), StateBean.class);
                            String URL = mStateBean.getData();
                            System.out.println("★URL：" + URL);
                            for (PhotoInfoBean mBean : mBusinessPhotoList) {
                                if (!MUtils.isStringEmpty(mBean.getFileName()) && URL.contains(mBean.getFileName())) {
                                    mBean.setUpSuccess(true);
                                    mBean.setUrl(URL);
                                    System.out.println("★addURL：" + URL);
                                }
                            }
                        } else {
                            showToast(mBaseBean);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        showToast(NetWorkQuery.GetMsg(anError));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_shop_apply:
                Intent intent = new Intent(ServiceDetailsEditorActivity.this, ServiceSelectSalonActivity.class);
                // Passes "1" as SALON_SERVICE_TYPE; the result comes back under MREQUEST_SHOP.
                intent.putExtra("SALON_SERVICE_TYPE", "1");
                startActivityForResult(intent, MREQUEST_SHOP);
                break;
            case R.id.select_shop_edit:
                // Help popups are positioned using 20dp converted to pixels by DensityUtil.
                showHelpNoTitle("本店店主名下所有店铺中，可提供该服务的适用门店", ((StateShowHelp) v).getShowView(), DensityUtil.dip2px(this, 20));
                break;
            case R.id.market_category_show:
                applyPeople();
                break;
            case R.id.click_save_service://保存
                saveService();
                break;
            case R.id.service_category_show_edit:
                startActivityForResult(new Intent(ServiceDetailsEditorActivity.this, ServiceCategoryEditeActivity.class), 1635);
                break;
            case R.id.market_category_money_edit:
                showHelpNoTitle("每服务一个项目，服务员工付出劳动所得到的工资提成\n", "工种类型", "员工付出的劳动项目名称，例：洗发、剪发等\"", v, DensityUtil.dip2px(this, 20));
                break;
            case R.id.market_category_money:
                showHelpNoTitle("此项目默认的经手员工数量", ((StateShowHelp) v).getShowView(), DensityUtil.dip2px(this, 20));
                break;
        }
    }

    /**
     * Builds WaiterBeans from the staff list's attached row views, skipping rows that lack a role
     * or an amount. A category label of 元 maps to deduct status "1" and anything else to "2". Only
     * rows currently laid out are visited, because a RecyclerView's children are its attached
     * views.
     */
    private List<WaiterBean> getChildBean() {
        List<WaiterBean> mList = new ArrayList<>();
        for (int i = 0; i < mPersonList.getChildCount(); i++) {
            View mView = mPersonList.getChildAt(i);
            String wokerRole = ((EditText) mView.findViewById(R.id.profession_edit)).getText().toString().trim();//职务
            String wokerNumMoney = ((EditText) mView.findViewById(R.id.profession_edit_num)).getText().toString().trim();//金额
            String category = ((TextView) mView.findViewById(R.id.profession_edit_category)).getText().toString().trim();//类型
            if (TextUtils.isEmpty(wokerRole) || TextUtils.isEmpty(wokerNumMoney)) {
                continue;
            }
            WaiterBean mBean = new WaiterBean();
            mBean.setWorkRoleName(wokerRole);
            mBean.setDeductMoney(String.valueOf(getMoney(wokerNumMoney)));
            mBean.setDeductStatus(category.equals("元") ? "1" : "2");
            mList.add(mBean);
        }
        return mList;
    }

    private void saveService() {
        // The checks run in this order and stop at the first failure, each with its own toast.
        if (MUtils.isObjectEmpty(mCategoryRecords)) {
            showLongToast("选择服务分类");
        } else if (MUtils.isListEmpty(getallUrl())) {
            showLongToast("请上传照片");
        } else if (MUtils.isStringEmpty(mServiceNameEdit.getText().toString().trim())) {
            showLongToast("输入服务名称");
        } else if (MUtils.isStringEmpty(mServiceValueEdit.getText().toString().trim()) || getLongMoney(mServiceValueEdit.getText().toString().trim()) == 0) {
            showLongToast("填写服务标价");
        } else {
            for (String mS : allUrl) {
                System.out.println("★allUrl:" + mS);
            }
            HashMap map = new HashMap();
            map.put("categoryId", String.valueOf(mCategoryRecords.getId()));
            map.put("applyAllShop", applyAllShop);//是否为全部门店
            map.put("defaultImageUrls", allUrl);
            // joinPeopleNum is the number of rows in the staff adapter, as set by assignData,
            // applyPeople or handleIntent.
            map.put("joinPeopleNum", mPersonListAdapter.getData().size());
            map.put("name", mServiceNameEdit.getText().toString().trim());
            map.put("price", getMoney(mServiceValueEdit.getText().toString().trim()));
            map.put("serviceDeductList", mPersonListAdapter.getData());
            map.put("serviceShopIds", allId);
            // id is added even when it is null; only mId decides below whether the update call or
            // the save call is made.
            map.put("id", mId);
            map.put("shopId", getShopIdLong());
            RxEasyHttp.InterfaceParams params = RxEasyHttp.Params(map);
            if (mId != null) {//修改接口
                params.Fservice_Update(new MyCallBack());
            } else {//新增
                params.Fservice_Save(new MyCallBack());
            }
        }
    }

    private List<String> getallUrl() {
        allUrl.clear();
        for (PhotoInfoBean mBean : mBusinessPhotoList) {
            if (!TextUtils.isEmpty(mBean.getUrl())) {
                allUrl.add(mBean.getUrl());
            }
        }
        return allUrl;
    }

    /**
     * Makes the save button unclickable while the request runs, blocking repeat submissions. The
     * button is re-enabled on completion, on error and on a non-zero response code; on code 0 the
     * activity finishes.
     */
    private class MyCallBack extends CallBack<String> {
        @Override
        public void onStart() {
            loadingFragment();
            mClickSave.setClickable(false);
        }

        @Override
        public void onCompleted() {
            mClickSave.setClickable(true);
        }

        @Override
        public void onError(ApiException e) {
            showToast(e);
            mClickSave.setClickable(true);
            hideFragmenting();
        }

        @Override
        public void onSuccess(String result) {
            BaseBean mBaseBean = new Gson().fromJson(result, BaseBean.class);
            if (mBaseBean.getCode() == 0) {
                // The flag tells showToast whether this was an update (true) or a new service
                // (false).
                showToast(mId == null ? false : true);
                finish();
            } else {
                showToast(mBaseBean.getMsg());
                mClickSave.setClickable(true);
            }
            hideFragmenting();
        }
    }

    /**
     * Shows a picker over mStringList. A choice sets the count label and replaces mPersonlist with
     * that many blank rows, discarding the old ones. Example: picking the third option shows "3"
     * and three empty rows.
     */
    private void applyPeople() {
        new PopWindowView<>(this).initOptionView().setNPicker(mStringList, null, null).setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mMarketCategoryShow.setText(mStringList.get(options1));
                mPersonlist.clear();
                if (mStringList.get(options1).equals("0")) {
                    mView.setVisibility(View.GONE);
                } else {
                    mView.setVisibility(View.VISIBLE);
                }
                // Integer.valueOf parses the chosen option string into the number of rows to add.
                for (Integer i = 0; i < Integer.valueOf(mStringList.get(options1)); i++) {
                    mPersonlist.add(new ServiceDetailShowBean.DataBean.ServiceDeductListBean());
                }
                mPersonListAdapter.setNewData(mPersonlist);
            }
        }).showPopOption(findViewById(R.id.root_view));
    }

    /**
     * Writes the chosen mWaiterList entry into the given TextView.
     */
    private void applyWaiter(TextView mTextView) {
        new PopWindowView<>(this).initOptionView().setNPicker(mWaiterList, null, null).setOptionListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mTextView.setText(mWaiterList.get(options1));
            }
        }).showPopOption(findViewById(R.id.root_view));
    }
}
