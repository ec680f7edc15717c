/*
 * Sends a verification code as soon as the screen opens and shows a masked phone number in the
 * title. If sending fails, the title becomes a retry button. Once a send succeeds, the next button
 * becomes clickable. Tapping it calls the check endpoint, and on success the flow moves on to
 * BindAccountActivity and this screen closes.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.bean.ResultBean;
import com.obdavia.jsmanager.home.ui.base.HBaseActivity;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.utils.NetWorkQuery;
import com.obdavia.jsmanager.utils.NetWorkQueryResponse;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class BindCodeActivity extends HBaseActivity {

    private static final String TAG = "BindCodeActivity";

    @BindView(R.id.bind_code_title)
    TextView mTitle;
    @BindView(R.id.bind_code_next)
    Button mNext;

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_code;
    }

    @Override
    public void initView() {
        new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view)).setThemeUndertint().setTitle("获取验证码");
        // mask the middle four digits of the phone number
        String num = "13000001234".replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The masked number fills the placeholder in the bind_num string.
        String text = String.format(getResources().getString(R.string.bind_num), num);
        mTitle.setText(text);
        // The button stays unclickable until sendAlipayCode answers; on an error the title
        // can be tapped to request the code again.
        mNext.setClickable(false);
    }

    @Override
    protected void initBusinessData() {
        // Also rerun by the title's retry listener; each run sends a new code request.
        NetWorkQuery.get("/admin/api/v1/hkpSysUser/sendAlipayCode")
                .build().getCustomJSONObject(new NetWorkQueryResponse() {
            @Override
            public void onResponse(JSONObject customJson) {
                // Removing the retry listener stops further resends once a code has been sent.
                mTitle.setOnClickListener(null);
                mNext.setClickable(true);
            }

            @Override
            public void onError(ANError anError) {
                Toast.makeText(BindCodeActivity.this, "获取验证码失败，请点击标题重试", Toast.LENGTH_SHORT).show();
                // A new listener replaces any earlier one on every failure, so the title holds at
                // most one retry action.
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBusinessData();
                    }
                });
            }
        });
    }

    @OnClick(R.id.bind_code_next)
    void OnClickDispatch(View view) {
        if (view.getId() == R.id.bind_code_next) {
            // The check request carries no parameters from this screen. On success the reply is
            // parsed as ResultBean<String> before the screen moves on. On error nothing happens
            // and the user stays on this screen.
            NetWorkQuery.get("/admin/api/v1/hkpSysUser/checkAlipayCode")
                    .build().getCustomJSONObject(new NetWorkQueryResponse() {
                @Override
                public void onResponse(JSONObject customJson) {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    ResultBean<String> bean = new Gson().fromJson(customJson.toString(), type);
                    String code = bean.getData();
                    startActivity(new Intent(BindCodeActivity.this,BindAccountActivity.class));
                    finish();
                }

                @Override
                public void onError(ANError anError) {

                }
            });
        }
    }
}
