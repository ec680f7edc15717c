/*
 * Collects the front and back photos of an ID card. Tapping either image opens a gallery/camera
 * popup and records in isfirst which side was tapped, onActivityResult sends the picked image
 * through a 16:9 rectangular cropper, and getImage shows the crop and uploads it. A front upload
 * stores the returned path in mFronturl and then calls getIDInfo, whose response fills the name
 * and number fields and reveals the info card; a back upload only stores mBackurl. btn_next
 * proceeds only when both paths and a non-blank name exist, packing them into an IDBean for
 * ShopUnAuthFirstActivity and finishing this screen.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.IDBean;
import com.obdavia.jsmanager.bean.IDinfoBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.AppConstants;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopUnAuthIDActivity extends LoadingBaseActivity {
    private static final String TAG = "ShopUnAuthIDActivity";
    //bind
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.riv_idfg)
    RoundedImageView mriv_idfg;
    @BindView(R.id.riv_idbg)
    RoundedImageView mriv_idbg;
    @BindView(R.id.id_cl_floatbg)
    ConstraintLayout mid_cl_floatbg;
    @BindView(R.id.id_cl_floatfg)
    ConstraintLayout mid_cl_floatfg;
    @BindView(R.id.id_auth_name)
    TextView mAuthName;
    @BindView(R.id.id_auth_num)
    TextView mAuthNum;
    @BindView(R.id.item_detail_container)
    NestedScrollView mContainer;
    @BindView(R.id.cv_root)
    CardView mIDRoot;
    /**
     * Server paths of the uploaded front and back images; each is null until an upload response
     * returns data, and is reset to null on upload error.
     */
    private String mFronturl;
    private String mBackurl;
    /**
     * Which side the next cropped image belongs to: true for front, false for back. It is set when
     * the popup is shown, not when an image is chosen, so the last image tapped decides where the
     * crop lands.
     */
    boolean isfirst;

    @Override
    public void initView() {
        initToolbar();
    }

    private void initToolbar() {
        ToolbarView tool = new ToolbarView(this);
        tool.inflate(mRootView)
                .setThemeUndertint()
                .setTitle("个人信息");
        // The card holding the recognised name and number stays hidden until getIDInfo gets a
        // response.
        mIDRoot.setVisibility(View.GONE);
    }

    @Override
    protected void initBusinessData() {

    }

    @OnClick({R.id.btn_next, R.id.riv_idfg, R.id.riv_idbg})
    void OnClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Checks run in the order front path, back path, recognised name, so the toast
                // names the first missing piece; the number field is not checked and is passed on
                // as displayed.
                if (mFronturl == null) {
                    Toast.makeText(getApplicationContext(), "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBackurl == null) {
                    Toast.makeText(getApplicationContext(), "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mAuthName.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "获取身份信息失败，请重新上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBackurl != null && mFronturl != null) {
                    // Both paths and the on-screen name and number go into a Parcelable IDBean
                    // under key "ID"; finish() removes this screen from the back stack.
                    IDBean idBean = new IDBean();
                    idBean.setIdcardFacePath(mFronturl);
                    idBean.setIdcardBackPath(mBackurl);
                    idBean.setIdcardName(mAuthName.getText().toString());
                    idBean.setIdcardNo(mAuthNum.getText().toString());
                    //跳转下一步
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ID", idBean);
                    startActivity(new Intent(ShopUnAuthIDActivity.this, ShopUnAuthFirstActivity.class).putExtras(bundle));
                    finish();
                }
                break;

            case R.id.riv_idbg:
                // Shows the photo source popup anchored to mRootView; the chosen action hands off
                // to PhotoUtil's gallery or camera call with this activity.
                new PopWindowView<>(this).initPhoteView(new PhotoPopupWindow.OnGallery() {
                    @Override
                    public void onGallery() {
                        PhotoUtil.gallery(ShopUnAuthIDActivity.this);
                    }
                }, new PhotoPopupWindow.OnCapture() {
                    @Override
                    public void onCapture() {
                        PhotoUtil.camera(ShopUnAuthIDActivity.this);
                    }
                }).showPopPhoto(mRootView);
                // Marks the back side as the target of the next crop; because this runs right
                // after the popup opens, dismissing the popup still leaves the flag changed.
                isfirst = false;
                break;
            case R.id.riv_idfg:
                new PopWindowView<>(this).initPhoteView(new PhotoPopupWindow.OnGallery() {
                    @Override
                    public void onGallery() {
                        PhotoUtil.gallery(ShopUnAuthIDActivity.this);
                    }
                }, new PhotoPopupWindow.OnCapture() {
                    @Override
                    public void onCapture() {
                        PhotoUtil.camera(ShopUnAuthIDActivity.this);
                    }
                }).showPopPhoto(mRootView);
                isfirst = true;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) ends here for every request, so backing out of the
        // picker or cropper does nothing.
        if (resultCode == 0) return;
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                getImage(resultCode, data);
                break;
            // This branch takes the picked image's Uri from the returned intent and starts the
            // cropper at 16:9 with guidelines off; a null intent throws NullPointerException here,
            // which is only printed.
            case 0:
                try {
                    CropImage.activity(data.getData()).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(16, 9).setGuidelines(CropImageView.Guidelines.OFF).start(ShopUnAuthIDActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // This branch crops the file held in AppConstants.mTmpFile, converted to a content
            // Uri, with the same 16:9 settings.
            case 1:
                try {
                    CropImage.activity(PhotoUtil.getImageContentUri(AppConstants.mTmpFile, ShopUnAuthIDActivity.this)).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(16, 9).setGuidelines(CropImageView.Guidelines.OFF).start(ShopUnAuthIDActivity.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void getImage(int resultCode, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        // Only RESULT_OK displays and uploads; the cropper's error code shows a toast and logs the
        // error, and any other code is ignored.
        if (resultCode == RESULT_OK) {
            File src = new File(CommonUtils.getFilePathByUri(this, result.getUri()));
            // isfirst routes the crop. The image is displayed, its placeholder overlay hidden and
            // its background cleared, and it is made unclickable so it cannot be re-picked while
            // its upload runs; the upload or recognition callbacks restore clickability.
            if (this.isfirst) {
                Glide.with(this).load(result.getUri()).into(mriv_idfg);//显示正面
                mid_cl_floatfg.setVisibility(View.INVISIBLE);
                mriv_idfg.setBackground(getDrawable(android.R.color.transparent));
                mriv_idfg.setClickable(false);
                // The front's loading view stays up across upload and recognition, since
                // uploadFront's success path does not hide it and getIDInfo's response does.
                showLoadView("识别中");
                uploadFront(src);//上传正面
            } else {
                Glide.with(this).load(result.getUri()).into(mriv_idbg);//显示反面
                mid_cl_floatbg.setVisibility(View.INVISIBLE);
                mriv_idbg.setBackground(getDrawable(android.R.color.transparent));
                mriv_idbg.setClickable(false);
                showLoadView();
                uploadBack(src);//上传反面
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            Log.d(TAG, "onActivityResult: " + result.getError());
        }
    }

    //反面
    private void uploadBack(File src) {
        // Sends the file as multipart field "file" using the custom OkHttp client; progress is
        // only logged.
        NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", src)
                .setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
                    }
                })
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Clickability and the loading view are restored before the response is
                        // read, so the back image can be retaken whether or not the server
                        // returned a path.
                        mriv_idbg.setClickable(true);

                        hideLoadView();
                        // A missing or null data field leaves mBackurl null, which shows the
                        // failure view here and makes btn_next reject.
                        ResultBean<String> resultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                        mBackurl = resultBean.getData();
                        if (mBackurl == null) {
                            showFailLoadView("文件上传失败，请重新上传");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Clearing the path on error means an earlier back upload no longer
                        // counts, and the user must upload again.
                        mBackurl = null;
                        mriv_idbg.setClickable(true);
                        showFailLoadView(anError);
                    }
                });
    }

    //正面
    private void uploadFront(File src) {
        NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", src)
                .setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
                    }
                })
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ResultBean<String> resultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                        // A null path re-enables the front image and stops; a non-null one keeps
                        // the image locked and the loading view shown while getIDInfo runs.
                        mFronturl = resultBean.getData();
                        if (mFronturl == null) {
                            mriv_idfg.setClickable(true);
                            showFailLoadView("文件上传失败，请重新上传");
                            return;
                        }
                        Log.d(TAG, "onResponse: " + mFronturl);
                        getIDInfo();//上传成功就开始识别
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On error the front path is cleared, so btn_next blocks until a new front
                        // upload succeeds, even if a name and number are still displayed.
                        mFronturl = null;
                        mriv_idfg.setClickable(true);
                        showFailLoadView(anError);
                    }
                });
    }

    //正面上传后获取信息
    private void getIDInfo() {
        // Request body is {"side":"front","url":<trimmed front path>}; mFronturl is non-null here
        // because uploadFront calls this only after checking it.
        JSONObject mapParameter = new JSONObject();
        try {
            mapParameter.put("side", "front");
            mapParameter.put("url", mFronturl.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetWorkQuery.post("/admin/api/v1/hkpSysUser/getIdcardInfo")
                .addJSONObjectBody(mapParameter)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The card is shown and the front image re-enabled before the data is
                        // checked, so a failed recognition still leaves the card visible with
                        // whatever text it had.
                        mIDRoot.setVisibility(View.VISIBLE);
                        mriv_idfg.setClickable(true);
                        hideLoadView();
                        // A TypeToken carries the generic argument so Gson builds an IDinfoBean
                        // for the data field rather than a generic map.
                        Type type = new TypeToken<ResultBean<IDinfoBean>>() {
                        }.getType();
                        ResultBean<IDinfoBean> resultBean = new Gson().fromJson(response.toString(), type);
                        IDinfoBean idinfoBean = resultBean.getData();
                        if (idinfoBean != null) {
                            // Each field is overwritten only when the new value is non-empty, so
                            // an empty name from a later recognition keeps the earlier name on
                            // screen and btn_next may still pass.
                            if (!MUtils.isObjectEmpty(idinfoBean.getName())) {
                                mAuthName.setText(idinfoBean.getName());
                            }
                            if (!MUtils.isObjectEmpty(idinfoBean.getCardNo())) {
                                mAuthNum.setText(idinfoBean.getCardNo());
                            }
                        } else {
                            showFailLoadView("获取身份证信息失败");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network error the front path stays set, so btn_next's name check is
                        // what blocks continuing if no name was ever recognised.
                        showFailLoadView(anError);
                        mriv_idfg.setClickable(true);
                    }
                });
    }

    @Override
    protected int getViewId() {
        // Layout resource for this screen; it must contain every id looked up by
        // ShopUnAuthIDActivity_ViewBinding, or binding throws.
        return R.layout.activity_shop_un_auth_id;
    }
}
