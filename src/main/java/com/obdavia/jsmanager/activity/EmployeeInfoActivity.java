/*
 * Shows one employee's details read-only. The member id comes from the Intent's "MEMBER_ID" string
 * extra; it is parsed to a Long and sent to the clerk view endpoint. The request runs in initData
 * and again on every onRestart, so changes saved in EmployeeInfoEditeActivity show when the user
 * comes back. A successful response is kept in mInfoBeanData and bound to the views. An "编辑" menu
 * that opens the edit screen is added only when the employee's role id is set and differs from
 * CfgConstant.MASTER_ID.
 */
package com.obdavia.jsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.baseclass.AppActivity;
import com.obdavia.jsmanager.bean.BaseBean;
import com.obdavia.jsmanager.bean.EmployeeInfoBean;
import com.obdavia.jsmanager.diyview.StateTextShow;
import com.obdavia.jsmanager.http.RxEasyHttp;
import com.obdavia.jsmanager.method.ToolbarView;
import com.obdavia.jsmanager.remote.CfgConstant;
import com.obdavia.jsmanager.utils.MUtils;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class EmployeeInfoActivity extends AppActivity {

    private CircleImageView mHeadYee;
    private StateTextShow mNameYee;
    private StateTextShow mMobileYee;
    private StateTextShow mSexYee;
    private StateTextShow mBirthYee;
    private StateTextShow mCityYee;
    private StateTextShow mWorkYee;
    private StateTextShow mShopYee;
    private StateTextShow mPositionYee;
    private StateTextShow mDateYee;
    /**
     * Last loaded employee. The edit menu's click handler reads this field at click time, so after
     * a reload it passes the latest data.
     */
    private EmployeeInfoBean.DataBean mInfoBeanData;
    /**
     * Kept as a field so that assignData2View can change the title and menu after the response
     * arrives.
     */
    private ToolbarView mToolbarView;

    @Override
    protected void initData() {
        assignViews();
        assignData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_employee_info;
    }

    /**
     * Reloads when the user returns, for example from the edit screen, so the shown values match
     * the saved ones.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        assignData();
    }

    private void assignData() {
        Map<String, Object> params = new HashMap<>();

        // Long.valueOf throws NumberFormatException if the extra is missing or not numeric, so
        // callers must pass the id as a numeric string.
        RxEasyHttp.Params(params).View_Clerk(Long.valueOf(getIntent().getStringExtra("MEMBER_ID")), new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                showToast(e);
            }

            @Override
            public void onSuccess(String s) {
                // Only code 0 is parsed as EmployeeInfoBean and shown; any other code shows the
                // server message in a toast.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    EmployeeInfoBean infoBean = new Gson().fromJson(s, EmployeeInfoBean.class);
                    mInfoBeanData = infoBean.getData();
                    assignData2View(mInfoBeanData);
                } else {
                    showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }
        });


    }

    private void assignData2View(EmployeeInfoBean.DataBean data) {
        // The null check comes first so that a missing role never gets the edit menu.
        if (data.getShopRoleId() != null && data.getShopRoleId() != CfgConstant.MASTER_ID) {
            mToolbarView.setMenu("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EmployeeInfoActivity.this, EmployeeInfoEditeActivity.class);
                    intent.putExtra("YEE_INFO", mInfoBeanData);

                    MUtils.intent(EmployeeInfoActivity.this, intent);

                }
            }).setMenu(getPromission(2));
        }

        mToolbarView.setTitle(data.getRealName());
        // Shows the default profile icon until the head image loads, or if the URL gives nothing.
        Glide.with(this)
                .load(data.getHeadUrl())
                .placeholder(R.mipmap.ic_icon_default_profile)
                .into(mHeadYee);
        mNameYee.setText(data.getRealName());
        mMobileYee.setText(data.getMobile());
        mSexYee.setText(data.getGender());
        mBirthYee.setText(data.getBirthday());
        mCityYee.setText(data.getCityName());
        mWorkYee.setText(data.getJobNo());
        mShopYee.setText(data.getShopName());
        mPositionYee.setText(data.getShopRoleName());
        mDateYee.setText(data.getInShopDate());

    }

    private void assignViews() {
        // The title stays blank until the response fills in the employee's name.
        mToolbarView = new ToolbarView(this).inflate((ViewGroup) findViewById(R.id.root_view))
                .setTitle("")
                .setMenu(getPromission(2))
                .setThemeUndertint();
        mHeadYee = (CircleImageView) findViewById(R.id.head_yee);
        mNameYee = (StateTextShow) findViewById(R.id.name_yee);
        mMobileYee = (StateTextShow) findViewById(R.id.mobile_yee);
        mSexYee = (StateTextShow) findViewById(R.id.sex_yee);
        mBirthYee = (StateTextShow) findViewById(R.id.birth_yee);
        mCityYee = (StateTextShow) findViewById(R.id.city_yee);
        mWorkYee = (StateTextShow) findViewById(R.id.work_yee);
        mShopYee = (StateTextShow) findViewById(R.id.shop_yee);
        mPositionYee = (StateTextShow) findViewById(R.id.position_yee);
        mDateYee = (StateTextShow) findViewById(R.id.date_yee);


    }
}
