/*
 * First step of shop certification: the user supplies a business-license image, and its uploaded
 * URL is added to an IDBean. Tapping the image opens a gallery/camera chooser. onActivityResult
 * sends the gallery or camera result into cropping, then passes the crop result to getImage, which
 * previews the image and uploads it. The Next button moves on only after an upload has returned a
 * non-null URL. It then stores that URL in the IDBean from the "ID" extra and forwards the bean to
 * ShopUnAuthSecondActivity.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.IDBean;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.PhotoUtil;
import com.obdavia.jsmanager.home.ui.view.PhotoPopupWindow;
import com.obdavia.jsmanager.home.ui.view.PopWindowView;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import org.json.JSONObject;

public class ShopUnAuthFirstActivity extends LoadingBaseActivity {
    private final static String TAG = "ShopUnAuthFirstActivity";
    private Uri mPhotoUri;

    /**
     * Holds the uploaded license URL. It stays null until an upload returns data and is the only
     * gate for the Next button.
     */
    private String mPassporturl;
    /**
     * Taken from the launching intent's "ID" extra and forwarded, with the certificate path added,
     * under the same key.
     */
    private IDBean mIdBean;
    @BindView(R.id.unAuth_passport)
    RoundedImageView mrivpassport;
    @BindView(R.id.cl_float)
    ConstraintLayout mcl_float;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.item_detail_container)
    NestedScrollView mContainer;

    /**
     * 相册选择码
     */
    private static final int REQUEST_IMAGE_GET = 0;
    /**
     * 拍照选择码
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;


    @Override
    protected int getViewId() {
        return R.layout.activity_shop_un_auth_first;
    }

    @Override
    protected void initBusinessData() {

    }

    @Override
    public void initView() {
        new ToolbarView(this)
                .inflate(mRootView)
                .setThemeUndertint()
                .setTitle("店铺认证");
        // The white background marks the empty slot; getImage switches it to transparent once a
        // cropped image is shown.
        mrivpassport.setBackground(getDrawable(android.R.color.white));
        mIdBean = getIntent().getParcelableExtra("ID");

    }

    @OnClick({R.id.unAuth_passport, R.id.btn_next})
    void OnClickDispatch(View v) {
        switch (v.getId()) {
            case R.id.unAuth_passport:
                new PopWindowView<>(this)
                        .initPhoteView(new PhotoPopupWindow.OnGallery() {
                            @Override
                            public void onGallery() {
                                PhotoUtil.gallery(ShopUnAuthFirstActivity.this);
                            }
                        }, new PhotoPopupWindow.OnCapture() {
                            @Override
                            public void onCapture() {
                                PhotoUtil.camera(ShopUnAuthFirstActivity.this);
                            }
                        })
                        .showPopPhoto(mRootView);
                break;
            case R.id.btn_next:

                // Only one of these two complementary checks passes: with no URL the user is asked
                // (请上传店铺营业执照, "please upload the business license"), otherwise the flow continues.
                if (mPassporturl == null) {
                    Toast.makeText(getApplicationContext(), "请上传店铺营业执照", Toast.LENGTH_SHORT).show();
                }

                if (mPassporturl != null) {
                    mIdBean.setCertificatePath(mPassporturl);
                    // Reusing the key "ID" lets the next screen read the bean the same way this
                    // one did.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ID", mIdBean);
                    startActivity(new Intent(ShopUnAuthFirstActivity.this, ShopUnAuthSecondActivity.class).putExtras(bundle));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel result is ignored for every request code, including a cancelled crop.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE_GET:
                try {
                    // The gallery result's data carries the picked image; a NullPointerException
                    // from a missing result is caught and logged instead of crashing.
                    PhotoUtil.imageCrop(data, this);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_IMAGE_CAPTURE:
                try {
                    // The camera branch passes no result data to PhotoUtil.captureCrop.
                    PhotoUtil.captureCrop(this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // The crop library reports under its own request code, and the outcome is decided from
            // resultCode inside getImage.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                getImage(resultCode, data);
                break;
            default:
                break;
        }
    }


    /**
     * On success it turns the cropped URI into a file path, previews the image, and hides the
     * floating prompt. It also blocks taps on the image and shows the loading view until
     * uploadPassport answers. A crop error only shows a toast and logs the error.
     */
    private void getImage(int resultCode, Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == RESULT_OK) {
            File file = new File(CommonUtils.getFilePathByUri(this, result.getUri()));
            Glide.with(this).load(result.getUri()).into(mrivpassport);
            mcl_float.setVisibility(View.INVISIBLE);
            mrivpassport.setBackground(getDrawable(android.R.color.transparent));
            mrivpassport.setClickable(false);
            showLoadView();
            uploadPassport(file);

        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            Log.d(TAG, "onActivityResult: " + result.getError());
        }
    }

    /**
     * Uploads the file as the multipart field "file" through the custom OkHttp client. Progress is
     * only logged, and the result sets mPassporturl.
     */
    private void uploadPassport(File file) {
        ((NetWorkQuery.CustomMultiPartBuilder) NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", file))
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
                    public void onResponse(JSONObject jsonObject) {
                        // Re-enabling the image lets the user pick a different license after any
                        // upload outcome.
                        mrivpassport.setClickable(true);
                        hideLoadView();
                        Gson gson = new Gson();
                        // The raw ResultBean.class is parsed and data is read as a String. A null
                        // result leaves mPassporturl null and shows the failure view.
                        ResultBean<String> result = gson.fromJson(jsonObject.toString(), ResultBean.class);
                        mPassporturl = result.getData();
                        if (mPassporturl == null)
                            showFailLoadView("文件上传失败，请重新上传");
                    }

                    @Override
                    public void onError(ANError anError) {
                        // An error clears mPassporturl, as a response with null data does.
                        mPassporturl = null;
                        mrivpassport.setClickable(true);
                        showFailLoadView(anError);
                    }
                });
    }

}
