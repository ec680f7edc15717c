/*
 * Runs a camera QR scanner and sends the decoded text to the server. By default the text is used
 * to authenticate the current shop; when the launching intent carries an "assist" extra, it binds
 * a support account to the shop instead. Scanning is set up only after camera permission is
 * settled in initBusinessData, which configures the scanner and registers the result callback.
 * Each decode stops spotting, shows the loading dialog and fires one request. On success a toast
 * appears and, one second later, an EventBus event is posted and the screen finishes. On failure,
 * spotting restarts after half a second so the user can scan again.
 */
package com.obdavia.jsmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.androidnetworking.error.ANError;
import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.BindAssistBean;
import com.obdavia.jsmanager.bean.ShopIdentityBean;
import com.obdavia.jsmanager.fragment.LoadingDialogFragment;
import com.obdavia.jsmanager.home.ui.base.LoadingBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.method.Permissions;
import com.obdavia.jsmanager.utils.ApiEndPoint;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CodeScanActivity extends LoadingBaseActivity {

    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mBarTitle;

    /**
     * True when the intent has an "assist" string extra. It picks between the shop-authentication
     * and support-binding flows and their matching title.
     */
    private boolean mIsSwitch;
    /**
     * Kept for the camera-error toast inside the scanner delegate, where this refers to the
     * delegate.
     */
    private Activity activity;

    @Override
    protected int getViewId() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        if (getIntent() != null) {
            // Only whether the extra exists matters, not its value.
            mIsSwitch = getIntent().getStringExtra("assist") != null;
        }
        if (mIsSwitch) {
            mBarTitle.setText("关联客服");
        } else {
            mBarTitle.setText("扫码认证");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so spotting and the scan rectangle are restored whenever the screen
        // comes back to the foreground.
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框并开始识别
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is closed before the base class stops, so it is not held while the screen is
        // hidden.
        mQRCodeView.stopCamera();   // 关闭摄像头
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Lets the scanner release its own resources before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent) //单独指定状态栏颜色
                .navigationBarColor(android.R.color.transparent) //指定导航栏颜色
                .navigationBarDarkIcon(true) //底部导航栏图标变黑
                .titleBar(findViewById(R.id.toolbar_layout))
                .init();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Configures decoding, installs the result callback, then starts spotting. It is reached from
     * initBusinessData or after the permission request returns.
     */
    private void intiZXing() {
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高频格式
        mQRCodeView.getScanBoxView().setOnlyDecodeScanBoxArea(true); // 仅识别扫描框内的二维码
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Log.d("二维码扫描结果", "result:" + result);
                // Spotting stops so one code is not sent again while its request is pending. Each
                // failure path restarts it.
                mQRCodeView.stopSpot();
                if (mIsSwitch) {
                    switchAssist(result);
                    mBarTitle.setText("关联客服");
                } else {
                    mBarTitle.setText("扫码认证");
                    shopAuth(result);
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(activity, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });

        mQRCodeView.startSpot();
    }

    /**
     * Posts the trimmed scanned code with the current shop id as a JSON body.
     * NetWorkQuery.isSuccess on the reply chooses between the finish path and the rescan path.
     */
    private void shopAuth(String submitCode) {
        LoadingDialogFragment.getInstance().show(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("submitCode", submitCode.trim());
        params.put("shopId", ApiEndPoint.GetShopId());
        JSONObject jsonObject = CommonUtils.getJSONObject(params);
        NetWorkQuery.post("/shop/api/v1/shop/identificate")
                .addJSONObjectBody(jsonObject)
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LoadingDialogFragment.getInstance().dismis();
                        if (NetWorkQuery.isSuccess(response)) {
                            MToast.showAtCenter(CodeScanActivity.this, "店铺认证成功");
                            // The one-second delay keeps the success toast on screen before the
                            // event is posted and the screen closes.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    EventBus.getDefault().post(new ShopIdentityBean());
                                    finish();
                                }
                            }, 1000);
                        } else {
                            MToast.showAtCenter(CodeScanActivity.this, NetWorkQuery.GetMsg(response));
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // The delayed task may run after the user has left. In that
                                    // case the scanner is not touched.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    mQRCodeView.startSpot();
                                }
                            }, 500);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        // Network or HTTP failures show the message taken from the error and, like
                        // a rejected code, re-arm the scanner after 500 ms.
                        MToast.showAtCenter(CodeScanActivity.this, NetWorkQuery.GetMsg(anError));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                mQRCodeView.startSpot();
                            }
                        }, 500);

                    }
                });
    }

    /**
     * Sends the trimmed code and the shop id as query parameters of a GET request rather than as a
     * JSON body.
     */
    private void switchAssist(String submitCode) {
        LoadingDialogFragment.getInstance().show(this);

        NetWorkQuery.get("/admin/api/v1/hkpSysUser/sweepingBindingServicer")
                .addQueryParameter("code", submitCode.trim())
                .addQueryParameter("shopId", String.valueOf(ApiEndPoint.GetShopId()))
                .build()
                .getCustomJSONObject(new NetWorkQueryResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LoadingDialogFragment.getInstance().dismis();
                        if (NetWorkQuery.isSuccess(response)) {
                            MToast.showAtCenter(CodeScanActivity.this, "客服绑定成功");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    BindAssistBean bindAssistBean = new BindAssistBean();
                                    // The response's data field reaches EventBus subscribers as
                                    // the event's msg.
                                    bindAssistBean.setMsg(NetWorkQuery.GetData(response));
                                    EventBus.getDefault().post(bindAssistBean);
                                    finish();
                                }
                            }, 1000);

                        } else {
                            MToast.showAtCenter(CodeScanActivity.this, NetWorkQuery.GetMsg(response));
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    mQRCodeView.startSpot();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LoadingDialogFragment.getInstance().dismis();
                        // Unlike shopAuth, errors here show a fixed rescan message rather than one
                        // read from the error.
                        MToast.showAtCenter(CodeScanActivity.this, "更换客服失败，重新扫描");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }

                                mQRCodeView.startSpot();
                            }
                        }, 500);
                    }
                });
    }

    @Override
    protected void initBusinessData() {
        // When a runtime camera request is needed, the scanner is set up only once the answer
        // arrives in onRequestPermissionsResult.
        if (Permissions.isExplicitCameraPermissionRequired(this)) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 2011);
        } else {
            intiZXing();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 2011 matches the request code passed to requestPermissions in initBusinessData.
        if (requestCode == 2011) {
            intiZXing();
        }
    }
}
