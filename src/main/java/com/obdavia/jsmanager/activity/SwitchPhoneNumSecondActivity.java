/*
 * Second step of changing the account phone number. The user enters a new number and requests an
 * SMS code for it. While the code countdown runs, the get-code control is hidden, and the next
 * button only becomes usable after a successful code send. Submitting a code of six or more
 * characters posts the change. On success, the locally stored user's phone number is updated, the
 * countdown is cancelled, the profile screen is closed, and the logout routine runs before this
 * screen finishes.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.ActivityManager;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.home.ui.util.CommonUtils;
import com.obdavia.jsmanager.home.ui.util.CountDownUtil;
import com.obdavia.jsmanager.method.GreenDao.GreenDao;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.MToast;
import com.obdavia.jsmanager.utils.MUtils;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import org.json.JSONObject;


public class SwitchPhoneNumSecondActivity extends HBaseActivity {
      @BindView(R.id.btn_next) TextView mbtn_next;
      @BindView(R.id.et_newphone) EditText met_newphone;
      @BindView(R.id.et_auth) EditText mAuthCode;
      @BindView(R.id.tv_counter) TextView mtv_counter;
      @BindView(R.id.tv_get) TextView mtv_get;
      @BindView(R.id.tv_phonenum) TextView mtv_phonenum;

      /**
       * Current number from the "PHONE_NAME" extra, shown only in the intro text.
       */
      String mphonenm;

      private String mNewCode, mCheckCode;
      /**
       * Written by checkMobileNum and read right after it in the get-code branch.
       */
      boolean isMobileOK;

      @Override
      protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The views are used right after super.onCreate, so they must already be bound by
            // then.
            mphonenm = getIntent().getExtras().getString("PHONE_NAME");
            mtv_phonenum.setText("您当前手机号为" + mphonenm + "，可通过短信验证码更换手机号");
      }

      @Override
      public void initView() {


            new ToolbarView(this)
                .inflate((ViewGroup) findViewById(R.id.root_view))
                .setThemeUndertint()
                .setTitle("修改手机号");

            Intent intent = getIntent();

            // mCheckCode is filled only when the "CheckCode" extra is non-empty.
            if (!MUtils.isObjectEmpty(intent.getStringExtra("CheckCode"))) {
                  mCheckCode = intent.getStringExtra("CheckCode");
            }

            // Next starts unclickable and is enabled only after the server confirms that a code
            // was sent.
            mbtn_next.setClickable(false);
            // Makes the code field show its characters as typed instead of masking them.
            mAuthCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }


      @OnClick( {R.id.btn_next, R.id.tv_get})
      void OnClickDispatch(View v) {
            switch (v.getId()) {
                  case R.id.btn_next:

                        // Codes shorter than six trimmed characters are rejected before the button
                        // is disabled.
                        if (mAuthCode.getText().toString().trim().length() < 6) {
                              Toast.makeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                        } else {

                              // Stays unclickable while the change request is pending; error and
                              // failure responses make it clickable again.
                              mbtn_next.setClickable(false);

                              if (checkCode(mAuthCode.getText().toString().trim())) {
                                    NetWorkQuery
                                        .post("/admin/api/v1/mobile/changeMobile")
                                        .addQueryParameter("mobile",
                                            met_newphone.getText().toString().trim())
                                        .addQueryParameter("code",
                                            mAuthCode.getText().toString().trim())
                                        .build()
                                        .getCustomJSONObject(new NetWorkQueryResponse() {
                                              @Override
                                              public void onError(ANError anError) {
                                                    mbtn_next.setClickable(true);
                                                    MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                        NetWorkQuery.GetMsg(anError));
                                              }

                                              @Override
                                              public void onResponse(JSONObject response) {
                                                    if (NetWorkQuery.isSuccess(response)) {
                                                          // The new number is saved to the local user record
                                                          // before logging out, so the stored number matches
                                                          // the server.
                                                          GreenDao.getBasicUser().setPhone_Num(met_newphone.getText().toString().trim());

                                                          // Stops the code countdown, since the code has now
                                                          // been used.
                                                          CountDownUtil.cancel();


                                                          MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                              "更换手机号成功,请重新登录");
                                                          //关闭profileactivity 重开退出登陆
                                                          ActivityManager.getInstance().finishActivity(ProfileDetailActivity.class);
                                                          startExit();

                                                          finish();
                                                    } else {
                                                          mbtn_next.setClickable(true);
                                                          MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                              NetWorkQuery.GetMsg(response));
                                                    }
                                              }
                                        });
                              }
                        }


                        break;
                  case R.id.tv_get:
                        // isMobileOK is set from the same trimmed text that is later sent, so
                        // validation and request use the same number.
                        checkMobileNum(met_newphone.getText().toString().trim());
                        if (isMobileOK) {
                              // The callback is a static field on CountDownUtil, so it is assigned
                              // before start() to make the ticks reach this screen's views.
                              CountDownUtil.sOnCountDown = new CountDownUtil.OnCountDown() {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                          mtv_counter.setClickable(false);
                                          // Integer division drops the remainder; for example,
                                          // 59999 ms left shows as "59 秒".
                                          mtv_counter.setText(millisUntilFinished / 1000 + " 秒");

                                    }

                                    @Override
                                    public void onFinish() {

                                          mtv_get.setVisibility(View.VISIBLE);

                                    }
                              };

                              // Hiding the get-code control during the countdown stops repeat
                              // requests; onFinish shows it again.
                              mtv_get.setVisibility(View.INVISIBLE);
                              CountDownUtil.getInstance().start();

                              NetWorkQuery.post("/admin/api/v1/mobile/sendChangeMobile")
                                  .addQueryParameter("mobile", met_newphone.getText().toString().trim())
                                  .build()
                                  .getCustomJSONObject(new NetWorkQueryResponse() {
                                        @Override
                                        public void onError(ANError anError) {

                                              MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                  NetWorkQuery.GetMsg(anError));


                                        }

                                        @Override
                                        public void onResponse(JSONObject response) {
                                              // A reply that arrives after the screen is closing
                                              // is ignored, so finished views are not updated.
                                              if (isFinishing() || isDestroyed()) {

                                                    return;
                                              }
                                              if (NetWorkQuery.isSuccess(response)) {

                                                    // Switches next to its active look and enables it
                                                    // once a code has been sent.
                                                    mbtn_next.setBackground(getDrawable(
                                                        R.drawable.button_primary_bg_activie));
                                                    mbtn_next.setClickable(true);
                                                    MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                        "获取验证码成功");


                                              } else {
                                                    MToast.showAtCenter(SwitchPhoneNumSecondActivity.this,
                                                        NetWorkQuery.GetMsg(response));

                                              }
                                        }
                                  });
                        }


                        break;
            }
      }


      @Override
      public void onBackPressed() {
            super.onBackPressed();
            // Cancels the countdown started by a code request when the user leaves with Back.
            CountDownUtil.cancel();

      }

      @Override
      protected int getViewId() {
            return R.layout.activity_switch_phone_num_second;
      }

      @Override
      protected void initBusinessData() {


      }

      private void checkMobileNum(String mobileNum) {
            // Sets isMobileOK from CommonUtils.isMobileNO, and shows a toast when the number is
            // rejected.
            if (CommonUtils.isMobileNO(mobileNum)) {
                  isMobileOK = true;
            } else {
                  Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                  isMobileOK = false;
            }
      }

      /**
       * Returns false, with a toast, for codes under six characters; the caller has already
       * checked the same length.
       */
      private boolean checkCode(String Code) {
            if (Code.length() < 6) {
                  Toast.makeText(this, "请输入合法验证码", Toast.LENGTH_SHORT).show();
                  return false;
            }
            return true;
      }


      private void startExit() {

            // Delegates the logout steps to CommonUtils.startExit.
            CommonUtils.startExit();
      }


}
