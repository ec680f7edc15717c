/*
 * Second step of shop verification: the user supplies a doorway photo and an interior photo, and
 * then submits them together with the identity details handed over by the previous screen. Tapping
 * either picture opens a photo chooser and records which picture was tapped in isfirst. The
 * gallery or camera result is sent to cropping, and the crop result arrives back in
 * onActivityResult. getImage then shows the cropped image and uploads it, and the returned server
 * path is stored in mFgurl or mArurl. The finish button posts both paths and the IDBean fields,
 * then opens InviteActivity.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopUnAuthSecondActivity extends LoadingBaseActivity {

      @BindView(R.id.riv_shopfg) RoundedImageView mriv_shopfg;
      @BindView(R.id.riv_shoparound) RoundedImageView mriv_shoparound;
      @BindView(R.id.cl_floatfg) ConstraintLayout mcl_floatfg;
      @BindView(R.id.cl_floatar) ConstraintLayout mcl_floatar;
      @BindView(R.id.btn_finish) Button mFinish;
      @BindView(R.id.item_detail_container) NestedScrollView mContainer;
      @BindView(R.id.root_view) LinearLayout mRootView;

      /**
       * True when the doorway picture was tapped last, false for the interior one. A single crop
       * callback serves both pictures, so getImage reads this flag to choose the target view and
       * the upload method.
       */
      boolean isfirst;


      private static final String TAG = "ShopUnAuthSecondActivit";

      /**
       * Comes from the "ID" parcelable extra in initView. On finish, the two uploaded paths are
       * set on it, and its identity fields are copied into the request body.
       */
      IDBean mIdBean;
      private static final int REQUEST_IMAGE_GET = 0; // 相册
      private static final int REQUEST_IMAGE_CAPTURE = 1; // 拍照

      /**
       * Server paths returned by the uploads. Null means the photo is not uploaded yet or its
       * upload failed, and both must be non-null before finish sends anything.
       */
      private String mFgurl, mArurl;
      private Uri mPhotoUri;

      /**
       * Handles taps on both pictures and on the finish button. Clicks are routed here by the
       * binding class through a switch on the view id.
       */
      @OnClick( {R.id.riv_shoparound, R.id.btn_finish, R.id.riv_shopfg})
      void OnClickDispatch(View v) {
            switch (v.getId()) {
                  case R.id.riv_shopfg:

                        PhotoUtil.showImagPop(this, getWindow().getDecorView());

                        // The flag is set right after the chooser opens, but it is only read once
                        // the crop result comes back, so the value from this tap is the one used.
                        isfirst = true;

                        break;
                  case R.id.riv_shoparound:

                        PhotoUtil.showImagPop(this, getWindow().getDecorView());

                        isfirst = false;

                        break;


                  case R.id.btn_finish:

                        // Each missing path gets its own toast, so with no uploads both toasts
                        // show. The request is only built in the branch below, when both paths
                        // exist.
                        if (mFgurl == null) {
                              Toast
                                  .makeText(getApplicationContext(), "请上传店铺门头照",
                                      Toast.LENGTH_SHORT)
                                  .show();
                        }
                        if (mArurl == null) {
                              Toast
                                  .makeText(getApplicationContext(), "请上传店铺环境照",
                                      Toast.LENGTH_SHORT)
                                  .show();
                        }
                        if (mFgurl != null && mArurl != null) {

                              mIdBean.setDoorwayPath(mFgurl);
                              mIdBean.setInteriorPath(mArurl);

                              // The body combines the bean's certificate and ID-card fields with
                              // the two new photo paths; shopId is taken from ApiEndPoint rather
                              // than from the bean.
                              JSONObject jsonObject = new JSONObject();
                              try {
                                    jsonObject.put("certificatePath", mIdBean.getCertificatePath());
                                    jsonObject.put("doorwayPath", mIdBean.getDoorwayPath());
                                    jsonObject.put("idcardBackPath", mIdBean.getIdcardBackPath());
                                    jsonObject.put("idcardFacePath", mIdBean.getIdcardFacePath());
                                    jsonObject.put("idcardName", mIdBean.getIdcardName());
                                    jsonObject.put("idcardNo", mIdBean.getIdcardNo());
                                    jsonObject.put("interiorPath", mIdBean.getInteriorPath());
                                    jsonObject.put("shopId", ApiEndPoint.GetShopId());


                              } catch (JSONException e) {
                                    // A JSONException is only printed, and the request is still
                                    // sent with whatever keys were added before it.
                                    e.printStackTrace();
                              }

                              // The button stays unclickable while the request is pending, which
                              // blocks double submission. Each callback makes it clickable again.
                              mFinish.setClickable(false);
                              showLoadView();

                              NetWorkQuery.post("/shop/api/v1/shop/noIdentificate")
                                  .addJSONObjectBody(jsonObject)
                                  .build()
                                  .getCustomJSONObject(new NetWorkQueryResponse() {
                                        @Override
                                        public void onError(ANError anError) {
                                              mFinish.setClickable(true);
                                              showFailLoadView(anError);
                                        }

                                        @Override
                                        public void onResponse(JSONObject jsonObject) {
                                              hideLoadView();
                                              mFinish.setClickable(true);
                                              Log.d(TAG, "onResponse: " + jsonObject.toString());

                                              // Moves on to InviteActivity and finishes this
                                              // screen, so Back does not return to the filled-in
                                              // form.
                                              startActivity(
                                                  new Intent(ShopUnAuthSecondActivity.this,
                                                      InviteActivity.class));
                                              finish();

                                        }


                                  });

                        }

                        break;
                  default:


                        break;
            }

      }

      @Override
      protected int getViewId() {
            // Layout that holds every view bound by ShopUnAuthSecondActivity_ViewBinding.
            return R.layout.activity_shop_un_auth_second;
      }


      @Override
      protected void initBusinessData() {


      }

      @Override
      public void initView() {

            // The toolbar is inflated into mRootView, so the view bindings must already be in
            // place when initView runs.
            new ToolbarView(this).inflate(mRootView).setThemeUndertint().setTitle("店铺认证");

            mIdBean = getIntent().getParcelableExtra("ID");


      }

      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // A cancelled chooser, camera or crop step returns here, leaving the current picture
            // and its stored path unchanged.
            if (resultCode == RESULT_CANCELED) {


                  return;
            }


            // Results form a chain: a camera or gallery result starts a crop, and the crop result
            // is what gets displayed and uploaded.
            switch (requestCode) {
                  // For a camera result, data is not passed on; captureCrop receives only the
                  // activity.
                  case REQUEST_IMAGE_CAPTURE:

                        try {
                              // A NullPointerException from starting the crop is logged and a
                              // message asks the user to pick the photo again.
                              PhotoUtil.captureCrop(ShopUnAuthSecondActivity.this);
                        } catch (NullPointerException n) {
                              n.printStackTrace();
                              Toast
                                  .makeText(getApplicationContext(), "拍照失败，请重新选择照片",
                                      Toast.LENGTH_LONG)
                                  .show();
                        }
                        break;

                  // For a gallery result, data carries the picked image and is handed to
                  // imageCrop.
                  case REQUEST_IMAGE_GET:

                        try {


                              PhotoUtil.imageCrop(data, ShopUnAuthSecondActivity.this);

                        } catch (NullPointerException n) {
                              n.printStackTrace();
                              Toast
                                  .makeText(getApplicationContext(), "拍照失败，请重新选择照片",
                                      Toast.LENGTH_LONG)
                                  .show();
                        }
                        break;


                  // Crop results pass the same resultCode to getImage. RESULT_CANCELED was already
                  // handled above, so only success or the crop error code reach it.
                  case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                        getImage(resultCode, data);

                        break;
            }
      }

      /**
       * Shows the cropped image in whichever picture isfirst selects, then uploads it. On the crop
       * library's error code, it only reports the error.
       */
      private void getImage(int resultCode, Intent data) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                  // The content Uri is turned into a file path because the upload sends a File as
                  // multipart data.
                  File mImageFile = new File(CommonUtils.getFilePathByUri(this, result.getUri()));
                  if (isfirst) {
                        Glide.with(this).load(result.getUri()).into(mriv_shopfg);
                        // Hiding the placeholder overlay and clearing the background leaves only
                        // the cropped photo visible.
                        mcl_floatfg.setVisibility(View.INVISIBLE);
                        mriv_shopfg.setBackground(getDrawable(android.R.color.transparent));
                        // Tapping this picture is blocked until its upload callback runs, which
                        // re-enables it.
                        mriv_shopfg.setClickable(false);
                        // The loading view shown here is hidden in the upload's onResponse, or
                        // replaced through showFailLoadView on error.
                        showLoadView();
                        uploadfg(mImageFile);


                  } else {
                        // Interior branch: same steps as the doorway branch, aimed at
                        // mriv_shoparound and uploadar.
                        Glide.with(this).load(result.getUri()).into(mriv_shoparound);
                        mcl_floatar.setVisibility(View.INVISIBLE);
                        mriv_shoparound.setBackground(getDrawable(android.R.color.transparent));
                        mriv_shoparound.setClickable(false);
                        showLoadView();
                        uploadar(mImageFile);


                  }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                  // Shows the crop library's error text to the user and also logs it.
                  Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG)
                      .show();
                  Log.d(TAG, "onActivityResult: " + result.getError());
            }
      }

      /**
       * Uploads the interior photo as multipart field "file" using the custom OkHttp client, and
       * stores the server path in mArurl.
       */
      private void uploadar(File imagefile) {

            NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", imagefile)
                .setOkHttpClient(NetWorkQuery.getCustomOkHttpClient())
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                      @Override
                      public void onProgress(long bytesUploaded, long totalBytes) {
                            // Progress is only logged; the UI shows the loading view instead of a
                            // progress bar.
                            Log.d(TAG, "bytesUploaded : " + bytesUploaded + " totalBytes : " + totalBytes);
                      }
                })
                .getCustomJSONObject(new NetWorkQueryResponse() {
                      @Override
                      public void onResponse(JSONObject response) {
                            // The picture is made clickable again before parsing, so it can be
                            // retried whatever the outcome.
                            mriv_shoparound.setClickable(true);
                            hideLoadView();
                            // The response is parsed into ResultBean, and its data field is taken
                            // as the stored path. A null data means the upload failed, and the
                            // user is asked to upload again.
                            ResultBean responseb = new Gson().fromJson(response.toString(),
                                ResultBean.class);
                            mArurl = (String) responseb.getData();

                            if (mArurl == null) {

                                  Toast
                                      .makeText(getApplicationContext(), "文件上传失败，请重新上传",
                                          Toast.LENGTH_LONG)
                                      .show();
                            }

                      }

                      @Override
                      public void onError(ANError anError) {
                            mriv_shoparound.setClickable(true);
                            // The shown photo was not uploaded, so no interior path is kept.
                            mArurl = null;
                            showFailLoadView(anError);
                      }


                });
      }

      /**
       * Doorway counterpart of uploadar: same endpoint and field name, but it re-enables
       * mriv_shopfg and fills mFgurl.
       */
      private void uploadfg(File idcardImgFile) {


            NetWorkQuery.upload("/admin/api/v1/util/upLoadFile")
                .addMultipartFile("file", idcardImgFile)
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
                            mriv_shopfg.setClickable(true);
                            hideLoadView();

                            ResultBean responseb = new Gson().fromJson(response.toString(),
                                ResultBean.class);

                            mFgurl = (String) responseb.getData();

                            if (mFgurl == null) {
                                  Toast
                                      .makeText(getApplicationContext(), "文件上传失败，请重新上传",
                                          Toast.LENGTH_LONG)
                                      .show();
                            }

                      }

                      @Override
                      public void onError(ANError anError) {
                            mriv_shopfg.setClickable(true);
                            // The doorway photo stays on screen, but with no path kept, finish
                            // will ask for it again.
                            mFgurl = null;
                            showFailLoadView(anError);
                      }


                });

      }


}
